/*
 * Wraps one non-null competition id, which can be reassigned after construction.
 */
package com.fenratia.gkid.network.arena

class CustomCompetitionBasic(var competition_id: String)

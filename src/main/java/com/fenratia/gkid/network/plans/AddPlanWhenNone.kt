/*
 * Declares an empty marker appended when a non-rest day has no plan entries.
 */
package com.fenratia.gkid.network.plans

class AddPlanWhenNone

/*
 * Declares the empty AddPlan marker, appended after a day's real plan entries.
 */
package com.fenratia.gkid.network.plans

class AddPlan

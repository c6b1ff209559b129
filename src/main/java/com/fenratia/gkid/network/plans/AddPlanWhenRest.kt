/*
 * Declares an empty marker appended when a rest_day day has no plan entries.
 */
package com.fenratia.gkid.network.plans

class AddPlanWhenRest

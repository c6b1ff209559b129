/*
 * Declares an empty Calendar class with no fields or behavior of its own.
 */
package com.fenratia.gkid.network.plans

class Calendar

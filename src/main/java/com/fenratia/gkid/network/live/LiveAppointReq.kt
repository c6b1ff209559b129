/*
 * Holds a single mutable live_id string for use as a request body.
 */
package com.fenratia.gkid.network.live

class LiveAppointReq(var live_id: String)

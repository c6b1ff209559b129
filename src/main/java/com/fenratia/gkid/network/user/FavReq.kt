/*
 * Request body carrying a single mutable, non-null record_id string.
 */
package com.fenratia.gkid.network.user

class FavReq(var record_id: String)

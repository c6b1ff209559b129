/*
 * Request body carrying a single mutable, non-null collection_id string.
 */
package com.fenratia.gkid.network.user

class FavRestoreReq(var collection_id: String)

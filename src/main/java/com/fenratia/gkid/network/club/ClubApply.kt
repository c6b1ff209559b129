/*
 * Wraps a single nullable apply_id, which callers must still pass explicitly.
 */
package com.fenratia.gkid.network.club

class ClubApply(
var apply_id: String?,
)

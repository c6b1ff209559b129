/*
 * Pairs each outcome with the lowercase string kept in result.
 */
package com.fenratia.gkid.network.fitcat

enum class PassResult(val result: String) {
    Success("success"),
    Fail("fail")
}

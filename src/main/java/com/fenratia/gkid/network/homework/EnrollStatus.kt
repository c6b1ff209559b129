/*
 * Maps three enrollment states to their lowercase string codes.
 */
package com.fenratia.gkid.network.homework

enum class EnrollStatus(val type: String) {
    CanEnroll("can_enroll"),
    Enrolled("enrolled"),
    CanNotEnroll("can_not_enroll")
}

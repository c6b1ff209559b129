/*
 * Answer to gradeScope: grade numbers as strings, plus a non-null scope flag.
 */
package com.fenratia.gkid.network.identify

data class GradeScopeResult(
    val grade_nos: List<String>,
    val need_scope: Boolean
)

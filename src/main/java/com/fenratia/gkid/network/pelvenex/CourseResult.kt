/*
 * Wraps the single-player PK result string that getResult returns.
 */
package com.fenratia.gkid.network.pelvenex

data class CourseResult(
    var pk_result: String? = null,//分数对战结果
)

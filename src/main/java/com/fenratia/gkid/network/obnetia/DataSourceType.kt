/*
 * Pairs two data source kinds with their string forms, student and auto.
 */
package com.fenratia.gkid.network.obnetia

enum class DataSourceType(val type:String) {
    STUDENT("student"),
    AUTO("auto")
}

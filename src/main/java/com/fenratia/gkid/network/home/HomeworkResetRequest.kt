/*
 * Request body naming the homework to reset; homework_id defaults to null.
 */
package com.fenratia.gkid.network.home

class HomeworkResetRequest{
    var homework_id: Long? = null
}

/*
 * Holds the chapter number for a chapter request.
 */
package com.fenratia.gkid.network.master

class ChapterReq(chapter_no: Int) {
    val chapter_no = chapter_no
}

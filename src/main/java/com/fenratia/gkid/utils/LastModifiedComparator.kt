/*
 * Orders files oldest first by modification time; missing files report 0 and sort first.
 */
package com.fenratia.gkid.utils

import java.io.File

class LastModifiedComparator: Comparator<File> {
    override fun compare(first: File, second: File): Int =
        compareValues(first.lastModified(), second.lastModified())
}

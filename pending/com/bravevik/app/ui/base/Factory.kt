/*
 * Singleton function object; each call builds a new x.i_2 from 6.
 */
package com.bravevik.app.ui.base

object Factory : () -> x.i_2 {
    override fun invoke(): x.i_2 = x.i_2(6)
}

/*
 * Declares an empty final class with no members.
 */
package com.fenratia.gsport.ui.base;

public final class BaseUiConstants {
}

/*
 * Final class that declares no fields, constructors or methods.
 */
package com.fenratia.gsport.ui.base;

public final class EmptyUiHolder {
}

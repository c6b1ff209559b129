/*
 * Declares an empty callback type that has no methods to implement.
 */
package com.bravevik.app.ui.drill;

public interface DrillCallback {


}

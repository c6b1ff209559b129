/*
 * Declares an empty interface; implementing it adds no methods or behaviour.
 */
package com.bravevik.app.ui.drill;

public interface UnusedDrillMarker {}

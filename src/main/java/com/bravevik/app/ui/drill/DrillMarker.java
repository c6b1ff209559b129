/*
 * Declares an empty marker interface with no members.
 */
package com.bravevik.app.ui.drill;

public interface DrillMarker {
}

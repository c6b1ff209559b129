/*
 * Declares an empty final class; WatermelonDrill.startDrill creates one instance.
 */
package com.bravevik.app.ui.drill;

public final class WatermelonDrillStub {
}

/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.bravevik.app.ui.drill;

public interface CakeBattleCallback {
}

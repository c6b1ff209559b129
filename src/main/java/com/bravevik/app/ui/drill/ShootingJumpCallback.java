/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.bravevik.app.ui.drill;

public interface ShootingJumpCallback {
}

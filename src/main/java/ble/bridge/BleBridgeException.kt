/*
 * Wraps a BleBridgeError so it can be thrown, reusing its message.
 */
package ble.bridge

class BleBridgeException(val bridgeError: BleBridgeError) : Exception(bridgeError.message)

package app.drill3;

/**
 * Posted on the EventBus when the user force-quits a room match from PrivoRiaBaseActivity's quit
 * dialog, right before the drill finishes with a failed result. It carries nothing; no subscriber
 * is in the checkout.
 */
public final class RoomForceQuitEvent {
}

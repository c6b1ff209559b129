package app.identify;

/**
 * Posted when the identify flow is abandoned; open identify dialogs close on it.
 */
public class QuitIdentifyEvent {}

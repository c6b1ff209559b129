package home;

/**
 * Posted when the home screen removed its overlay view.
 */
public class OverlayDismissedEvent {}

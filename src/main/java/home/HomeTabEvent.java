package home;

/**
 * Asks the home screen to switch to its first tab.
 */
public class HomeTabEvent {}

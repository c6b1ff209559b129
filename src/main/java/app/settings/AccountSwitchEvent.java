package app.settings;

/**
 * Posted after a login has been saved for another account; subscribers reload their user data.
 */
public class AccountSwitchEvent {}

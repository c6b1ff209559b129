package app.user.profile;

/**
 * Posted when the registration profile steps are done.
 */
public class RegisterCompleteEvent {}

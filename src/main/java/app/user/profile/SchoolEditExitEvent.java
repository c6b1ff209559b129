package app.user.profile;

/**
 * Posted when the user confirms leaving the school; the profile screen then sends the exit
 * request.
 */
public class SchoolEditExitEvent {}

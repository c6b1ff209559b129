package app.user.profile;

/**
 * Posted after the cached user info changed; subscribers redraw from it.
 */
public class UserInfoChangedEvent {}

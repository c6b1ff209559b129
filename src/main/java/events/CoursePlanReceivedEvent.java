package events;

/**
 * Posted when a free course plan was claimed.
 */
public class CoursePlanReceivedEvent {}

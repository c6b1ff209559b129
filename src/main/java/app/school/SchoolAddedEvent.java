package app.school;

/**
 * Posted after a request to add a missing school was answered.
 */
public class SchoolAddedEvent {}

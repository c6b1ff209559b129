package event;

/**
 * Posted when the web page asks to redo the homework.
 */
public class HomeworkRedoEvent {}

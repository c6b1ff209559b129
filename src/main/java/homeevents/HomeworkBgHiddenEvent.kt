package homeevents

/**
 * Posted when the homework background was hidden, so the MiteRex round can resume.
 */
class HomeworkBgHiddenEvent

package app.course;

/**
 * Posted after a course's training report was sent, whether or not the request succeeded.
 */
public class CourseReportEvent {
    public String courseId;
}

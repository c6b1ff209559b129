package app.user.profile;

/**
 * Posted when a grade and class were picked (or cleared, with classNo -1). reloadUserInfo asks
 * MeTabFragment for a full reload instead of only redrawing the school line.
 */
public class ClassGradeChangeEvent {

    // Display name of the grade
    public String className;
    // Grade number as text
    public String gradeLevel;
    public int classNo = -1;
    public boolean reloadUserInfo;

    public ClassGradeChangeEvent() {
    }

    public ClassGradeChangeEvent(String className, String gradeLevel) {
        this.className = className;
        this.gradeLevel = gradeLevel;
    }
}

package app.user.profile;

import com.fenratia.gkid.network.gsport.ClsJoinInfoReq;

/**
 * Posted when a class was picked in the join dialog opened from the profile editor, which then
 * sends joinInfo itself.
 */
public class ClassSelectInfoEvent {

    public final String school;
    // Grade and class as shown, e.g. the label_grade_class text
    public final String gradeClass;
    public final ClsJoinInfoReq joinInfo;

    public ClassSelectInfoEvent(String school, String gradeClass, ClsJoinInfoReq joinInfo) {
        this.school = school;
        this.gradeClass = gradeClass;
        this.joinInfo = joinInfo;
    }
}

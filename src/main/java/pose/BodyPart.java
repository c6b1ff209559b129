/*
 * Lists the 27 body points detectors report; detectors map each constant's ordinal to its keypoint
 * slot, so order matters.
 */
package pose;

public enum BodyPart {
    TOP,
    NECK,
    RIGHT_SHOULDER,
    RIGHT_ELBOW,
    RIGHT_WRIST,
    LEFT_SHOULDER,
    LEFT_ELBOW,
    LEFT_WRIST,
    RIGHT_HIP,
    RIGHT_KNEE,
    RIGHT_ANKLE,
    LEFT_HIP,
    LEFT_KNEE,
    LEFT_ANKLE,
    NOSE,
    LEFT_EYE,
    RIGHT_EYE,
    LEFT_EAR,
    RIGHT_EAR,
    LEFT_BIG_TOE,
    LEFT_HEEL,
    RIGHT_BIG_TOE,
    RIGHT_HEEL,
    LEFT_THUMB,
    LEFT_MIDDLE_FINGER,
    RIGHT_THUMB,
    RIGHT_MIDDLE_FINGER
}

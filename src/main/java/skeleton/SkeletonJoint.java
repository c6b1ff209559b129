package skeleton;

/**
 * Joints of an imported key-frame skeleton, in the order its point list is stored: the n-th
 * entry of KeyFrameImport.getSke() is values()[n]. MoveDrillFragment.buildHumanResult maps each
 * to a HumanResult.BodyIndexExt (written from callers).
 */
public enum SkeletonJoint {
    HEAD,
    NECK,
    LEFT_SHOULDER,
    LEFT_ELBOW,
    LEFT_HAND,
    RIGHT_SHOULDER,
    RIGHT_ELBOW,
    RIGHT_HAND,
    LEFT_BUTTOCKS,
    LEFT_KNEE,
    LEFT_FOOT,
    RIGHT_BUTTOCKS,
    RIGHT_KNEE,
    RIGHT_FOOT,
    NOSE,
    RIGHT_EYE,
    LEFT_EYE,
    RIGHT_EAR,
    LEFT_EAR,
    RIGHT_BIG_TOE,
    RIGHT_HEEL,
    LEFT_BIG_TOE,
    LEFT_HEEL,
    RIGHT_THUMB,
    RIGHT_MIDDLE_FINGER,
    LEFT_THUMB,
    LEFT_MIDDLE_FINGER
}

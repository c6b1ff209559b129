package pose

/** Which way an arm-swing stance faces, as ArmSwingDrill classifies it from the arm points. */
enum class SwingDirection {
    Front,
    Left,
    Right,
    Wrong
}

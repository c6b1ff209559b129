package body.pose

/** Which body side the sit-and-reach measurement uses. */
enum class SideMode {
    LEFT_ONLY,
    RIGHT_ONLY,
}

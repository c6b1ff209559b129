package app.drill.anim

/**
 * Life state of a game object/prop: waiting to be used, on screen, or finished.
 */
enum class ObjStatus {
    Available,
    Alive,
    Dead
}

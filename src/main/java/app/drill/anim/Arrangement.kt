package app.drill.anim

/**
 * Direction in which a row of sprites grows: Left lays them out toward +x from the cursor, Right
 * toward -x, Down toward +y and Up toward -y.
 */
object Arrangement {
    enum class Direction {
        Left,
        Right,
        Up,
        Down,
    }
}

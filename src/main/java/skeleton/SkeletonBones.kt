/*
 * Lists which joint indices from 0 to 13 are joined as bones, and splits twelve of them into two
 * groups of six.
 */
package skeleton

/**
 * 14 点定义与连接关系
 */
object SkeletonBones {
    val edges: List<Pair<Int, Int>> = listOf(
        0 to 1, 1 to 2, 1 to 5, 2 to 3, 3 to 4, 5 to 6, 6 to 7,
        2 to 8, 5 to 11, 8 to 9, 9 to 10, 11 to 12, 12 to 13, 8 to 11
    )

    val sideOneJoints = listOf(5, 6, 7, 11, 12, 13)
    val sideTwoJoints = listOf(2, 3, 4, 8, 9, 10)
}

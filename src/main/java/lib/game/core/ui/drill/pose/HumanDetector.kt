package lib.game.core.ui.drill.pose

import com.fenratia.gsport.human.HumanResult

/**
 * Reads the arm pose of a frame for GameNetFish: true when both elbows are above their shoulders
 * (arms raised: the net is pulled in), false when both are below (the net is put down), null when
 * the arms disagree or a point is missing (the current state is kept).
 * Written from callers (GameNetFish; the rule is chosen from its elbow check).
 */
class HumanDetector {

    fun detect(result: HumanResult): Boolean? {
        val leftElbow = result.getBodyPoint(HumanResult.BodyIndex.left_elbow) ?: return null
        val rightElbow = result.getBodyPoint(HumanResult.BodyIndex.right_elbow) ?: return null
        val leftShoulder = result.getBodyPoint(HumanResult.BodyIndex.left_shoulder) ?: return null
        val rightShoulder = result.getBodyPoint(HumanResult.BodyIndex.right_shoulder) ?: return null
        // Screen y grows downwards: a raised elbow has a smaller y than its shoulder.
        val leftUp = leftElbow.y < leftShoulder.y
        val rightUp = rightElbow.y < rightShoulder.y
        return when {
            leftUp && rightUp -> true
            !leftUp && !rightUp -> false
            else -> null
        }
    }
}

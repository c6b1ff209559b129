/*
 * Lays out a chain of drill objects in one direction and manages their Alive/Dead status.
 * `alignViews` gives the first object the group position. Each pass then computes the next
 * object's offsets from the current one, its size and the gap, and the following pass assigns
 * them. Every placed object is marked Alive. `markAllDead` retires every object in a map and
 * empties it.
 */
package drill.layout

import android.view.Gravity
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj

/**
 * Every child is marked Dead before `clear()`, so nothing leaves the map still alive; an empty map
 * does nothing.
 */
internal fun markAllDead(map: LinkedHashMap<*, RPGObj<*>>) {
    map.forEach { (_, child) ->
        child.mStatus = ObjStatus.Dead
    }
    map.clear()
}

internal fun alignViews(
    views: Array<RPGObj<*>>,
    group_gravity: Int,
    anchor: ProgressObj.Orientation,
    first_pos: PropPos,
    group_gap: Int
) {
    if (views.isEmpty())
        return

    // A lone object takes the group position directly, so no offsets or gap apply.
    if (views.size == 1) {
        views.first().mGravity = group_gravity
        views.first().mPos = first_pos
        MarkAliveAction(views.first())
        return
    }

    // True when every object matches the first one's width and height; then the cross-axis offset
    // is copied instead of centring each object on the first.
    var sameSize = true

    if (views.size > 1) {
        val w = views.first().mPropSize.width
        val h = views.first().mPropSize.height
        sameSize = views.indices.none { index ->
            index != 0 && (views[index].mPropSize.width != w || views[index].mPropSize.height != h)
        }
    }

    views.first().mGravity = group_gravity
    views.first().mPos = first_pos

    // Read once, after the first object is placed, as the centre that differently sized objects
    // align to on the cross axis.
    val group_center = views.first().centerXY

    // Running offsets for the next object; an edge the gravity never names stays 0.
    var group_left = 0
    var group_top = 0
    var group_right = 0
    var group_bottom = 0
    views.forEachIndexed { index, child ->
        if (index > 0) {
            child.mGravity = group_gravity
            // Uses the offsets computed on the previous pass, while index 0 keeps `first_pos`.
            child.mPos = PropPos(group_left, group_top, group_right, group_bottom)
        }

        // The last object has no successor, so no offsets are computed for it.
        if (index < views.size - 1) {
            // anchor 序号：0 向右排列，1 向左排列，2 向上排列，3 向下排列
            when (group_gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                // Offsets are measured from the left edge. For example, anchor 0 with left 10,
                // width 50 and gap 8 puts the next object at 68. With anchor 2 or 3 and centre x
                // 60, a next object 40 wide gets 40. Gravities other than LEFT and RIGHT keep the
                // previous offset.
                Gravity.LEFT -> group_left = when (anchor.ordinal) {
                    2, 3 -> {
                        if (sameSize) {
                            child.mPos.left
                        } else {
                            group_center.first.toInt() - views[index + 1].mPropSize.width / 2
                        }
                    }
                    0 -> child.mPos.left + child.mPropSize.width + group_gap
                    1 -> child.mPos.left - group_gap - views[index + 1].mPropSize.width
                    else -> group_left
                }
                // Offsets are measured from the right edge, so moving left (anchor 1) makes them
                // grow. Centring uses the world width: width 1000, centre x 300 and next width 40
                // give 680.
                Gravity.RIGHT -> group_right = when (anchor.ordinal) {
                    2, 3 -> {
                        if (sameSize) {
                            child.mPos.right
                        } else {
                            child.mWorld.width - group_center.first.toInt() - views[index + 1].mPropSize.width / 2
                        }
                    }
                    1 -> child.mPos.right + child.mPropSize.width + group_gap
                    0 -> child.mPos.right - group_gap - views[index + 1].mPropSize.width
                    else -> group_right
                }
            }
            // This is the vertical counterpart, where only TOP and BOTTOM update an offset. Up or
            // down anchors stack the objects, while left or right anchors align them on the first
            // object's centre.
            when (group_gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> group_top = when (anchor.ordinal) {
                    0, 1 -> {
                        if (sameSize) {
                            child.mPos.top
                        } else {
                            group_center.second.toInt() - views[index + 1].mPropSize.height / 2
                        }
                    }
                    2 -> child.mPos.top - group_gap - views[index + 1].mPropSize.height
                    3 -> child.mPos.top + child.mPropSize.height + group_gap
                    else -> group_top
                }
                // Offsets are measured from the bottom edge, so stacking upwards (anchor 2) adds
                // the current height and the gap.
                Gravity.BOTTOM -> group_bottom = when (anchor.ordinal) {
                    0, 1 -> {
                        if (sameSize) {
                            child.mPos.bottom
                        } else {
                            child.mWorld.height - group_center.second.toInt() - views[index + 1].mPropSize.height / 2
                        }
                    }
                    2 -> child.mPos.bottom + child.mPropSize.height + group_gap
                    3 -> child.mPos.bottom - group_gap - views[index + 1].mPropSize.height
                    else -> group_bottom
                }
            }
        }

        // Each object is marked Alive only after its position has been assigned.
        MarkAliveAction(child)
    }
}

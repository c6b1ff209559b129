/*
 * Handles a clapped insect when invoked. It picks a juice amount by insect kind and shows a juice
 * splash at the insect's point. It then reports the juice through dropJuice and switches the
 * insect to its dead animation, turned upside down. The splash sprite is created in the insect's
 * effect pool. It fades for one second without scaling and runs SceneRefreshAction on itself when
 * the fade ends.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.base.view.ItemSize

class ClapInsectJuiceSpawn(
    private val type: GameClapInsect.InsectKind,
    private val insect: GameClapInsect,
    private val view: DrillSprite,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        p1 as Number

        // Small gives 10 and Large gives 5; the when covers both kinds exhaustively, so a new kind
        // needs a branch here.
        val value: Int = when (this.type) {
            GameClapInsect.InsectKind.Small -> {
                10
            }
            GameClapInsect.InsectKind.Large -> {
                5
            }
        }

        val view = this.view
        val insect = this.insect
        // Read before the splash is created; the splash is placed at this point.
        val parentLeft = view.point

        val dropNode = DrillSprite.create(
            type = DrillSprite.ViewType.ImageView,
            parent = insect.sceneLayout,
            registry = insect.effectPool,
            kind = GameClapInsect.PropCategory.Null
        )
        dropNode.view.elevation = 13.5f
        dropNode.imageView.setImageDrawable(insect.resRepo().getDrawable("clapInsect_insect_juice.png"))
        // Both sides use scaledWidth(150), so the splash is square whatever the canvas aspect.
        dropNode.setSize(ItemSize(
            insect.canvasSize.scaledWidth(150).toInt(),
            insect.canvasSize.scaledWidth(150).toInt()
        ))
        dropNode.setPosition(parentLeft)
        DrillSprite.attach(dropNode)

        val disappearAnim = com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations.fadeScaleAnim(
            dropNode, insect.animDriver, scaleEnable = false, fadeInOnly = false, durationTime = 1.0f
        )
        disappearAnim.onEnd = SceneRefreshAction(dropNode)
        disappearAnim.start()
        disappearAnim.name = "disappearAnim"
        dropNode.anims["disappearAnim"] = disappearAnim

        // The juice amount is passed with the insect's point at this moment.
        insect.dropJuice(value, view.point)

        view.playAnim("deadAnim")
        // The 180-degree rotation is applied after the dead animation is started.
        view.view.rotation = 180f
    }
}

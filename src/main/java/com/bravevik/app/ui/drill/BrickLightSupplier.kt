package com.bravevik.app.ui.drill

/**
 * 提供 [JumpRopeCloseDrill] 中四组砖块与灯光视图组成的数组。
 *
 * 从 [owner] 的视图绑定中依次取出 ivBrick0~ivBrick3 与 ivLight0~ivLight3，
 * 按序号两两组装为 [JumpRopeCloseDrill.HintController.PulseAnimators] 对象返回。
 *
 * @property owner 提供视图绑定的 HintController 实例
 */
class BrickLightSupplier(private val owner: JumpRopeCloseDrill.HintController) : () -> Array<JumpRopeCloseDrill.HintController.PulseAnimators> {

    override fun invoke(): Array<JumpRopeCloseDrill.HintController.PulseAnimators> {
        // OrderItemBinding (ids in name order): iconOne..iconFour = ivBrick0..3, iconFive..iconEight = ivLight0..3.
        val i = owner.requireBinding()
        // Always four pairs in order 0 to 3, each brick matched with the light of the same number.
        return arrayOf(JumpRopeCloseDrill.HintController.PulseAnimators(i.iconOne, i.iconFive),
            JumpRopeCloseDrill.HintController.PulseAnimators(i.iconTwo, i.iconSix),
            JumpRopeCloseDrill.HintController.PulseAnimators(i.iconThree, i.iconSeven),
            JumpRopeCloseDrill.HintController.PulseAnimators(i.iconFour, i.iconEight))
    }
}

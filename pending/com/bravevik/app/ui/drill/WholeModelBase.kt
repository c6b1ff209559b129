/*
 * Scene base that takes the parent's model parameters and sets whole to true. The override is
 * final, so subclasses cannot drop this.
 */
package com.bravevik.app.ui.drill

import com.fenratia.gsport.human.ModelPara

open class WholeModelBase : BaseDrillScene() {
    final override fun getModelPara(): ModelPara {
        return super.getModelPara().apply {
            whole = true
        }
    }
}

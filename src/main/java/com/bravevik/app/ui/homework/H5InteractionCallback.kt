package com.bravevik.app.ui.homework

import com.fenratia.gsport.ui.base.H5NativeInteraction

/**
 * H5 交互回调，沿用接口的默认实现
 */
class H5InteractionCallback : H5NativeInteraction.JumpInterceptor {
}

/*
 * Creates a new NetResRepo for the drill/pose_cooperation path each time it is invoked.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.NetResRepo

val PoseCooperationFolderFactory = { NetResRepo("drill/pose_cooperation") }

/*
 * Shows permission keys as rows with an icon, a name and a description. The list the adapter holds
 * contains only the permission strings; each row looks its key up in a fixed map filled when the
 * adapter is built, which covers camera, storage and microphone.
 */
package com.bravevik.app.widegt

import android.Manifest
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bravevik.app.R
import app.databinding.ImageTextBaseBinding

class PermissionItemAdapter : ListAdapter<String, PermissionItemAdapter.ViewHolder>(PermissionDiff()) {
    val permissionDataList = HashMap<String, PermissionData>()

    init {
        permissionDataList[Manifest.permission.CAMERA] = PermissionData(
            "摄像头",
            "仅在运动过程中用于拍摄动作进行AI识别计数。", R.drawable.icon_permission_camera
        )
        permissionDataList[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
            PermissionData("存储空间", "仅用于保存资源和训练视频。", R.drawable.icon_permission_storage)
        permissionDataList[Manifest.permission.RECORD_AUDIO] = PermissionData(
            "麦克风",
            "仅用于运动过程中记录环境声音。",
            R.drawable.icon_permission_audio
        )
    }

    class ViewHolder(val binding: ImageTextBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Copies the name, description and drawable resource of one entry into the row's views.
         */
        fun bind(permission: PermissionData) {
            binding.weight.text = permission.permissionName
            binding.lastTime.text = permission.permissionDesc
            binding.thirdImage.setImageResource(permission.permissionIcon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            ImageTextBaseBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A key with no entry in the map binds nothing, so a recycled holder keeps whatever it
        // showed before.
        val permission = permissionDataList[currentList[position]]
        permission?.let {
            holder.bind(permission)
        }

    }

}

package com.bravevik.app.ui.base

import androidx.annotation.Keep

/**
 * 读取RSSI结果数据类
 * @property mac 设备MAC地址
 * @property rssi 设备信号强度
 */
@Keep
data class ReadRssiResult(val mac: String, val rssi: Int)

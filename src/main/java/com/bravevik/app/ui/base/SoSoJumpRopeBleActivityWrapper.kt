/*
 * Bridges a BridgeWebView page to Bluetooth LE jump ropes and an ExoPlayer instance, for one
 * activity. The page calls named handlers registered in the constructor. Scanning matches
 * advertisements against tokens and stores one SoSoBluetoothGattCallback per device address. Each
 * callback discovers services, subscribes to notifications, sends a time sync and parses incoming
 * frames. Results travel through MutableSharedFlows whose collectors, started in lifecycleScope,
 * serialize them with Gson and call back into the page, picking cc or sosov2 callback names from
 * useCcProtocol. Permission and enable-Bluetooth results restart scanning after 200 ms, and
 * ON_DESTROY releases the player and cache, stops scanning and closes each stored GATT.
 */
package com.bravevik.app.ui.base

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.media.AudioManager
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.drill3.ByteUtils
import app.drill3.JumpRopeBleBridgeHandler
import app.drill3.JumpRopeBleHandler
import app.drill3.JumpRopeBridgeHandler
import app.drill3.JumpRopeConnectHandler
import app.drill3.JumpRopeDeviceHandler
import app.drill3.JumpRopeDisconnectHandler
import app.drill3.JumpRopeVolumeHandler

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.fenratia.gkid.utils.LogUtils
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.nio.ByteOrder
import java.util.UUID

import kotlin.time.Duration.Companion.hours

/**
 * Must be constructed before the activity reaches STARTED, because its launcher properties call
 * registerForActivityResult during construction, and AndroidX rejects that call after that point.
 */
class SoSoJumpRopeBleActivityWrapper(
    val activity: ComponentActivity,
    val webView: BridgeWebView
) : LifecycleEventObserver {

    /**
     * Guards startScan and stopScan so the scanner is started at most once and stopped only when
     * started; only stopScan resets it.
     */
    var scanning: Boolean = false
    /**
     * One GATT callback per device address, created by scanCallback on the first matching
     * advertisement and kept until ON_DESTROY clears the map; LinkedHashMap keeps discovery order
     * when iterating.
     */
    val gattCallbacks: LinkedHashMap<String, SoSoBluetoothGattCallback> =
        linkedMapOf<String, SoSoBluetoothGattCallback>()

    /**
     * These flows have no replay or buffer: emit suspends until every collector started in init
     * takes the value, and a value emitted while no collector is subscribed is dropped.
     */
    val rssiFlow: MutableSharedFlow<ReadRssiResult> = MutableSharedFlow()
    val connStateFlow: MutableSharedFlow<JumpRopeConnState> = MutableSharedFlow()
    val jumpTimeFlow: MutableSharedFlow<JumpRopeData> = MutableSharedFlow()
    val jumpCountFlow: MutableSharedFlow<JumpRopeCountModeData> = MutableSharedFlow()
    val powerFlow: MutableSharedFlow<JumpRopePowerResult> = MutableSharedFlow()
    val scanFlow: MutableSharedFlow<JumpRopeScanResult> = MutableSharedFlow()

    val ropeListFlow: MutableSharedFlow<CCRope> = MutableSharedFlow()
    /**
     * Keyed by device address: the 0x61 notification branch looks each key up in gattCallbacks and
     * skips keys that have no callback.
     */
    var ropeMap: Map<String, List<CCRope>> = emptyMap()
    val ccJumpRopeFlow: MutableSharedFlow<JumpRopeData> = MutableSharedFlow()
    /**
     * Read when a value is delivered, not when it is emitted, to choose the cc or sosov2 callback
     * name for connection, power and scan results.
     */
    var useCcProtocol: Boolean = false //是否使用CC跳绳协议 ，否则使用SoSo跳绳协议

    /**
     * Fetched once, through the application context, on first access; it is null if the system
     * service is unavailable.
     */
    val audioManager: Lazy<AudioManager?> = lazy {
        val manager = ContextCompat.getSystemService(activity.applicationContext, AudioManager::class.java)
        return@lazy manager
    }

    /**
     * Suffixes of these strings decide which advertisements scanCallback accepts; while the list
     * is null, no device matches.
     */
    var tokens: List<String>? = null

    // 播放器lazy初始化
    var playerInitialized = false
    /**
     * Set only by the player initializer, and released together with the player on ON_DESTROY.
     */
    private var mediaCache: SimpleCache? = null
    /**
     * Built on the first read of player.value. The flag set first lets ON_DESTROY skip release
     * when no player exists, since reading value there would otherwise build a player only to
     * release it.
     */
    val player: Lazy<ExoPlayer> = lazy {
        playerInitialized = true
        val builder = ExoPlayer.Builder(activity)
        val cacheDir = activity.cacheDir
        val cacheFile = File(cacheDir, "media_video_cache")
        // Limits the on-disk cache to 2^31 bytes (2 GiB), evicting the least recently used content
        // beyond that.
        val evictor = LeastRecentlyUsedCacheEvictor(2147483648L)
        val databaseProvider = StandaloneDatabaseProvider(activity)
        val cache = SimpleCache(cacheFile, evictor, databaseProvider)
        mediaCache = cache
        // Reads go through the disk cache and fall back to HTTP, following redirects between http
        // and https.
        val factory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
            )
        val mediaSourceFactory = DefaultMediaSourceFactory(factory)
        val renderersFactory =
            DefaultRenderersFactory(activity).forceDisableMediaCodecAsynchronousQueueing()
        val instance = builder.setMediaSourceFactory(mediaSourceFactory)
            .setRenderersFactory(renderersFactory)
            .build()
        // Playback starts as soon as media is prepared, with no separate play call.
        instance.setPlayWhenReady(true)
        val playerListener = AudioPlayerListener(this)
        instance.addListener(playerListener)
        return@lazy instance
    }

    /**
     * Runs before the properties declared below it (bluetoothManager, both launchers,
     * scanCallback) are initialized, so nothing here may touch them directly; handlers only
     * receive this wrapper.
     */
    init {
        activity.lifecycle.addObserver(this)

        // 注册网页调用的接口
        webView.registerHandler("playAudio", JumpRopeBridgeHandler(this, 0))
        webView.registerHandler("stopAudio", JumpRopeConnectHandler(this, 1))
        webView.registerHandler("setAudioVolume", JumpRopeVolumeHandler(this, 2))
        webView.registerHandler("getAudioVolume", JumpRopeBridgeHandler(this, 3))
        webView.registerHandler("keepScreenLight", JumpRopeDeviceHandler(this, 3))
        webView.registerHandler("sosov2ReadRssi", JumpRopeBleHandler(this, 3))
        webView.registerHandler("sosov2ScanStart", JumpRopeDisconnectHandler(this, 3))
        webView.registerHandler("ccScanStart", JumpRopeConnectHandler(this, 2))
        val scanStopHandler = JumpRopeBleBridgeHandler(this, 2)
        webView.registerHandler("sosov2ScanStop", scanStopHandler)
        webView.registerHandler("ccScanStop", scanStopHandler)
        val scanStatusHandler = JumpRopeVolumeHandler(this, 3)
        webView.registerHandler("sosov2ScanStatus", scanStatusHandler)
        webView.registerHandler("ccScanStatus", scanStatusHandler)
        val connectHandler = JumpRopeDeviceHandler(this, 0)
        webView.registerHandler("sosov2Connect", connectHandler)
        webView.registerHandler("ccConnect", connectHandler)
        val disconnectHandler = JumpRopeBleHandler(this, 0)
        webView.registerHandler("sosov2Disconnect", disconnectHandler)
        webView.registerHandler("ccDisconnect", disconnectHandler)
        webView.registerHandler("ccDisconnectAll", JumpRopeDisconnectHandler(this, 0))
        webView.registerHandler("sosov2ConnectList", JumpRopeConnectHandler(this, 0))
        webView.registerHandler("ccRopeList", JumpRopeBleBridgeHandler(this, 0))
        webView.registerHandler("bindRopeList", JumpRopeVolumeHandler(this, 0))
        webView.registerHandler("sosov2PowerCheck", JumpRopeBridgeHandler(this, 1))
        webView.registerHandler("ccPowerCheck", JumpRopeDeviceHandler(this, 1))
        webView.registerHandler("ccSetVolume", JumpRopeBleHandler(this, 1))
        webView.registerHandler("sosov2JumpTimeStart", JumpRopeDisconnectHandler(this, 1))
        webView.registerHandler("sosov2JumpTimeStop", JumpRopeBleBridgeHandler(this, 1))
        webView.registerHandler("sosov2JumpCountStart", JumpRopeVolumeHandler(this, 1))
        webView.registerHandler("sosov2JumpCountStop", JumpRopeBridgeHandler(this, 2))

        // 将各数据流的结果回调给网页
        activity.lifecycleScope.launch {
            rssiFlow.collectLatest {
                webView.callHandler("sosoV2ReadRssiCB", Gson().toJson(it), null)
            }
        }
        activity.lifecycleScope.launch {
            connStateFlow.collectLatest {
                webView.callHandler(if (useCcProtocol) "ccConnectCB" else "sosov2ConnectCB", Gson().toJson(it), null)
            }
        }
        activity.lifecycleScope.launch {
            powerFlow.collectLatest {
                webView.callHandler(if (useCcProtocol) "ccPowerCB" else "sosov2PowerCB", Gson().toJson(it), null)
            }
        }
        activity.lifecycleScope.launch {
            jumpTimeFlow.collectLatest {
                webView.callHandler("sosov2JumpTimeCB", Gson().toJson(it), null)
            }
        }
        activity.lifecycleScope.launch {
            jumpCountFlow.collectLatest {
                webView.callHandler("sosov2JumpCountCB", Gson().toJson(it), null)
            }
        }
        activity.lifecycleScope.launch {
            scanFlow.collectLatest {
                // Each scan hit is sent as a JSON array holding a single result, not as a bare
                // object.
                webView.callHandler(
                    if (useCcProtocol) "ccScanCB" else "sosov2ScanCB",
                    Gson().toJson(arrayOf(it)),
                    null
                )
            }
        }
        activity.lifecycleScope.launch {
            ropeListFlow.collectLatest {
                webView.callHandler("ccRopeListCB", Gson().toJson(it), null)
            }
        }

        webView.registerHandler("ccJumpTimeStart", JumpRopeDeviceHandler(this, 2))
        webView.registerHandler("ccJumpCountStart", JumpRopeBleHandler(this, 2))
        webView.registerHandler("ccJumpStop", JumpRopeDisconnectHandler(this, 2))

        activity.lifecycleScope.launch {
            ccJumpRopeFlow.collectLatest {
                webView.callHandler("ccJumpRopeCB", Gson().toJson(it), null)
            }
        }
    }

    /**
     * Only ON_DESTROY is handled. The player is released before the cache it reads from, and the
     * observer removes itself last.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                if (playerInitialized) {
                    player.value.release()
                    mediaCache?.release()
                    mediaCache = null
                }
                this.stopScan()
                // Closing frees each connection; a callback whose services were never discovered
                // still has gatt null, and the safe call skips it.
                gattCallbacks.values.forEach { it.gatt?.close() }
                gattCallbacks.clear()
                activity.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

    /**
     * Resolved on first use; it is null when the system has no Bluetooth service, which startScan
     * treats like a disabled adapter.
     */
    val bluetoothManager =
        lazy {
            val manager = ContextCompat.getSystemService(activity, BluetoothManager::class.java)
            return@lazy manager
        }


    //启用蓝牙
    val enableBluetoothLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResultBridge)

    /**
     * Only RESULT_OK restarts scanning, after 200 ms; a refusal or cancel leaves scanning off,
     * with no retry.
     */
    private fun onActivityResultBridge(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                LogUtils.debug(
                    "SoSoJumpRopeBleActivityWrapper",
                    "onActivityResultBridge -> RESULT_OK"
                )
                activity.lifecycleScope.launch {
                    delay(200)
                    startScan()
                }
            }
        }
    }

    /**
     * Registered during construction like enableBluetoothLauncher; grants arrive in
     * onPermissionResultBridge.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionResultBridge)

    /**
     * startScan runs unless the Bluetooth scan permission was denied.
     */
    private fun onPermissionResultBridge(results: Map<String, Boolean>) {
        // A missing key reads as null, not false. Below API 31 the request has no BLUETOOTH_SCAN
        // entry, so scanning proceeds whatever the other grants were.
        if (results["android.permission.BLUETOOTH_SCAN"] == false) return
        try {
            activity.lifecycleScope.launch {
                delay(200)
                startScan()
            }
        } catch (t: Throwable) {
            LogUtils.errorWithThrowable("SoSoJumpRopeBleActivityWrapper", "", t)
        }
    }

    /**
     * API 31 and later use the split scan and connect permissions; older releases need the legacy
     * Bluetooth pair plus location, which they require for LE scans.
     */
    fun requestBlePermissions() {
        val perms = if (Build.VERSION.SDK_INT >= 31) {
            arrayOf(
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT"
            )
        } else {
            arrayOf(
                "android.permission.BLUETOOTH",
                "android.permission.BLUETOOTH_ADMIN",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
            )
        }
        // 请求权限并带回调处理
        permissionLauncher.launch(perms)
    }


    /**
     * Called again from both launcher callbacks, so the usual path is: request permissions, enable
     * Bluetooth if needed, then scan. A disabled or missing adapter launches the enable prompt and
     * returns, and a call made while scanning does nothing.
     */
    fun startScan() {
        val manager = this.bluetoothManager.value
        val adapter = manager?.adapter
        if (manager == null || adapter == null || !adapter.isEnabled()) {
            val intent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
            enableBluetoothLauncher.launch(intent)
            return
        }
        if (this.scanning) {
            return
        } else {
            this.scanning = true
            // Uses the overload with no filters or settings, so scanCallback checks every
            // advertisement itself.
            this.bluetoothManager.value?.adapter?.bluetoothLeScanner?.startScan(scanCallback)
        }
    }

    fun stopScan() {
        if (scanning) {
            scanning = false
            this.bluetoothManager.value?.adapter?.bluetoothLeScanner?.stopScan(scanCallback)
        }
    }

    companion object {
        /**
         * Returns a zeroed 20-byte frame with only the header byte set; callers fill the command
         * at index 1, the payload from index 2 and the checksum at index 19.
         */
        fun buildHeaderPacket(): ByteArray {
            // 20字节命令包
            val buf = ByteArray(20)
            // 报文头固定为 0xA8
            buf[0] = 0xA8.toByte()
            return buf
        }

        // 计算校验和：前19字节求和后减去19th字节（原始字节），取低8位
        fun computeChecksum(packet: ByteArray): Byte {
            // Needs at least 20 bytes. Subtracting byte 19 leaves the sum of bytes 0..18, whatever
            // byte 19 held. Example: a frame holding 0xA8, 0x11 and zeros sums to 168 + 17 = 185,
            // giving 0xB9.
            var sum = 0
            for (b in packet) sum += (b.toInt() and 0xFF)
            return ByteUtils.toBigEndianBytes(sum - (packet[19].toInt() and 0xFF)).last()
        }

        /**
         * Any failure, such as the method being absent on this BluetoothGatt, is logged and
         * swallowed, so callers get no signal.
         */
        fun refreshGattCache(gatt: BluetoothGatt) {
            try {
                // 通过反射调用隐藏的 refresh 方法清除缓存
                val method = gatt.javaClass.getMethod("refresh")
                method.invoke(gatt)
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("SoSoJumpRopeBleActivityWrapper", "gatt refresh failed", e)
            }
        }
    }

    /**
     * startScan and stopScan pass this same object, which lets the scanner match the stop to the
     * start.
     */
    val scanCallback: ScanCallback = object : ScanCallback() {

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            val device = result?.device ?: return
            val record = result.scanRecord ?: return
            val data = record.manufacturerSpecificData!!
            // Only the first manufacturer-specific entry is checked; a record with none is
            // ignored.
            if (data.size() == 0) return
            val dataArr = data.valueAt(0)

            LogUtils.debug("SoSoJumpRopeBleActivityWrapper", result.toString())

            // Matches when the payload hex ends with a token minus its first four characters,
            // ignoring case; for example, the token AB12CDEF needs hex ending in cdef. Any
            // exception, such as a token shorter than four characters, yields false.
            val isSoSo = runCatching {
                tokens?.any { token ->
                    val hex = ByteUtils.toHexString(dataArr!!)
                    LogUtils.info(
                        "SoSoJumpRopeBleActivityWrapper",
                        "token:$token,hex:$hex"
                    )
                    hex!!.endsWith(token.substring(4), ignoreCase = true)
                } ?: false
            }.getOrDefault(false)

            // Every matching advertisement is emitted again, so the page may see one device many
            // times; a callback is created only for the first.
            if (isSoSo) {
                activity.lifecycleScope.launch {
                    scanFlow.emit(JumpRopeScanResult(device.address, device.name))
                }
                if (!gattCallbacks.containsKey(device.address)) {
                    // Only stores the callback; nothing here opens a connection.
                    val callback = SoSoBluetoothGattCallback(device)
                    gattCallbacks[device.address] = callback
                }
            }
        }
    }

    /**
     * An inner class, so its overrides reach the wrapper's flows and activity; every result it
     * hands on goes through a coroutine launched in lifecycleScope.
     */
    inner class SoSoBluetoothGattCallback(val device: BluetoothDevice) :
        BluetoothGattCallback() {

        /**
         * Only characteristics of this service are written to or subscribed to.
         */
        val serviceUuid: UUID = UUID.fromString("00000001-0000-1000-8000-00805f9b34fb")

        /**
         * Stays null until onServicesDiscovered, so writeData and the ON_DESTROY close do nothing
         * before discovery.
         */
        var gatt: BluetoothGatt? = null
        var characteristic: BluetoothGattCharacteristic? = null
        /**
         * Updated on every state change, before the null check on gatt.
         */
        var connectionState: Int = BluetoothProfile.STATE_DISCONNECTED
        /**
         * Descriptor writes waiting to run; the head is the write in flight, because the Android
         * GATT stack accepts one outstanding operation at a time.
         */
        private val pendingDescriptors = ArrayDeque<BluetoothGattDescriptor>()

        /**
         * 写入数据到可写特征
         */
        suspend fun writeData(data: ByteArray) {
            // Silently skips when no writable characteristic was found. The logged result is false
            // when the stack refuses the write, for example while another operation is pending,
            // and null when gatt is unset.
            withContext(Dispatchers.IO) {
                val char = characteristic ?: return@withContext
                char.setValue(data)
                val result = gatt?.writeCharacteristic(char)
                LogUtils.debug("SoSoJumpRopeBleActivityWrapper", "writeData -> ${ByteUtils.toHexString(data)}, result -> $result")
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            connectionState = newState
            gatt ?: return
            LogUtils.debug("SoSoJumpRopeBleActivityWrapper", "onConnectionStateChange  ${device.address}:$newState")
            // Every transition is forwarded, disconnects included, tagged with the device address.
            activity.lifecycleScope.launch { connStateFlow.emit(JumpRopeConnState(device.address, newState)) }
            // 连接成功后，发现服务
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    // The result arrives in onServicesDiscovered, which stores gatt and sets up
                    // notifications.
                    gatt.discoverServices()
                }
            }
        }

        /**
         * 读取与跳绳连接的手机收到跳绳的信号强度
         */
        override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
            super.onReadRemoteRssi(gatt, rssi, status)
            // Emitted whatever the status, so a failed read still reports its rssi value.
            activity.lifecycleScope.launch { rssiFlow.emit(ReadRssiResult(device.address, rssi)) }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            // Drops the finished head and starts the next write regardless of status; an empty
            // queue ends the chain.
            pendingDescriptors.removeFirstOrNull()
            pendingDescriptors.firstOrNull()?.let { gatt?.writeDescriptor(it) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            super.onServicesDiscovered(gatt, status)
            this.gatt = gatt
            gatt ?: return

            // Returns before the time sync when the service list is null.
            val serviceUuIDs = gatt.getServices()?.map { it.uuid.toString() } ?: return
            LogUtils.debug("SoSoJumpRopeBleActivityWrapper", "$serviceUuIDs")

            val service = gatt.getService(serviceUuid)
            service?.characteristics?.let { ch ->
                val list = mutableListOf<BluetoothGattCharacteristic>()
                // If several characteristics are writable, the last one in iteration order becomes
                // the write target.
                ch.forEach { c ->
                    // 是否可写
                    if ((c.properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0 ||
                        (c.properties and BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                        characteristic = c
                    }
                    // 是否支持通知
                    if ((c.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        list.add(c)
                    }
                }

                // 订阅支持通知的特征
                pendingDescriptors.clear()
                // Each descriptor of every characteristic whose local notification setup succeeded
                // is queued with the enable value; a failed setup queues nothing.
                list.forEach { char ->
                    if (gatt.setCharacteristicNotification(char, true)) {
                        LogUtils.debug("SoSoJumpRopeBleActivityWrapper", "properties = ${char.properties}")
                        char.descriptors.forEach { d ->
                            val value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            d.value = value
                            pendingDescriptors.add(d)
                        }
                    }
                }
                // Only the first write starts here; onDescriptorWrite starts each one after it.
                pendingDescriptors.firstOrNull()?.let { gatt.writeDescriptor(it) }
            }

            // 连接成功后向硬件发送时间同步命令
            activity.lifecycleScope.launch {
                delay(200)
                val packet = buildHeaderPacket()
                packet[1] = 0x11.toByte()
                // Epoch seconds plus eight hours (28800 s), cut to Int; for example, 1,000,000,000
                // becomes 1,000,028,800.
                val currentTime = (System.currentTimeMillis() / 1000 + 8.hours.inWholeSeconds).toInt()
                val timeBytes = ByteUtils.toBigEndianBytes(currentTime)
                // Copies every time byte from index 2 onward, so they must fit before the checksum
                // at index 19.
                System.arraycopy(timeBytes, 0, packet, 2, timeBytes.size)
                // Computed after all other bytes are set, while byte 19 has not been written yet.
                packet[19] = computeChecksum(packet)
                writeData(packet)
            }
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            // Uses the characteristic's current value. data[0] selects the frame family and, for
            // 0xA8 frames, data[1] selects the command; codes not listed are ignored.
            val data = characteristic.value
            LogUtils.debug("SoSoJumpRopeBleActivityWrapper", "onCharacteristicChanged")
            LogUtils.debug("SoSoJumpRopeBleActivityWrapper", "receive -> ${ByteUtils.toHexString(data)}")
            when (data[0]) {
                0xA8.toByte() -> {
                    when (data[1]) {
                        0x03.toByte() -> {
                            activity.lifecycleScope.launch { this@SoSoJumpRopeBleActivityWrapper.receiveRawBytes(this@SoSoBluetoothGattCallback) }
                        }

                        0x28.toByte() -> {
                            // Fields are read big-endian: time 4..6, energy 7..9, count 10..11,
                            // battery 12..14. For example, count bytes 0x01 0x2C give 300.
                            val time = ByteUtils.bytesToInt(data.sliceArray(4..6).copyOf(), ByteOrder.BIG_ENDIAN)
                            val energy = ByteUtils.bytesToInt(data.sliceArray(7..9).copyOf(), ByteOrder.BIG_ENDIAN)
                            val cnt = ByteUtils.bytesToInt(data.sliceArray(10..11).copyOf(), ByteOrder.BIG_ENDIAN)
                            val battery = ByteUtils.bytesToInt(data.sliceArray(12..14).copyOf(), ByteOrder.BIG_ENDIAN)
                            val jrd = JumpRopeData(device.address, time, energy, cnt, battery)
                            LogUtils.debug("SoSoJumpRopeBleActivityWrapper", jrd.toString())
                            activity.lifecycleScope.launch { this@SoSoJumpRopeBleActivityWrapper.receiveJumpRopeData(jrd) }
                        }

                        0x24.toByte() -> {
                            val cnt = ByteUtils.bytesToInt(data.sliceArray(4..6).copyOf(), ByteOrder.BIG_ENDIAN)
                            val battery = ByteUtils.bytesToInt(data.sliceArray(7..9).copyOf(), ByteOrder.BIG_ENDIAN)
                            // The argument order is address, battery, count, while in the frame
                            // the count (4..6) comes before the battery (7..9).
                            val jrd = JumpRopeCountModeData(device.address, battery, cnt)
                            LogUtils.debug("SoSoJumpRopeBleActivityWrapper", jrd.toString())
                            activity.lifecycleScope.launch { this@SoSoJumpRopeBleActivityWrapper.receiveCountModeData(jrd) }
                        }

                        0x22.toByte(), 0x71.toByte() -> {
                            // Masked to 0..255, so a byte of 0xFF reports 255 rather than -1.
                            val power = data[2].toInt() and 0xFF
                            activity.lifecycleScope.launch { this@SoSoJumpRopeBleActivityWrapper.receivePowerResult(this@SoSoBluetoothGattCallback, power) }
                        }

                        0x51.toByte() -> {
                            // Bytes 3..8 are reversed so byte 8 comes first; an all-zero id is
                            // ignored.
                            var ids = data.sliceArray(3..8).reversedArray()
                            val types = ids.all { id -> id == 0x00.toByte() }
                            if (types) return
                            val battery = data[9].toInt() and 0xFF
                            activity.lifecycleScope.launch { sendRope(this@SoSoJumpRopeBleActivityWrapper, this@SoSoBluetoothGattCallback, ids, battery) }
                        }

                        0x61.toByte() -> {
                            // Walks every ropeMap entry, not only the notifying device's, and
                            // binds only addresses that already have a callback.
                            for (entry in this@SoSoJumpRopeBleActivityWrapper.ropeMap.entries) {
                                // 查找已存在的连接
                                val g = gattCallbacks[entry.key] ?: continue
                                activity.lifecycleScope.launch { bindRopes(entry, g, this@SoSoJumpRopeBleActivityWrapper) }
                            }
                        }
                    }
                }
                0x68.toByte() -> {
                    // Reads up to three 6-byte records from index 1, each an id, a 2-byte time and
                    // a 3-byte count. Records start at 1, 7 and 13, and an id of 0 ends the list.
                    for (c in 0..2) {
                        var start = 1 + c * 6
                        val idx = data[start].toInt() and 0xFF
                        if (idx == 0) {
                            break
                        }
                        ++start
                        val time = ByteUtils.bytesToInt(data.sliceArray(start..start+1).copyOf(), ByteOrder.BIG_ENDIAN)
                        start += 2
                        val cnt = ByteUtils.bytesToInt(data.sliceArray(start..start+2).copyOf(), ByteOrder.BIG_ENDIAN)
                        // The count is multiplied by 10 before sending; for example, bytes 0x00
                        // 0x00 0x05 give 50.
                        activity.lifecycleScope.launch { sendJumpRopeData(this@SoSoJumpRopeBleActivityWrapper, this@SoSoBluetoothGattCallback, idx, time, cnt * 10) }
                    }
                }
                // Parsed exactly like 0x68. The frame code is not passed on, so sendJumpRopeData
                // receives the same arguments for both.
                0x69.toByte() -> {
                    for (c in 0..2) {
                        var start = 1 + c * 6
                        val idx = data[start].toInt() and 0xFF
                        if (idx == 0) {
                            break
                        }
                        ++start
                        val time = ByteUtils.bytesToInt(data.sliceArray(start..start+1).copyOf(), ByteOrder.BIG_ENDIAN)
                        start += 2
                        val cnt = ByteUtils.bytesToInt(data.sliceArray(start..start+2).copyOf(), ByteOrder.BIG_ENDIAN)
                        activity.lifecycleScope.launch { sendJumpRopeData(this@SoSoJumpRopeBleActivityWrapper, this@SoSoBluetoothGattCallback, idx, time, cnt * 10) }
                    }
                }
            }
        }
    }
}

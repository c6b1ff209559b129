/*
 * Keeps AMap location updates running as a foreground service during a run, with a notification
 * and a looping audio player alongside. onCreate builds the location client lazily, registers a
 * RunLocationListener that holds this service, and starts locating. onStartCommand posts the
 * foreground notification and prepares the player. onDestroy undoes both in reverse. Bound callers
 * get the service instance itself through LocalBinder.
 */
package com.bravevik.app.ui.run

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.run.RunLocationListener
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.fenratia.gkid.utils.LogUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.bravevik.app.R
import debug.DebugConfig
class LocationService: Service(){
    @JvmField val logTag = "LocationService"
    @JvmField var lastTimestamp = 0L
    @JvmField var locationCallback: ((AMapLocation) -> Unit)? = null
    internal val locationClient:AMapLocationClient by lazy{
        // Both privacy flags are set before the client is constructed. Being inside the lazy
        // block, they run once, on first access.
        AMapLocationClient.updatePrivacyAgree(applicationContext,true)
        AMapLocationClient.updatePrivacyShow(applicationContext,true,true)
        AMapLocationClient(applicationContext).apply {
            val config = AMapLocationClientOption()
            config.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors)
            config.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport)
            // Mock locations are allowed only in debug builds.
            if(DebugConfig.isDebug()){
                config.setMockEnable(true)
            }
            this.setLocationOption(config)
        }
    }
    private val binder = LocalBinder()
    /**
     * The listener receives this service, so it can reach the service's members.
     */
    private val locationListener = RunLocationListener(this)
    // Loops a silent audio track while the service runs
    private val player:ExoPlayer by lazy{
        ExoPlayer.Builder(this)
            .build().also {
                it.repeatMode = Player.REPEAT_MODE_ALL
                it.playWhenReady = true
            }
    }

    inner class LocalBinder: Binder() {
        /**
         * This returns the outer instance, so callers in the same process call its methods
         * directly.
         */
        fun getService(): LocationService = this@LocationService
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // The listener is registered before startLocation so that no early fix goes unheard.
        locationClient.setLocationListener(locationListener)
        locationClient.startLocation()
        LogUtils.info(logTag,"loc service start:"+System.currentTimeMillis())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification.
        stopForeground(true)
        locationClient.unRegisterLocationListener(locationListener)
        locationClient.stopLocation()
        locationClient.onDestroy()
        // The player is lazy, so this forces its creation if onStartCommand never ran. runCatching
        // swallows any failure.
        kotlin.runCatching {
            player.stop()
            player.release()
        }
        LogUtils.info(logTag,"loc service destroy:"+System.currentTimeMillis())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above.
        val contentPi = PendingIntent.getActivity(
            this, 0,
            Intent(this, RunOutsideActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Channels exist only from Android O. Recreating an existing channel does not add a second
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel("com.bravevik.app", "location", NotificationManager.IMPORTANCE_HIGH)
                    .apply {
                        lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                    }
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(this, "com.bravevik.app")
            .setContentTitle(applicationContext.run {
                kotlin.runCatching {
                    val info = packageManager.getPackageInfo(packageName, 0).applicationInfo
                    info?.labelRes?.takeIf { it > 0 }?.let { resources.getString(it) }
                        ?: resources.getString(R.string.app_name)
                }.getOrNull()
            })
            .setContentText("定位服务运行中")
            .setSmallIcon(R.drawable.pcl_mc_icon)
            .setContentIntent(contentPi)
            .build()
        startForeground(1,notification)
        // playWhenReady was set at build time, so playback begins once prepare completes. Setup
        // errors are swallowed.
        kotlin.runCatching {
            player.setMediaItem(MediaItem.fromUri(Uri.parse("file:///android_asset/sound/run/mute.mp3")))
            player.setWakeMode(C.WAKE_MODE_LOCAL)
            player.prepare()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Adds ad callbacks on top of the screen-capture Unity activity. AdvertiseCallback and
 * AdvertiseError log their string and forward it unchanged to a method of the same name on Unity's
 * "ApplicationManager" object. AdvertiseClose and AdvertiseLoadStart only log. Once the S2C link
 * is up, message 113 is sent through ClientBridge. The two Parcelable classes write their fields
 * in a fixed order and must read them back in that same order.
 */
package com.bravevik.app.unity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fenratia.gkid.utils.LogUtils
import com.unity3d.player.UnityPlayer
import app.messenger.ClientBridge

open class UnityAdvertiseActivity : UnityScreenCapActivity() {
    companion object {
        private const val TAG = "UnityAdvertiseActivity"
    }

    /**
     * Subclasses override this to turn the reward ad off.
     */
    open fun needRewardAd(): Boolean = true

    fun AdvertiseCallback(arg: String) {
        LogUtils.debug(TAG, "AdvertiseCallback: arg = $arg")

        // UnitySendMessage addresses a Unity object by name and a method by name, passing one
        // string argument.
        UnityPlayer.UnitySendMessage("ApplicationManager", "AdvertiseCallback", arg)
    }

    fun AdvertiseClose(json: String) {
        LogUtils.debug(TAG, "AdvertiseClose: json = $json")

    }

    fun AdvertiseError(arg: String) {
        LogUtils.debug(TAG, "AdvertiseError: arg = $arg")

        UnityPlayer.UnitySendMessage("ApplicationManager", "AdvertiseError", arg)
    }

    fun AdvertiseLoadStart(json: String) {
        LogUtils.debug(TAG, "AdvertiseLoadStart: json = $json")

    }

    override fun onS2CConnected() {
        super.onS2CConnected()
        // Sent after the base class has handled the connection.
        ClientBridge.sendData(113, null)
    }

    @Keep
    data class UnityAdInfo(
        val type: String?,
        val gromore_id: String?,
        val adscope_id: String?,
        val tobid_id: String?,
        val hybrid_position: String?,
        val feed_style: Int?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This write order is the contract createFromParcel reads back.
            parcel.writeString(type)
            parcel.writeString(gromore_id)
            parcel.writeString(adscope_id)
            parcel.writeString(tobid_id)
            parcel.writeString(hybrid_position)
            // A 0/1 marker precedes the optional feed_style value
            if (feed_style == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(feed_style)
            }
        }

        companion object CREATOR : Parcelable.Creator<UnityAdInfo> {
            override fun createFromParcel(parcel: Parcel): UnityAdInfo {
                // Arguments evaluate left to right, so the marker int is read before the value:
                // feed_style 3 is written as 1, 3 and read back as 3, while null is written as a
                // single 0.
                return UnityAdInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<UnityAdInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    @Keep
    data class UnityAdClose(
        val type: String?,
        val feed_style: Int?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            // A 0/1 marker precedes the optional feed_style value
            if (feed_style == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(feed_style)
            }
        }

        companion object CREATOR : Parcelable.Creator<UnityAdClose> {
            override fun createFromParcel(parcel: Parcel): UnityAdClose {
                // Reads type, then the marker, then feed_style only if the marker is nonzero,
                // matching writeToParcel.
                return UnityAdClose(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<UnityAdClose?> {
                return arrayOfNulls(size)
            }

        }
    }
}

/*
 * Connects a web page's NFC requests to either the phone's NFC reader mode or a USB reader polled
 * on the main thread, and reports each tag read or failure back to the page as a JSON event.
 * startRead and stopRead set the shared session state (source, once, reading) and bump a
 * generation counter. Reader callbacks and USB poll ticks capture that generation when they begin
 * and drop their result if it has changed by the time they finish. Lifecycle events turn reader
 * mode or USB polling on at resume and off at pause, and destroy closes the bridge for good. A
 * shared last-UID check drops repeat reads of the same tag within a throttle window, and every
 * result reaches the page through emitEvent.
 */
package com.bravevik.app.nfc.bridge

import android.content.Context
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.fenratia.gkid.utils.LogUtils
import app.camera.ByteEncoding
import app.drill3.DeviceBridgeHandler
import app.nfc.reader.UsbNfcReader
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

/**
 * Owns one read session at a time for the given activity, receiving both lifecycle events and
 * reader-mode tag callbacks on the same instance.
 */
class NfcBridgeTransport(
    val activity: ComponentActivity,
    private val webView: BridgeWebView
) : LifecycleEventObserver, NfcAdapter.ReaderCallback {
    /**
     * Carries a machine-readable code and a retryable flag; startRead throws it to its caller, and
     * readNdef throws it so onTagDiscovered can copy code, message and retryable into the error
     * event.
     */
    class NfcBridgeException(
        val code: String?,
        override val message: String,
        val retryable: Boolean
    ) : Exception(message)

    /**
     * Null when the device has no NFC service or default adapter; phone reads are then refused,
     * while USB reads still proceed.
     */
    private val nfcAdapter: NfcAdapter? = (activity.getSystemService(Context.NFC_SERVICE) as? NfcManager)?.defaultAdapter
    /**
     * Created on first use, which is the first startUsbReadWorker that gets past its guards.
     */
    private val usbReader: UsbNfcReader by lazy { UsbNfcReader() }
    /**
     * USB poll ticks run on the main looper, so they share a thread with lifecycle callbacks and
     * the UI-thread halves of phone reads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Gives each emitted event a per-instance id that keeps increasing, such as event_1, then
     * event_2.
     */
    private val eventCounter = AtomicLong(0)
    /**
     * Session token: every start, stop, completed once-read and destroy increments it, so
     * asynchronous work holding an older value knows its session is over.
     */
    private val generation = AtomicLong(0)
    /**
     * Guards lastUid and lastTagTime, which shouldAcceptTag can reach from the reader callback
     * thread and from the main thread.
     */
    private val lock = Any()

    /**
     * When true, a session ends after the first accepted tag or the first read error; startRead
     * defaults it to true.
     */
    @Volatile
    private var once = true

    /**
     * Only "phone" or "usb" is ever assigned, and only after startRead has validated it.
     */
    @Volatile
    private var source = "phone"

    /**
     * Set only on destroy; once true, reader mode, USB polling and event delivery all refuse to
     * run.
     */
    @Volatile
    private var closed = false

    /**
     * Volatile because onTagDiscovered reads it off the main thread.
     */
    @Volatile
    private var reading = false
    /**
     * True only after a successful enableReaderMode call; disableReaderMode uses it so repeated
     * calls touch the adapter at most once.
     */
    private var readerModeEnabled = false
    /**
     * Last phone tag accepted for reading; stopRead uses it to decide whether reader mode must
     * stay on until that tag leaves.
     */
    private var currentTag: Tag? = null
    /**
     * True while NfcAdapter.ignore is waiting for the held tag to leave, so stopRead does not
     * register a second wait.
     */
    private var tagRemovalPending = false
    /**
     * The single live USB poll runnable; ticks compare themselves to it by identity to learn
     * whether they are still the owner.
     */
    private var usbPollTask: Runnable? = null
    private var lastUid: String? = null
    private var lastTagTime = 0L

    /**
     * Adding the observer makes the lifecycle replay events up to the current state, so a resumed
     * activity gets ON_RESUME at once; that call does nothing because no session is reading yet.
     */
    init {
        activity.lifecycle.addObserver(this)
        webView.registerHandler("nfc.request", DeviceBridgeHandler(this, 3))
        LogUtils.info(
            TAG,
            "init: supported=${nfcAdapter != null}, enabled=${nfcAdapter?.isEnabled == true}, " +
                "lifecycle=${activity.lifecycle.currentState}, " +
                "requestHandler=nfc.request, " +
                "eventHandler=nfc.event"
        )
    }

    /**
     * The parameter named source shadows the property, which is why the branches below read
     * this.source.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        LogUtils.debug(
            TAG,
            "lifecycle: event=$event, state=${activity.lifecycle.currentState}, " +
                "reading=$reading, readerModeEnabled=$readerModeEnabled"
        )
        when (event) {
            // Both start paths return early unless a session is reading, so a resume with no
            // active session leaves everything off.
            Lifecycle.Event.ON_RESUME -> {
                if (this.source == "usb") {
                    startUsbReadWorker()
                } else {
                    enableReaderMode()
                }
            }

            // For a USB session the generation bump makes the paused tick stale; reading stays
            // true, so the next resume starts a fresh worker under the new generation. A phone
            // session keeps its generation, and reader mode comes back on at resume.
            Lifecycle.Event.ON_PAUSE -> {
                disableReaderMode()
                if (this.source == "usb" && reading) {
                    generation.incrementAndGet()
                }
                stopUsbReadWorker()
            }

            // closed is set first so any callback arriving during teardown already sees the bridge
            // as shut.
            Lifecycle.Event.ON_DESTROY -> {
                LogUtils.info(TAG, "lifecycle: destroy, close NFC bridge")
                closed = true
                reading = false
                stopUsbReadWorker()
                generation.incrementAndGet()
                disableReaderMode()
                activity.lifecycle.removeObserver(this)
            }

            else -> Unit
        }
    }

    /**
     * Snapshot for the page; usbSupported is reported true whether or not a USB reader is
     * attached.
     */
    fun readerStatus(): JSONObject =
        JSONObject()
            .put("supported", nfcAdapter != null)
            .put("enabled", nfcAdapter?.isEnabled == true)
            .put("reading", reading)
            .put("once", once)
            .put("readerModeEnabled", readerModeEnabled)
            .put("source", source)
            .put("usbSupported", true)
            .put("usbReading", source == "usb" && reading)

    fun startRead(requestSource: String?, params: JSONObject): JSONObject {
        // An explicit requestSource is used as given, while params.source is lowercased, so a
        // params value of "USB" becomes "usb"; a missing params.source means "phone".
        val nextSource = requestSource ?: params.optString("source", "phone").lowercase(Locale.US)
        if (nextSource != "phone" && nextSource != "usb") {
            throw NfcBridgeException("INVALID_ARGUMENT", "params.source must be phone or usb", false)
        }
        val adapter = nfcAdapter
        if (nextSource == "phone") {
            // NFC_DISABLED is marked retryable because the user can switch NFC on and ask again,
            // while missing hardware cannot change.
            adapter ?: throw NfcBridgeException("NFC_NOT_SUPPORTED", "This device does not support NFC", false)
            if (!adapter.isEnabled) {
                throw NfcBridgeException("NFC_DISABLED", "NFC is disabled", true)
            }
        } else if (adapter == null) {
            LogUtils.debug(TAG, "startRead: phone NFC unavailable, continuing with USB source")
        }
        // Reader mode and the USB worker both skip silently when not resumed, so this rejects the
        // request up front instead of reporting a session that would never read.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            throw NfcBridgeException(
                "ACTIVITY_NOT_RESUMED",
                "NFC reading requires the WebView Activity to be resumed",
                true
            )
        }
        // A missing or JSON-null once means true and a boolean is taken as is; anything else, such
        // as the string "yes", throws before any state has changed, so the previous session is
        // left untouched.
        val nextOnce = params.opt("once").let { value ->
            when (value) {
                null, JSONObject.NULL -> true
                is Boolean -> value
                else -> throw NfcBridgeException("INVALID_ARGUMENT", "params.once must be a boolean", false)
            }
        }
        // The generation bump makes results from the previous session stale. Clearing the throttle
        // lets the same tag be read again at once in the new session. Stopping the old worker
        // matters because startUsbReadWorker returns early while a task is still held.
        once = nextOnce
        source = nextSource
        reading = true
        generation.incrementAndGet()
        resetLastTag()
        stopUsbReadWorker()
        // Switching to USB turns phone reader mode off; switching to phone keeps reader mode that
        // is already on, since enableReaderMode returns early in that case.
        if (nextSource == "usb") {
            disableReaderMode()
        }
        LogUtils.info(
            TAG,
            "startRead: source=$source, once=$once, phoneSupported=${adapter != null}, " +
                "phoneEnabled=${adapter?.isEnabled == true}, " +
                "state=${activity.lifecycle.currentState}"
        )
        try {
            if (nextSource == "phone") {
                enableReaderMode()
            } else {
                startUsbReadWorker()
            }
        } catch (error: Throwable) {
            reading = false
            stopUsbReadWorker()
            disableReaderMode()
            LogUtils.errorWithThrowable(TAG, "Failed to start NFC/USB reader", error)
            throw NfcBridgeException(
                if (nextSource == "usb") "USB_START_FAILED" else "NFC_START_FAILED",
                if (nextSource == "usb") "Failed to start USB NFC reader" else "Failed to start NFC reader mode",
                true
            )
        }
        // enabled is true for any USB session and, for phone, mirrors the adapter's current state.
        return JSONObject()
            .put("supported", true)
            .put("enabled", nextSource != "phone" || adapter?.isEnabled == true)
            .put("reading", true)
            .put("once", once)
            .put("source", source)
    }

    /**
     * Ends the session without waiting for in-flight work; the generation bump alone makes pending
     * phone results and USB ticks drop their output.
     */
    fun stopRead(): JSONObject {
        LogUtils.info(
            TAG,
            "stopRead: source=$source, reading=$reading, readerModeEnabled=$readerModeEnabled, " +
                "usbTaskActive=${usbPollTask != null}"
        )
        reading = false
        generation.incrementAndGet()
        val activeTag = currentTag
        // With a phone tag still in the field, reader mode stays on until that tag leaves, and the
        // removal callback then turns it off because reading is false.
        if (source == "phone" && readerModeEnabled && activeTag != null) {
            LogUtils.info(TAG, "stopRead: keep ReaderMode until the current tag is removed")
            if (!tagRemovalPending) {
                holdReaderModeUntilTagRemoved(activeTag)
            }
        } else {
            disableReaderMode()
        }
        stopUsbReadWorker()
        resetLastTag()
        return JSONObject()
            .put("reading", false)
            .put("once", once)
            .put("source", source)
    }

    /**
     * The web page was replaced, so its read session ends as with stopRead: a phone tag still in
     * the field keeps reader mode until it leaves, otherwise reader mode and the USB worker stop.
     */
    fun onPageStarted() {
        LogUtils.info(TAG, "onPageStarted: stop read session, reading=$reading, readerModeEnabled=$readerModeEnabled")
        stopRead()
    }

    /**
     * Builds the versioned event envelope; org.json drops a key whose value is null, so an event
     * sent with null data has no data field at all.
     */
    fun emitEvent(type: String, data: JSONObject?) {
        if (closed || activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            LogUtils.debug(
                TAG,
                "emitEvent skipped: bridge closed or activity destroyed, type=$type, " +
                    "closed=$closed, state=${activity.lifecycle.currentState}"
            )
            return
        }
        val event = JSONObject()
            .put("version", 1)
            .put("eventId", "event_${eventCounter.incrementAndGet()}")
            .put("type", type)
            .put("timestampMs", System.currentTimeMillis())
            .put("data", data)
        LogUtils.info(
            TAG,
            "emitEvent: callHandler invoked, handler=nfc.event, type=$type, " +
                "eventId=${event.optString("eventId")}, jsonBytes=${event.toString().toByteArray(Charsets.UTF_8).size}"
        )
        // Delivery failures are only logged, so the reader and polling paths that call this never
        // see an exception from the page side.
        try {
            webView.callHandler("nfc.event", event.toString(), null)
        } catch (error: Throwable) {
            LogUtils.errorWithThrowable(TAG, "Failed to deliver NFC event", error)
        }
    }

    /**
     * Called by reader mode, which may be off the main thread; the blocking NDEF read happens
     * here, and the result is handed to the UI thread for session checks and delivery.
     */
    override fun onTagDiscovered(tag: Tag) {
        // Captured before the read so a stop or restart during the read is detected afterwards.
        val sessionGeneration = generation.get()
        val uid = ByteEncoding.hex(tag.id)
        LogUtils.info(
            TAG,
            "onTagDiscovered: uid=$uid, techList=${tag.techList.joinToString()}, " +
                "closed=$closed, reading=$reading, source=$source, generation=$sessionGeneration"
        )
        if (closed || !reading || source != "phone") {
            LogUtils.debug(TAG, "onTagDiscovered: ignored because the read session is not active, uid=$uid")
            return
        }
        // Same UID again within 1500 ms is dropped: taps at 0 ms and 1000 ms yield one read, while
        // a third tap at 1600 ms is accepted.
        if (!shouldAcceptTag(tag.id)) {
            LogUtils.debug(TAG, "onTagDiscovered: ignored duplicate tag within ${THROTTLE_MS}ms, uid=$uid")
            return
        }
        // Recorded before the read so a stopRead arriving mid-read knows a tag is in the field.
        currentTag = tag
        LogUtils.info(TAG, "onTagDiscovered: accepted, start reading NDEF, uid=$uid")
        val payload = try {
            readNdef(tag)
        } catch (error: Throwable) {
            val bridgeError = error as? NfcBridgeException
            LogUtils.errorWithThrowable(
                TAG,
                "read failed: uid=$uid, code=${bridgeError?.code ?: "NFC_READ_FAILED"}, " +
                    "message=${bridgeError?.message ?: error.message ?: error.javaClass.simpleName}",
                error
            )
            // Errors are reported only if the same phone session is still running; a once session
            // turns reader mode off and ends, while a repeating session keeps reading.
            activity.runOnUiThread {
                if (isSessionCurrent(sessionGeneration) && source == "phone") {
                    if (once) {
                        disableReaderMode()
                    }
                    emitEvent(
                        "error",
                        JSONObject()
                            .put("source", "phone")
                            .put("code", bridgeError?.code ?: "NFC_READ_FAILED")
                            .put("message", bridgeError?.message ?: "Failed to read NFC tag")
                            .put("retryable", bridgeError?.retryable ?: true)
                            .put("details", JSONObject().put("reason", error.message ?: error.javaClass.simpleName))
                    )
                    if (once) {
                        reading = false
                        generation.incrementAndGet()
                    }
                }
            }
            return
        }
        activity.runOnUiThread {
            if (!isSessionCurrent(sessionGeneration) || source != "phone") {
                LogUtils.debug(TAG, "NDEF read result ignored because the read session changed, uid=$uid")
                return@runOnUiThread
            }
            val recordCount = payload.optJSONArray("records")?.length() ?: 0
            LogUtils.info(
                TAG,
                "NDEF read success: uid=$uid, records=$recordCount, once=$once, " +
                    "techList=${tag.techList.joinToString()}"
            )
            // A once session holds reader mode until the tag leaves, then ends the session before
            // emitting, so the page sees reading already false when tagRead arrives.
            if (once) {
                holdReaderModeUntilTagRemoved(tag)
                reading = false
                generation.incrementAndGet()
            }
            emitEvent("tagRead", payload)
        }
    }

    /**
     * Presents the whole USB tag buffer as one aggregate record with the same fields as phone
     * records, leaving tnf, mimeType, type and id null or empty. A cardType of 1 gets the NFC
     * Forum Type 2 labels; any other value, such as 4, gives "usb.card.4" and "Unknown".
     */
    private fun usbTagToJson(readData: UsbNfcReader.ReadResult): JSONObject {
        val tagBytes = readData.tagBytes
        val tagBase64 = ByteEncoding.base64(tagBytes)
        val tagHex = ByteEncoding.hex(tagBytes)
        val record = JSONObject()
            .put("tnf", JSONObject.NULL)
            .put("mimeType", JSONObject.NULL)
            .put("typeBase64", "")
            .put("idBase64", "")
            .put("payloadBase64", tagBase64)
            .put("payloadHex", tagHex)
            .put("recordCount", readData.recordCount)
            .put("aggregate", true)
        return JSONObject()
            .put("source", "usb")
            .put("uid", ByteEncoding.hex(readData.uid))
            .put("uidBase64", ByteEncoding.base64(readData.uid))
            .put("techList", JSONArray(listOf("usb", "com.zalratec.ourmifare", "Ndef")))
            .put("tagType", if (readData.cardType == 1) "org.nfcforum.ndef.type2" else "usb.card.${readData.cardType}")
            .put("ndefMessageBase64", tagBase64)
            .put("ndefMessageFormat", "vendorTagBuffer")
            .put("payloadBase64", tagBase64)
            .put("payloadHex", tagHex)
            .put("recordCount", readData.recordCount)
            .put("cardType", if (readData.cardType == 1) "NFC Forum Type 2" else "Unknown")
            .put("records", JSONArray().put(record))
    }

    /**
     * Runs as one runnable that re-posts itself every USB_POLL_MS, calling the USB reader on the
     * main thread at each tick; at most one task exists at a time.
     */
    private fun startUsbReadWorker() {
        if (closed || !reading || source != "usb") {
            return
        }
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            LogUtils.debug(
                TAG,
                "startUsbReadWorker skipped: activity is not resumed, state=${activity.lifecycle.currentState}"
            )
            return
        }
        if (usbPollTask != null) {
            return
        }
        val sessionGeneration = generation.get()
        usbReader.lastStatus = null
        LogUtils.info(TAG, "startUsbReadWorker: polling USB NFC reader on main thread, generation=$sessionGeneration")
        // Declared first so the runnable can compare itself with usbPollTask and pass itself to
        // rescheduleUsbPoll.
        lateinit var task: Runnable
        task = Runnable {
            // A tick is stale when its session changed or a newer task replaced it; it clears the
            // slot only if it still owns it, so it never clears a newer task.
            if (!isUsbSessionActive(sessionGeneration) || usbPollTask !== task) {
                if (usbPollTask === task) {
                    usbPollTask = null
                }
                return@Runnable
            }
            try {
                val readData = usbReader.readTagData()
                // Null means no tag was found this tick, so the task simply tries again after 250
                // ms.
                if (readData == null) {
                    rescheduleUsbPoll(task, sessionGeneration)
                    return@Runnable
                }
                if (!shouldAcceptTag(readData.uid)) {
                    LogUtils.debug(
                        TAG,
                        "USB tag ignored as duplicate within ${THROTTLE_MS}ms, uid=${ByteEncoding.hex(readData.uid)}"
                    )
                    rescheduleUsbPoll(task, sessionGeneration)
                    return@Runnable
                }
                val payload = usbTagToJson(readData)
                // Checked again after the read because the session can end between the start of
                // the tick and this point.
                if (!isUsbSessionActive(sessionGeneration)) {
                    usbPollTask = null
                    LogUtils.debug(TAG, "USB read result ignored because the read session changed")
                    return@Runnable
                }
                LogUtils.info(
                    TAG,
                    "USB read success: uid=${ByteEncoding.hex(readData.uid)}, records=${readData.recordCount}, " +
                        "once=$once"
                )
                // A once session ends and frees the slot before the event is sent; a repeating
                // session keeps polling with the same task.
                if (once) {
                    reading = false
                    generation.incrementAndGet()
                    usbPollTask = null
                }
                emitEvent("tagRead", payload)
                if (!once) {
                    rescheduleUsbPoll(task, sessionGeneration)
                }
            } catch (error: UsbNfcReader.ReadException) {
                usbPollTask = null
                LogUtils.errorWithThrowable(
                    TAG,
                    "USB NFC read failed: code=${error.code}, status=${error.status}",
                    error
                )
                if (!isUsbSessionActive(sessionGeneration)) {
                    return@Runnable
                }
                if (once) {
                    reading = false
                    generation.incrementAndGet()
                }
                emitEvent(
                    "error",
                    JSONObject()
                        .put("source", "usb")
                        .put("code", error.code)
                        .put("message", error.message)
                        .put("retryable", error.retryable)
                        .put(
                            "details",
                            JSONObject()
                                .put("status", error.status ?: JSONObject.NULL)
                                .put("attempts", error.errorCode ?: JSONObject.NULL)
                        )
                )
            } catch (error: Throwable) {
                // Unlike a ReadException, an unexpected failure ends the session whatever once is
                // set to.
                usbPollTask = null
                LogUtils.errorWithThrowable(TAG, "Unexpected USB NFC SDK failure", error)
                if (!isUsbSessionActive(sessionGeneration)) {
                    return@Runnable
                }
                reading = false
                generation.incrementAndGet()
                emitEvent(
                    "error",
                    JSONObject()
                        .put("source", "usb")
                        .put("code", "USB_SDK_FAILED")
                        .put("message", "Unexpected USB NFC SDK error")
                        .put("retryable", true)
                        .put("details", JSONObject().put("reason", error.message ?: error.javaClass.simpleName))
                )
            }
        }
        usbPollTask = task
        mainHandler.post(task)
    }

    /**
     * The slot is cleared before the removal, so a tick already running sees it is no longer the
     * owner and stops.
     */
    private fun stopUsbReadWorker() {
        val task = usbPollTask ?: return
        usbPollTask = null
        LogUtils.info(TAG, "stopUsbReadWorker: cancel USB polling task")
        mainHandler.removeCallbacks(task)
    }

    /**
     * Adds the USB source and resumed-state checks to the plain session check, so a pause or a
     * switch to phone stops polling at the next tick.
     */
    private fun isUsbSessionActive(sessionGeneration: Long): Boolean =
        isSessionCurrent(sessionGeneration) &&
            source == "usb" &&
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * Re-posts only while this task still owns the slot; otherwise it gives the slot up if it
     * still holds it and lets polling end.
     */
    private fun rescheduleUsbPoll(task: Runnable, sessionGeneration: Long) {
        if (isUsbSessionActive(sessionGeneration) && usbPollTask === task) {
            mainHandler.postDelayed(task, USB_POLL_MS)
        } else if (usbPollTask === task) {
            usbPollTask = null
        }
    }

    /**
     * Connects, reads and converts in one go; the technology is closed in finally on both success
     * and failure, and a close failure is only logged so it cannot replace the result or the first
     * error.
     */
    private fun readNdef(tag: Tag): JSONObject {
        val uid = ByteEncoding.hex(tag.id)
        LogUtils.info(TAG, "readNdef: begin, uid=$uid, techList=${tag.techList.joinToString()}")
        val ndef = Ndef.get(tag)
            ?: throw NfcBridgeException("NDEF_NOT_SUPPORTED", "The NFC tag does not expose an NDEF technology", false)
        try {
            ndef.connect()
            LogUtils.debug(
                TAG,
                "readNdef: connected, uid=$uid, type=${ndef.type}, maxSize=${ndef.maxSize}, " +
                    "writable=${ndef.isWritable}"
            )
            val message = ndef.ndefMessage
                ?: throw NfcBridgeException("NDEF_EMPTY", "The NFC tag contains no NDEF message", true)
            LogUtils.info(
                TAG,
                "readNdef: message available, uid=$uid, records=${message.records.size}, " +
                    "messageBytes=${message.toByteArray().size}"
            )
            return buildPhoneTagJson(tag, ndef, message)
        } finally {
            try {
                ndef.close()
            } catch (error: Throwable) {
                LogUtils.errorWithThrowable(TAG, "Failed to close NFC technology", error)
            }
        }
    }

    /**
     * Each record is reported in Base64 and hex; the message is also returned whole as Base64.
     */
    private fun buildPhoneTagJson(tag: Tag, ndef: Ndef, message: NdefMessage): JSONObject {
        val records = JSONArray()
        message.records.forEachIndexed { index, record ->
            val type = record.type
            // Only MIME-media records carry a MIME type in their type field
            val mimeType = if (record.tnf == NdefRecord.TNF_MIME_MEDIA) {
                // Only MIME-media records get a mimeType, lowercased, so type bytes "Text/Plain"
                // become "text/plain"; other records report JSON null.
                String(type, Charsets.US_ASCII).lowercase(Locale.US)
            } else {
                null
            }
            LogUtils.info(
                TAG,
                "record[$index]: tnf=${record.tnf}, mimeType=$mimeType, typeBytes=${type.size}, " +
                    "idBytes=${record.id.size}, payloadBytes=${record.payload.size}, " +
                    "payloadHex=${ByteEncoding.hex(record.payload)}"
            )
            records.put(
                JSONObject()
                    .put("tnf", record.tnf)
                    .put("typeBase64", ByteEncoding.base64(type))
                    .put("idBase64", ByteEncoding.base64(record.id))
                    .put("payloadBase64", ByteEncoding.base64(record.payload))
                    .put("payloadHex", ByteEncoding.hex(record.payload))
                    .put("mimeType", mimeType ?: JSONObject.NULL)
            )
        }
        val id = tag.id
        return JSONObject()
            .put("source", "phone")
            .put("uid", ByteEncoding.hex(id))
            .put("uidBase64", ByteEncoding.base64(id))
            .put("techList", JSONArray(tag.techList.toList()))
            .put("tagType", ndef.type)
            .put("ndefMessageBase64", ByteEncoding.base64(message.toByteArray()))
            .put("records", records)
    }

    /**
     * Uses elapsedRealtime so wall-clock changes cannot shorten or stretch the window; a different
     * UID is always accepted and becomes the new last tag. The lock makes the check and the update
     * one step.
     */
    private fun shouldAcceptTag(bytes: ByteArray): Boolean {
        val uid = ByteEncoding.hex(bytes)
        val now = SystemClock.elapsedRealtime()
        synchronized(lock) {
            if (uid == lastUid && now - lastTagTime < THROTTLE_MS) {
                return false
            }
            lastUid = uid
            lastTagTime = now
            return true
        }
    }

    /**
     * Zero time with a null UID means the next tag of any UID is accepted.
     */
    private fun resetLastTag() {
        synchronized(lock) {
            lastUid = null
            lastTagTime = 0L
        }
    }

    /**
     * Each guard returns silently, so callers cannot tell a skip from a successful enable except
     * through readerModeEnabled.
     */
    private fun enableReaderMode() {
        if (closed || !reading || source != "phone" || readerModeEnabled) {
            LogUtils.debug(
                TAG,
                "enableReaderMode skipped: closed=$closed, reading=$reading, source=$source, " +
                    "readerModeEnabled=$readerModeEnabled"
            )
            return
        }
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            LogUtils.debug(TAG, "enableReaderMode skipped: activity is not resumed, state=${activity.lifecycle.currentState}")
            return
        }
        val adapter = nfcAdapter ?: run {
            LogUtils.error(TAG, "enableReaderMode skipped: NFC is not supported")
            return
        }
        if (!adapter.isEnabled) {
            LogUtils.error(TAG, "enableReaderMode skipped: NFC is disabled")
            return
        }
        LogUtils.info(TAG, "enableReaderMode: flags=$READER_FLAGS, state=${activity.lifecycle.currentState}")
        adapter.enableReaderMode(
            activity,
            this,
            READER_FLAGS,
            null
        )
        readerModeEnabled = true
        LogUtils.info(TAG, "enableReaderMode: enabled=$readerModeEnabled")
    }

    /**
     * The finally block clears the flags and the held tag even if the adapter throws, so the
     * bridge never believes reader mode is still on after a disable.
     */
    private fun disableReaderMode() {
        if (!readerModeEnabled) {
            return
        }
        LogUtils.info(TAG, "disableReaderMode: disabling reader mode")
        try {
            nfcAdapter?.disableReaderMode(activity)
        } catch (error: Throwable) {
            LogUtils.errorWithThrowable(TAG, "Failed to stop NFC reader mode", error)
        } finally {
            readerModeEnabled = false
            tagRemovalPending = false
            currentTag = null
        }
    }

    /**
     * Uses NfcAdapter.ignore, available from API 24, to wait until the tag has left the field.
     * When the tag is gone, reader mode turns off unless a new session has started meanwhile, in
     * which case it only clears the pending flag. A false return means the tag already left, so
     * reader mode turns off now.
     */
    private fun holdReaderModeUntilTagRemoved(tag: Tag) {
        if (!readerModeEnabled) {
            return
        }
        // Below API 24 reader mode stays on until a later disable, such as the next pause or
        // destroy.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LogUtils.info(
                TAG,
                "holdReaderModeUntilTagRemoved: NfcAdapter.ignore unavailable, keep ReaderMode active until lifecycle cleanup"
            )
            return
        }
        val adapter = nfcAdapter ?: return
        val ignored = try {
            adapter.ignore(
                tag,
                IGNORE_MS,
                {
                    activity.runOnUiThread {
                        LogUtils.info(TAG, "holdReaderModeUntilTagRemoved: tag removed, reading=$reading")
                        if (reading) {
                            tagRemovalPending = false
                        } else {
                            disableReaderMode()
                        }
                    }
                },
                Handler(Looper.getMainLooper())
            )
        } catch (error: Throwable) {
            LogUtils.errorWithThrowable(TAG, "Failed to ignore NFC tag until removal", error)
            false
        }
        if (ignored) {
            tagRemovalPending = true
            LogUtils.info(
                TAG,
                "holdReaderModeUntilTagRemoved: waiting for tag removal, debounceMs=$IGNORE_MS"
            )
        } else {
            LogUtils.info(TAG, "holdReaderModeUntilTagRemoved: tag already removed, disable ReaderMode")
            disableReaderMode()
        }
    }

    /**
     * Current means the bridge is open, a session is reading, and no start, stop or
     * once-completion has happened since the value was captured.
     */
    private fun isSessionCurrent(sessionGeneration: Long): Boolean = !closed && reading && generation.get() == sessionGeneration

    companion object {
        private const val TAG = "NfcBridgeTransport"
        /**
         * Throttle window for repeat UIDs, debounce passed to NfcAdapter.ignore, and USB poll
         * interval, all in milliseconds.
         */
        private const val THROTTLE_MS = 1_500L
        private const val IGNORE_MS = 500
        private const val USB_POLL_MS = 250L

        // NFC-A/B/F/V polling without the platform sound
        private const val READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A or
            NfcAdapter.FLAG_READER_NFC_B or
            NfcAdapter.FLAG_READER_NFC_F or
            NfcAdapter.FLAG_READER_NFC_V or
            NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS

        /**
         * Builds the failure reply with an always-empty details object; a null requestId, code or
         * message leaves that key out, since org.json drops null values.
         */
        @JvmStatic
        fun errorResponse(requestId: String?, code: String?, message: String?, retryable: Boolean): JSONObject =
            JSONObject()
                .put("version", 1)
                .put("requestId", requestId)
                .put("ok", false)
                .put(
                    "error",
                    JSONObject()
                        .put("code", code)
                        .put("message", message)
                        .put("retryable", retryable)
                        .put("details", JSONObject())
                )

        /**
         * Success reply with the same envelope; a null data leaves the data key out.
         */
        @JvmStatic
        fun successResponse(requestId: String?, data: JSONObject?): JSONObject =
            JSONObject()
                .put("version", 1)
                .put("requestId", requestId)
                .put("ok", true)
                .put("data", data)
    }
}

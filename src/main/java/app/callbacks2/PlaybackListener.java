/*
 * Callback interface for playback listeners, plus two value types passed to them. EventTime
 * captures the timeline, window, media period and positions for an event alongside the current
 * ones. ListenerEvents pairs a set of raised event flags with one EventTime per flag. Most
 * callbacks take no arguments. The rest receive decoder counters, media load data, an error, a
 * video size or an EventTime with counts, and t receives the player with its collected events.
 */
package app.callbacks2;

import android.util.SparseArray;

import com.google.common.base.Objects;

public interface PlaybackListener {

    /**
     * Immutable and compared by value: two instances are equal only when all ten fields match,
     * with object fields compared null-safely through Objects.equal.
     */
    final class EventTime {
        // 系统内部运行时间
        public final long realtimeMs;
        public final androidx.media3.common.Timeline timeline;
        public final int windowIndex;
        public final androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId;
        // 时间线内位置时间
        public final long eventPositionMs;
        public final androidx.media3.common.Timeline currentTimeline;
        public final int currentWindowIndex;
        public final androidx.media3.exoplayer.source.MediaSource.MediaPeriodId currentMediaPeriodId;
        public final long currentPositionMs;
        public final long totalBufferedDurationMs;

        public EventTime(long realtimeMs, androidx.media3.common.Timeline timeline,
                         int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, long eventPositionMs,
                         androidx.media3.common.Timeline currentTimeline, int currentWindowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId currentMediaPeriodId,
                         long currentPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPositionMs = currentPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        /**
         * Primitive fields are compared before the object fields, so a numeric mismatch returns
         * false without calling any object's equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            EventTime that = (EventTime) o;
            return realtimeMs == that.realtimeMs
                    && windowIndex == that.windowIndex
                    && eventPositionMs == that.eventPositionMs
                    && currentWindowIndex == that.currentWindowIndex
                    && currentPositionMs == that.currentPositionMs
                    && totalBufferedDurationMs == that.totalBufferedDurationMs
                    && Objects.equal(timeline, that.timeline)
                    && Objects.equal(mediaPeriodId, that.mediaPeriodId)
                    && Objects.equal(currentTimeline, that.currentTimeline)
                    && Objects.equal(currentMediaPeriodId, that.currentMediaPeriodId);
        }

        /**
         * Built from the same ten fields as equals, so instances that compare equal always hash
         * the same.
         */
        @Override
        public int hashCode() {
            return Objects.hashCode(
                    realtimeMs,
                    timeline,
                    windowIndex,
                    mediaPeriodId,
                    eventPositionMs,
                    currentTimeline,
                    currentWindowIndex,
                    currentMediaPeriodId,
                    currentPositionMs,
                    totalBufferedDurationMs);
        }
    }

    final class ListenerEvents {
        public final androidx.media3.common.FlagSet commands;
        public final SparseArray<EventTime> eventTimes;

        public ListenerEvents(
                androidx.media3.common.FlagSet commands, SparseArray<EventTime> eventTimes) {
            this.commands = commands;
            // The copy is sized to the flag count and filled in the flag set's index order. It
            // therefore holds exactly one entry per flag in commands; entries in the input for
            // flags outside commands are dropped.
            SparseArray<EventTime> activeEventTimes = new SparseArray<>(commands.size());
            for (int i = 0; i < commands.size(); i++) {
                int command = commands.get(i);
                EventTime eventTime = eventTimes.get(command);
                // getClass() on the looked-up value throws NullPointerException when a flag in
                // commands has no EventTime in the input, so every listed flag must be supplied.
                eventTime.getClass();
                activeEventTimes.append(command, eventTime);
            }
            this.eventTimes = activeEventTimes;
        }

        /**
         * Checks the flag set rather than eventTimes; after construction both hold the same keys.
         */
        public boolean hasEvent(int event) {
            return commands.contains(event);
        }
    }

    void A();

    void B();

    void C(androidx.media3.common.PlaybackException videoSize);

    void D();

    void E();

    void F();

    void G();

    void H();

    void I();

    void J();

    @Deprecated
    void K();

    void L();

    @Deprecated
    void M();

    void N();

    void O();

    void P();

    void Q();

    void R();

    void S();

    void T();

    void U();

    void V();

    void W();

    void X();

    void Y();

    /**
     * Receives the event's EventTime together with the load data, unlike f0, which gets only the
     * load data.
     */
    void Z(EventTime eventTime, androidx.media3.exoplayer.source.MediaLoadData mediaLoadData);

    void a(androidx.media3.common.VideoSize audioTrackConfig);

    void a0();

    void b(androidx.media3.exoplayer.DecoderCounters status);

    @Deprecated
    void b0();

    void c0();

    @Deprecated
    void d();

    void d0();

    @Deprecated
    void e0();

    void f0(androidx.media3.exoplayer.source.MediaLoadData mediaLoadData);

    @Deprecated
    void g();

    void g0();

    @Deprecated
    void h();

    void h0();

    void i0();

    void j0();

    void k0();

    void l0();

    @Deprecated
    void m();

    @Deprecated
    void m0();

    void n();

    void n0();

    void o();

    void o0();

    /**
     * Two overloads share this name; the deprecated one takes no int.
     */
    @Deprecated
    void onPositionDiscontinuity();

    void onPositionDiscontinuity(int reason);

    void onRenderedFirstFrame();

    void onSurfaceSizeChanged();

    void p();

    void p0();

    void q();

    void q0();

    void r();

    @Deprecated
    void r0();

    void s(EventTime eventTime, int droppedFrames, long elapsedMs);

    /**
     * Receives the player together with a ListenerEvents whose flags are queried through hasEvent
     * and whose per-flag times are read from eventTimes.
     */
    void t(androidx.media3.common.Player player, ListenerEvents events);

    void u();

    void v();

    void w();

    void x();

    void y();

    void z();
}

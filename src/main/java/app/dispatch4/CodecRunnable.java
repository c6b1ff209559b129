/*
 * A Runnable with two jobs, chosen by which constructor is used. The codec form releases a
 * MediaCodec when its flag is true and the codec is non-null. The drill form tints the drill's
 * scene background and shows a hint text built from the drill's two random numbers, joined by a
 * plus or minus sign.
 */
package app.dispatch4;

import android.media.MediaCodec;

import com.fenratia.gsport.utils.pose.MathUtils;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.HitTargetDrill;

public final class CodecRunnable implements Runnable {
    public final int kind;
    public final Object subject;
    public final boolean flag;

    public CodecRunnable(HitTargetDrill hitTargetDrill, boolean z) {
        this.kind = 1;
        this.subject = hitTargetDrill;
        this.flag = z;
    }

    public CodecRunnable(boolean z, MediaCodec mediaCodec) {
        this.kind = 0;
        this.flag = z;
        this.subject = mediaCodec;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaCodec mediaCodec = (MediaCodec) this.subject;
                boolean z = this.flag;
                // A false flag or a null codec makes run do nothing, and the codec is not released
                // here.
                if (z && mediaCodec != null) {
                    mediaCodec.release();
                    return;
                }
                return;
            default:
                HitTargetDrill hitTargetDrill = (HitTargetDrill) this.subject;
                boolean z2 = this.flag;
                int i = HitTargetDrill.DEFAULT_TARGET;
                hitTargetDrill.sceneLayout.setBackgroundColor(hitTargetDrill.getResources().getColor(R.color.color_ff7971));
                // The text starts with randomA followed by "+" when the flag is true or "-"
                // otherwise; randomB and "=_" are then handed to MathUtils.buildString.
                hitTargetDrill.showCenterHintText(0, 2000, 1, MathUtils.buildString(new StringBuilder("" + hitTargetDrill.randomA).append(z2 ? "+" : "-"), hitTargetDrill.randomB, "=_"));
                return;
        }
    }
}

package app.dispatch2;




import com.fenratia.gkid.utils.LogUtils;
import com.google.android.exoplayer2.util.Consumer;



/**
 * One instance serves many callback roles: kind is the only state, and each interface method
 * switches on it. A kind with no matching case in a method takes that method's default branch.
 */
public final class SwitchCallbacks implements io.reactivex.functions.Consumer {
    public final int kind;

    /**
     * kind is fixed for the object's lifetime, so one instance always gives the same behaviour per
     * method.
     */
    public SwitchCallbacks(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 11 logs a Throwable and kind 12 ignores its String; other kinds do nothing.
        switch (this.kind) {
            case 11:
                LogUtils.exception("FestivalConfigManager", (Throwable) obj);
                return;
            case 12:
                String str = (String) obj;
                return;
        }
    }
}

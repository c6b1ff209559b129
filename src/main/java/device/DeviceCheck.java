package device;

import android.content.Context;

/** Device-side conditions under which HomeActivity leaves out its licence-failure toast. */
public final class DeviceCheck {

    private DeviceCheck() {
    }

    /** Whether the context is a restricted one (see Context.isRestricted()). */
    public static boolean isRestricted(Context context) {
        return context != null && context.isRestricted();
    }
}

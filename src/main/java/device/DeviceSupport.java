package device;

import android.content.Context;
import android.text.TextUtils;

import com.bravevik.app.utils.MemInfoUtil;
import com.fenratia.gkid.network.home.SmallSortDrillBean;
import com.fenratia.gkid.utils.CpuInfo;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;

/**
 * Checks a drill's device requirement, a JSON object {"frequency": GHz, "memory": GB}, against
 * this device's highest CPU frequency and total memory. A missing threshold always passes.
 */
public final class DeviceSupport {

    private static final String TAG = "DeviceSupport";

    private DeviceSupport() {
    }

    /** Blank or unparsable requirements count as supported. */
    public static boolean isSupported(Context context, String requirementJson) {
        if (TextUtils.isEmpty(requirementJson)) {
            return true;
        }
        SmallSortDrillBean.LabExtraInfo requirement;
        try {
            requirement = new Gson().fromJson(requirementJson, SmallSortDrillBean.LabExtraInfo.class);
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            return true;
        }
        if (requirement == null) {
            return true;
        }
        int memoryGb = MemInfoUtil.getMemoryGb(context);
        // cpuinfo_max_freq is in kHz.
        float frequencyGhz = CpuInfo.getMaxCpuFreq() / 1_000_000f;
        boolean memorySupported = requirement.getMemory() == null || memoryGb >= requirement.getMemory();
        boolean frequencySupported = requirement.getFrequency() == null || frequencyGhz >= requirement.getFrequency();
        return memorySupported && frequencySupported;
    }
}

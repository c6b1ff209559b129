/*
 * A bottom sheet for choosing a rhythm frequency from 30 to 180 per minute on a wheel, then
 * switching rhythm on or off. init loads the last frequency into SettingsCache.cachedInt, reading
 * the rhythmFreq preference only while the cache is empty, sizes the window, and findViews fills
 * the wheel and preselects that value. Open stores the on flag and the chosen frequency in
 * SettingsCache and preferences; close stores only the off flag. Both report the choice to the
 * optional CallBack and then dismiss.
 */
package com.fenratia.gsport.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.widegt.WheelView2;
import com.fenratia.gsportuibase.R;

import java.util.ArrayList;
import java.util.Locale;

import app.detect.SettingsCache;

public class RhythmDialog extends Dialog {
    private static final String TAG = "RhythmDialog";

    private View rootView;
    /**wv_rhythm*/
    private WheelView2 wv_rhythm;
    /**Context*/
    private Context context;

    /**
     * Frequency at open time, used only to preselect the wheel.
     */
    private int originalRhythmFreq;

    /** 回调 */
    private CallBack callBack;

    /**
     * Receives whether rhythm was switched on and the frequency shown on the wheel.
     */
    public interface CallBack {
        /**
         * 回调
         * @param open true 打开 false 关闭
         */
        void onItemSelect(boolean open, int freq);
    }

    public RhythmDialog(Context context) {
        super(context, R.style.dialog_full);
        init(context);
    }

    public RhythmDialog(Context context, CallBack callBack) {
        super(context, R.style.dialog_full);
        this.callBack = callBack;
        init(context);
    }

    /**
     * Must finish setting rootView and originalRhythmFreq before findViews, which reads both.
     */
    private void init(Context context) {
        this.context = context;
        // Cache shared with other code; preferences are read only while it is null.
        if (SettingsCache.cachedInt == null) {
            SettingsCache.cachedInt = PrefsUtil.getInt(105, "rhythmFreq", context);
        }
        originalRhythmFreq = SettingsCache.cachedInt;
        rootView = View.inflate(context, R.layout.dialog_rhythm, null);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            // Fixed 350 dp sheet height, converted to pixels, pinned to the bottom at full width.
            int height = DensityUtils.dp2px(context, 350);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = height;
            window.setAttributes(params);
        }
        findViews();
    }

    private ArrayList<String> assembleTargetArr() {
        // 151 items, one per value from 30 to 180 inclusive, so index i shows value i + 30.
        ArrayList<String> list = new ArrayList<>(151);
        for (int i = 30; i <= 180; i++) {
            list.add(String.format(Locale.CHINA, "%d次/分", i));
        }
        return list;
    }

    private void findViews() {
        wv_rhythm = rootView.findViewById(R.id.wv_rhythm);
        wv_rhythm.setOffset(1);
        wv_rhythm.setItems(assembleTargetArr());
        // Frequency to wheel index, clamped to 0..150: 105 gives 75, 20 gives 0, 200 gives 150.
        int pos = Math.min(Math.max(originalRhythmFreq - 30, 0), 150);
        wv_rhythm.setSelection(pos);

        TextView tv_close = rootView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Turning off leaves the saved frequency as it was; the wheel value goes only to
                // the callback.
                SettingsCache.mainFlag = false;
                PrefsUtil.setBoolean(context, "rhythm", false);
                // Index back to frequency: index 75 means 105 per minute.
                int selectIndex = wv_rhythm.getSeletedIndex() + 30;
                if (callBack != null) {
                    callBack.onItemSelect(false, selectIndex);
                }
                dismiss();
            }
        });
        TextView tv_open = rootView.findViewById(R.id.tv_open);
        tv_open.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SettingsCache.mainFlag = true;
                PrefsUtil.setBoolean(context, "rhythm", true);
                int selectIndex = wv_rhythm.getSeletedIndex() + 30;
                // Updating the cache with preferences lets later dialogs preselect this value
                // without rereading.
                SettingsCache.cachedInt = selectIndex;
                PrefsUtil.setInt(selectIndex, "rhythmFreq", context);
                if (callBack != null) {
                    callBack.onItemSelect(true, selectIndex);
                }
                dismiss();
            }
        });
    }
}

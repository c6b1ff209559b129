package com.bravevik.app.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import com.bravevik.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start job: the launcher's first run shows the intro and the privacy dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {
    @Test
    public void firstRunShowsPrivacyDialogThatWantsTheTickBeforeAgreeing() {
        StartPageActivity activity = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.tv_caption1).isShown());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        dialog.findViewById(R.id.btn_confirm).performClick();

        assertEquals("请先勾选已阅读选框", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}

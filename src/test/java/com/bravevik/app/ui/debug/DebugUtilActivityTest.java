package com.bravevik.app.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.widget.GridView;
import android.widget.ListView;
import com.bravevik.app.R;
import com.bravevik.app.ui.apilog.ApiLogActivity;
import com.fenratia.gkid.network.NetworkApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Debug tools: the grid of debug actions, its log area, and the API log screen. */
@RunWith(RobolectricTestRunner.class)
public class DebugUtilActivityTest {
    @Test
    public void gridCopiesTheLogAreaAndClearsIt() {
        DebugUtilActivity debug = Robolectric.buildActivity(DebugUtilActivity.class).setup().get();
        GridView grid = debug.findViewById(R.id.debug_util_grid);
        assertEquals(12, grid.getAdapter().getCount());
        debug.getBinding().emptyText.setText("  drill started  ");

        grid.performItemClick(null, 1, 1);

        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("drill started", debug.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        grid.performItemClick(null, 0, 0);
        assertEquals("", debug.getBinding().emptyText.getText().toString());
    }

    @Test
    public void apiLogListsTheStoredRequests() {
        NetworkApi.startRequest(7L, "http://127.0.0.1/api/user/user_info", "GET", "");
        ApiLogActivity log = Robolectric.buildActivity(ApiLogActivity.class).setup().get();
        ListView list = log.listView;
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().contains("api/user/user_info"));
    }
}

package com.bravevik.app.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.SeededLogin.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.bravevik.app.widegt.SocietyPanelItemView;
import com.fenratia.gkid.network.user.UserFavRsp;
import com.fenratia.gsport.ui.base.H5NativeInteraction;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;
import stubserver.SeededLogin;

/** Favourite video: a favourite cancelled and set again on the favourite player is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class FavPlayTest {
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        server = StubServer.start();
        SeededLogin.logIn(app, server, "s1201");
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void favouriteSetAgainIsKept() {
        // The favourites page opens the player through the native-jump protocol.
        H5NativeInteraction.parse(app, "{\"action\":\"jump\",\"Android_page\":\"com.bravevik.app.ui.record.FavPlayActivity\","
                + "\"Android_param\":{\"url\":\"https://video.skipapp.example/r9002.mp4\",\"recordId\":\"r9002\",\"collectionId\":\"c9002\"}}");
        FavPlayActivity player = Robolectric.buildActivity(FavPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SocietyPanelItemView favourite = player.findViewById(R.id.tab_fav);

        tap(favourite);
        waitFor(() -> !player.getFavorited());
        assertFalse(collected());
        assertEquals("收藏已取消", ShadowToast.getTextOfLatestToast());

        tap(favourite);
        waitFor(() -> player.getFavorited());
        assertTrue(collected());
        assertEquals(player.getCollectionId(), NetworkApi.getInstance().favStatus("r9002").blockingFirst().getData().getCollection_id());
    }

    private boolean collected() {
        UserFavRsp status = NetworkApi.getInstance().favStatus("r9002").blockingFirst();
        return status.getData() != null && Integer.valueOf(1).equals(status.getData().getCollection_status());
    }

    private static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}

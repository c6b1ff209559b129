package stubserver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** For tests: points the app at the server and saves a seeded user's login (its seeded token) as the app's login does. */
public final class SeededLogin {
    private SeededLogin() {
    }

    /** Runs the main looper (and lets io threads answer) until {@code done} holds or about ten seconds pass. */
    public static void await(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper (300 ms of its clock a step, while io threads answer) until {@code done} holds; fails after about 15 s. */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        waitFor(done, 300);
    }

    /** The same, moving the main looper's clock {@code stepMillis} a step (timers that sample the clock each step need small steps). */
    public static void waitFor(java.util.function.BooleanSupplier done, long stepMillis) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The item view at {@code position} of a list, after laying the list out at a fixed size. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The device has an internet connection (the app checks NET_CAPABILITY_INTERNET before its calls). */
    public static void online(Context app) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Starts WorkManager as the manifest's startup provider does at process start (once per test sandbox). */
    public static void startWorkManager() {
        try {
            org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.bravevik.app.androidx-startup");
        } catch (IllegalStateException alreadyStarted) {
            // WorkManager keeps its instance across tests in one sandbox
        }
    }

    public static void logIn(Context app, StubServer server, String userId) {
        online(app);
        NetworkApi.getInstance().setUrl(app, server.baseUrl());
        JsonObject rsp = new JsonObject();
        rsp.addProperty("code", "0");
        // The user's record as the login answers it (with the server's default avatar for a user who set none).
        rsp.add("data", StubServer.withAvatar(server.state.getAsJsonObject("users").getAsJsonObject(userId)));
        NetworkApi.getInstance().saveLoginRsp(app, new Gson().fromJson(rsp, LoginRsp.class));
    }
}

/*
 * Shows a rationale dialog before asking for runtime permissions and reports the outcome through
 * PermissionListener. The general entry point checks each permission with PermissionHelper and
 * reports success at once when nothing is missing. Otherwise it picks one of three dialog
 * variants, and only a tap on that dialog's button starts the system request, run through a
 * PermissionRequestTransformer whose subscription the host activity keeps. A separate path for
 * outdoor running or walking first requires GPS, then location permissions, then exemption from
 * battery optimization, and shows dedicated run dialogs when GPS is off or permission is denied.
 */
package com.bravevik.app.widegt;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.ui.base.BaseDialog;
import com.fenratia.gkid.ui.base.DisposableHost;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;
import com.bravevik.app.ui.run.RunGpsCheckPermissionDialog;
import com.bravevik.app.ui.run.RunLocationCheckPermissionDialog;

import permission.PermissionHelper;
import permission.PermissionRequestTransformer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 申请权限弹窗
 */
public class PermissionDialog extends BaseDialog {
    private static final String TAG = "PermissionDialog";

    /**
     * Receives the agree flag when the dialog is dismissed; it is set by setListener and may stay
     * null, in which case dismissal reports nothing.
     */
    private DialogListener listener;
    /**
     * Becomes true only when the confirm button is tapped, so a dismissal by any other means
     * reports false.
     */
    private boolean agree = false;

    public PermissionDialog(Context context) {
        super(context);
    }

    //申请权限弹窗
    public static boolean requestPermission(Activity activity, final String[] permissions, final PermissionListener listener) {
        // Delegates with newStyle false, so the caller gets a generic or a location-specific
        // dialog but never the list-style one.
        return requestPermission(activity, permissions, listener, false);
    }

    //运动模式申请定位权限
    public static boolean requestPermissionRunPermission(Activity activity, final String mMode, final PermissionListener listener) {
        // The activity must be a DisposableHost because it keeps the Rx subscription that carries
        // the permission result.
        if (activity == null || !(activity instanceof DisposableHost)) {
            Log.e(TAG, "requestPermission() called with: activity = [" + activity + "]");
            return false;
        }
        // Only this exact mode string counts as walking; any other mode, including null, is
        // labeled as outdoor running in the run dialogs.
        boolean isWalking = "walking_outdoor_2207".equals(mMode);

        try {
            String sportTypeName;
            if (isWalking) {
                sportTypeName = "健步走";
            } else {
                sportTypeName = "户外跑";
            }

            LocationManager lManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            // With GPS off, no permission is checked or requested, and the method returns false
            // after handing the user to the GPS dialog.
            if (!lManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (activity instanceof FragmentActivity) {
                    RunGpsCheckPermissionDialog.RunGpsDialogLauncher.show(((FragmentActivity) activity).getSupportFragmentManager(), sportTypeName);
                    return false;
                } else {
                    Log.e(TAG, "Cannot show RunGpsCheckPermissionDialog with: activity = [" + activity + "]");
                    return false;
                }
            }

            PermissionHelper mPermissionHelper = new PermissionHelper(activity);
            String[] mPermissions;
            // From Android Q on, background location is requested together with the foreground
            // location permissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mPermissions = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                };
            } else {
                mPermissions = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                };
            }
            List<String> mList = new ArrayList<>();
            // Stays true only if every permission in the array is already granted.
            boolean allPermissionGranted = true;
            for (String permission : mPermissions) {
                if (!mPermissionHelper.isGranted(permission)) {
                    mList.add(permission);
                    allPermissionGranted = false;
                }
            }

            if (allPermissionGranted) {
                // Battery optimization exemption exists only from Android M. If the app is still
                // optimized, the system exemption prompt is opened and the listener is not called
                // on this path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isIgnoringBatteryOptimizations(activity)) {
                        requestIgnoreBatteryOptimizations(activity);
                    } else {
                        if (listener != null) {
                            listener.onPermission(true, true, true);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onPermission(true, true, true);
                    }
                }
                return allPermissionGranted;
            }

            // The label is copied into an effectively final local so the anonymous consumer below
            // can capture it.
            String finalSportTypeName = sportTypeName;
            ((DisposableHost) activity).addDisposable(Observable.just(PermissionHelper.TRIGGER)
                    .compose(new PermissionRequestTransformer(mPermissionHelper, mPermissions))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Receives true only if the request grants everything; a granted
                            // result then goes through the same battery check as the
                            // already-granted path.
                            if (aBoolean) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (!isIgnoringBatteryOptimizations(activity)) {
                                        requestIgnoreBatteryOptimizations(activity);
                                    } else {
                                        if (listener != null) {
                                            listener.onPermission(true, true, true);
                                        }
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onPermission(true, true, true);
                                    }
                                }
                            } else {
                                // On denial the location explanation dialog is shown, and the
                                // listener is not told of the failure.
                                if (activity instanceof FragmentActivity) {
                                    RunLocationCheckPermissionDialog.RunLocationDialogLauncher.show(
                                            ((FragmentActivity) activity).getSupportFragmentManager(),
                                            finalSportTypeName);
                                } else {
                                    Log.e(TAG, "Cannot show RunLocationCheckPermissionDialog with: activity = [" + activity + "]");
                                }
                            }
                        }
                    }));
            // Reaching this line means a request is pending, so false is returned and the result
            // arrives later through the consumer.
            return allPermissionGranted;
        } catch (Exception e) {
            // Any exception, for example a missing location service, is logged and reported as
            // false without calling the listener.
            LogUtils.exception(TAG, e);
            return false;
        }
    }

    /**
     * Returns false when no PowerManager is available, which makes the caller open the exemption
     * prompt.
     */
    private static boolean isIgnoringBatteryOptimizations(Activity activity) {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
        }
        return isIgnoring;
    }

    private static void requestIgnoreBatteryOptimizations(Activity activity) {
        try {
            // Opens the system prompt for exempting this package. A failure to start it, such as
            // when no activity handles the intent, is printed and swallowed.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择是否申请权限弹窗
    public static boolean requestPermission(Activity activity, final String[] permissions, final PermissionListener listener, boolean newStyle) {
        // Requires a BaseActivity because that class holds the subscription started after the user
        // agrees.
        if (activity == null || !(activity instanceof BaseActivity)) {
            Log.e(TAG, "requestPermission() called with: activity = [" + activity + "]");
            return false;
        }

        try {
            final PermissionHelper mPermissionHelper = new PermissionHelper(activity);
            boolean allPermissionGranted = true;
            ArrayList<String> mList = new ArrayList<>();
            boolean isLocationPermissionRequest = false;
            // Collects the permissions that are not yet granted. The location-dialog variant is
            // chosen only when coarse or fine location is among them.
            for (String permission : permissions) {
                if (!mPermissionHelper.isGranted(permission)) {
                    if (android.Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)
                            || android.Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                        isLocationPermissionRequest = true;
                    }
                    mList.add(permission);
                    allPermissionGranted = false;
                }
            }

            // Example: for the array [CAMERA, ACCESS_FINE_LOCATION] with only CAMERA granted,
            // mList is [ACCESS_FINE_LOCATION] and the location dialog is shown.
            if (!allPermissionGranted) {
                PermissionDialog permissionDialog = null;
                // The new style lists the missing permissions in a bottom sheet; the old style
                // picks a layout by whether location is involved.
                if (newStyle) {
                    PermissionNewDialog dialog = new PermissionNewDialog(activity);
                    dialog.setPermissions(mList);
                    permissionDialog = dialog;
                } else {
                    if (isLocationPermissionRequest) {
                        permissionDialog = new LocationPermissionDialog(activity);
                    } else {
                        permissionDialog = new PermissionDialog(activity);
                    }
                }

                permissionDialog.setListener(new DialogListener() {
                    @Override
                    public void onDismiss(boolean agree) {
                        // Only the confirm button leads to the system request, and it asks for the
                        // whole permissions array rather than just the missing ones.
                        if (agree) {
                            ((BaseActivity) activity).addDisposable(Observable.just(PermissionHelper.TRIGGER)
                                    .compose(new PermissionRequestTransformer(mPermissionHelper, permissions))
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            // The agree value captured here is the onDismiss
                                            // parameter, which is true on this branch. A grant
                                            // therefore reports (false, true, true).
                                            if (aBoolean) {
                                                if (listener != null) {
                                                    listener.onPermission(false, agree, true);
                                                }
                                            } else {
                                                // On denial the listener gets (false, true, false)
                                                // first, and then an alert offers to open the app's
                                                // settings page.
                                                if (listener != null) {
                                                    listener.onPermission(false, agree, false);
                                                }
                                                new AlertDialog.Builder(activity)
                                                        .setTitle("授权访问")
                                                        .setMessage("需要授予必须的权限，是否去授权？")
                                                        .setNegativeButton(Html.fromHtml("<font color='#888888'>取消</font>"), null)
                                                        .setPositiveButton(Html.fromHtml("<font color='#0096CC'>去授权</font>"), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Opens this app's system details page, where the
                                                                // user can grant the denied permissions by hand.
                                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                                                activity.startActivity(intent);
                                                            }
                                                        })
                                                        .show();
                                            }
                                        }
                                    }));
                        } else {
                            // Declining the rationale reports (false, false, false), and no system
                            // request is made.
                            if (listener != null) {
                                listener.onPermission(false, agree, false);
                            }
                        }
                    }
                }).show();
            } else {
                // Nothing was missing, so the listener hears (true, true, true) at once and no
                // dialog is shown.
                if (listener != null) {
                    listener.onPermission(true, true, true);
                }
            }
            // True means every permission was already granted; false means a dialog is showing or
            // an error occurred.
            return allPermissionGranted;
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    @Override
    public void findViews(View rootView) {
        // Sets agree before dismissing so that the dismiss listener below reads true.
        findViewById(R.id.cv_btn).setOnClickListener(v -> {
            agree = true;
            dismiss();
        });
        // Every dismissal, whether from the button or any other way, goes through this one
        // listener, so the callback fires once per dismissal.
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss(agree);
            }
        });
    }

    /**
     * Returns this so that show() can be chained, as requestPermission does.
     */
    public PermissionDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public interface DialogListener {
        void onDismiss(boolean agree);
    }

    /**
     * immediatelyGranted is true only when nothing had to be requested. showAlert carries whether
     * the user agreed in the rationale dialog, and granted is the final result.
     */
    public interface PermissionListener {
        void onPermission(boolean immediatelyGranted, boolean showAlert, boolean granted);
    }

    /**
     * Behaves like the base dialog but uses a layout meant for location permissions.
     */
    public static class LocationPermissionDialog extends PermissionDialog {
        public LocationPermissionDialog(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_permission_location;
        }
    }

    /**
     * Bottom-sheet variant that lists the missing permissions in a RecyclerView fed by
     * PermissionItemAdapter.
     */
    public static class PermissionNewDialog extends PermissionDialog {
        private PermissionItemAdapter permissionItemAdapter;

        public PermissionNewDialog(Context context) {
            super(context);
            permissionItemAdapter = new PermissionItemAdapter();
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_permission_content;
        }

        /**
         * Inflates the layout into rootView after the base setup and sets it as the window
         * content, anchored to the bottom at full width with its own height.
         */
        @Override
        public void init(Context context) {
            super.init(context);

            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            rootView = View.inflate(context, getLayoutId(), null);
            window.setContentView(rootView);
            window.setLayout(MATCH_PARENT, WRAP_CONTENT);
        }

        /**
         * Keeps the base confirm and dismiss wiring and only adds the adapter to the list.
         */
        @Override
        public void findViews(View rootView) {
            super.findViews(rootView);

            RecyclerView rvPermissionList = findViewById(R.id.rv_permission_list);
            rvPermissionList.setAdapter(permissionItemAdapter);
        }

        /**
         * A null or empty list leaves the adapter's current contents unchanged.
         */
        public void setPermissions(List<String> permissions) {
            if (permissions == null || permissions.isEmpty()) {
                return;
            }
            this.permissionItemAdapter.submitList(permissions);
        }
    }
}

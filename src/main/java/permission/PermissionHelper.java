/*
 * Attaches a headless PermissionFragment to an activity, reusing one already present under the
 * tag, and answers whether a single permission is granted. That fragment holds the pending
 * requests shared by the mapper and the transformer.
 */
package permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PermissionHelper {

  public final PermissionFragment fragment;

  public PermissionHelper(Activity activity) {
    PermissionFragment fragment =
        (PermissionFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions");
    if (fragment == null) {
      fragment = new PermissionFragment();
      FragmentManager fragmentManager = activity.getFragmentManager();
      fragmentManager.beginTransaction()
              .add(fragment, "RxPermissions")
              .commitAllowingStateLoss();
      // Runs the add at once, so the fragment is attached and getActivity returns the activity
      // before this constructor returns.
      fragmentManager.executePendingTransactions();
    }
    this.fragment = fragment;
  }

  // 6.0 以下无需运行时授权
  public final boolean isGranted(String permission) {
    // Needs the fragment to be attached, since checkSelfPermission is called on its activity.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        || fragment.getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * A placeholder emission used to start a request; PermissionRequestMapper ignores the value it
   * receives.
   */
  public static final Object TRIGGER = new Object();
}

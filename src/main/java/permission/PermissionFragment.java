/*
 * Receives runtime-permission results and completes the waiting subjects. PermissionRequestMapper
 * puts one PublishSubject per permission name into pendingRequests before requesting.
 * onRequestPermissionsResult removes each answered entry and emits a single Permission followed by
 * completion, which lets the concatenated stream move on. The instance is retained, so entries
 * survive activity recreation.
 */
package permission;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

import io.reactivex.subjects.PublishSubject;

/**
 * 申请运行时权限的 Fragment，缓存尚未返回结果的权限请求，并在结果返回时通知对应的被观察者。
 */
public final class PermissionFragment extends Fragment {

  static final int PERMISSIONS_REQUEST_CODE = 42;

  /**
   * Keyed by permission name. A present key means a request is outstanding, which
   * PermissionRequestTransformer checks to decide whether to re-emit its trigger.
   */
  public final HashMap<String, PublishSubject<Permission>> pendingRequests = new HashMap<>();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 配置变更时保留 Fragment 实例
    setRetainInstance(true);
  }

  // 处理权限的被观察者的事件的发送
  @TargetApi(Build.VERSION_CODES.M)
  @Override
  public final void onRequestPermissionsResult(int requestCode,
                                               String[] permissions,
                                               int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Results with any other request code are ignored.
    if (requestCode == PERMISSIONS_REQUEST_CODE) {

      // Rationale flags are gathered for all names before any subject is notified.
      boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
      for (int i = 0; i < permissions.length; i++) {
        shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
      }

      for (int i = 0, size = permissions.length; i < size; i++) {
        PublishSubject<Permission> subject = pendingRequests.get(permissions[i]);
        // Processing stops at the first name with no waiting subject, so later names in the same
        // result are left unhandled.
        if (subject == null) {
          Log.e("RxPermissions", "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
          return;
        }
        pendingRequests.remove(permissions[i]);

        // Each subject gets exactly one value and then completes. The entry was removed first, so
        // a later request for the same name starts fresh.
        final boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
        subject.onComplete();
      }
    }
  }

}

/*
 * Turns one trigger emission into a stream of Permission results, one per requested name, in input
 * order. Each name resolves to an immediate granted result, an immediate denied result when
 * revoked by policy, or a PublishSubject in the fragment's pendingRequests. Names with no subject
 * yet are requested together in one system call, and the fragment later completes the subjects.
 */
package permission;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

public final class PermissionRequestMapper implements Function<Object, Observable<Permission>> {
  public final PermissionHelper helper;

  public final String[] permissions;

  public PermissionRequestMapper(PermissionHelper helper, String[] permissions) {
    this.helper = helper;
    this.permissions = permissions;
  }

  @Override
  public final Observable<Permission> apply(Object trigger) throws Exception {
    // Holds one observable per name, in input order; unrequestedPermissions collects only the
    // names that still need a system dialog.
    List<Observable<Permission>> list = new ArrayList<>(permissions.length);
    List<String> unrequestedPermissions = new ArrayList<>();
    PermissionFragment fragment = helper.fragment;

    for (String permission : permissions) {
      ///////////////////////////////////////////////////////////////////////////
      // 如果权限已经被授予，我们会返回 grant = true 的 permission 对象
      ///////////////////////////////////////////////////////////////////////////
      if (helper.isGranted(permission)) {
        // Granted results carry rationale false and never touch pendingRequests.
        list.add(Observable.just(new Permission(permission, true, false)));
        continue;
      }

      ///////////////////////////////////////////////////////////////////////////
      // 如果权限被策略撤销了，我们会返回 grant = false 的 permission 对象
      ///////////////////////////////////////////////////////////////////////////
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
          && fragment.getActivity().getPackageManager()
              .isPermissionRevokedByPolicy(permission, fragment.getActivity().getPackageName())) {
        list.add(Observable.just(new Permission(permission, false, false)));
        continue;
      }

      ///////////////////////////////////////////////////////////////////////////
      // 如果权限没被处理
      ///////////////////////////////////////////////////////////////////////////
      HashMap<String, PublishSubject<Permission>> pendingRequests = fragment.pendingRequests;
      // An existing subject is reused, so a name already awaiting a result is not requested again.
      PublishSubject<Permission> subject = pendingRequests.get(permission);
      if (subject == null) {
        // 记录需要发起请求的权限
        unrequestedPermissions.add(permission);
        subject = PublishSubject.create();
        pendingRequests.put(permission, subject);
      }
      list.add(subject);
    }

    // Nothing is requested when every name was granted, revoked or already pending.
    if (!unrequestedPermissions.isEmpty()) {
      String[] unrequestedPermissionsArray =
          unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]);
      TextUtils.join(", ", unrequestedPermissionsArray);
      // 发起动态权限请求
      fragment.requestPermissions(unrequestedPermissionsArray, PermissionFragment.PERMISSIONS_REQUEST_CODE);
    }
    // concat subscribes to each observable only after the previous one completes, so results come
    // out in input order. Example: with CAMERA granted and RECORD_AUDIO pending, the CAMERA result
    // is emitted at once, and the stream then waits for the fragment to complete the RECORD_AUDIO
    // subject.
    return Observable.concat(Observable.fromIterable(list)); // 生成新的被观察对象，把所有的被观察对象合起来
  }
}

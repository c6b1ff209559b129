/*
 * Turns trigger emissions into one Boolean per request round, true when all the given permissions
 * are granted. Each trigger runs PermissionRequestMapper. Its per-permission results are grouped
 * by buffer into lists of permissions.length entries, and AllGrantedMapper reduces each list.
 */
package permission;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public final class PermissionRequestTransformer implements ObservableTransformer<Object, Boolean> {
  public final PermissionHelper helper;

  public final String[] permissions;

  public PermissionRequestTransformer(PermissionHelper helper, String[] permissions) {
    this.helper = helper;
    this.permissions = permissions;
  }

  @Override
  public final Observable apply(Observable trigger) {
    // Rejected up front, since buffer needs a positive count.
    if (permissions == null || permissions.length == 0) {
      throw new IllegalArgumentException(
          "RxPermissions.request/requestEach requires at least one input permission");
    }

    // 如果全部都已有待处理的请求，直接发出触发信号；否则为空
    Observable pending = Observable.just(PermissionHelper.TRIGGER);
    // An extra trigger is merged in only when every name already has a pending request. This lets
    // a new subscriber reattach to the outstanding subjects without issuing another request.
    for (String permission : permissions) {
      if (!helper.fragment.pendingRequests.containsKey(permission)) {
        pending = Observable.empty();
        break;
      }
    }

    // A null upstream is replaced by a single TRIGGER. Example: three permissions give buffers of
    // three results, and one Boolean per trigger.
    return (trigger == null ? Observable.just(PermissionHelper.TRIGGER) : Observable.merge(trigger, pending))
        .flatMap(new PermissionRequestMapper(helper, permissions))
        // Transform a list of permissions into a single boolean.
        .buffer(permissions.length)
        .flatMap(new AllGrantedMapper());
  }
}

/*
 * Collapses one batch of permission results into a single Boolean, which is true only when every
 * entry is granted.
 */
package permission;

import java.util.List;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

public final class AllGrantedMapper implements Function<List<Permission>, Observable<Boolean>> {
  @Override
  public final Observable<Boolean> apply(List<Permission> permissions) throws Exception {
    // An empty batch emits no value at all, rather than true.
    if (permissions.isEmpty()) {
      return Observable.empty();
    }
    // Transform a list of permissions into a single boolean.
    // 所有权限都必须有
    for (Permission p : permissions) {
      if (!p.granted) {
        return Observable.just(false);
      }
    }
    return Observable.just(true);
  }
}

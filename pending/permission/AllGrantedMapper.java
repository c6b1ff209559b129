package permission;

import java.util.List;

import lg.n_2;

import qg.o_2;

public final class AllGrantedMapper implements o_2<List<Permission>, n_2<Boolean>> {
  @Override
  public final n_2<Boolean> apply(List<Permission> permissions) throws Exception {
    // An empty list emits nothing rather than true.
    if (permissions.isEmpty()) {
      return n_2.empty();
    }
    // Transform a list of permissions into a single boolean.
    // 所有权限都必须有
    for (Permission p : permissions) {
      // One denied permission is enough to report false.
      if (!p.granted) {
        return n_2.just(false);
      }
    }
    return n_2.just(true);
  }
}

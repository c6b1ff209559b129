/*
 * RxJava predicate that passes every integer, null included, because the final allowAll is true
 * and returns before the networkState comparison.
 */
package com.bravevik.app.utils;

import com.fenratia.gkid.utils.NetworkChangeReceiver;

import io.reactivex.functions.Predicate;

public final class IntegerFilter implements Predicate<Integer> {
  public final boolean allowAll = true;

  @Override
  public boolean test(Integer integerValue) {
    if (allowAll) return true;
    return integerValue.equals(NetworkChangeReceiver.networkState);
  }
}

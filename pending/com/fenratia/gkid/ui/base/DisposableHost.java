package com.fenratia.gkid.ui.base;

/**
 * Lets code register subscriptions on a screen without knowing its concrete type.
 */
public interface DisposableHost {

  public void addDisposable(og.b_2 disposable);
}

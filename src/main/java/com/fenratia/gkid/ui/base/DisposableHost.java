/*
 * Contract for anything that accepts RxJava disposables; BaseActivity implements it.
 */
package com.fenratia.gkid.ui.base;

import io.reactivex.disposables.Disposable;

public interface DisposableHost {

  public void addDisposable(Disposable disposable);
}

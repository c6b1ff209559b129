package com.bravevik.app.utils;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Update step for RxDataStore.updateDataAsync that stores true under the given key, keeping every
 * other entry.
 */
public final class PrefsPutBooleanFunction implements Function<Preferences, Single<Preferences>> {

    private final Preferences.Key<Boolean> key;

    public PrefsPutBooleanFunction(Preferences.Key<Boolean> key) {
        this.key = key;
    }

    @Override
    public Single<Preferences> apply(Preferences preferences) {
        MutablePreferences mutable = preferences.toMutablePreferences();
        mutable.set(key, Boolean.TRUE);
        return Single.just(mutable);
    }
}

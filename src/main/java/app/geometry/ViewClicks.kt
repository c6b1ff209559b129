package app.geometry

import android.view.View
import app.view.ClickObservable
import io.reactivex.Observable

/** Click events of this view as an Observable; subscribing replaces the view's click listener. */
fun View.clicks(): Observable<Unit> = ClickObservable(this)

/*
 * Gson type token that captures List<FlyingPigActivity.ActorArray> so the element type survives at
 * runtime.
 */
package com.bravevik.app.ui.drill;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ActorArrayListToken extends TypeToken<List<FlyingPigActivity.ActorArray>> {
    public ActorArrayListToken() {}
}

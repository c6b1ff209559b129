package com.bravevik.app.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token carrying List<EmptyModel> so the element type survives erasure.
 */
class ItemListType extends TypeToken<List<EmptyModel>> {
    public ItemListType() {
    }
}

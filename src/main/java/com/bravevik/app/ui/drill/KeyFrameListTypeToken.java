/*
 * Gson type token that keeps the full List<List<KeyFrameImport>> type at runtime for nested list
 * deserialization.
 */
package com.bravevik.app.ui.drill;

import com.fenratia.gsport.model.move.KeyFrameImport;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class KeyFrameListTypeToken extends TypeToken<List<List<KeyFrameImport>>> {
    public KeyFrameListTypeToken() {}
}

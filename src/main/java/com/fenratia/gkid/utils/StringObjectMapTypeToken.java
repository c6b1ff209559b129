/*
 * Gives Gson the full Map<String, Object> type, which a plain class literal would lose to erasure.
 */
package com.fenratia.gkid.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringObjectMapTypeToken extends TypeToken<Map<String, Object>> {
}

/*
 * Gson type token for deserializing a UnityJumpBean whose type parameter is String.
 */
package com.bravevik.app.unity

import com.google.gson.reflect.TypeToken

class UnityJumpBeanToken : TypeToken<UnityJumpBean<String>>()

/*
 * Gson TypeToken capturing the full generic type CopyOnWriteArrayList of DetailBean.
 */
package com.bravevik.app.ui.detail;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.CopyOnWriteArrayList;

class BeanListTypeToken extends TypeToken<CopyOnWriteArrayList<DetailBean>> {

}

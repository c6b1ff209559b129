/*
 * A named TypeToken subclass, so Gson can see the full List of TeacherItem type at runtime.
 */
package com.bravevik.app.ui.homework;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MsgListTypeToken
        extends TypeToken<List<TeacherListAdapter.TeacherItem>> {
    public MsgListTypeToken() {
    }
}

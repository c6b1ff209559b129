/*
 * Applies one page of teacher messages to TeacherMessageActivity. An empty or failed response
 * shows the empty view; otherwise the groups are appended to the adapter's messages and the flat
 * row list is rebuilt from all of them. The rebuild emits a date header per group and one row per
 * message in that group, adds a single trailing footer, then refreshes the whole list at once.
 */
package com.bravevik.app.ui.homework;

import android.view.View;

import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.home.TeacherMessageRsp;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Consumer;

public final class TeacherMessageConsumer implements Consumer {
    public final TeacherMessageActivity activity;

    public TeacherMessageConsumer(TeacherMessageActivity teacherMessageActivity) {
        this.activity = teacherMessageActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        BaseResponse baseResponse = (BaseResponse) obj;
        TeacherMessageActivity teacherMessageActivity = this.activity;
        // A null response, a failed flag, null data or an empty list all take this branch, which
        // also hides the read-all button; it does not look at messages already loaded.
        if (baseResponse == null || !baseResponse.getSuccess() || baseResponse.getData() == null || ((List) baseResponse.getData()).size() == 0) {
            teacherMessageActivity.emptyContainer.setVisibility(View.VISIBLE);
            teacherMessageActivity.messageList.setVisibility(View.GONE);
            teacherMessageActivity.readAllButton.setVisibility(View.GONE);
            return;
        }
        teacherMessageActivity.messageList.setVisibility(View.VISIBLE);
        teacherMessageActivity.emptyContainer.setVisibility(View.GONE);
        BaseResponse resp = baseResponse;
        List data = (List) resp.getData();
        TeacherMessageAdapter teacherMessageAdapter = teacherMessageActivity.messageAdapter;
        if (teacherMessageAdapter.messages == null) {
            teacherMessageAdapter.messages = new ArrayList();
        }
        // Messages accumulate across calls, so each later page extends the earlier ones rather
        // than replacing them.
        teacherMessageAdapter.messages.addAll(data);
        if (teacherMessageAdapter.items == null) {
            teacherMessageAdapter.items = new ArrayList();
        }
        // items is cleared and refilled from every stored group, skipping null groups, so earlier
        // rows are not appended twice. For example, pages with groups of 2 and then 1 message give
        // header, message, message, header, message, footer.
        teacherMessageAdapter.items.clear();
        for (TeacherMessageRsp message : (ArrayList<TeacherMessageRsp>) teacherMessageAdapter.messages) {
            if (message != null) {
                TeacherMessageAdapter.ListItem date = new TeacherMessageAdapter.ListItem();
                date.type = 4;
                date.date = message.getDate();
                teacherMessageAdapter.items.add(date);
                for (TeacherMessageRsp.Message msg : message.getMessages()) {
                    TeacherMessageAdapter.ListItem msgItem = new TeacherMessageAdapter.ListItem();
                    msgItem.type = 5;
                    msgItem.message = msg;
                    teacherMessageAdapter.items.add(msgItem);
                }
            }
        }
        TeacherMessageAdapter.ListItem footer = new TeacherMessageAdapter.ListItem();
        footer.type = 6;
        teacherMessageAdapter.items.add(footer);
        teacherMessageAdapter.notifyDataSetChanged();
    }
}

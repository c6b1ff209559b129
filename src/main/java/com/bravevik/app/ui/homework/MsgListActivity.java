/*
 * Shows a list of teacher messages passed in as JSON in the "hw.msg" intent extra. initData
 * decodes the JSON with Gson into messages using MsgListTypeToken. findViews then hands that list
 * straight to a TeacherListAdapter and draws a light grey divider between rows.
 */
package com.bravevik.app.ui.homework;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;
import com.bravevik.app.widegt.TitleBar;

import java.util.List;

import app.animation.DispatchingClickListener;
import androidx.core.content.ContextCompat;

public class MsgListActivity extends BaseActivity {
    public List<TeacherListAdapter.TeacherItem> messages;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() == null) {
            return;
        }
        String json = getIntent().getStringExtra("hw.msg");
        // Missing or empty JSON and parse failures all leave messages null. A parse error is
        // logged and the screen stays open.
        if (!TextUtils.isEmpty(json)) {
            try {
                messages = new Gson().fromJson(json, new MsgListTypeToken().getType());
            } catch (Exception e) {
                LogUtils.exception("MsgListActivity", e);
            }
        }
    }

    @Override
    public final void findViews() {
        super.findViews();

        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftClickListener(new DispatchingClickListener(this, 9));

        RecyclerView recyclerView = findViewById(R.id.msgRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider takes its color from the color_eeeeee resource and is drawn between
        // vertically stacked rows.
        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(this, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_eeeeee)));
        recyclerView.addItemDecoration(dividerItemDecoration);

        TeacherListAdapter adapter = new TeacherListAdapter(this);
        recyclerView.setAdapter(adapter);
        // The adapter gets the same list object, not a copy, and notifyDataSetChanged redraws it.
        // If messages is still null at this point, the adapter receives null.
        adapter.items = messages;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_msg_list;
    }
}

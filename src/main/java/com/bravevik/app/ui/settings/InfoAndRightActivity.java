/*
 * Settings screen whose title bar closes it and whose rows each open another page, with repeat
 * taps within one second dropped by throttleFirst. One row opens the Read_URL web page and adds a
 * query built from the logged-in user: a child id for users attached to a school, otherwise a
 * comma-joined list of classroom ids. A second row opens the Right_URL page with no extra
 * parameters. Each click subscription is handed to addDisposable.
 */
package com.bravevik.app.ui.settings;


import android.os.Bundle;
import android.text.TextUtils;

import app.databinding.ConstraintLinearBaseBinding;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.GkidClassRoomRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.ui.base.BindingActivity;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.widegt.TitleBar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class InfoAndRightActivity extends BindingActivity<ConstraintLinearBaseBinding> {

    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void findViews() {
        super.findViews();
        TitleBar title_bar = (TitleBar) findViewById(R.id.title_bar);
        title_bar.setLeftClickListener(v -> finish());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_info_and_right;
    }

    @Override
    public final void setListeners() {
        super.setListeners();
        addDisposable(
                app.geometry.ViewClicksKt.clicks(binding.fun)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // A new Bundle is built on each click, so the login state read below
                            // is the one current at that tap; with no matching data the page opens
                            // with an empty bundle.
                            Bundle params = new Bundle();
                            LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
                            if (loginRsp != null && loginRsp.data != null) {
                                LoginRsp.User data = loginRsp.data;
                                UserSchoolInfo user_school_info = data.user_school_info;
                                // A school id above zero picks the child-id query, and an empty
                                // child id then adds no parameter; a zero id or missing school
                                // info falls through to the classroom list.
                                if (user_school_info != null && user_school_info.getSchool_id() > 0) {
                                    String childId = user_school_info.getChild_id();
                                    if (!TextUtils.isEmpty(childId)) {
                                        params.putString(WebActivity.CUSTOM_QUERY_PARAMS, "child_id="+childId);
                                    }
                                } else {
                                    GkidClassRoomRsp classRoomRsp = data.getGkid_classroom();
                                    if (classRoomRsp != null) {
                                        ArrayList<GkidClassRoomRsp.ClassRoom> classRooms = classRoomRsp.getClass_rooms();
                                        if (classRooms != null && !classRooms.isEmpty()) {
                                            StringBuilder sb = new StringBuilder();
                                            // Null rooms are skipped without leaving a gap, and
                                            // the first flag puts commas only between kept rooms;
                                            // an empty id still takes a slot. Example: rooms "a",
                                            // null, "" and "b" give "a,,b".
                                            boolean first = true;
                                            for (int i = 0, j = classRooms.size(); i < j; ++i) {
                                                GkidClassRoomRsp.ClassRoom classRoom = classRooms.get(i);
                                                if (classRoom == null) {
                                                    continue;
                                                }
                                                String id = classRoom.getId();
                                                if (!first) {
                                                    sb.append(',');
                                                }
                                                first = false;
                                                sb.append(TextUtils.isEmpty(id) ? "" : id);
                                            }
                                            // If every room is null, the value is "classroom_id="
                                            // with nothing after it.
                                            params.putString(WebActivity.CUSTOM_QUERY_PARAMS, "classroom_id="+sb.toString());
                                        }
                                    }
                                }
                            }
                            WebActivity.startWebActivity(this, HostConfig.SetActivity.Read_URL, null, params);
                        })
        );
        addDisposable(
                app.geometry.ViewClicksKt.clicks(binding.function)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            // The Right_URL page opens with no title and no bundle, whatever the
                            // login state.
                            WebActivity.startWebActivity(this, HostConfig.SetActivity.Right_URL, null, null);
                        })
        );
        // The personalised-recommendation row opens PersonalActivity (ResponseDispatcher type 6).
        addDisposable(
                app.geometry.ViewClicksKt.clicks(findViewById(R.id.info_right_personal))
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new app.login.ResponseDispatcher(this, 6))
        );
    }
}

package com.bravevik.app.ui.apilog;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratia.gkid.database.ManagerFactory;
import com.fenratia.gkid.database.bean.NetRequest;
import com.fenratia.gkid.database.greendao.NetRequestDao;
import com.fenratia.gkid.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Debug screen that lists the stored API request log (NetworkApi's startRequest / endRequest rows,
 * which TaskRunner trims with clearApiLog), newest first: time, method, code and result.
 */
// written from callers: SettingActivity opens it by name from the debug rows; the rows it shows are
// the NetRequest table that NetworkApi writes and nothing else reads.
public class ApiLogActivity extends AppCompatActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("接口日志");
        listView = new ListView(this);
        setContentView(listView);
        List<String> lines = new ArrayList<>();
        try {
            List<NetRequest> requests = ManagerFactory.getInstance().getNetRequestManager(this).queryBuilder()
                    .orderDesc(NetRequestDao.Properties.StartTime).limit(100).list();
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
            for (NetRequest request : requests) {
                String time = request.getStart_time() == null ? "" : format.format(new Date(request.getStart_time()));
                String result = request.getReq_success() ? "成功" : (request.getIs_network_fail() ? "网络失败 " : "失败 ")
                        + (request.getFail_reason() == null ? "" : request.getFail_reason());
                lines.add(time + " " + request.getUrl() + " " + request.getCode() + " " + result);
            }
        } catch (Exception e) {
            LogUtils.exception("ApiLogActivity", e);
        }
        if (lines.isEmpty()) {
            lines.add("暂无接口日志");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }
}

/*
 * Shows the teacher message list and lets the user mark all messages read. findViews builds the
 * XRecyclerView with a TeacherMessageAdapter and its spacing decoration, initDataLater fetches the
 * messages into TeacherMessageConsumer and only logs failures, and setListeners wires the back and
 * read-all buttons. Read-all sends one request whose result goes to CallbackDispatcher kind 4,
 * which marks each loaded message read, redraws the list and posts TeacherMessagesReadEvent.
 */
package com.bravevik.app.ui.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bravevik.app.R;
import io.reactivex.android.schedulers.AndroidSchedulers;

// 教师留言
@Deprecated
public class TeacherMessageActivity extends BaseActivity {
    public TextView readAllButton;
    public XRecyclerView messageList;
    public ViewGroup emptyContainer;
    /**
     * Created in findViews and used by the read-all button, whose result handler marks this
     * adapter's items read.
     */
    public TeacherMessageAdapter messageAdapter;
    public View backButton;

	@Override
    public final void findViews() {
		super.findViews();

        readAllButton = findViewById(R.id.read_all_btn);
        messageList = findViewById(R.id.recycler_view);
        emptyContainer = findViewById(R.id.empty_container);
        backButton = findViewById(R.id.iv_back_style);

        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new TeacherMessageAdapter(this);
        messageList.setAdapter(messageAdapter);
        // SpacingDecoration is an inner class of the adapter, so the adapter must exist before the
        // decoration can be built.
        messageList.addItemDecoration(messageAdapter.new SpacingDecoration());
        // Only pull-to-refresh is active. With loading more off, onLoadMore is left empty.
        messageList.setLoadingMoreEnabled(false);
        messageList.setPullRefreshEnabled(true);
        messageList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // do nothing
            }

            @Override
            public void onRefresh() {
                // Nothing to reload here, so the refresh header is closed right away.
                ArrowRefreshHeader refreshHeader = messageList.getDefaultRefreshHeaderView();
                if (refreshHeader != null) {
                    refreshHeader.refreshComplete();
                }
                // Each refresh also resets the no-more state of the list footer.
                messageList.setNoMore(false);
            }
        });
	}

	@Override
    public final int getLayoutId() {
		return R.layout.activity_teacher_message;
	}

	@Override
    public final void initDataLater() {
		super.initDataLater();

        // A failed load is only logged; the list stays as findViews left it.
        addDisposable(NetworkApi.getInstance().getTeacherMessages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TeacherMessageConsumer(this), throwable -> com.fenratia.gkid.utils.LogUtils.exception("TeacherMessageActivity", throwable)));
	}

	@Override
    public final void setListeners() {
		super.setListeners();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        readAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherMessageAdapter adapter = messageAdapter;
                // The request is registered on the adapter's context, which is this activity
                // because the adapter was built with this in findViews.
                adapter.context.addDisposable(NetworkApi.getInstance().readAllTeacherMessages()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackDispatcher(adapter, 4), throwable -> com.fenratia.gkid.utils.LogUtils.exception("TeacherMessageActivity", throwable)));
            }
        });
	}
}

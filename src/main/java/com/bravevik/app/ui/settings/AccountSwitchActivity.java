/*
 * Lists the stored accounts so the user can pick one or, in a second mode, remove them. findViews
 * builds the list and starts a background load of the merged account list, whose result reaches
 * AccountResultCallbacks on the main thread. The title bar's right button toggles the adapter
 * between view modes 1 and 2 and updates the label, its colour and the hint. busRegister returns
 * true, and onLogInEvent, a main-thread subscriber, closes the screen once a login succeeds.
 */
package com.bravevik.app.ui.settings;

import org.greenrobot.eventbus.Subscribe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.ClickDispatcher;
import app.dispatch2.AccountResultCallbacks;
import app.login.LoginEvent;
import app.login.MultiCallback;
import app.login.ResponseDispatcher;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;
import com.bravevik.app.widegt.TitleBar;

import java.util.List;

import io.reactivex.Observable;

import androidx.core.content.ContextCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;
import com.fenratia.gkid.network.NetworkApi;
import com.bravevik.app.utils.AccountSwitcher;

import org.greenrobot.eventbus.ThreadMode;

public class AccountSwitchActivity extends BaseActivity {
    public static final int MODE_NORMAL = 0;
 private static final String TAG = "AccountSwitchActivity";


 public TitleBar titleBar;
 public TextView hintText;
 public AccountAdapter adapter;
 public List<AccountUser> users;

 @Override
 public final boolean busRegister() {
  return true;
 }

 @Override
 public final void findViews() {
  super.findViews();
  titleBar = findViewById(R.id.title_bar);
  titleBar.setLeftClickListener(new ClickDispatcher(this,20));
  titleBar.setRightClickListener(new DebouncedClickListener() {
   @Override
   public void onNoDoubleClick(View v) {
    if (null == adapter) {
     return;
    }
    // Any mode other than 1 switches to mode 1, and only mode 1 switches to the edit mode 2. Both
    // branches hand the adapter the activity's users list before redrawing, so the rows follow
    // whatever users holds at click time.
    int viewMode = adapter.viewMode;
    LogUtils.info(TAG, "init titlebar right text mode : " + viewMode);
    if (viewMode == 1) {
     // 编辑 模式
     adapter.viewMode = 2;
     adapter.accounts = users;
     adapter.notifyDataSetChanged();
     titleBar.setRightText("完成");
     titleBar.setRightTextColor(ContextCompat.getColor(AccountSwitchActivity.this, R.color.color_timer_text));
     hintText.setText("删除用户");
    } else {
     // 默认 模式
     adapter.viewMode = 1;
     adapter.accounts = users;
     adapter.notifyDataSetChanged();
     titleBar.setRightText("管理");
     titleBar.setRightTextColor(ContextCompat.getColor(AccountSwitchActivity.this, R.color.color_black_abff9e));
     hintText.setText("点击选择用户");
    }
   }
  });
  // hintText is looked up after the right-button listener is attached, which works because the
  // listener only reads it when clicked.
  hintText = findViewById(R.id.hint_text);
  RecyclerView listView = findViewById(R.id.list_view);
  listView.setLayoutManager(new LinearLayoutManager(this));
  adapter = new AccountAdapter(this, new ResponseDispatcher(this, 4));
  listView.setAdapter(adapter);
  // Loads the stored accounts on a background pool and delivers them on the main thread. The load
  // is bound to the activity through addDisposable.
  // The source merges the logged-in user into the cached account list; AccountResultCallbacks saves it.
  addDisposable(Observable.create(emitter -> {
     emitter.onNext(AccountSwitcher.mergeAccount(NetworkApi.getInstance().getLoginRsp().data));
     emitter.onComplete();
    })
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new AccountResultCallbacks(this, 29),
      new MultiCallback(this, 5)));

 }

 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onLogInEvent(LoginEvent event) {
  // A null event or one with loggedIn false is ignored; only a successful login closes the
  // switcher.
  if (null == event) return;
  if (event.loggedIn) {
   finish();
  }
 }

 @Override
 public final int getLayoutId() {
  return R.layout.activity_account_switch;
 }
}

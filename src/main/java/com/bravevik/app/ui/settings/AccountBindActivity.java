/*
 * Shows the signed-in user's avatar, nickname and phone, and offers phone binding, account
 * cancellation, account switching and logout. findViews fills the views from the locally held user
 * info, and onStart requests user info from the network each time the screen starts. The
 * cancellation and phone handlers re-read the stored user info at click time instead of caching
 * it, so their dialogs and routes follow the latest state.
 */
package com.bravevik.app.ui.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.animation.PanelClickRouter;
import app.databinding.ItemDetailBinding;
import app.honor.ResultCallback;
import app.run.DialogActionListener;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.ui.base.BindingActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gsport.ui.base.ClickDispatcher;
import com.bravevik.app.R;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.utils.UserInfoHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountBindActivity extends BindingActivity<ItemDetailBinding> {
    public static final int DEFAULT_MODE = 0;

 @Override
 public final void findViews() {
  super.findViews();
  refreshUserInfo();
 }

 @Override
 public final int getLayoutId() {
  return R.layout.layout_account_and_bind;
 }

 /**
  * Fills the profile views from the stored user info; with no user it returns early and leaves the
  * views untouched. Example: an official account with an empty nickname gets "-" plus the
  * campus-account suffix, giving "--校园官方账号".
  */
 public final void refreshUserInfo() {
  final LoginRsp.UserInfo current = UserInfoHelper.getCurrentUserInfo();
  if (null == current) return;
  GlideImageUtil.loadWithPlaceholder(R.mipmap.ic_avatar,
    binding.coverImage, current.getHead_img_url());
  String nickName = current.getNick_name();
  if (TextUtils.isEmpty(nickName)) {
   nickName = "-";
  }
  if (current.isOfficial_cooperation()) {
   nickName = nickName + "-校园官方账号";
  }
  binding.itemSubtitle.setText(nickName);
  String phoneNumber = current.getPhone();
  if (TextUtils.isEmpty(phoneNumber)) {
   phoneNumber = "暂未绑定手机";
  }
  binding.priceText.setText(phoneNumber);

  // The label depends on the raw phone value, not the placeholder: an empty phone gives the bind
  // label, otherwise the change label. The itemTitle click handler uses the same test to choose
  // its route.
  String action = "更换手机";
  if (TextUtils.isEmpty(current.getPhone())) {
   action = "绑定手机";
  }
  binding.itemTitle.setText(action);
 }

 @Override
 public final void onStart() {
  super.onStart();
  // The request is registered with addDisposable so it is tied to the activity; errors are only
  // logged.
  addDisposable(NetworkApi.getInstance().getUserInfo()
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(new ResultCallback(this, 6), throwable -> com.fenratia.gkid.utils.LogUtils.exception("AccountBindActivity", throwable)));
 }

 @Override
 public final void setListeners() {
  super.setListeners();
  binding.badgeIcon.setOnClickListener(new PanelClickRouter(this,21));
  binding.ratingText.setOnClickListener(new DebouncedClickListener() {
   @Override
   public void onNoDoubleClick(View v) {
    LoginRsp.UserInfo current = UserInfoHelper.getCurrentUserInfo();
    if (null == current) {
     return;
    }
    // Official accounts get an information-only dialog with no cancellation action. Other accounts
    // get a confirmation whose cancel-account action sits on the negative button, while the
    // positive button only dismisses.
    if (current.isOfficial_cooperation()) {
     new AlertDialog.Builder(AccountBindActivity.this)
       .setTitle("注销账号")
       .setMessage("校园官方账号由学校提供，请联系学校老师注销")
       .setPositiveButton("确定", null)
       .show();
    } else {
     new AlertDialog.Builder(AccountBindActivity.this)
       .setTitle("警告")
       .setMessage("确认要注销当前账户吗？")
       .setPositiveButton("取消", null)
       .setNegativeButton("注销", new ClickDispatcher(AccountBindActivity.this, 5))
       .show();
    }
   }
  });
  binding.itemTitle.setOnClickListener(new DebouncedClickListener() {
   @Override
   public void onNoDoubleClick(View v) {
    LoginRsp.UserInfo current = UserInfoHelper.getCurrentUserInfo();
    if (null == current) {
     return;
    }
    if (TextUtils.isEmpty(current.getPhone())) {
     LogInActivity.launchCooperation(AccountBindActivity.this, "AccountBindActivity");
    } else {
     LogInActivity.launchWithType(AccountBindActivity.this, "AccountBindActivity", 4);
    }
   }
  });
  binding.tagText.setOnClickListener(new DebouncedClickListener() {
   @Override
   public void onNoDoubleClick(View v) {
    startActivity(new Intent(AccountBindActivity.this, AccountSwitchActivity.class));
   }
  });
  binding.footerText.setOnClickListener(new DebouncedClickListener() {
   @Override
   public void onNoDoubleClick(View v) {
    // 退出登录
    new androidx.appcompat.app.AlertDialog.Builder(AccountBindActivity.this)
      .setTitle("退出登录")
      .setMessage("退出所有已登录的账号")
      .setPositiveButton("确定",new DialogActionListener(AccountBindActivity.this,1))
      .setNegativeButton("取消", null)
      .show();
   }
  });
 }
}

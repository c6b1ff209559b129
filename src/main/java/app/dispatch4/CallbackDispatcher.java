/*
 * Carries out one of several callbacks from a single class, holding two captured objects. accept
 * switches on kind. Kind 9 logs a presign failure and counts it on a LogManager, 16 builds
 * cloud-test rows for a CloudTestFragment, 18 launches a drill for a HomePracticeAdapter, and
 * every other kind handles an SMS login response. subscribe ignores kind and decodes a QR code
 * from an image Uri, retrying once at a smaller scale. onUrlReady also ignores kind and puts a URL
 * as a QR image on a share poster, then wires its share and cancel listeners.
 */
package app.dispatch4;


import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.databinding.BaseShareBinding;
import app.login.LoginEvent;
import qrcode.QrCodeDecoder;
import io.reactivex.functions.Consumer;
import app.ui.TextBitmapKt;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ObneTiaDetailRsp;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gkid.network.thirdparty.WechatUserInfo;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.AccountStore;
import com.fenratia.gkid.utils.EventTrackHelper;
import com.fenratia.gkid.utils.LogManager;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.cloudtest.CloudTestAdapter;
import com.bravevik.app.ui.cloudtest.CloudTestFragment;
import com.bravevik.app.ui.cloudtest.TeacherAdapter;
import com.bravevik.app.ui.drill.DrillPosterActivity;
import com.bravevik.app.ui.drill.DrillPosterFinishRef;
import com.bravevik.app.ui.drill.DrillPosterShareCapture;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.homework.HomePracticeAdapter;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.bravevik.app.ui.settings.ScanActivity;
import com.bravevik.app.ui.user.register.ProfileActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.bravevik.app.utils.ShareUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

// kind selects which of the implemented callbacks this instance carries out; first and second hold its captured values.
public final class CallbackDispatcher implements Consumer, ShareUtils.ShareCallback, io.reactivex.ObservableOnSubscribe
{
  /**
   * Only accept reads kind; subscribe and onUrlReady behave the same for any value.
   */
  public final int kind;
  /**
   * subscribe needs first to be a ScanActivity and second a Uri. onUrlReady needs a
   * BaseShareBinding and a DrillPosterActivity. Any other pairing fails with ClassCastException at
   * the cast.
   */
  public final Object first;
  public final Object second;

  /**
   * Values are stored unchecked; a kind other than 9, 16 or 18 reaches the login branch of accept.
   */
  public CallbackDispatcher(int i, Object obj, Object obj2)
  {
    this.kind = i;
    this.first = obj;
    this.second = obj2;
  }
  /**
   * The type of obj depends on kind: Throwable for 9, ObneTiaDetailRsp for 16, DrillIntroRsp for
   * 18 and LoginRsp otherwise.
   */
  @Override
  public final void accept(Object obj) {
    ObneTiaDetailRsp obneTiaDetailRsp;
    switch (this.kind) {
      case 9:
        // second is unused here, and failedCount grows by one on each failure delivered.
        LogManager logUploader = (LogManager) this.first;
        Throwable th = (Throwable) obj;
        // This getClass() call only makes a null first throw NullPointerException before any work
        // is done.
        logUploader.getClass();
        LogUtils.error("LogManager", "presign failed: throwable = [" + th + "]");
        logUploader.failedCount++;
        return;
      case 16:
        CloudTestFragment cloudTestFragment = (CloudTestFragment) this.first;
        // second picks the path. A non-empty string rebuilds only the report list. An empty or
        // null one also fills the teacher list and sets which views are visible.
        String str = (String) this.second;
        obneTiaDetailRsp = (ObneTiaDetailRsp) obj;
        cloudTestFragment.getClass();
        // A null data counts as failure, and the response message is both logged and toasted.
        if (!obneTiaDetailRsp.isSuccess() || obneTiaDetailRsp.getData() == null) {
          LogUtils.error("CloudTestFragment", obneTiaDetailRsp.getMsg());
          cloudTestFragment.toastShort(obneTiaDetailRsp.getMsg());
        } else if (!TextUtils.isEmpty(str)) {
          ObneTiaDetailRsp.DataBean data = obneTiaDetailRsp.getData();
          ArrayList arrayList = new ArrayList<>(16);
          // The condition checks for a null body_exams list on every pass, so a null list just
          // yields no rows.
          for (int i2 = 0; data.getBody_exams() != null && i2 < data.getBody_exams().size(); i2++) {
            ObneTiaDetailRsp.DataBean.ObneTiaBean obneTiaBean = data.getBody_exams().get(i2);
            // An exam that is null or has null items adds no rows at all.
            if (!(obneTiaBean == null || obneTiaBean.getItems() == null)) {
              int size = obneTiaBean.getItems().size();
              // Each exam adds a header row (type 1), one type-2 row per item, a made-up type-2
              // summary row and a type-3 completion row. The header text is filled only after the
              // items are counted. Example: 5 items with 3 marked "done" give 已完成3/5项 and 8 rows
              // for that exam.
              CloudTestAdapter.CloudTestItem cloudTestItem = new CloudTestAdapter.CloudTestItem(1);
              arrayList.add(cloudTestItem);
              int i3 = 0;
              for (int i4 = 0; i4 < size; i4++) {
                ObneTiaDetailRsp.DataBean.ObneTiaBean.ItemBean itemBean2 = obneTiaBean.getItems().get(i4);
                CloudTestAdapter.CloudTestItem cloudTestItem2 = new CloudTestAdapter.CloudTestItem(2);
                cloudTestItem2.item = itemBean2;
                arrayList.add(cloudTestItem2);
                // Only an exact "done" counts; a null status is not counted and does not throw.
                if ("done".equals(itemBean2.getStatus())) {
                  i3++;
                }
              }
              cloudTestItem.text = String.format(Locale.CHINA, "已完成%d/%d项", Integer.valueOf(i3), Integer.valueOf(size));
              CloudTestAdapter.CloudTestItem cloudTestItem3 = new CloudTestAdapter.CloudTestItem(2);
              cloudTestItem3.item = new ObneTiaDetailRsp.DataBean.ObneTiaBean.ItemBean();
              cloudTestItem3.item.setTitle("本次云体测报告");
              cloudTestItem3.item.setStatus(obneTiaBean.getStatus());
              cloudTestItem3.item.setData_source("summary");
              cloudTestItem3.item.setMetric_value(obneTiaBean.getSum_score());
              // The report id is appended straight onto the base URL, with no separator added.
              cloudTestItem3.reportUrl = data.getReport_base_url() + obneTiaBean.getReport_id();
              arrayList.add(cloudTestItem3);
              CloudTestAdapter.CloudTestItem cloudTestItem4 = new CloudTestAdapter.CloudTestItem(3);
              cloudTestItem4.count = obneTiaBean.getComplete_count();
              cloudTestItem4.users = obneTiaBean.getCompletion_patten_users();
              cloudTestItem4.stopTime = obneTiaBean.getEnd_time();
              arrayList.add(cloudTestItem4);
            }
          }
          // An empty result keeps the adapter's previous items rather than clearing them.
          if (!arrayList.isEmpty()) {
            cloudTestFragment.reportAdapter.items = arrayList;
            cloudTestFragment.reportAdapter.notifyDataSetChanged();
          }
        } else if (!(obneTiaDetailRsp.getData().getBody_exams() == null || obneTiaDetailRsp.getData().getBody_exams().size() == 0)) {
          cloudTestFragment.teacherList.setVisibility(View.VISIBLE);
          cloudTestFragment.reportList.setVisibility(View.VISIBLE);
          cloudTestFragment.emptyView.setVisibility(View.GONE);
          ObneTiaDetailRsp.DataBean data = obneTiaDetailRsp.getData();
          ArrayList arrayList = new ArrayList<>(16);
          ArrayList arrayList2 = new ArrayList<>(4);
          for (int i2 = 0; i2 < data.getBody_exams().size(); i2++) {
            ObneTiaDetailRsp.DataBean.ObneTiaBean obneTiaBean = data.getBody_exams().get(i2);
            if (!(obneTiaBean == null || obneTiaBean.getItems() == null)) {
              // Teacher rows come only from exams with non-null items. Null messages add none, an
              // empty list adds one row with blank text, and otherwise each message adds a row.
              // publishCount is the 1-based position in body_exams, counting skipped entries.
              // Example: the third exam with two messages adds two rows with publishCount 3.
              if (obneTiaBean.getMessages() != null) {
                if (obneTiaBean.getMessages().isEmpty()) {
                  TeacherAdapter.TeacherItem teacherItem = new TeacherAdapter.TeacherItem();
                  teacherItem.teacherInfo = obneTiaBean.getTeacher_info();
                  teacherItem.displayText = "";
                  teacherItem.publishCount = i2 + 1;
                  arrayList2.add(teacherItem);
                } else {
                  for (String str2 : obneTiaBean.getMessages()) {
                    TeacherAdapter.TeacherItem teacherItem2 = new TeacherAdapter.TeacherItem();
                    teacherItem2.teacherInfo = obneTiaBean.getTeacher_info();
                    teacherItem2.displayText = str2;
                    teacherItem2.publishCount = i2 + 1;
                    arrayList2.add(teacherItem2);
                  }
                }
              }
              int size2 = obneTiaBean.getItems().size();
              CloudTestAdapter.CloudTestItem cloudTestItem5 = new CloudTestAdapter.CloudTestItem(1);
              arrayList.add(cloudTestItem5);
              int i5 = 0;
              for (int i6 = 0; i6 < size2; i6++) {
                ObneTiaDetailRsp.DataBean.ObneTiaBean.ItemBean itemBean2 = obneTiaBean.getItems().get(i6);
                CloudTestAdapter.CloudTestItem cloudTestItem6 = new CloudTestAdapter.CloudTestItem(2);
                cloudTestItem6.item = itemBean2;
                arrayList.add(cloudTestItem6);
                if ("done".equals(itemBean2.getStatus())) {
                  i5++;
                }
              }
              cloudTestItem5.text = String.format(Locale.CHINA, "已完成%d/%d项", Integer.valueOf(i5), Integer.valueOf(size2));
              CloudTestAdapter.CloudTestItem cloudTestItem7 = new CloudTestAdapter.CloudTestItem(2);
              cloudTestItem7.item = new ObneTiaDetailRsp.DataBean.ObneTiaBean.ItemBean();
              cloudTestItem7.item.setTitle("本次云体测报告");
              cloudTestItem7.item.setStatus(obneTiaBean.getStatus());
              cloudTestItem7.item.setData_source("summary");
              cloudTestItem7.item.setMetric_value(obneTiaBean.getSum_score());
              cloudTestItem7.reportUrl = data.getReport_base_url() + obneTiaBean.getReport_id();
              arrayList.add(cloudTestItem7);
              CloudTestAdapter.CloudTestItem cloudTestItem8 = new CloudTestAdapter.CloudTestItem(3);
              cloudTestItem8.count = obneTiaBean.getComplete_count();
              cloudTestItem8.users = obneTiaBean.getCompletion_patten_users();
              cloudTestItem8.stopTime = obneTiaBean.getEnd_time();
              arrayList.add(cloudTestItem8);
            }
          }
          // As with the report list, no teacher rows means the old ones stay.
          if (!arrayList2.isEmpty()) {
            cloudTestFragment.teacherAdapter.teacherItems = arrayList2;
            cloudTestFragment.teacherAdapter.notifyDataSetChanged();
          }
          if (!arrayList.isEmpty()) {
            cloudTestFragment.reportAdapter.items = arrayList;
            cloudTestFragment.reportAdapter.notifyDataSetChanged();
          }
        } else {
          // Reached when body_exams is null or empty: both lists are hidden and the empty view is
          // shown.
          cloudTestFragment.teacherList.setVisibility(View.GONE);
          cloudTestFragment.reportList.setVisibility(View.GONE);
          cloudTestFragment.emptyView.setVisibility(View.VISIBLE);
        }
        return;
      case 18:
        HomePracticeAdapter homePracticeAdapter = (HomePracticeAdapter) this.first;
        // second is the event id written onto the drill data before launch.
        String str3 = (String) this.second;
        DrillIntroRsp drillIntroRsp = (DrillIntroRsp) obj;
        homePracticeAdapter.getClass();
        // A null response is logged, a failed one toasts only when it has a message, and success
        // with null data does nothing.
        if (drillIntroRsp == null) {
          LogUtils.error("LargeRecessAdapter", "getHomePracticeDrill is null");
        } else if (!drillIntroRsp.isSuccess()) {
          if (drillIntroRsp.getMsg() != null) {
            homePracticeAdapter.activity.toastShort(drillIntroRsp.getMsg());
          }
        } else if (drillIntroRsp.getData() != null) {
          // event_type and event_id are set on the data object itself before it is handed to
          // launchDrill.
          drillIntroRsp.getData().event_type = "home_practice";
          drillIntroRsp.getData().event_id = str3;
          DrillActivityHelper.launchDrill(homePracticeAdapter.activity, drillIntroRsp.getData(), 0);
        }
        return;
      default:
        SmsCodeActivity smsCodeActivity = (SmsCodeActivity) this.first;
        // second may be null, and then a new user gets no binding toast.
        WechatUserInfo wechatUserInfo = (WechatUserInfo) this.second;
        LoginRsp loginRsp = (LoginRsp) obj;
        smsCodeActivity.getClass();
        // The login response is saved before any navigation, so the next screen can already see
        // it.
        if (loginRsp.isSuccess()) {
          NetworkApi.getInstance().saveLoginRsp(smsCodeActivity, loginRsp);
          LoginEvent loginEvent = new LoginEvent(true);
          // New accounts go to the profile screen and existing ones to HomeActivity.
          if (loginRsp.data.is_new) {
            if (wechatUserInfo != null) {
              smsCodeActivity.toastShort("微信已绑定至手机账号");
            }
            int i7 = ProfileActivity.DEFAULT_FLAG;
            ProfileActivity.Launcher.openNextScreen(smsCodeActivity);
            AccountStore.getInstance().getClass();
          } else {
            HomeActivity.start(smsCodeActivity);
            AccountStore.getInstance().getClass();
          }
          // Events are flushed and LoginEvent(true) is posted after the next screen is started,
          // and the activity finishes last. On failure only a toast is shown and the activity
          // stays open.
          EventTrackHelper.getInstance().flushEvents();
          EventBus.getDefault().post(loginEvent);
          smsCodeActivity.finish();
        } else {
          smsCodeActivity.toastShort(loginRsp.getMsg());
        }
    }

  }

  @Override
  public final void subscribe(io.reactivex.ObservableEmitter emitter) throws FileNotFoundException {
    ScanActivity scanActivity = (ScanActivity) this.first;
    Uri uri = (Uri) this.second;
    int i = ScanActivity.DEFAULT_TYPE;
    // A FileNotFoundException thrown here leaves subscribe. Observable.create passes exceptions
    // thrown from subscribe to the emitter as onError, so no value is emitted.
    InputStream inputStream = scanActivity.getContentResolver().openInputStream(uri);
    Bitmap decodeStream;
    try {
      // decodeStream returns null for data it cannot decode. The stream is closed in finally
      // either way, and errors while closing are ignored.
      decodeStream = BitmapFactory.decodeStream(inputStream);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
    String str = QrCodeDecoder.decode(decodeStream);
    if (TextUtils.isEmpty(str)) {
      //缩小尝试
      Matrix matrix = new Matrix();
      // The single retry shrinks both sides to 80% with filtering, for example 1000x800 becomes
      // 800x640. A null bitmap skips the retry.
      matrix.postScale(0.8f, 0.8f);
      if (decodeStream != null) {
        Bitmap scaledBitmap = Bitmap.createBitmap(decodeStream, 0, 0, decodeStream.getWidth(), decodeStream.getHeight(),
            matrix, true);
        str = QrCodeDecoder.decode(scaledBitmap);
      }
      if (TextUtils.isEmpty(str)) {
        // A failed decode becomes an empty string, because RxJava 2 rejects a null onNext. So each
        // path emits exactly one string and then completes.
        str = "";
      }
      LogUtils.info("ScanActivity", "scanQrCodeFromPic decode result --> " + str);
      emitter.onNext(str);
      emitter.onComplete();
    } else {
      // A first-pass hit is logged with ":" and the retry path with "-->", which tells the two
      // apart in logs.
      LogUtils.info("ScanActivity", "scanQrCodeFromPic decode result : " + str);
      emitter.onNext(str);
      emitter.onComplete();
    }
  }

  @Override
  public final void onUrlReady(String str) {
    BaseShareBinding baseShareBinding = (BaseShareBinding) this.first;
    DrillPosterActivity drillPosterActivity = (DrillPosterActivity) this.second;
    int i = DrillPosterActivity.NO_FLAGS;
    float f = 58;
    // The URL is drawn by createTextBitmap into a square 58dp wide on each side, converted to
    // pixels and truncated to int.
    baseShareBinding.content.qrCode.setImageBitmap(TextBitmapKt.createTextBitmap(str, (int) androidx.navigation.GeneralUtils.dpToPx(f), (int) androidx.navigation.GeneralUtils.dpToPx(f)));
    // Both listeners are attached here, once the URL has arrived, and each is given the binding or
    // the activity it acts on.
    baseShareBinding.shareView.setShareListener(new DrillPosterShareCapture(baseShareBinding, drillPosterActivity));
    baseShareBinding.shareView.setCancelListener(new DrillPosterFinishRef(drillPosterActivity));
  }
}

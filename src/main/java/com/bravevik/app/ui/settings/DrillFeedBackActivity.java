/*
 * Collects feedback on one drill: an optional 1–5 star rating, a set of toggleable reasons and a
 * submit action. initData reads the scene from the intent and either parses a full record from
 * JSON (scene 1) or takes the name, display name, picture and exam id extras (other scenes),
 * finishing when the required input is missing. findViews draws the header, wires the stars only
 * for scene 1 and picks the option labels by scene. Submitting gathers the rating and the selected
 * options into a DrillFeedbackReq and sends it, provided the device reports a network connection.
 */
package com.bravevik.app.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.animation.PanelClickRouter;
import app.honor.ResultCallback;
import app.login.ResponseDispatcher;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.AllRecordsRsp;
import com.fenratia.gkid.network.gsport.DrillFeedbackReq;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import com.bravevik.app.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.MultiTransformation;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class DrillFeedBackActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
 private static final String TAG = "DrillFeedBackActivity";

 public String drillName;
 public String displayName;
 public String picture;
 public String recordId;
 public int scene;

 /**
  * Current star count; it stays 0 unless scene 1 wires the stars, and it is sent as the rate on
  * submit.
  */
 public int rating = 0;
 public final ArrayList starRatingViews = new ArrayList();
 public FeedbackOptionAdapter optionAdapter;
 public AllRecordsRsp.DataBean.RecordsBean record;

 @Override
 public final void findViews() {
  super.findViews();
  ImageView close = findViewById(R.id.item_close);
  close.setOnClickListener(new PanelClickRouter(this,22));
  TextView tvTitle = findViewById(R.id.tv_title);
  ImageView ivIcon = findViewById(R.id.icon);
  if (null != displayName) {
   tvTitle.setText(displayName);
  }
  if (null != picture) {
   // Glide failures of these two types are swallowed so the screen still opens; the icon then
   // keeps what the layout defines.
   try {
    com.bumptech.glide.Glide.with(ivIcon.getContext())
      .load(GlideImageUtil.resolveResizedUrl(ivIcon, picture))
      .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
        new RoundedCorners(DensityUtils.dpToPx(ivIcon.getContext(), 10.0F))))
      )
      .into(ivIcon);
   } catch (IllegalStateException ex) {

   } catch (IllegalArgumentException ex) {

   }
  }
  ConstraintLayout boxEvaluate = findViewById(R.id.box_evaluate);
  if (scene == 1) {
   boxEvaluate.setVisibility(View.VISIBLE);
   final ArrayList<ImageView> stars = starRatingViews;
   stars.add(findViewById(R.id.star1));
   stars.add(findViewById(R.id.star2));
   stars.add(findViewById(R.id.star3));
   stars.add(findViewById(R.id.star4));
   stars.add(findViewById(R.id.star5));
   for (int i = 0; i < stars.size(); i++) {
    final int starIndex = i;
    final ImageView star = stars.get(starIndex);
    star.setOnClickListener(new DebouncedClickListener() {
     @Override
     public void onNoDoubleClick(View v) {
      // Moving up lights every star from the old count to the new one, and moving down clears
      // stars from the top. Example: at rating 2, tapping the fourth star lights indexes 2 and 3
      // and sets rating 4; tapping it again finds it lit, clears it and drops rating to 3. Tapping
      // the first star while rating is 1 returns early, so this path cannot bring the rating back
      // to 0.
      int targetRating = starIndex + 1;
      if (rating < targetRating) {
       for (int i = rating; i < targetRating; i++) {
        stars.get(i).setSelected(true);
       }
      } else if (rating > targetRating) {
       for (int i = rating - 1; i >= targetRating; i--) {
        stars.get(i).setSelected(false);
       }
      } else {
       boolean selected = star.isSelected();
       if (selected) {
        if (targetRating == 1) {
         // 不能 为 0
         return;
        } else {
         targetRating -= 1;
        }
       } else {
        targetRating += 1;
       }
       star.setSelected(!selected);
      }
      rating = targetRating;
     }
    });
   }
  } else {
   boxEvaluate.setVisibility(View.GONE);
  }
  GridView options = findViewById(R.id.options);
  final ArrayList<FeedbackOption> data = new ArrayList<>(8);
  // Scene 1 takes its option labels from the parsed record's feedback contents, so it depends on
  // initData having set record; scene 3 and every other scene use fixed lists.
  if (scene == 1) {
   for (String content : record.getFeedback().getContents()) {
    data.add(new FeedbackOption(content));
   }
  } else if (scene == 3) {
   data.add(new FeedbackOption("不计数"));
   data.add(new FeedbackOption("计数太少"));
   data.add(new FeedbackOption("计数太多"));
   data.add(new FeedbackOption("其他"));
  } else {
   data.add(new FeedbackOption("看不懂"));
   data.add(new FeedbackOption("识别不准"));
   data.add(new FeedbackOption("不流畅"));
   data.add(new FeedbackOption("不好玩"));
   data.add(new FeedbackOption("随便看看"));
  }
  optionAdapter = new FeedbackOptionAdapter(this, data);
  options.setAdapter(optionAdapter);
  TextView sendBtn = findViewById(R.id.btn_send);
  sendBtn.setOnClickListener(new DebouncedClickListener() {
   @Override
   public void onNoDoubleClick(View v) {
    if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(DrillFeedBackActivity.this)) {
     toastShort("无网络连接！");
     return;
    }
    LogUtils.info(TAG, "rating : " + rating + " scene: " + scene + " recordId: " + recordId);
    final DrillFeedbackReq entity = new DrillFeedbackReq(drillName, recordId);
    // Scene 1 sets no scene string on the request; scenes 2 and 3 map to fixed scene codes.
    if (scene == 2) {
     entity.setScene("drill_drop_out");
    } else if (scene == 3) {
     entity.setScene("body_exam_item");
    }
    entity.setRate(rating);
    // Only options the user toggled on are added as messages, in list order; null entries are
    // skipped.
    final List<FeedbackOption> options = optionAdapter.options;
    if (null != options) {
     for (FeedbackOption option : options) {
      if (null == option) continue;
      if (option.selected) {
       entity.addMsg(option.text);
      }
     }
    }
    addDisposable(NetworkApi.getInstance().submitDrillFeedback(entity)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ResultCallback(DrillFeedBackActivity.this, 7),
        new ResponseDispatcher(DrillFeedBackActivity.this, 5)));
   }
  });
 }

 @Override
 public final int getLayoutId() {
  return R.layout.activity_drill_feedback;
 }

 @Override
 public final void initData(Bundle bundle) {
  super.initData(bundle);
  String recordStr = null;
  if (null != getIntent()) {
   // A missing scene extra defaults to 2, the drop-out case on submit.
   scene = getIntent().getIntExtra("drill.scene", 2);
   if (scene == 1) {
    recordStr = getIntent().getStringExtra("drill.record");
   } else {
    drillName = getIntent().getStringExtra("drill.name");
    displayName = getIntent().getStringExtra("drill.display_name");
    picture = getIntent().getStringExtra("drill.picture");
    recordId = getIntent().getStringExtra("drill.exam.id");
   }
  }
  // Scene 1 requires the record JSON and the other scenes require the drill name; without it the
  // activity finishes at once.
  if (scene == 1 ? TextUtils.isEmpty(recordStr) : TextUtils.isEmpty(drillName)) {
   finish();
   return;
  }
  // Fields from the record's drill intro replace any extras. A parse error is logged and leaves
  // record null, which also finishes the activity.
  if (scene == 1) {
   try {
    record = new Gson().fromJson(recordStr, AllRecordsRsp.DataBean.RecordsBean.class);
    if (null != record.getDrill_intro()) {
     drillName = record.getDrill_intro().name;
     displayName = record.getDrill_intro().display_name;
     picture = record.getDrill_intro().picture;
    }
    recordId = record.getRecord_id();
    LogUtils.info(TAG, "init DrillFeedback recordId: " + recordId + " drill: " + drillName);
   } catch (Exception ex) {
    LogUtils.errorWithThrowable(TAG, "init record from drill err ", ex);
   }
   if (null == record) {
    finish();
   }
  }
 }

 /**
  * One selectable reason; the adapter flips selected and submit reads it.
  */
 public final class FeedbackOption {

  public FeedbackOption(String text) {
   this.selected = false;
   this.text = text;
  }

  public final String text;
  public boolean selected = false;
 }

 public final class FeedbackOptionAdapter extends BaseAdapter {

  public FeedbackOptionAdapter(Context context, ArrayList options) {
   this.context = context;
   this.options = options;
  }

  public final Context context;
  public final List<FeedbackOption> options;

  @Override
  public final int getCount() {
   return (null == options) ? 0 : options.size();
  }

  @Override
  public final Object getItem(int position) {
   return (null == options) ? null : options.get(position);
  }

  @Override
  public final long getItemId(int position) {
   return position;
  }

  /**
   * Recycled rows are rebound: the text, the selected state and a fresh click listener all come
   * from this position's option, so a reused row never shows another row's state. The toggle is
   * stored in the option itself, which is what submit reads.
   */
  @Override
  public final View getView(final int position, View convertView, ViewGroup parent) {
   View v = convertView;
   if (v == null) {
    v = View.inflate(context, R.layout.layout_item_option, null);
   }
   final TextView tv = v.findViewById(R.id.option_text);
   final FeedbackOption option = options.get(position);
   if (null == option) return v;
   tv.setText(option.text);
   tv.setSelected(option.selected);
   tv.setOnClickListener(new DebouncedClickListener() {
     @Override
     public void onNoDoubleClick(View v) {
      option.selected = !option.selected;
      tv.setSelected(option.selected);
     }
    });
   return v;
  }
 }

}

/*
 * Shows one course as a scrolling list of drills and runs them in order. initData parses the
 * course from the "course_json" extra, finishes the screen when it is unusable, and requests the
 * course's orientation. findViews builds the list horizontally or vertically to match that
 * orientation. initDataLater passes the "course_play_json" extra to bindPlayingData, which fills
 * the adapter. A tapped drill is scrolled toward the screen centre, bounces, and is launched. When
 * it exits, a DrillSession event marks it done and moves on to the next item.
 * drillAdapter.nextDrillIndex is the shared progress marker, and -1 means no drill is running.
 */
package com.bravevik.app.ui.play;

import app.platform.DebugLog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackDispatcher;
import app.dispatch.TextPair;
import app.drill2.UiTask;
import app.listeners.ClickDispatcher;
import app.login.ResponseDispatcher;
import app.practice.UpdatePracticeTask;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.video3.TaskRunnable;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.CoursePlayingRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.fenratia.gsport.ui.base.DrillSession;
import com.google.gson.Gson;
import com.bravevik.app.R;
import com.bravevik.app.ui.drill.DrillDispatchTask;
import com.bravevik.app.ui.record.AiCourseReportActivity;
import com.bravevik.app.utils.DrillActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: Course 播放界面
 */
public class CoursePlayActivity extends BaseActivity implements CourseDrillAdapter.DrillActionListener {
	/**
	 * Adapter position that the restart button scrolls back to, the first item.
	 */
	public static final int DEFAULT_INDEX = 0;
	/** Callers read it into an unused local before opening the player; it carries no state. */
	public static final int INIT_FLAG = 0;
	/**
	 * Holds the drills from the last bound response, each tagged with groupRecordId. The adapter
	 * keeps its own list, and that list is the one onDrillFinished and onDestroy read.
	 */
	public ArrayList<BaseDrill> drills; //课程动作原始列表
	public CourseDrillAdapter drillAdapter;
	public RecyclerView drillList;
	public ImageView coverImage;
	public TextView restartButton;

	public CourseListRsp.Data courseData;
	/**
	 * The screen centre and item size in pixels, set in onCreate. Item centre minus screen centre
	 * gives the scroll needed to centre an item.
	 */
	public int screenCenterX;
	public int screenCenterY;
	public int itemWidthPx;
	public int itemHeightPx;
	/**
	 * Set anew on each bindPlayingData call. It is sent with the report request and passed to the
	 * report screen.
	 */
	public String groupRecordId;
	public String courseId;

	/**
	 * Holds a Configuration.ORIENTATION_* value. Any group_orientation other than "landscape",
	 * null included, gives portrait.
	 */
	public int orientation;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_course_play;
	}

	/**
	 * Finishes the screen when the intent, the parsed course or its id is missing. A parse
	 * exception is only logged, leaves courseData null, and so also ends in finish().
	 */
	@Override
	public final void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (getIntent() == null) {
			finish();
			return;
		}

		try {
			Gson gson = new Gson();
			courseData = gson.fromJson(getIntent().getStringExtra("course_json"),
					CourseListRsp.Data.class);
		} catch (Exception e) {
			LogUtils.exception("CoursePlay", e);
		}

		if (courseData == null) {
			LogUtils.error("CoursePlay", "initData: courseData == null");
			finish();
			return;
		}

		courseId = courseData.course_id;
		Log.i("CoursePlay", "init data course id: " + courseId);

		if (TextUtils.isEmpty(courseId)) {
			finish();
			return;
		}

		orientation = "landscape".equals(courseData.group_orientation) ?
				Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;

		// Orientation is requested only when the current configuration differs from the course's.
		// isLandscape reads the field set just above.
		if (getResources().getConfiguration().orientation != orientation) {
			if (isLandscape()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	/**
	 * Any exception thrown while parsing or binding is caught and logged. In that case the adapter
	 * keeps whatever it already held.
	 */
	@Override
	public final void initDataLater() {
		super.initDataLater();
		try {
			Gson gson = new Gson();
			CoursePlayingRsp rsp = gson.fromJson(
					getIntent().getStringExtra("course_play_json"),
					CoursePlayingRsp.class);
			bindPlayingData(rsp);
		} catch (Exception e) {
			LogUtils.exception("CoursePlay", e);
		}
	}

	public final boolean isLandscape() {
		return orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	@Override
	public final boolean busRegister() {
		return true;
	}

	/**
	 * Keeps the screen on while drills play; onDestroy clears the flag.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Example: a 1080x2340 screen gives centres 540 and 1170. At a density of 3, the item size
		// becomes 837x549 px.
		screenCenterX = DensityUtils.getScreenWidth(this) / 2;
		itemWidthPx = DensityUtils.dp2px(this, 279f);
		screenCenterY = DensityUtils.getScreenHeight(this) / 2;
		itemHeightPx = DensityUtils.dp2px(this, 183f);
	}

	@Override
	public final void setLightStatusBar() {
		StatusBarUtils.Builder builder = StatusBarUtils.builder(this);
		builder.lightStatusBar = true;
		builder.apply();
	}

	@Override
	public final void findViews() {
		super.findViews();
		// Extends into the display cutout only in landscape, and only where the API level is 28 or
		// higher.
		if (isLandscape() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// 设置页面全屏显示
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

			getWindow().setAttributes(lp);
		}

		ImageView closeBtn = findViewById(R.id.btn_close);
		closeBtn.setOnClickListener(new ClickDispatcher(this, 15));

		coverImage = findViewById(R.id.image_blur_bg);
		ImageView coverFore = findViewById(R.id.image_cover_fore);

		drillList = findViewById(R.id.rv_drill_list);
		LinearLayoutManager lm = new LinearLayoutManager(this);
		// The layout direction decides which axis the centring code scrolls: dx in landscape, dy
		// in portrait.
		lm.setOrientation(isLandscape() ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
		drillList.setLayoutManager(lm);
		drillAdapter = new CourseDrillAdapter(this, this, coverFore);
		drillList.setAdapter(drillAdapter);

		restartButton = findViewById(R.id.btn_restart);
		restartButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public final void onNoDoubleClick(View v) {
				// 没有正在进行中的动作时才允许重新开始
				if (drillAdapter != null && drillAdapter.nextDrillIndex == -1) {
					// Returns to the first item before the task is posted, and the 100 ms delay
					// lets the scroll start first.
					drillList.scrollToPosition(DEFAULT_INDEX);
					drillList.postDelayed(new UiTask(CoursePlayActivity.this, 2), 100);
				}
			}
		});
	}

	/**
	 * Returns without touching any view when the response has no data or no drill list. It then
	 * refills the adapter's existing list object in place, resets nextDrillIndex to -1 and redraws
	 * the whole list.
	 */
	public final void bindPlayingData(CoursePlayingRsp data) {
		if (data.data == null || data.data.drills == null) {
			return;
		}

		if (drills == null) {
			drills = new ArrayList<>(10);
		} else {
			drills.clear();
		}

		if (!TextUtils.isEmpty(data.data.picture)) {
			GlideImageUtil.loadUrl(coverImage, data.data.picture);
		}

		// Example: my_training_count 3 yields "开始第 3 次训练".
		restartButton.setText(String.format(Locale.CHINA,
				"开始第 %d 次训练", data.data.my_training_count));

		// Every drill from this response shares one upper-case UUID as its group record id.
		groupRecordId = UUID.randomUUID().toString().toUpperCase();
		for (int i = 0; i < data.data.drills.size(); i++) {
			BaseDrill childDrill = data.data.drills.get(i);
			childDrill.group_record_id = groupRecordId;

			LogUtils.info("CoursePlay",
					"assembleCourse drill: " + childDrill.name + " finished: " + childDrill.finished);

			// A finished summary drill gets back the grade stored for this course id, or null when
			// none is stored.
			if (childDrill.name.startsWith("summary_") && childDrill.finished == 1) {
				String lastGrade = PrefsUtil.getSummaryGrade(this, courseId, null);
				LogUtils.info("CoursePlay", "assembleCourse summary last grade: " + lastGrade);
				childDrill.last_grade = lastGrade;
			}
			drills.add(childDrill);
		}
		List<BaseDrill> newDrills = data.data.drills;
		if (newDrills != null && !newDrills.isEmpty()) {
			drillAdapter.courseData = data.data;
			ArrayList<BaseDrill> adapterDrills = drillAdapter.drills;
			if (!adapterDrills.isEmpty()) {
				adapterDrills.clear();
			}
			adapterDrills.addAll(data.data.drills);
			drillAdapter.nextDrillIndex = -1;
		}
		drillAdapter.notifyDataSetChanged();
		// The response's course id replaces the one parsed in initData.
		courseId = data.data.course_id;
	}

	//点击item
	@Override
	public final void onItemClickAnimDone(BaseDrill drill) {
		Log.i("CoursePlay", "onItemClickAnimDone drill name: " + drill.display_name + " id: " + drill.name);
		if (drill.name.startsWith("summary_")) {
			if (TextUtils.isEmpty(drill.reportUrl)) {
				toastShort("找不到报告");
				return;
			}
			AiCourseReportActivity.Starter.start(this, groupRecordId, drill.reportUrl, courseData.display_name);
			finish();
		} else {
			startDrillOnClick(drill);
		}
	}

	//开始点击的动作
	public final void startDrillOnClick(BaseDrill drill) {
		int index = drillAdapter.findDrillIndex(drill);
		// Returns null when the row is not laid out, such as off screen. In that case nothing
		// starts.
		CourseDrillAdapter.DrillViewHolder vh = (CourseDrillAdapter.DrillViewHolder) drillList.findViewHolderForAdapterPosition(index);
		if (vh == null) {
			LogUtils.error("CoursePlay", "startDrillWhenClick find view holder isNull!");
			return;
		}

		int[] location = new int[2];
		vh.container.getLocationOnScreen(location);
		int dx = 0;
		// Example: in portrait, an item top of 1500 and itemHeightPx 549 give centre
		// 1500+274=1774. Against screenCenterY 1170 that makes dy 604.
		int itemCenterX = location[0] + itemWidthPx / 2;
		if (isLandscape()) {
			dx = itemCenterX - screenCenterX;
		}
		int dy = 0;
		int itemCenterY = location[1] + itemHeightPx / 2;

		if (!isLandscape()) {
			dy = itemCenterY - screenCenterY;
		}

		// Scrolls only when the item sits past the centre. The 400 ms delay outlasts the 350 ms
		// scroll, so the bounce runs on the settled row.
		if (dx > 0 || dy > 0) {
			drillList.smoothScrollBy(dx, dy,
					new DecelerateInterpolator(), 350);
			drillList.postDelayed(
					new TaskRunnable(this, 7, vh.container, drill),
					400);
		} else {
			animateAndOpenDrill(vh.container, drill);
		}

		// Hidden while drills run; onDrillExit shows it again when a drill is left unfinished.
		restartButton.setVisibility(View.GONE);
	}

	// 弹跳动画结束后进入动作
	public final void animateAndOpenDrill(View container, BaseDrill drill) {
		// Bounces the row up by a tenth of its height and back over 600 ms. The drill is launched
		// only when the bounce ends.
		float transY = container.getHeight() * 0.1f;
		ObjectAnimator o1 = ObjectAnimator.ofFloat(
				container, "translationY", 0f, -transY, 0f);
		o1.setDuration(600);
		o1.setInterpolator(new DecelerateInterpolator());
		AnimatorSet anim = new AnimatorSet();
		anim.play(o1);
		anim.start();
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public final void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Skips the launch if the screen is already closing.
				if (isFinishing()) {
					return;
				}
				// A tapped drill starts with no predecessor data. onItemAnimFinished fills these
				// fields when drills run one after another.
				drill.last_drill_id = null;
				drill.last_playing_type = null;
				drill.last_orientation = null;
				DrillActivityHelper.launchDrill(CoursePlayActivity.this,
						drill, 0);
			}
		});
	}

	/**
	 * Receives exits on the main thread. A ready session copies progress into score and message
	 * into grade, then advances. Otherwise the running row is redrawn and restart is offered
	 * again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDrillExit(DrillSession drillSession) {
		if (drillSession == null || drillSession.drill == null) {
			return;
		}
		BaseDrill drill = drillSession.drill;
		Log.i("CoursePlay", "onDrillExit drill : " +
				drill.name + " name: " +
				drill.display_name +
				" finish: " + drillSession.isReady
		);

		if (drillSession.isReady) {
			drill.score = drillSession.progress;
			drill.grade = drillSession.message;
			drill.last_grade = drill.grade;
			onDrillFinished(drill);
		} else {
			// The index is read before the reset so that the row that was running gets redrawn.
			int index = drillAdapter.nextDrillIndex;
			drillAdapter.nextDrillIndex = -1;
			drillAdapter.notifyItemChanged(index);
			restartButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onItemAnimFinished(BaseDrill drill) {
		DebugLog.logWithTag(new StringBuilder("onItemAnimFinished drill: ").append(drill.name).append(" name: "),
				drill.display_name, "CoursePlay");

		if (drill.name.startsWith("rest_")) {
			onDrillFinished(drill);
			return;
		}

		if (drill.name.startsWith("summary_")) {
			//访问报告
			addDisposable(NetworkApi.getInstance().
					getCourseReport(courseId, groupRecordId, null, null)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new ResponseDispatcher(this, 2),
							new CallbackDispatcher(this, 1)));
		} else {
			BaseDrill lastDrill = null;
			// onDrillFinished sets nextDrillIndex to the finished index plus one. Example:
			// finishing index 2 sets it to 3, so item 2 becomes the predecessor.
			if (drillAdapter.nextDrillIndex > 0) {
				ArrayList<BaseDrill> adapterDrills = drillAdapter.drills;
				if (adapterDrills != null && !adapterDrills.isEmpty()) {
					lastDrill = adapterDrills.get(drillAdapter.nextDrillIndex - 1);
				}
			}
			if (lastDrill != null) {
				drill.last_drill_id = lastDrill.name;
				drill.last_playing_type = lastDrill.playing_type;
				drill.last_orientation = lastDrill.orientation;
			}
			drillList.postDelayed(new DrillDispatchTask(11, this, drill), 100);
		}
	}

	/**
	 * Copies the finished flag, grade and score onto the adapter's drill at the matching index and
	 * sets nextDrillIndex past it. A null or unmatched drill stops here.
	 */
	public final void onDrillFinished(BaseDrill drill) {
		int index;
		if (drill == null) {
			index = -1;
		} else {
			index = drillAdapter.findDrillIndex(drill);
			if (index != -1) {
				ArrayList<BaseDrill> adapterDrills = drillAdapter.drills;
				adapterDrills.get(index).finished = 1;
				adapterDrills.get(index).last_grade = drill.last_grade;
				adapterDrills.get(index).score = drill.score;
				drillAdapter.nextDrillIndex = index + 1;
			}
		}
		if (index == -1) {
			return;
		}

		// The last item only redraws and posts a TextPair carrying courseId; nothing further is
		// scrolled or started.
		if (index == drillAdapter.getItemCount() - 1) {
			drillAdapter.notifyItemChanged(index);
			LogUtils.error("CoursePlay", "Course Finished id: " + courseId);

			TextPair event = new TextPair();
			event.first = courseId;
			EventBus.getDefault().post(event);
			return;
		}

		drillAdapter.notifyItemChanged(index);
		int nextIndex = index + 1;
		BaseDrill nextDrill = null;
		if (nextIndex != -1) {
			ArrayList<BaseDrill> adapterDrills = drillAdapter.drills;
			if (adapterDrills != null && !adapterDrills.isEmpty()) {
				nextDrill = adapterDrills.get(nextIndex);
			}
		}
		if (nextDrill == null) {
			return;
		}

		RecyclerView.ViewHolder vh = drillList.findViewHolderForAdapterPosition(nextIndex);
		if (vh == null) {
			LogUtils.error("CoursePlay", "updatePractice find view holder isNull!");
			return;
		}

		// The holder class is chosen by name prefix, so it must match the view type the adapter
		// created for that row.
		View item;
		if (nextDrill.name.startsWith("rest_")) {
			item = ((CourseDrillAdapter.RestViewHolder) vh).container;
		} else if (nextDrill.name.startsWith("summary_")) {
			item = ((CourseDrillAdapter.SummaryViewHolder) vh).container;
		} else {
			item = ((CourseDrillAdapter.DrillViewHolder) vh).container;
		}

		int[] location = new int[2];
		item.getLocationOnScreen(location);
		int dx = 0;
		if (isLandscape()) {
			dx = location[0] + itemWidthPx / 2 - screenCenterX;
		}
		int dy = 0;
		if (!isLandscape()) {
			dy = location[1] + itemHeightPx / 2 - screenCenterY;
		}

		// Example: with a scroll needed, the scroll task runs at 500 ms and the update task at
		// 1050 ms. Without a scroll, only the update task runs, at 50 ms.
		if (dx > 0 || dy > 0) {
			drillList.postDelayed(
					new com.bytedance.realx.video.ActionRunnable(dx, dy, 5, this),
					500);
		}

		// The update task receives the index of the drill that just finished, not the next one.
		drillList.postDelayed(new UpdatePracticeTask(index, 6, this),
				(dx > 0 || dy > 0) ? 1050 : 50);
	}

	@Override
	public final void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// With no layout manager, the list was never set up, so there is no rest row to stop.
		if (drillList.getLayoutManager() == null) {
			super.onDestroy();
			return;
		}

		// 查找已完成动作之后、尚未完成的休息项（类型 2）
		int restIndex = -1;
		// The bound size-1 keeps i+1 inside the list. A match breaks before the reset, so
		// restIndex stays -1 only when no match is found.
		for (int i = 0; i < drillAdapter.drills.size() - 1; i++) {
			if (drillAdapter.drills.get(i).finished == 1) {
				restIndex = i + 1;
				if (drillAdapter.getItemViewType(restIndex) == 2
						&& drillAdapter.drills.get(restIndex).finished == 0) {
					break;
				}
			}

			restIndex = -1;
		}
		CourseDrillAdapter.RestViewHolder vh = (CourseDrillAdapter.RestViewHolder)
				drillList.findViewHolderForAdapterPosition(restIndex);
		// The holder is null when no match was found or the row is not laid out. Otherwise the
		// rest row's break progress is cancelled.
		if (vh != null) {
			vh.breakProgress.cancel();
		}
		super.onDestroy();
	}
}

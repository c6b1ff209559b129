/*
 * Holds one frame's body-pose result: keypoint coordinates with per-point visibility scores,
 * optional detection boxes, and further people found in the same frame. The static convert methods
 * build it from SDK pose output or from a list of Detection objects. The first person becomes the
 * returned object, and the rest are chained into humanResults. Most geometry helpers read
 * bodyKeyPoints and bodyVisibles as parallel arrays indexed by BodyIndex ordinals, and many of
 * them return null or 0 when fewer than 14 points are present. Callers that scale points to the
 * screen should do so before asking for rects or centers, because those helpers read the arrays as
 * they stand.
 */
package com.fenratia.gsport.human;

import com.fenratia.gsport.utils.pose.MathUtils;
import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.graphics.RectF;

import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STMobileBodyInfo;
import com.sensetime.stmobile.model.STPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.detect.Detection;
import app.detect.HitTestUtils;
import app.geometry.AppUtils;
import graphics.ColorPalette;

/**
 * 单人 检测结果
 */
public class HumanResult {


  /**
   * Log tag used by the debug output in getBodyCenter and replaceLowVisiblePoints.
   */
  private static final String TAG = "HumanResult";
  /**
   * 0,   head;
   * 1,   neck;
   * 2,   left_shoulder;
   * 3,   right_shoulder;
   * 4,   left_elbow;
   * 5,   right_elbow;
   * 6,   left_hand;
   * 7,   right_hand;
   * 8,   left_buttocks;
   * 9,   right_buttocks;
   * 10,  left_knee ;
   * 11,  right_knee;
   * 12,  left_foot;
   * 13,  right_foot;
   */
  PointF[] bodyKeyPoints;
  /**
   * Not read or written by any method shown here; the adjusted points live in bodyKeyPoints.
   */
  PointF[] rawBodyKeyPoints;

  /**
   * Per-keypoint visibility scores, parallel to bodyKeyPoints: entry i scores point i. convert
   * fills it from getKeyPointsScore. Thresholds passed to the helpers below are compared against
   * these values.
   */
  float[] bodyVisibles;
  /**
   * 模型的置信度
   */
  Float fakeScore;
  /**
   * 人体中心点
   */
  private PointF bodyCenter;
  /**
   * Stored and returned as given; no method here computes it.
   */
  private PointF detectPoint;

  /**
   * 指定关键点的中心点
   */
  private PointF bodyIndicesCenter;
  /**
   * Detection boxes for this result. getBox, getBoxRect, getBallRect and getBoxDistance only ever
   * look at the first entry.
   */
  List<BBox> bBoxes;
  /**
   * Copied from the SDK's bodyCount in convert, so it can exceed 1 even though only the first
   * body's points are kept.
   */
  int bodyCount;
  /**
   * 如果 humanResults 列表中 有值
   * 那 最外层的 结果为 第一个 检测结果， 其余 结果 在此列表中
   */
  List<HumanResult> humanResults;
  /**
   * Timestamp passed into convert for the frame this result came from.
   */
  long mills;
  /**
   * Transient, so Java serialization and Gson's default settings skip these fields; convert(List)
   * sets bodyModel from the first usable detection's label.
   */
  transient String bodyModel, ballModel;
  Long bodyDetectMills, ballDetectMills;
  /**
   * Opaque extra payload stored for callers; marked transient so it is left out of serialization.
   */
  private transient Object extObj;

  /**
   * Lazily built cache for getAllHumanResults: this object followed by humanResults. Once created,
   * it is not rebuilt.
   */
  transient List<HumanResult> allHumanResults;

  /**
   * Returns null for a null or empty list, and also when every detection converts to null. Each
   * converted detection gets its own score as fakeScore. Only the first successful one gets the
   * label as bodyModel, and each later one is appended to that first result's humanResults.
   * Example: three detections where the second has no body give a head built from the first and
   * humanResults holding the third.
   */
  public static HumanResult convert(List<Detection> detections, long mills) {
    if (detections == null || detections.size() == 0) {
      return null;
    }
    HumanResult result = null;

    for (Detection ds : detections) {
      HumanResult out = HumanResult.convert(ds.action, mills);

      if (out != null) {
        out.setFakeScore(ds.score);
        if (result == null) {
          result = out;
          result.setBodyModel(ds.label);
        } else {
          if (result.humanResults == null) {
            result.humanResults = new ArrayList<>();
          }
          result.humanResults.add(out);
        }
      }
    }
    return result;
  }

  /**
   * Only bodys[0] is converted even when bodyCount is larger. The point array is sized from
   * whatever the SDK returns, so it may hold 14 points or the extended set. The score array from
   * getKeyPointsScore is stored as returned, without a length check against the points.
   */
  public static HumanResult convert(STHumanAction humanAction, long mills) {
    if (humanAction == null || humanAction.bodyCount <= 0 || humanAction.bodys.length <= 0) {
      return null;
    }

    STMobileBodyInfo stMobileBodyInfo = humanAction.bodys[0];
    STPoint[] stPoints = stMobileBodyInfo.getKeyPoints();
    PointF[] points = new PointF[stPoints.length];

    for (int i = 0; i < stPoints.length; i++) {

      points[i] = new PointF(stPoints[i].getX(), stPoints[i].getY());
    }
    float[] bodyVisibles = stMobileBodyInfo.getKeyPointsScore();
    HumanResult bodyResult = new HumanResult();
    bodyResult.bodyCount = humanAction.bodyCount;
    bodyResult.setBodyKeyPoints(points);
    bodyResult.setBodyVisibles(bodyVisibles);
    bodyResult.setMills(mills);
    return bodyResult;
  }

  /**
   * 27 when ext is true (the 14 base points plus 13 extra face, foot and finger points), otherwise
   * 14.
   */
  public static int getKeyPointSize(boolean ext) {
    return ext ? BodyIndexExt.values().length : BodyIndex.values().length;
  }

  public float[] getBodyVisibles() {
    return bodyVisibles;
  }

  /**
   * Returns 0 for a null index or when no score exists at that ordinal, so callers cannot tell a
   * missing score from a zero score.
   */
  public float getBodyVisible(BodyIndex index) {
    if (index == null) {
      return 0;
    }

    if (bodyVisibles == null || bodyVisibles.length <= index.ordinal()) {
      return 0;
    }

    return bodyVisibles[index.ordinal()];
  }

  public void setDetectPoint(PointF detectPoint) {
    this.detectPoint = detectPoint;
  }

  public PointF getDetectPoint() {
    return detectPoint;
  }

  /**
   * Returns this so calls can be chained, as convert(List) does after conversion.
   */
  public HumanResult setFakeScore(Float fakeScore) {
    this.fakeScore = fakeScore;
    return this;
  }

  public Float getFakeScore() {
    return fakeScore;
  }

  public void setBodyVisibles(float[] bodyVisibles) {
    this.bodyVisibles = bodyVisibles;
  }

  public void setBodyModel(String bodyModel) {
    this.bodyModel = bodyModel;
  }

  public void setBallModel(String ballModel) {
    this.ballModel = ballModel;
  }

  public String getBodyModel() {
    return bodyModel;
  }

  public String getBallModel() {
    return ballModel;
  }

  public void setBodyDetectMills(long bodyDetectMills) {
    this.bodyDetectMills = bodyDetectMills;
  }

  public Long getBodyDetectMills() {
    return bodyDetectMills;
  }

  public void setBallDetectMills(long ballDetectMills) {
    this.ballDetectMills = ballDetectMills;
  }

  public Long getBallDetectMills() {
    return ballDetectMills;
  }

  public void setExtObj(Object extObj) {
    this.extObj = extObj;
  }

  /**
   * 转换成 取值范围内
   *
   * @param width
   * @param height
   */
  public static RectF scale(RectF rect, float rate, float width, float height) {
    float cx = (rect.left + rect.right) / 2f;
    float cy = (rect.top + rect.bottom) / 2f;

    float rw = (rect.right - rect.left) * rate / 2f;
    float rh = (rect.bottom - rect.top) * rate / 2f;

    float left = cx - rw;
    float right = cx + rw;
    float top = cy - rh;
    float bottom = cy + rh;

    left = left < 0 ? 0 : left;
    right = right >= width ? width - 1 : right;

    top = top < 0 ? 0 : top;
    bottom = bottom >= height ? height - 1 : bottom;

    rect.left = left;
    rect.right = right;
    rect.top = top;
    rect.bottom = bottom;
    return rect;
  }

  /**
   * 转换成 屏幕 坐标
   */
  public void adjustToScreenPointsMin(int minWidth, int minHeight, int maxWidth, int maxHeight) {
    // Replaces the keypoint array with whatever ColorPalette.scalePoints returns, so earlier
    // references to the old array no longer track this result.
    if (bodyKeyPoints != null) {
      setBodyKeyPoints(ColorPalette.scalePoints(bodyKeyPoints, minWidth, minHeight, maxWidth, maxHeight));
    }

    if (bBoxes != null) {
      // Packs each box's two corners into a 2-point array so the same transform as the keypoints
      // applies, then writes them back into the box in place.
      for (BBox box : bBoxes) {
        PointF[] tpoint = new PointF[2];
        tpoint[0] = new PointF(box.x1, box.y1);
        tpoint[1] = new PointF(box.x2, box.y2);
        tpoint = ColorPalette.scalePoints(tpoint, minWidth, minHeight, maxWidth, maxHeight);
        box.x1 = tpoint[0].x;
        box.y1 = tpoint[0].y;

        box.x2 = tpoint[1].x;
        box.y2 = tpoint[1].y;
      }
    }
  }

  /**
   * Extended keypoint layout: the first 14 constants mirror BodyIndex in the same order, so their
   * ordinals match, and 13 extra points follow from ordinal 14.
   */
  public enum BodyIndexExt {
    head,
    neck,
    left_shoulder,
    right_shoulder,
    left_elbow,
    right_elbow,
    left_hand,
    right_hand,
    left_buttocks,
    right_buttocks,
    left_knee,
    right_knee,
    left_foot,
    right_foot,

    NOSE,
    LEFT_EYE,
    RIGHT_EYE,
    LEFT_EAR,
    RIGHT_EAR,
    LEFT_BIG_TOE,
    LEFT_HEEL,
    RIGHT_BIG_TOE,
    RIGHT_HEEL,
    LEFT_THUMB,
    LEFT_MIDDLE_FINGER,
    RIGHT_THUMB,
    RIGHT_MIDDLE_FINGER;
  }

  /**
   * Base 14-point layout; each ordinal is the index into bodyKeyPoints and bodyVisibles.
   */
  public enum BodyIndex {
    head,
    neck,
    left_shoulder,
    right_shoulder,
    left_elbow,
    right_elbow,
    left_hand,
    right_hand,
    left_buttocks,
    right_buttocks,
    left_knee,
    right_knee,
    left_foot,
    right_foot;
  }

  /**
   * Builds the list once and caches it, so later changes to humanResults are not reflected in the
   * returned list.
   */
  public List<HumanResult> getAllHumanResults() {
    if (allHumanResults != null) return allHumanResults;
    allHumanResults = new ArrayList<>();
    allHumanResults.add(this);
    if (this.humanResults != null && this.humanResults.size() > 0) {
      allHumanResults.addAll(this.humanResults);
    }

    return allHumanResults;
  }

  /**
   * The second person in the frame, that is the first extra result stored by convert(List), or
   * null when there is none.
   */
  public HumanResult getHumanResultB() {
    if (humanResults == null || humanResults.size() == 0) {
      return null;
    }

    HumanResult result = humanResults.get(0);
    return result;
  }

  public List<HumanResult> getHumanResults() {
    return humanResults;
  }

  public int getBodyCount() {
    return bodyCount;
  }

  public List<BBox> getbBoxes() {
    return bBoxes;
  }

  public HumanResult setBodyKeyPoints(PointF[] bodyKeyPoints) {
    this.bodyKeyPoints = bodyKeyPoints;
    return this;
  }

  public PointF[] getBodyKeyPoints() {
    return bodyKeyPoints;
  }

  public int getBodyKeyPointsNum() {
    return bodyKeyPoints == null ? 0 : bodyKeyPoints.length;
  }

  /**
   * Indices outside the array are skipped silently, and repeated indices produce repeated points.
   * Returns an immutable empty list when the points or the index list are null.
   */
  public List<PointF> getBodyPoints(List<Integer> keyPointsIndex) {
    if (bodyKeyPoints == null || keyPointsIndex == null) {
      return Collections.emptyList();
    }
    List<PointF> pointFs = new ArrayList<>(14);

    for (Integer index : keyPointsIndex) {
      if (index < 0 || index >= bodyKeyPoints.length) {
        continue;
      }
      pointFs.add(bodyKeyPoints[index]);
    }
    return pointFs;
  }

  /**
   * Returns null for a null array or an index at or past its length.
   */
  public PointF getBodyPoint(int index) {
    if (bodyKeyPoints == null || bodyKeyPoints.length <= index)
      return null;
    return bodyKeyPoints[index];
  }

  public PointF getBodyPointByBodyIndex(int index) {
    // Indexes the array directly, so the caller must ensure bodyKeyPoints is non-null and index is
    // in range.
    return getBodyKeyPoints()[index];
  }

  public PointF getBodyPoint(BodyIndex index) {

    if (index == null)
      return null;

    // 有效性 判断
    if (bodyKeyPoints == null || bodyKeyPoints.length <= index.ordinal())
      return null;

    // Unlike getBodyPoint(index, visible), this ignores visibility entirely.
    return bodyKeyPoints[index.ordinal()];
  }

  public RectF getBoxRect() {
    BBox box = getBox();
    if (box == null) {
      return null;
    }

    RectF rectF = new RectF(box.x1, box.y1, box.x2, box.y2);
    return rectF;
  }

  public BBox getBox() {
    if (bBoxes == null || bBoxes.size() == 0) {
      return null;
    }
    return bBoxes.get(0);
  }

  /**
   * Uses the first box only, and returns null when its score s is below bollScore.
   */
  public RectF getBallRect(float bollScore) {
    BBox box = getBox();
    if (box == null) {
      return null;
    }
    if (box.s < bollScore) {
      return null;
    }

    // 左右 x 坐标 互换
    RectF rectF = new RectF(box.x2, box.y1, box.x1, box.y2);

    return rectF;
  }


  /**
   * Passes the points to computeTriangleAngle in the order m, b, a. getArmAngle and getLegAngle
   * follow the same pattern and pass the middle joint last.
   */
  public float getAngle(BodyIndex m, BodyIndex a, BodyIndex b) {

    return (float) AppUtils.computeTriangleAngle(this.getBodyPoint(m), this.getBodyPoint(b), this.getBodyPoint(a));
  }

  /** 肩膀之间的 距离 */
  public float getShoulderDistance() {
    // Falls back to 0 when fewer than 14 points exist, as do the other getDistance-based helpers.
    return this.getDistance(BodyIndex.left_shoulder, BodyIndex.right_shoulder);
  }

  /** 手 之间距离 */
  public float getHandDistance() {
    return this.getDistance(BodyIndex.left_hand, BodyIndex.right_hand);
  }

  /** 屁股 距离 */
  public float getButtockDistance() {
    return this.getDistance(BodyIndex.left_buttocks, BodyIndex.right_buttocks);
  }

  /** 屁股 到 脚 的 高度 */
  public float getButtockHeight(boolean isLeft) {

    // Uses only the vertical gap, so a tilted leg reads shorter than its true length. This indexes
    // the array directly, which requires at least 14 points.
    if (isLeft) {
      return Math.abs(bodyKeyPoints[BodyIndex.left_buttocks.ordinal()].y - bodyKeyPoints[BodyIndex.left_foot.ordinal()].y);
    } else {
      return Math.abs(bodyKeyPoints[BodyIndex.right_buttocks.ordinal()].y - bodyKeyPoints[BodyIndex.right_foot.ordinal()].y);
    }
  }

  /** 脚 之间 距离 */
  public float getFootDistance() {
    return this.getDistance(BodyIndex.left_foot, BodyIndex.right_foot);
  }

  /** 大腿 夹角 */
  public Double getThighAngle() {
    // Angle formed by the two knees with the buttocks midpoint passed last; null when any point is
    // unavailable.
    PointF left = this.getBodyPoint(BodyIndex.left_knee);
    PointF right = this.getBodyPoint(BodyIndex.right_knee);
    PointF buttons = this.getButtocksCenter();

    if (left == null || right == null || buttons == null) {
      return null;
    }

    return AppUtils.computeTriangleAngle(left, right, buttons);
  }


  /**
   * 获取 整条腿 与小腿的 比例
   */
  public float getLegToShankRate() {
    // 整条腿
    float thigh = this.getDistance(BodyIndex.left_buttocks, BodyIndex.left_foot);
    // Whole-leg length here is the straight buttocks-to-foot distance, summed over both sides.
    thigh += this.getDistance(BodyIndex.right_buttocks, BodyIndex.right_foot);

    // 小腿
    float calf = this.getDistance(BodyIndex.left_knee, BodyIndex.left_foot);
    calf += this.getDistance(BodyIndex.right_knee, BodyIndex.right_foot);

    // Example: hip-to-foot 80 and knee-to-foot 40 on each side gives 160/80 = 2.0. When calf is 0,
    // which getDistance returns for under 14 points, the method returns 2.0 rather than dividing
    // by zero.
    if (calf == 0) {
      return 2.0f;
    }

    return thigh / calf;
  }

  /**
   * 主身体信息 rect ， 不包括 四肢
   * 计算 index 在 0 - 9 之间的 rect
   *
   * @param visible 0~1
   * @return
   */
  public RectF getMainBodyRect(float visible) {
    // Both arrays must reach index 9. The first ten points are read, minus the elbows and hands at
    // 4..7.
    if (bodyKeyPoints == null || bodyKeyPoints.length < 10) {
      return null;
    }
    if (bodyVisibles == null || bodyVisibles.length < 10) {
      return null;
    }

    int validNum = 0;

    float minX = 0f;
    float maxX = 0f;
    float minY = 0f;
    float maxY = 0f;
    for (int i = 0; i < 10; i++) {
      // 不参与中心点计算的 四肢 点
      if (i >= BodyIndex.left_elbow.ordinal() && i <= BodyIndex.right_hand.ordinal()) {
        continue;
      }

      // All-or-nothing: a single torso point below visible discards the whole rect instead of
      // skipping that point.
      if (bodyVisibles[i] < visible) {
        return null;
      }

      PointF pointF = bodyKeyPoints[i];
      if (validNum == 0) {
        minX = pointF.x;
        maxX = pointF.x;
        minY = pointF.y;
        maxY = pointF.y;
      } else {

        if (pointF.x < minX) {
          minX = pointF.x;
        }

        if (pointF.x > maxX) {
          maxX = pointF.x;
        }

        if (pointF.y < minY) {
          minY = pointF.y;
        }

        if (pointF.y > maxY) {
          maxY = pointF.y;
        }
      }
      validNum++;
    }
    RectF rectF = new RectF(minX, minY, maxX, maxY);
    return rectF;
  }

  /**
   * 主身体信息 rect ， 不包括 四肢
   * 计算 index 在 0 - 9 之间的 rect
   *
   * @param visible 0~1
   */
  public void getMainBodyRectF(float visible, RectF rectF) {
    // Writes into the caller's rectF instead of allocating. It leaves rectF untouched when the
    // arrays are too short, but empties it first once those checks pass.
    if (bodyKeyPoints == null || bodyKeyPoints.length < 10) {
      return;
    }
    if (bodyVisibles == null || bodyVisibles.length < 10) {
      return;
    }

    if (rectF == null) {
      return;
    }

    // Emptied before the loop so that a visibility failure below leaves an empty rect, not a stale
    // one.
    rectF.setEmpty();

    float minX = 0f;
    float maxX = 0f;
    float minY = 0f;
    float maxY = 0f;
    for (int i = 0; i < 10; i++) {
      // 不参与中心点计算的 四肢 点
      if (i >= BodyIndex.left_elbow.ordinal() && i <= BodyIndex.right_hand.ordinal()) {
        continue;
      }

      if (bodyVisibles[i] < visible) {
        return;
      }

      PointF pointF = bodyKeyPoints[i];
      // Index 0 (head) seeds the bounds. The visibility check above has already returned early if
      // the head is not visible.
      if (i == 0) {
        minX = pointF.x;
        maxX = pointF.x;
        minY = pointF.y;
        maxY = pointF.y;
      } else {

        if (pointF.x < minX) {
          minX = pointF.x;
        }

        if (pointF.x > maxX) {
          maxX = pointF.x;
        }

        if (pointF.y < minY) {
          minY = pointF.y;
        }

        if (pointF.y > maxY) {
          maxY = pointF.y;
        }
      }
    }

    rectF.left = minX;
    rectF.top = minY;
    rectF.right = maxX;
    rectF.bottom = maxY;
  }


  /**
   * 根据 index 计算 身体 点
   *
   * @param indexs
   * @return
   */
  public PointF getCenter(List<BodyIndex> indexs) {
    // Arithmetic mean of the listed points. A repeated index counts once per occurrence. Example:
    // [left_shoulder, right_shoulder] yields the shoulder midpoint.
    if (bodyKeyPoints == null || bodyKeyPoints.length < 14) {
      return null;
    }

    if (indexs == null || indexs.size() == 0) {
      return null;
    }

    PointF count = new PointF(0, 0);
    for (BodyIndex index : indexs) {

      // Reads points without checking visibility, so low-confidence points still shift the result.
      PointF pointF = bodyKeyPoints[index.ordinal()];
      count.x += pointF.x;
      count.y += pointF.y;

    }

    return new PointF(count.x / indexs.size(), count.y / indexs.size());
  }

  /**
   * Midpoint of the two buttocks points, regardless of visibility; null when fewer than 14 points
   * exist.
   */
  public PointF getButtocksCenter() {
    if (bodyKeyPoints == null || bodyKeyPoints.length < 14) {
      return null;
    }

    PointF buttocks_left = bodyKeyPoints[BodyIndex.left_buttocks.ordinal()];
    PointF buttocks_right = bodyKeyPoints[BodyIndex.right_buttocks.ordinal()];
    return new PointF((buttocks_left.x + buttocks_right.x) / 2, (buttocks_left.y + buttocks_right.y) / 2);
  }

  public PointF getShoulderCenter() {
    if (bodyKeyPoints == null || bodyKeyPoints.length < 14) {
      return null;
    }
    PointF shoulder_left = bodyKeyPoints[BodyIndex.left_shoulder.ordinal()];
    PointF shoulder_right = bodyKeyPoints[BodyIndex.right_shoulder.ordinal()];
    return new PointF((shoulder_left.x + shoulder_right.x) / 2, (shoulder_left.y + shoulder_right.y) / 2);
  }

  public PointF getElbowCenter() {
    if (bodyKeyPoints == null || bodyKeyPoints.length < 14) {
      return null;
    }

    PointF elbow_left = bodyKeyPoints[BodyIndex.left_elbow.ordinal()];
    PointF elbow_right = bodyKeyPoints[BodyIndex.right_elbow.ordinal()];
    return new PointF((elbow_left.x + elbow_right.x) / 2, (elbow_left.y + elbow_right.y) / 2);
  }

  /**
   * 获取双脚中心点 ， 带 倾斜 比例 ， 可以 得到脚 底 中心点
   *
   * @param offsetRate
   * @return
   */
  public PointF getFootCenter(float offsetRate) {
    // x is always the plain midpoint of the feet. Only y changes when offsetRate is nonzero.
    if (bodyKeyPoints == null || bodyKeyPoints.length < 14) {
      return null;
    }

    PointF foot_left = bodyKeyPoints[BodyIndex.left_foot.ordinal()];
    PointF foot_right = bodyKeyPoints[BodyIndex.right_foot.ordinal()];
    PointF foot = new PointF((foot_left.x + foot_right.x) / 2, (foot_left.y + foot_right.y) / 2);
    // With a nonzero rate, y is recomputed by MathUtils.interpolate from the foot y, the head y
    // and offsetRate. The head is read without a visibility check.
    if (offsetRate != 0) {
      PointF head = bodyKeyPoints[BodyIndex.head.ordinal()];
      foot.y = MathUtils.interpolate(foot.y, head.y, offsetRate, foot.y);
    }

    return foot;
  }

  public PointF getFootCenter() {
    // Default offset rate used by callers that want the adjusted foot point.
    return this.getFootCenter(0.08f);
  }

  public PointF getHandCenter() {
    if (bodyKeyPoints == null || bodyKeyPoints.length < 14) {
      return null;
    }
    PointF hand_left = bodyKeyPoints[BodyIndex.left_hand.ordinal()];
    PointF hand_right = bodyKeyPoints[BodyIndex.right_hand.ordinal()];
    return new PointF((hand_left.x + hand_right.x) / 2, (hand_left.y + hand_right.y) / 2);
  }

  /**
   * Each coordinate is derived by MathUtils.interpolate from the hand and elbow of one side using
   * rate. Returns null when either point is out of range; visibility is ignored.
   */
  public PointF getHandPoint(boolean isLeft, float rate) {
    PointF hand = this.getBodyPoint(isLeft ? BodyIndex.left_hand : BodyIndex.right_hand);
    PointF elbow = this.getBodyPoint(isLeft ? BodyIndex.left_elbow : BodyIndex.right_elbow);
    if (hand == null || elbow == null) {
      return null;
    }
    float x = MathUtils.interpolate(hand.x, elbow.x, rate, hand.x);
    float y = MathUtils.interpolate(hand.y, elbow.y, rate, hand.y);
    return new PointF(x, y);
  }

  /**
   * Bounds the shoulders, elbows and hands (indices 2..7).
   */
  public RectF getHandRect(float visible) {
    if (bodyKeyPoints == null || bodyKeyPoints.length == 0) {
      return null;
    }
    if (bodyVisibles == null || bodyVisibles.length == 0) {
      return null;
    }

    // 手的index 可以 知道 宽度
    if (bodyKeyPoints.length < 8 || bodyVisibles.length < 8) {
      return null;
    }

    int validNum = 0;

    float minX = 0f;
    float maxX = 0f;
    float minY = 0f;
    float maxY = 0f;
    for (int i = 2; i <= 7; i++) {
      if (bodyVisibles[i] < visible) {
        // Low-visibility shoulders and elbows are merely skipped, but either hand failing drops
        // the whole rect. Because both hands must pass, at least two points always contribute.
        if (i == 6 || i == 7) {
          return null;
        }
        continue;
      }

      PointF pointF = bodyKeyPoints[i];
      if (validNum == 0) {
        minX = pointF.x;
        maxX = pointF.x;
        minY = pointF.y;
        maxY = pointF.y;
      } else {

        if (pointF.x < minX) {
          minX = pointF.x;
        }

        if (pointF.x > maxX) {
          maxX = pointF.x;
        }

        if (pointF.y < minY) {
          minY = pointF.y;
        }

        if (pointF.y > maxY) {
          maxY = pointF.y;
        }
      }
      validNum++;
    }

    RectF rectF = new RectF(minX, minY, maxX, maxY);
    return rectF;
  }

  /**
   * 获取 胸膛 矩形
   */
  public RectF getChestRect() {

    // Trapezoid squeezed into a rect. Each side's x is the average of that side's shoulder and
    // buttock x, top is the shoulder mean y, and bottom is the buttock mean y. Example: shoulders
    // at (40,100) and (80,100), buttocks at (50,200) and (70,200) give (45,100,75,200).
    if (bodyKeyPoints == null || bodyKeyPoints.length < 14) {
      return null;
    }

    PointF shoulder_left = bodyKeyPoints[BodyIndex.left_shoulder.ordinal()];
    PointF shoulder_right = bodyKeyPoints[BodyIndex.right_shoulder.ordinal()];

    PointF buttocks_left = bodyKeyPoints[BodyIndex.left_buttocks.ordinal()];
    PointF buttocks_right = bodyKeyPoints[BodyIndex.right_buttocks.ordinal()];

    float left = (shoulder_left.x + buttocks_left.x) / 2;
    float top = (shoulder_left.y + shoulder_right.y) / 2;
    float right = (shoulder_right.x + buttocks_right.x) / 2;
    float bottom = (buttocks_left.y + buttocks_right.y) / 2;
    return new RectF(
        left, top, right, bottom
    );

  }

  public PointF getChestCenter() {
    RectF rectF = getChestRect();
    if (rectF == null) {
      return null;
    }
    return new PointF(rectF.centerX(), rectF.centerY());
  }


  public PointF getKneeCenter() {
    if (bodyKeyPoints == null || bodyKeyPoints.length < 14) {
      return null;
    }

    PointF knee_left = bodyKeyPoints[BodyIndex.left_knee.ordinal()];
    PointF knee_right = bodyKeyPoints[BodyIndex.right_knee.ordinal()];

    return new PointF((knee_left.x + knee_right.x) / 2, (knee_left.y + knee_right.y) / 2);

  }

  public float getBodyHeight() {
    // Uses the strict, arms-excluded body rect, so the height includes the downward extension
    // applied in getBodyRect and is 0 when fewer than 10 of those points pass the 0.1 threshold.
    RectF rectF = this.getBodyRect(false, true);
    if (rectF != null) {
      return rectF.height();
    }

    return 0;
  }

  public float getMainBodyHeight() {

    // Straight-line head-to-buttocks-midpoint distance, independent of the rect-based
    // getBodyHeight; 0 if either point is unavailable.
    PointF head = this.getBodyPoint(BodyIndex.head);
    PointF buttocks = this.getButtocksCenter();
    if (head != null && buttocks != null) {
      float distance = HitTestUtils.distance(head, buttocks);
      return distance;
    }
    return 0;
  }

  public float getDistance(BodyIndex index1, BodyIndex index2) {

    // Returns 0 for fewer than 14 points instead of null. Both indices must be non-null.
    if (bodyKeyPoints != null && bodyKeyPoints.length >= 14) {

    // 两点 之间 的 距离
    PointF hand_left1 = bodyKeyPoints[index1.ordinal()];
    PointF hand_right1 = bodyKeyPoints[index2.ordinal()];

    float distance = AppUtils.distance(hand_left1, hand_right1);
    return distance;
    }

    return 0;
  }

  public PointF getBodyCenter(float visible) {

    // Default center uses only head, neck, shoulders and buttocks (indices 0..3, 8, 9).
    return this.getBodyCenter(false, false, visible);
  }


  public PointF getBodyCenter(boolean hasArm, boolean hasLeg, float visible) {

    if (bodyKeyPoints == null || bodyKeyPoints.length < 14) {
      return null;
    }
    if (bodyVisibles == null || bodyVisibles.length < 14) {
      return null;
    }

    int validNum = 0;

    float count_x = 0;
    float count_y = 0;

    for (int i = 0; i < bodyVisibles.length && i < bodyKeyPoints.length; i++) {
      // Elbows and hands at 4..7 are excluded unless hasArm is set.
      if (!hasArm && i >= 4 && i <= 7) {
        continue;
      }

      // With hasLeg, every index from 10 upward is used, including extended points from 14 on when
      // they are present.
      if (!hasLeg && i >= 10) {
        continue;
      }

      // Any included point below visible aborts with null and a debug log; low points are not
      // skipped.
      if (bodyVisibles[i] < visible) {
        LogUtils.debug(TAG, "getBodyCenter() : bodyVisibles[" + i + "] = [" + bodyVisibles[i] + "] < visible = [" + visible + "]");
        return null;
      }

      PointF pointF = bodyKeyPoints[i];
      count_x += pointF.x;
      count_y += pointF.y;

      validNum++;
    }

    // Reached only when every index was filtered out by the arm and leg flags.
    if (validNum == 0) {
      return null;
    }

    PointF pointF = new PointF(count_x / validNum, count_y / validNum);
    return pointF;
  }

  /**
   * Same as getBodyPoint(BodyIndex) but accepts extended indices, returning null when the array
   * holds only the base 14 points.
   */
  public PointF getBodyPointExt(BodyIndexExt index) {

    if (index == null)
      return null;

    // 有效性 判断
    if (bodyKeyPoints == null || bodyKeyPoints.length <= index.ordinal())
      return null;

    return bodyKeyPoints[index.ordinal()];
  }

  /**
   * x 手臂 夹角
   *
   * @param isLeft
   * @return
   */
  public Double getArmAngle(int isLeft) {
    PointF shoulder = null;
    PointF elbow = null;
    PointF hand = null;
    // Only 1 selects the left side; every other value, including the 2 used by getMinArmAngle,
    // selects the right.
    if (isLeft == 1) {
      shoulder = getBodyPoint(BodyIndex.left_shoulder);
      elbow = getBodyPoint(BodyIndex.left_elbow);
      hand = getBodyPoint(BodyIndex.left_hand);
    } else {
      shoulder = getBodyPoint(BodyIndex.right_shoulder);
      elbow = getBodyPoint(BodyIndex.right_elbow);
      hand = getBodyPoint(BodyIndex.right_hand);
    }

    if (shoulder == null || elbow == null || hand == null) {
      return null;
    }

    // Angle with the elbow passed last as the joint between shoulder and hand. Visibility is not
    // checked.
    return AppUtils.computeTriangleAngle(shoulder, hand, elbow);
  }

  /**
   * Falls back to whichever side is available, and returns null only when both sides are missing.
   */
  public Double getMinArmAngle() {
    Double angleLeft = getArmAngle(1);
    Double angleRight = getArmAngle(2);
    if (angleLeft == null) {
      return angleRight;
    }
    if (angleRight == null) {
      return angleLeft;
    }

    return Math.min(angleLeft, angleRight);
  }

  /**
   * x 腿 夹角
   *
   * @param isLeft
   * @return
   */
  public Double getLegAngle(int isLeft) {
    PointF buttton = null;
    PointF knee = null;
    PointF foot = null;
    // As in getArmAngle, 1 means left and any other value means right.
    if (isLeft == 1) {
      buttton = getBodyPoint(BodyIndex.left_buttocks);
      knee = getBodyPoint(BodyIndex.left_knee);
      foot = getBodyPoint(BodyIndex.left_foot);
    } else {
      buttton = getBodyPoint(BodyIndex.right_buttocks);
      knee = getBodyPoint(BodyIndex.right_knee);
      foot = getBodyPoint(BodyIndex.right_foot);
    }

    if (buttton == null || knee == null || foot == null) {
      return null;
    }

    // Knee angle, passed last, between the buttocks and foot points; a straighter leg presumably
    // gives a larger value.
    return AppUtils.computeTriangleAngle(buttton, foot, knee);
  }

  /**
   * The same fallback as getMinArmAngle, but keeps the larger of the two leg angles.
   */
  public Double getMaxLegAngle() {
    Double angleLeft = getLegAngle(1);
    Double angleRight = getLegAngle(2);
    if (angleLeft == null) {
      return angleRight;
    }
    if (angleRight == null) {
      return angleLeft;
    }

    return Math.max(angleLeft, angleRight);
  }

  public Double getMinLegAngle() {
    Double angleLeft = getLegAngle(1);
    Double angleRight = getLegAngle(2);
    if (angleLeft == null) {
      return angleRight;
    }
    if (angleRight == null) {
      return angleLeft;
    }

    return Math.min(angleLeft, angleRight);
  }

  public RectF getBodyRect(boolean varWidth) {
    return getBodyRect(varWidth, false);
  }

  /**
   * 获取 可信度 不小于 0.1 时的 rect
   */
  public RectF getBodyRect(boolean varWidth, boolean strict) {
    // Default threshold 0.1, matching the doc above.
    return getBodyRect(varWidth, strict,0.1f);
  }

  /**
   * 获取所有的 身体 点 的 rect
   *
   * @param varWidth true 则 手臂 参与运算
   * @param visible  可信度低于 此值 ，则不计入计算中
   * @return
   */
  public RectF getBodyRect(boolean varWidth, boolean strict, float visible) {

    if (bodyKeyPoints == null || bodyKeyPoints.length == 0) {
      return null;
    }
    if (bodyVisibles == null || bodyVisibles.length == 0) {
      return null;
    }
    // In strict mode, both arrays must hold all 14 base points before any bounds are taken.
    if (strict && (bodyKeyPoints.length < 14 || bodyVisibles.length < 14)) {
      return null;
    }

    int validNum = 0;

    float left = 0f;
    float top = 0f;
    float right = 0f;
    float bottom = 0f;
    for (int i = 0; i < bodyVisibles.length && i < bodyKeyPoints.length; i++) {
      if (!varWidth && i >= BodyIndex.left_elbow.ordinal() && i <= BodyIndex.right_hand.ordinal()) {
        continue;
      }
      // Unlike getBodyCenter and getMainBodyRect, low points are skipped here, and only the count
      // check below rejects the result.
      if (bodyVisibles[i] < visible) {
        continue;
      }
      PointF pointF = bodyKeyPoints[i];
      if (validNum == 0) {
        left = pointF.x;
        top = pointF.y;
        right = left;
        bottom = top;
      } else {
        if (pointF.x < left) {
          left = pointF.x;
        }
        if (pointF.x > right) {
          right = pointF.x;
        }

        if (pointF.y < top) {
          top = pointF.y;
        }
        if (pointF.y > bottom) {
          bottom = pointF.y;
        }
      }
      validNum++;
    }

    // Without arms, a 14-point layout offers at most 10 candidates, so strict mode then needs
    // every non-arm point visible. Extended layouts provide more candidates.
    int minValidNum = strict ? 10 : 8;
    if (validNum < minValidNum) {
      return null;
    }

    // Bottom is adjusted by MathUtils.interpolate using top and 0.06. Compare getBodyRectF, which
    // pushes bottom down by 6% of the height.
    bottom = MathUtils.interpolate(bottom, top, 0.06f, bottom);
    RectF rectF = new RectF(left, top, right, bottom);
    return rectF;
  }

  /**
   * Patches this result in place. Wherever this result's score is below visible, the point and
   * score at that index are taken from humanResult. Only indices within all four array lengths are
   * considered. A visible of 0 or less does nothing.
   */
  public void replaceLowVisiblePoints(HumanResult humanResult, float visible) {

    if (humanResult == null || visible <= 0) {
      return;
    }

    if (bodyKeyPoints == null || bodyVisibles == null) {
      return;
    }

    List<Integer> replecedIndexs = new ArrayList<>();

    if (bodyKeyPoints != null && bodyVisibles != null && humanResult.bodyKeyPoints != null && humanResult.bodyVisibles != null) {
      for (int i = 0; i < bodyKeyPoints.length && i < bodyVisibles.length && i < humanResult.bodyKeyPoints.length && i < humanResult.bodyVisibles.length; i++) {
        if (bodyVisibles[i] < visible) {
          // Assigns the other result's PointF reference, so both results now share that object and
          // later mutation of one shows in the other.
          bodyKeyPoints[i] = humanResult.bodyKeyPoints[i];
          bodyVisibles[i] = humanResult.bodyVisibles[i];
          replecedIndexs.add(i);
        }
      }
    }

    if (replecedIndexs.size() > 0) {
      LogUtils.debug(TAG, "replaceLowVisiblePoints() called with: replecedIndexs = [" + new Gson().toJson(replecedIndexs) + "], visible = [" + visible + "]");
    }
  }

  /**
   * Averages only the indices that resolve to a point, regardless of visibility. When none
   * resolve, the previous center is kept unchanged.
   */
  public void setBodyIndicesCenter(List<BodyIndex> indices) {
    if (indices == null) {
      return;
    }

    float countx = 0f;
    float county = 0f;
    int validNum = 0;
    for (BodyIndex index : indices) {
      PointF pointF = getBodyPoint(index);
      if (pointF == null) {
        continue;
      }

      validNum++;
      countx += pointF.x;
      county += pointF.y;
    }

    if (validNum == 0) {
      return;
    }

    bodyIndicesCenter = new PointF(countx / validNum, county / validNum);
  }

  /**
   * 指定关节点的的中心点
   * @return
   */
  public PointF getBodyIndicesCenter() {
    return bodyIndicesCenter;
  }

  /**
   * 计算 身体 点 的 rect ， 结果 写入 mainRectF
   */
  public void getBodyRectF(boolean varWidth, boolean strict, float visible, RectF mainRectF){
    // Same selection rules as getBodyRect. The result goes into mainRectF, which is left untouched
    // on every early return.
    if (bodyKeyPoints == null || bodyKeyPoints.length == 0) {
      return;
    }
    if (bodyVisibles == null || bodyVisibles.length == 0) {
      return;
    }
    if (strict && (bodyKeyPoints.length < 14 || bodyVisibles.length < 14)) {
      return;
    }

    int validNum = 0;

    float left = 0f;
    float top = 0f;
    float right = 0f;
    float bottom = 0f;
    for (int i = 0; i < bodyVisibles.length && i < bodyKeyPoints.length; i++) {
      if (!varWidth && i >= BodyIndex.left_elbow.ordinal() && i <= BodyIndex.right_hand.ordinal()) {
        continue;
      }
      if (bodyVisibles[i] < visible) {
        continue;
      }
      PointF pointF = bodyKeyPoints[i];
      if (validNum == 0) {
        left = pointF.x;
        top = pointF.y;
        right = left;
        bottom = top;
      } else {
        if (pointF.x < left) {
          left = pointF.x;
        }
        if (pointF.x > right) {
          right = pointF.x;
        }

        if (pointF.y < top) {
          top = pointF.y;
        }
        if (pointF.y > bottom) {
          bottom = pointF.y;
        }
      }
      validNum++;
    }

    int minValidNum = strict ? 10 : 8;
    if (validNum < minValidNum) {
      return;
    }

    // Extends the bottom by 6% of the current height. Example: top 100 and bottom 500 become
    // bottom 524.
    bottom = (bottom - top) * 0.06f + bottom;
    // mainRectF must be non-null at this point; it is not checked.
    mainRectF.left = left;
    mainRectF.top = top;
    mainRectF.right = right;
    mainRectF.bottom = bottom;
  }




  /**
   * 根据 index 计算 身体 点
   *
   * @param index
   * @param visible 0~1
   * @return
   */
  public PointF getBodyPoint(BodyIndex index, float visible) {

    if (index == null)
      return null;

    // 有效性 判断
    if (bodyKeyPoints == null || bodyKeyPoints.length <= index.ordinal())
      return null;

    if (bodyVisibles == null || bodyVisibles.length <= index.ordinal()) {
      return null;
    }

    // The point is returned only when its score meets the threshold; an equal score passes.
    if (bodyVisibles[index.ordinal()] < visible) {
      return null;
    }

    return bodyKeyPoints[index.ordinal()];
  }


  /**
   * 获取 身体 点 的 平均 可信度
   *
   * @param indexs 为 null 时 计算 所有 点
   * @return
   */
  public float getAvgBodyVisible(BodyIndex[] indexs) {

    if (bodyVisibles == null || bodyVisibles.length == 0) {
      return 0;
    }

    float count = 0;
    // A null indexs array averages every score, including extended points when they are present.
    if (indexs == null) {

      for (int i = 0; i < bodyVisibles.length; i++) {

        float visiableScore = bodyVisibles[i];
        count += visiableScore;
      }

      return count / bodyVisibles.length;
    }

    for (BodyIndex index : indexs) {
      // Indexes scores directly by ordinal without a length check, and a repeated index counts
      // twice.
      count += bodyVisibles[index.ordinal()];
    }

    return count / indexs.length;
  }

  /**
   * Stored as given; this is separate from the computed getBodyCenter overloads that take a
   * visibility threshold.
   */
  public void setBodyCenter(PointF center) {
    this.bodyCenter = center;
  }

  public PointF getBodyCenter() {
    return bodyCenter;
  }

  public void setMills(long mills) {
    this.mills = mills;
  }

  public long getMills() {
    return mills;
  }

  public HumanResult setbBoxes(List<BBox> bBoxes) {
    this.bBoxes = bBoxes;
    return this;
  }

  public Object getExtObj() {
    return extObj;
  }

  /**
   * Distance from the chosen keypoint to the center of the first box. Null when there is no box,
   * when the box score is below minScore, or when the point fails the visibility threshold.
   */
  public Float getBoxDistance(BodyIndex index, float visible, float minScore) {

    BBox box = getBox();
    if (box == null) {
      return null;
    }

    if (box.s < minScore) {
      return null;
    }

    PointF pointF = getBodyPoint(index, visible);
    if (pointF == null) {
      return null;
    }

    // Box center as the midpoint of its corners. This does not depend on corner order, so mirrored
    // boxes give the same center.
    PointF sourcePoint = new PointF((box.x2 + box.x1) / 2, (box.y2 + box.y1) / 2);
    return HitTestUtils.distance(pointF, sourcePoint);
  }
}

/*
 * Runs pose, face, hand, 3D and ball models on camera frames and turns their output into labelled
 * Detection objects that carry STHumanAction key points. init loads one body-side model family and
 * an optional ball model, chosen by ModelPara flags, and finds the path of the loaded MNN library
 * once per process. detect runs whichever detector field is set on one frame, and every so often
 * it also runs a crop check, then passes the PoseResults to getResults for conversion. The
 * detector fields, the ready flags and the modelNames map are shared by the init, detect and
 * release methods. The static preview size and mirroring statics must be set before detection.
 */
package app.detect;

import android.content.Context;

// (com.amap.api.col._3l.c1_2 was R8-merged: initListener is app.detect.DetectorInitListener)
import com.fenratia.gkid.utils.DeviceChecks;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.google.gson.Gson;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STMobileBodyInfo;
import com.sensetime.stmobile.model.STPoint;

import app.collection.BoundedList;
import detection.CropProcessor;
import detectors.BallDetector;
import detectors.FaceDetector;
import com.taobao.android.mnn.MNNImageProcess;
import graphics.NetSession;
import model.ModelSettings;
import model.NativeNet;
import pose.BodyPart;
import pose.Keypoint;
import pose.MnnBoxDetector;
import pose.MnnPoseDetector;
import pose.PoseDetector;
import pose.PoseEstimator;
import pose.PoseResult;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * One instance is reached through getInstance. Each detector field is non-null only while its
 * model is loaded, and detect chooses its branch by checking which of these fields are null.
 */
public final class DetecterHelper {
    public final Context context;
    /**
     * Set by initBall and cleared by releaseBall2. detect never reads it.
     */
    public BallDetector ballDetector;

    /**
     * Single-person pose detector, used by detect only when multiBodyDetector is null.
     */
    public MnnPoseDetector bodyDetector;
    public FaceDetector faceDetector;
    public PoseEstimator handDetector;
    public PoseDetector detector3d;
    /**
     * Box detector for multi-person modes. When set, detect uses it ahead of every other detector.
     */
    public MnnBoxDetector multiBodyDetector;
    /**
     * Crop check that detect runs at most once per fakeIntervalMs. initBody leaves it null in
     * sit-up mode.
     */
    public CropProcessor fakeDetector;
    /**
     * Set only after a load finishes, so a failed load leaves them false and the next init reloads
     * instead of skipping.
     */
    public boolean bodyReady, ballReady;
    /**
     * Holds the ModelPara from the last init. initBody and initBall compare against it before init
     * overwrites it, and detect passes it to getResults.
     */
    public ModelPara modelPara;

    public final int fakeIntervalMs = 1000;
    /**
     * lastFakeTimeMs starts at 0, so the crop check runs on the first frame that has a result.
     */
    public long lastDetectTimeMs, lastFakeTimeMs;
    public final int minDetectIntervalMs = 10;
    /**
     * Maps each loaded detector object to the file name of its model. detect reads it to label
     * results, so a detector without an entry gives detections a null label.
     */
    public final HashMap modelNames = new HashMap();
    public final DetectorInitListener initListener = new DetectorInitListener();

    /**
     * The context is kept for resolving model paths in initBody and initBall.
     */
    public DetecterHelper(Context context) {
        new BoundedList<>(10);
        new BoundedList<>(90);
        this.context = context;
    }

    /**
     * getResults uses the preview size as the extent for mirroring x.
     */
    public static int previewWidth;
    public static int previewHeight;
    /**
     * Stays null until the first init. After that it is non-null even when no MNN library was
     * found, so later init calls skip the search.
     */
    public static String mnnSoPath;
    /** Process-wide cache of the native libraries mapped into this process (from /proc/<pid>/maps). */
    public static HashSet<String> loadedLibs;

    /**
     * Converts PoseResults into Detections. It returns null for a null context, an empty list, or
     * when no Detection survives, so callers never get an empty list. results and modelPara must
     * not be null, because both are dereferenced before any check.
     */
    public static ArrayList getResults(Context context, ArrayList results, ModelPara modelPara, String modelName, boolean mirror) {
        if (context == null || results.size() == 0) return null;
        ArrayList<Detection> detections = new ArrayList<>();
        for (PoseResult poseResult : (ArrayList<PoseResult>) results) {
            Detection detection = new Detection();
            // In face mode every entry, even a null one, becomes a Detection that holds only its
            // label.
            if (modelPara.isFace) {
                // face results are passed on without body key points
            } else if (poseResult == null || poseResult.keypoints == null || poseResult.keypoints.size() == 0) {
                if (poseResult == null || (poseResult.lines == null && poseResult.arcs == null && poseResult.selector == null)) {
                    detection = null;
                }
            } else {
                // The arrays are sized by the key point size for this result and indexed by
                // BodyIndexExt ordinal. keyPointsCount records how many key points arrived, which
                // can be fewer than the array length.
                int keyPointCount = HumanResult.getKeyPointSize(poseResult.mirrored);
                STHumanAction humanAction = new STHumanAction();
                humanAction.bodys = new STMobileBodyInfo[1];
                humanAction.bodys[0] = new STMobileBodyInfo();
                humanAction.bodyCount = poseResult.stage;
                humanAction.bodys[0].keyPoints = new STPoint[keyPointCount];
                humanAction.bodys[0].keyPointsScore = new float[keyPointCount];
                humanAction.bodys[0].keyPointsCount = poseResult.keypoints.size();
                float x;
                for (Keypoint keypoint : (ArrayList<Keypoint>) poseResult.keypoints) {
                    if (keypoint == null) {
                        continue;
                    }
                    // Mirroring flips x across the preview extent: previewHeight when OrientationState.landscape is
                    // false, previewWidth otherwise. For example, with previewWidth 720, x = 100
                    // becomes 620. Both statics must be set before detection, or x is negated
                    // against 0.
                    if (!OrientationState.landscape) {
                        if (!mirror) {
                            x = keypoint.position.x;
                        } else {
                            x = previewHeight - keypoint.position.x;
                        }
                    } else {
                        if (!mirror) {
                            x = keypoint.position.x;
                        } else {
                            x = previewWidth - keypoint.position.x;
                        }
                    }
                    // The (int) casts truncate toward zero, so a mirrored x of 620.7 is stored as
                    // 620.
                    STPoint point = new STPoint((int) x, (int) keypoint.position.y);
                    // The slot comes from the BodyPart ordinal. Two key points that map to one
                    // slot, or an unknown part that falls back to head, overwrite the earlier
                    // point and score.
                    HumanResult.BodyIndexExt index = toBodyIndex(keypoint.part);
                    humanAction.bodys[0].keyPoints[index.ordinal()] = point;
                    humanAction.bodys[0].keyPointsScore[index.ordinal()] = keypoint.score;
                }
                // Slots left empty are filled with (0,0) and score 0, so consumers never meet a
                // null point. For example, 14 key points in a 27-slot array leave 13 zero-filled
                // slots, each logged as an error.
                for (int j = 0; j < keyPointCount; j++) {
                    if (humanAction.bodys[0].keyPoints[j] == null) {
                        LogUtils.error("DetecterHelper2", "convert() : keyPoints[" + j + "] == null");
                        humanAction.bodys[0].keyPoints[j] = new STPoint(0.0F, 0.0F);
                        humanAction.bodys[0].keyPointsScore[j] = 0;
                    }
                }
                // In detect, averageScore holds only what the crop check left in it this frame, or
                // null when the check did not run.
                detection.box = poseResult.box;
                detection.action = humanAction;
                detection.score = poseResult.averageScore;
            }
            if (detection != null) {
                detection.label = modelName;
                detections.add(detection);
            }
        }
        // An empty list becomes null so that "nothing detected" has a single form.
        if (detections.size() == 0) {
            detections = null;
        }
        return detections;
    }

    /**
     * Matches on the BodyPart ordinal, not its name, so reordering the BodyPart constants silently
     * changes the mapping. Ordinals above 26 fall back to head, and a null part throws.
     */
    public static HumanResult.BodyIndexExt toBodyIndex(BodyPart part) {
        switch (part.ordinal()) {
            case 0: return HumanResult.BodyIndexExt.head;
            case 1: return HumanResult.BodyIndexExt.neck;
            case 2: return HumanResult.BodyIndexExt.right_shoulder;
            case 3: return HumanResult.BodyIndexExt.right_elbow;
            case 4: return HumanResult.BodyIndexExt.right_hand;
            case 5: return HumanResult.BodyIndexExt.left_shoulder;
            case 6: return HumanResult.BodyIndexExt.left_elbow;
            case 7: return HumanResult.BodyIndexExt.left_hand;
            case 8: return HumanResult.BodyIndexExt.right_buttocks;
            case 9: return HumanResult.BodyIndexExt.right_knee;
            case 10: return HumanResult.BodyIndexExt.right_foot;
            case 11: return HumanResult.BodyIndexExt.left_buttocks;
            case 12: return HumanResult.BodyIndexExt.left_knee;
            case 13: return HumanResult.BodyIndexExt.left_foot;
            case 14: return HumanResult.BodyIndexExt.NOSE;
            case 15: return HumanResult.BodyIndexExt.LEFT_EYE;
            case 16: return HumanResult.BodyIndexExt.RIGHT_EYE;
            case 17: return HumanResult.BodyIndexExt.LEFT_EAR;
            case 18: return HumanResult.BodyIndexExt.RIGHT_EAR;
            case 19: return HumanResult.BodyIndexExt.LEFT_BIG_TOE;
            case 20: return HumanResult.BodyIndexExt.LEFT_HEEL;
            case 21: return HumanResult.BodyIndexExt.RIGHT_BIG_TOE;
            case 22: return HumanResult.BodyIndexExt.RIGHT_HEEL;
            case 23: return HumanResult.BodyIndexExt.LEFT_THUMB;
            case 24: return HumanResult.BodyIndexExt.LEFT_MIDDLE_FINGER;
            case 25: return HumanResult.BodyIndexExt.RIGHT_THUMB;
            case 26: return HumanResult.BodyIndexExt.RIGHT_MIDDLE_FINGER;
            default: return HumanResult.BodyIndexExt.head;

        }
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile DetecterHelper instance;

    /**
     * The context matters only on the first call that creates the instance; later calls ignore
     * their argument.
     */
    public static DetecterHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DetecterHelper.class) {
                if (instance == null) {
                    instance = new DetecterHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns false when modelPara or its modelConfig is null. Otherwise it asks modelConfig using
     * the enum constant's name, so renaming a ModelFile constant changes which setting is read.
     */
    public static boolean isFp16Enabled(ModelPara modelPara, ResourceUpdateManager.ModelFile modelType) {
        boolean isOpenFp16 = false;
        if (modelPara != null && modelPara.modelConfig != null) {
            isOpenFp16 = modelPara.modelConfig.isOpenFp16(modelType.name());
            LogUtils.debug("DetecterHelper2", "modelType: " + modelType.name() + ", isOpenFp16: " + isOpenFp16);
        }
        return isOpenFp16;
    }

    /**
     * Keeps the text after the last '/', so "a/b/pose.mnn" gives "pose.mnn", and a path without
     * '/' is kept whole. A null settings or path throws inside the try and is only logged, and
     * then no entry is stored.
     */
    public final void saveModelName(NativeNet modelObj, ModelSettings settings) {
        try {
            String modelPath = settings.modelPath;
            String modelName = modelPath.substring(modelPath.lastIndexOf("/") + 1);
            modelNames.put(modelObj, modelName);
        } catch (Exception e) {
            LogUtils.exception("DetecterHelper2", e);
        }
    }

    /**
     * The release methods call this before releasing a detector, so the entry is gone even if
     * release throws.
     */
    public final void removeModelName(NativeNet modelObj) {
        try {
            modelNames.remove(modelObj);
        } catch (Exception e) {
            LogUtils.exception("DetecterHelper2", e);
        }
    }

    /**
     * True while a detect call runs a model. An exception skips the reset, leaving it true until
     * the next detect call that completes. releaseBody2 reads it only for its log line.
     */
    public boolean isDetectingBody;
    /** 图片检测 */
    public final ArrayList detect(float minThresholdConfig, int rotatedWidth, int rotatedHeight, MNNImageProcess.Format format, boolean mirror, byte[] data) {
        if ((bodyDetector == null && multiBodyDetector == null && handDetector == null && detector3d == null && faceDetector == null)
                || rotatedWidth == 0 || rotatedHeight == 0) {
            return null;
        }
        try {
            long ts = System.currentTimeMillis();
            ArrayList<PoseResult> poseResults = new ArrayList<>();
            isDetectingBody = true;
            long detectTs = System.currentTimeMillis();
            String modelName = null;
            PoseResult poseResult = null;
            // All boxes are converted, but only the first one goes through the crop check below.
            if (multiBodyDetector != null) {
                poseResults = multiBodyDetector.detectBoxes(data, rotatedWidth, rotatedHeight, minThresholdConfig, format);
                modelName = (String) modelNames.get(multiBodyDetector);
                if (poseResults.size() > 0) {
                    poseResult = poseResults.get(0);
                }
            } else if (bodyDetector != null) {
                poseResult = bodyDetector.detectPose(data, rotatedWidth, rotatedHeight, minThresholdConfig, format);
                poseResults.add(poseResult);
                modelName = (String) modelNames.get(bodyDetector);
            } else if (handDetector != null) {
                // The timestamp moves only when at least 10 ms have passed since the last one.
                // estimatePose runs either way.
                if (Math.abs(ts - lastDetectTimeMs) >= minDetectIntervalMs) {
                    lastDetectTimeMs = ts;
                }
                poseResult = handDetector.estimatePose(data, rotatedWidth, rotatedHeight, minThresholdConfig);
                poseResults.add(poseResult);
                modelName = (String) modelNames.get(handDetector);
            } else {
                if (detector3d != null) {
                    // 3d检测
                    poseResult = detector3d.detectPose(data, rotatedWidth, rotatedHeight, minThresholdConfig);
                    poseResults.add(poseResult);
                    modelName = (String) modelNames.get(detector3d);
                } else {
                    // 人脸检测
                    poseResult = faceDetector.detectPose(minThresholdConfig, rotatedWidth, rotatedHeight, format, mirror, data);
                    poseResults.add(poseResult);
                    modelName = (String) modelNames.get(faceDetector);
                }
            }
            isDetectingBody = false;
            long dealTimes = System.currentTimeMillis() - detectTs;
            // Only runs slower than 200 ms are logged, which keeps the per-frame log quiet.
            if (dealTimes > 200) {
                LogUtils.debug("DetecterHelper2", "detectBody() take time = " + dealTimes);
            }
            poseResults.size();
            // Clearing the score here means a frame skipped by the crop check reaches getResults
            // with a null score.
            if (poseResult != null) {
                poseResult.averageScore = null;
            }

            // Throttled to once per 1000 ms, and Math.abs counts a backward clock jump as elapsed
            // time. With the last check at 5000, a frame at 5600 is skipped and one at 6000 runs.
            if (fakeDetector != null && Math.abs(System.currentTimeMillis() - lastFakeTimeMs) >= fakeIntervalMs) {
                if (poseResult != null) {
                    long start = System.currentTimeMillis();
                    fakeDetector.processFrame(poseResult, data, rotatedWidth, rotatedHeight, minThresholdConfig, format);
                    poseResult.averageScore = poseResult.averageScore;
                    long fakeTime = System.currentTimeMillis() - start;
                    if (fakeTime > 50) {
                        LogUtils.debug("DetecterHelper2", "fake detect take time = " + fakeTime + ", fakeScore = " + poseResult.averageScore);
                    }
                    // Stamped after processing, so the interval is measured from the end of the
                    // previous check, and only frames that had a result move it.
                    lastFakeTimeMs = System.currentTimeMillis();
                }
            }

            // Uses the instance's modelPara, so detect depends on a prior init for the face check.
            return getResults(context, poseResults, modelPara, modelName, mirror);
        } catch (Throwable e) {
            LogUtils.exception("DetecterHelper2", e);
        }
        return null;
    }

    /** 初始化 */
    public final void init(ModelPara modelPara, boolean detectBall) {
        boolean detectBody = true;
        LogUtils.info("DetecterHelper2", String.format("init: detectBall(%b) detectBody(%b)", detectBall, detectBody));
        // Serializes the whole ModelPara to JSON for the log on each call.
        LogUtils.info("DetecterHelper2", String.format("init: modelPara = %s", new Gson().toJson(modelPara)));

        if (detectBody) {
            try {
                initBody(modelPara);
            } catch (Throwable e) {
                LogUtils.exception("DetecterHelper2", e);
                try {
                    initBody(modelPara);
                } catch (Throwable e1) {
                    LogUtils.exception("DetecterHelper2", e1);
                    releaseBody2();
                }
            }
        }
        if (detectBall) {
            try {
                initBall(modelPara);
            } catch (Throwable e) {
                LogUtils.exception("DetecterHelper2", e);
                try {
                    initBall(modelPara);
                } catch (Throwable e1) {
                    LogUtils.exception("DetecterHelper2", e1);
                    releaseBall2();
                }
            }
        }
        // Assigned only after the init methods run, because they compare the new ModelPara against
        // the previous one to decide whether to reload.
        this.modelPara = modelPara;
        // Looks first in the cached library list. Only when that list is absent or has no MNN
        // entry does it rescan the process memory maps.
        if (mnnSoPath == null) {
            HashSet hashSet = loadedLibs;
            String str = null;
            if (hashSet != null) {
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    String next = (String) it.next();
                    // The last argument turns off ignore-case, so the match is case-sensitive.
                    if (kotlin.text.StringsKt.endsWith(next, "libMNN.so", false)) {
                        str = next;
                        break;
                    }
                }
            }
            if (str == null) {
                // no cached library list or no MNN entry in it: rescan the libraries mapped into this process
                HashSet<String> libs = new HashSet<>();
                // Each maps line ending in ".so" contributes the text from its first '/' onward;
                // for example "... r-xp ... /system/lib64/libc.so" gives "/system/lib64/libc.so".
                // A line ending in ".so" without a '/' makes substring throw, which stops the scan
                // but keeps the paths read so far.
                try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/maps"))) {
                    while (true) {
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        if (kotlin.text.StringsKt.endsWith(line, ".so", false)) {
                            String substring = line.substring(line.indexOf('/'));
                            libs.add(substring);
                        }
                    }
                } catch (Throwable th) {
                    LogUtils.exception("NdkUtil", th);
                }
                // The cache is replaced even after a partial read, and any later search reuses it.
                loadedLibs = libs;
                Iterator it = libs.iterator();
                while (it.hasNext()) {
                    String next = (String) it.next();
                    if (kotlin.text.StringsKt.endsWith(next, "libMNN.so", false)) {
                        str = next;
                        break;
                    }
                }
            }
            // null is turned into a non-null value so the next init does not search again.
            mnnSoPath = str;
            if (str == null) {
                mnnSoPath = "";
            }
        }
        String str3 = mnnSoPath;

        LogUtils.debug("DetecterHelper2", "init: mnnSoPath = [" + str3 + "]");
    }

    /**
     * Skips reloading when a ball model is ready and the previous ModelPara names the same ball
     * model. Otherwise it releases the old detector first, so that two ball models are never held
     * at once.
     */
    public final void initBall(ModelPara modelPara) {
        if (ballReady && this.modelPara != null && this.modelPara.sameBallModel(modelPara)) {
            return;
        }
        releaseBall2();

        ArrayList<Integer> extraIds = null;
        int forwardType;
        // DeviceChecks picks forwardType 1 with extraIds [7]; all other devices use forwardType 2
        // and no extra ids. initBody makes the same choice, and the values go to the native
        // loaders unchanged.
        if (DeviceChecks.INSTANCE.isXiaomiOrHonorDevice()) {
            forwardType = 1;
            extraIds = new ArrayList<>();
            extraIds.add(7);
        } else {
            forwardType = 2;
        }
        ResourceUpdateManager.ModelFile modelName = modelPara.isBasketball() ? ResourceUpdateManager.ModelFile.basketball_det : ResourceUpdateManager.ModelFile.ball_det;
        ModelSettings detConfig5 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 192);
        LogUtils.debug("DetecterHelper2", "initBall: modelName = " + detConfig5.modelPath);
        if (extraIds != null) {
            detConfig5.extraIds = extraIds;
        }
        // The config is handed to modelPara before the detector is built, so modelPara already
        // refers to it if the constructor throws.
        modelPara.setBallConfig(detConfig5);
        ballDetector = new BallDetector(forwardType, detConfig5);
        saveModelName(ballDetector, detConfig5);
        modelName.validateFileName();
        // Reached only when every step succeeds, so a throw leaves ballReady false and init's
        // retry reloads.
        ballReady = true;
    }

    /**
     * The mode checks run in order and the first match wins, so a ModelPara with several flags set
     * gets the earliest branch. Each branch resolves the model path, applies extraIds, looks up
     * fp16, loads a singleton detector, stores it in its field and registers its name.
     */
    public final void initBody(ModelPara modelPara) {
        if (bodyReady && this.modelPara != null && this.modelPara.sameBodyModel(modelPara)) {
            return;
        }
        // Clears every body-side detector, the crop check included, so only the detectors loaded
        // below remain set and detect's priority order picks the intended one.
        releaseBody2();

        ArrayList<Integer> extraIds = null;
        int forwardType;
        if (DeviceChecks.INSTANCE.isXiaomiOrHonorDevice()) {
            forwardType = 1;
            extraIds = new ArrayList<>();
            extraIds.add(7);
        } else {
            forwardType = 2;
        }

        if (modelPara.isSitup()) {
            ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.cent_situp;
            ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 160);
            LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig1.modelPath);
            if (extraIds != null) {
                detConfig1.extraIds = extraIds;
            }
            boolean isOpenFp16 = isFp16Enabled(modelPara, modelName);
            MnnPoseDetector detector = MnnPoseDetector.instance;
            detector.load(forwardType, detConfig1, isOpenFp16);
            bodyDetector = detector;
            saveModelName(bodyDetector, detConfig1);
            modelName.validateFileName();
        } else if (modelPara.isHighKnees()) {
            ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.high_knees;
            ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 160);
            LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig1.modelPath);
            if (extraIds != null) {
                detConfig1.extraIds = extraIds;
            }
            boolean isOpenFp16 = isFp16Enabled(modelPara, modelName);
            MnnPoseDetector detector = MnnPoseDetector.instance;
            detector.load(forwardType, detConfig1, isOpenFp16);
            bodyDetector = detector;
            saveModelName(bodyDetector, detConfig1);
            modelName.validateFileName();
        } else if (modelPara.isBendLegs()) {
            ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.bend_legs;
            ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 160);
            LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig1.modelPath);
            if (extraIds != null) {
                detConfig1.extraIds = extraIds;
            }
            boolean isOpenFp16 = isFp16Enabled(modelPara, modelName);
            MnnPoseDetector detector = MnnPoseDetector.instance;
            detector.load(forwardType, detConfig1, isOpenFp16);
            bodyDetector = detector;
            saveModelName(bodyDetector, detConfig1);
            modelName.validateFileName();
        } else if (modelPara.isLeg()) {
            ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.cent_quick_leg;
            ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 160);
            LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig1.modelPath);
            if (extraIds != null) {
                detConfig1.extraIds = extraIds;
            }
            boolean isOpenFp16 = isFp16Enabled(modelPara, modelName);
            MnnPoseDetector detector = MnnPoseDetector.instance;
            detector.load(forwardType, detConfig1, isOpenFp16);
            bodyDetector = detector;
            saveModelName(bodyDetector, detConfig1);
            modelName.validateFileName();
        } else if (modelPara.isHalfBody()) {
            ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.cent_half_body;
            ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 160);
            LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig1.modelPath);
            if (extraIds != null) {
                detConfig1.extraIds = extraIds;
            }
            boolean isOpenFp16 = isFp16Enabled(modelPara, modelName);
            MnnPoseDetector detector = MnnPoseDetector.instance;
            detector.load(forwardType, detConfig1, isOpenFp16);
            bodyDetector = detector;
            saveModelName(bodyDetector, detConfig1);
            modelName.validateFileName();
        } else if (modelPara.isMultiCentMove()) {
            ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.cent_multi;
            ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 160);
            LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig1.modelPath);
            if (extraIds != null) {
                detConfig1.extraIds = extraIds;
            }
            boolean isOpenFp16 = isFp16Enabled(modelPara, modelName);
            // The multi-person modes load the box detector, which sends detect down its
            // multi-person branch.
            MnnBoxDetector detector = MnnBoxDetector.instance;
            detector.load(forwardType, detConfig1, isOpenFp16);
            multiBodyDetector = detector;
            saveModelName(multiBodyDetector, detConfig1);
            modelName.validateFileName();
        } else if (modelPara.isMultiHighKnees()) {
            ResourceUpdateManager.ModelFile modelType = ResourceUpdateManager.ModelFile.multi_high_knees;
            ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelType), 160);
            LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig1.modelPath);
            if (extraIds != null) {
                detConfig1.extraIds = extraIds;
            }
            boolean isOpenFp16 = isFp16Enabled(modelPara, modelType);
            MnnBoxDetector detector = MnnBoxDetector.instance;
            detector.load(forwardType, detConfig1, isOpenFp16);
            multiBodyDetector = detector;
            saveModelName(multiBodyDetector, detConfig1);
            modelType.validateFileName();
        } else if (modelPara.isWhole()) {
            ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.cent_whole;
            ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 160);
            LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig1.modelPath);
            if (extraIds != null) {
                detConfig1.extraIds = extraIds;
            }
            boolean isOpenFp16 = isFp16Enabled(modelPara, modelName);
            MnnPoseDetector detector = MnnPoseDetector.instance;
            detector.load(forwardType, detConfig1, isOpenFp16);
            bodyDetector = detector;
            saveModelName(bodyDetector, detConfig1);
            modelName.validateFileName();
        } else if (modelPara.isHand) {
            ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.hand;
            ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 256);
            LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig1.modelPath);
            if (extraIds != null) {
                detConfig1.extraIds = extraIds;
            }
            isFp16Enabled(modelPara, modelName);
            PoseEstimator detector = PoseEstimator.instance;
            detector.init(detConfig1, forwardType);
            handDetector = detector;
            saveModelName(handDetector, detConfig1);
            modelName.validateFileName();
        } else if (modelPara.is3d) {
            ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.pose3d_1;
            ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 256);
            LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig1.modelPath);
            if (extraIds != null) {
                detConfig1.extraIds = extraIds;
            }
            PoseDetector detector = PoseDetector.instance;
            // Initialized while holding the shared singleton's monitor. This branch does no fp16
            // lookup.
            synchronized (detector) {
                detector.init(detConfig1, forwardType, 1);
            }
            detector3d = detector;
            saveModelName(detector3d, detConfig1);
            modelName.validateFileName();
        } else if (modelPara.isFace) {
            ResourceUpdateManager.ModelFile modelName1 = ResourceUpdateManager.ModelFile.face_box;
            ResourceUpdateManager.ModelFile modelName2 = ResourceUpdateManager.ModelFile.face_keypoint;
            // Face mode takes two model paths. The second one becomes extraModelPath, which is
            // used to build the key point session below.
            ModelSettings detConfig5 = new ModelSettings(-1, ResourceUpdateManager.resolveModelPath(context, modelName1), ResourceUpdateManager.resolveModelPath(context, modelName2));
            LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig5.modelPath);
            if (extraIds != null) {
                detConfig5.extraIds = extraIds;
            }
            boolean isOpenFp16 = isFp16Enabled(modelPara, modelName1);
            FaceDetector detector = FaceDetector.INSTANCE;
            detector.load(forwardType, detConfig5, isOpenFp16);
            // Precision is 2 with fp16 and 0 without, and goes into the second session's config.
            int precision = isOpenFp16 ? 2 : 0;
            // session for the second (key point) model
            NetSession.Config config = new NetSession.Config();
            config.forwardType = forwardType;
            config.precision = precision;
            config.extraIds = detConfig5.extraIds;
            // The key point session is created, its "input" tensor fetched and the session
            // prepared before the detector is stored. A throw here leaves faceDetector null while
            // the loaded FaceDetector singleton is not registered.
            detector.session = NetSession.create(detConfig5.extraModelPath).createSession(config);
            detector.inputTensor = detector.session.getInput("input");
            detector.session.prepare();
            faceDetector = detector;
            saveModelName(faceDetector, detConfig5);
            modelName1.validateFileName();
            modelName2.validateFileName();
        } else {
            if (modelPara.isCentMoveMask()) {
                ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.cent_move_mask;
                // The landscape flag picks which mask model is paired with the pose model.
                ResourceUpdateManager.ModelFile maskName = modelPara.isLandscape() ? ResourceUpdateManager.ModelFile.mask_landscape : ResourceUpdateManager.ModelFile.mask;
                ModelSettings detConfig5 = new ModelSettings(160, ResourceUpdateManager.resolveModelPath(context, modelName), ResourceUpdateManager.resolveModelPath(context, maskName));
                LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig5.modelPath);
                if (extraIds != null) {
                    detConfig5.extraIds = extraIds;
                }
                boolean isOpenFp16 = isFp16Enabled(modelPara, modelName);
                MnnPoseDetector detector = MnnPoseDetector.instance;
                detector.load(forwardType, detConfig5, isOpenFp16);
                int precision = isOpenFp16 ? 2 : 0;
                // session for the mask model
                NetSession.Config config = new NetSession.Config();
                // The mask session always uses forwardType 1, while the main model uses the
                // device-dependent value.
                config.forwardType = 1;
                config.precision = precision;
                config.extraIds = detConfig5.extraIds;
                detector.maskNet = NetSession.create(detConfig5.extraModelPath);
                detector.maskSession = detector.maskNet.createSession(config);
                detector.heatmapTensor = detector.maskSession.getInput("heatmap");
                detector.maskSession.prepare();
                bodyDetector = detector;
                saveModelName(bodyDetector, detConfig5);
                modelName.validateFileName();
                maskName.validateFileName();
            } else {
                ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.cent_move;
                ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 160);
                LogUtils.debug("DetecterHelper2", "initBody: detConfig modelName = " + detConfig1.modelPath);
                if (extraIds != null) {
                    detConfig1.extraIds = extraIds;
                }
                boolean isOpenFp16 = isFp16Enabled(modelPara, modelName);
                MnnPoseDetector detector = MnnPoseDetector.instance;
                detector.load(forwardType, detConfig1, isOpenFp16);
                bodyDetector = detector;
                saveModelName(bodyDetector, detConfig1);
                modelName.validateFileName();
            }
        }
        // Every mode except sit-up loads the crop model. In sit-up mode fakeDetector stays null
        // after the release above, so detect skips the crop check.
        if (!modelPara.isSitup()) {
            ResourceUpdateManager.ModelFile modelName = ResourceUpdateManager.ModelFile.fake;
            ModelSettings detConfig1 = new ModelSettings(ResourceUpdateManager.resolveModelPath(context, modelName), 128);
            if (extraIds != null) {
                detConfig1.extraIds = extraIds;
            }
            CropProcessor detector = CropProcessor.INSTANCE;
            detector.init(detConfig1, forwardType);
            fakeDetector = detector;
            saveModelName(fakeDetector, detConfig1);
            modelName.validateFileName();
        }
        // Set only after the detector and the crop model have both loaded.
        bodyReady = true;
    }

    /**
     * Calling it again does nothing but reset the flag, since the field is already null. A failing
     * release is logged and the field is still cleared.
     */
    public final void releaseBall2() {
        LogUtils.debug("DetecterHelper2", "releaseBall() detectBall = " + ballReady);
        if (ballDetector != null) {
            removeModelName(ballDetector);
            try {
                ballDetector.release();
            } catch (Throwable e1) {
                LogUtils.exception("DetecterHelper2", e1);
            }
            ballDetector = null;
        }
        ballReady = false;
    }

    /**
     * Each detector is released on its own, so one failing release is logged and does not stop the
     * rest. Once all fields are null, detect returns null until initBody runs again.
     */
    public final void releaseBody2() {
        LogUtils.debug("DetecterHelper2", "releaseBody() isDetectBody = " + isDetectingBody);
        if (bodyDetector != null) {
            removeModelName(bodyDetector);
            try {
                bodyDetector.release();
            } catch (Throwable e1) {
                LogUtils.exception("DetecterHelper2", e1);
            }
            bodyDetector = null;
        }
        if (multiBodyDetector != null) {
            removeModelName(multiBodyDetector);
            try {
                multiBodyDetector.release();
            } catch (Throwable e1) {
                LogUtils.exception("DetecterHelper2", e1);
            }
            multiBodyDetector = null;
        }
        if (handDetector != null) {
            removeModelName(handDetector);
            try {
                handDetector.release();
            } catch (Throwable e1) {
                LogUtils.exception("DetecterHelper2", e1);
            }
            handDetector = null;
        }
        if (detector3d != null) {
            removeModelName(detector3d);
            try {
                detector3d.release();
            } catch (Throwable e1) {
                LogUtils.exception("DetecterHelper2", e1);
            }
            detector3d = null;
        }
        if (faceDetector != null) {
            removeModelName(faceDetector);
            try {
                faceDetector.release();
            } catch (Throwable e1) {
                LogUtils.exception("DetecterHelper2", e1);
            }
            faceDetector = null;
        }
        if (fakeDetector != null) {
            removeModelName(fakeDetector);
            try {
                fakeDetector.release();
            } catch (Throwable e1) {
                LogUtils.exception("DetecterHelper2", e1);
            }
            fakeDetector = null;
        }
        bodyReady = false;
    }
}

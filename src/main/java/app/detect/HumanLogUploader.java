/*
 * A singleton that collects per-record human detection logs and sends them to the server.
 * newLogEntry builds a timestamped entry pointing at <recordId>.log in the human_log cache folder.
 * uploadHumanLog queues a HumanLogUploadTask, which calls back into zipHumanLog, buildFakeData,
 * uploadJumpData or uploadFakeData, and uploadFile. The task reads and writes shared state here:
 * failedCount, the disposables holding network subscriptions, and kvConfig, whose fake-score
 * threshold applies only after onFakePeopleRateConfig has stored it.
 */
package app.detect;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;
import com.bravevik.app.App;
import app.camera2.CallbackAdapter;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.NavResultCallbackDispatcher;
import app.dispatch2.EventDispatcher;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.KvConfigRsp;
import com.fenratia.gkid.network.user.AiDataUploadReq;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.google.gson.Gson;

import pose.FloatHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import io.reactivex.schedulers.Schedulers;

public final class HumanLogUploader {

	public static transient HumanLogUploader instance;
	public final Gson gson = new Gson();
	public final SimpleDateFormat dateFormat;
	public final ExecutorService ioExecutor;
	public final ExecutorService uploadExecutor;
	public final CompositeDisposable disposables;

	/**
	 * Counts failed direct archive uploads; volatile so that writes from the upload thread are
	 * visible to other threads.
	 */
	public volatile int failedCount;
	/**
	 * Stays null until onFakePeopleRateConfig runs, and buildFakeData then falls back to 0.7.
	 */
	public KvConfigRsp kvConfig;

	/**
	 * Filled on the first newLogEntry call and reused afterwards.
	 */
	public static String humanLogDir;

	public HumanLogUploader() {
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		ioExecutor = Executors.newSingleThreadExecutor();
		// Being single-threaded, queued upload tasks run one at a time in submission order, and
		// one task's backoff sleeps delay the next.
		uploadExecutor = Executors.newSingleThreadExecutor();
		disposables = new CompositeDisposable();
	}

	/**
	 * Keeps the fetched ai_fake_people_rate config, read by buildFakeData.
	 */
	public final void onFakePeopleRateConfig(KvConfigRsp rsp) {
		kvConfig = rsp;
	}

	public static HumanLogUploader getInstance() {
		if (instance == null) {
			synchronized (HumanLogUploader.class) {
				if (instance == null) {
					instance = new HumanLogUploader();
				}
			}
		}
		return instance;
	}

	public static final class UploadLogEntry {
		public long timestamp;
		public String recordId;
		public String path;
		public int level;
		public String json;
	}

	/**
	 * Stamps the entry with the current time and points its path at humanLogDir/<recordId>.log,
	 * the same name zipHumanLog later zips. json stays null when obj is null, and nothing is
	 * written to disk here.
	 */
	public static UploadLogEntry newLogEntry(Context context, String recordId, int level, Object obj) {
		final HumanLogUploader uploader = HumanLogUploader.getInstance();

		final UploadLogEntry entry = new UploadLogEntry();
		entry.timestamp = System.currentTimeMillis();
		entry.recordId = recordId;
		if (TextUtils.isEmpty(humanLogDir))
			humanLogDir = AppFileUtils.getOrCreateCacheDir(context, "human_log");

		entry.path = humanLogDir + "/" + recordId + ".log";
		entry.level = level;
		if (obj != null) {
			entry.json = uploader.gson.toJson(obj);
		}
		return entry;
	}

	public final AiDataUploadReq.FakeData buildFakeData(List<HumanResult> fakeScores) {
		AiDataUploadReq.FakeData fakeData = null;
		try {
			if (fakeScores != null) {
				LogUtils.debug(TAG, "getFakeData: fakeScores.size() = " + fakeScores.size());
			}
			// Worked example: scores 0.6, 0.8 and 0.9 average 0.767, which is at least the default
			// 0.7, so FakeData gets that average and a count of 3. Scores 0.5 and 0.6 average
			// 0.55, so the result is null, as it is for a null or empty list.
			if (fakeScores != null && fakeScores.size() > 0) {
				float sum = 0f;
				for (HumanResult result : fakeScores) {
					sum += result.getFakeScore();
				}
				float avg = sum / fakeScores.size();
				// Uses fake_lower_rate only when kvConfig, its data and the rate are all non-null.
				double rate = kvConfig != null && kvConfig.getData() != null && kvConfig.getData().getFake_lower_rate() != null ?
						kvConfig.getData().getFake_lower_rate() : 0.7d;
				LogUtils.debug(TAG, "uploadHuman: avgFakeScore = " + avg + ", fakeRate = " + rate);
				if (avg >= rate) {
					fakeData = new AiDataUploadReq.FakeData();
					fakeData.setAvgFakeScore(avg);
					fakeData.setFakeCount(fakeScores.size());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return fakeData;
	}

	public static AiDataUploadReq.AiData detectTripleJump(List<HumanResult> results) {
		if (results == null)
			return null;
		// Creates the shared DetectorJumpHelper on first use with the application context.
		if (DetectorJumpHelper.instance == null) {
			synchronized (DetectorJumpHelper.class) {
				if (DetectorJumpHelper.instance == null) {
					DetectorJumpHelper.instance = new DetectorJumpHelper(App.context);
				}
			}
		}
		final DetectorJumpHelper handler = DetectorJumpHelper.instance;

		float[] landmarks;
		// An empty list passes null landmarks to detect.
		if (results.size() == 0) {
			landmarks = null;
		} else {
			// 14 body key points per result, stored as consecutive x, y pairs
			landmarks = new float[results.size() * 14 * 2];
			int index = 0;
			for (HumanResult result : results) {
				PointF[] points = result.getBodyKeyPoints();
				// A result without key points is skipped without advancing index, so later results
				// move up and the tail stays zero; e.g. three results with the middle one missing
				// fill slots 0–55 and leave 56–83 at zero.
				if (points == null) {
					LogUtils.debug("DetectorJumpHelper", "convert() points == null: index = [" + index / 28 + "]");
					continue;
				}
				for (int j = 0; j < points.length; j++) {
					// E.g. the second stored result (index 28), point 3, writes slots 34 and 35.
					int position = j * 2 + index;
					PointF point = points[j];
					landmarks[position] = point.x;
					landmarks[position + 1] = point.y;
				}
				index += 28;
			}
		}
		FloatHolder action = handler.detect(landmarks);
		if (action != null) {
			LogUtils.debug(TAG, "detectDoubleJump(): action = [" + new Gson().toJson(action) + "]");

			AiDataUploadReq.AiData.DetailBean detail = new AiDataUploadReq.AiData.DetailBean();
			// values 0, 1 and 2 map to normal, doubleX and norope in that order, and actionClass
			// is set to 0.
			detail.setNormal((double) action.values[0]);
			detail.setDoubleX((double) action.values[1]);
			detail.setNorope((double) action.values[2]);

			AiDataUploadReq.AiData aiData = new AiDataUploadReq.AiData();
			aiData.setDetail(detail);
			aiData.setActionClass(0);

			return aiData;
		}
		return null;
	}

	/**
	 * Returns at once; note that results reach the task as its jumpScores.
	 */
	public final void uploadHumanLog(Context context, String recordId, List<HumanResult> results, List<HumanResult> fakeScores, String uploadUrl) {
		LogUtils.info(TAG, "uploadHuman() called: record_id = [" + recordId + "]");

		HumanLogUploadTask task = new HumanLogUploadTask(this, recordId, context, fakeScores, results, uploadUrl);
		uploadExecutor.submit(task);
	}

	/**
	 * A missing log means nothing is done. The log is deleted after the zip attempt whether or not
	 * zipping threw.
	 */
	public static void zipHumanLog(HumanLogUploader uploader, Context context, String recordId) {
		String logPath = AppFileUtils.joinCachePath(context, "human_log", recordId + ".log");
		String zipPath = AppFileUtils.joinCachePath(context, "human_log", recordId + ".zip");
		if (!AppFileUtils.fileExists(logPath)) {
			LogUtils.info(TAG, "zipHuman: no human log file, record_id = " + recordId);
			return;
		}
		try {
			AppFileUtils.zipFile(logPath, zipPath);
		} catch (Exception ex) {
			LogUtils.exception(TAG, ex);
		}
		AppFileUtils.deleteRecursively(logPath);
	}

	public static void uploadFakeData(HumanLogUploader uploader, String id, AiDataUploadReq.FakeData fakeData) {
		AiDataUploadReq req = new AiDataUploadReq();
		req.setRecord_id(id);
		req.setFakeData(fakeData);
		// Asynchronous; the subscription is kept in disposables so it can be cleared with the
		// others.
		Disposable disposable = NetworkApi.getInstance().aiDataUpload(req)
				.observeOn(Schedulers.io())
				.subscribe(new NavResultCallbackDispatcher(id, 10), new EventDispatcher(id, 13));
		uploader.disposables.add(disposable);
	}

	public static void uploadJumpData(HumanLogUploader uploader, String id, List<HumanResult> jumpScores, AiDataUploadReq.FakeData fakeData) {
		AiDataUploadReq.AiData data = detectTripleJump(jumpScores);
		// A null detection sends no request at all, not even fakeData.
		if (data != null) {
			final AiDataUploadReq req = new AiDataUploadReq();
			req.setRecord_id(id);
			req.setJumprope(data);
			req.setFakeData(fakeData);

			Disposable disposable = NetworkApi.getInstance().aiDataUpload(req)
					.observeOn(Schedulers.io())
					.subscribe(new CallbackDispatcher(id, 13), new CallbackAdapter(id, 7));
			uploader.disposables.add(disposable);
		}
	}

	/**
	 * Blocking POST of the whole file, using a new OkHttpClient on each call; returns true only
	 * for a 2xx response, and closes the body in finally. The task calls it on the upload
	 * executor, off the main thread.
	 */
	public static boolean uploadFile(final String filePath, final String uploadUrl, final String contentType) throws Exception {
		final OkHttpClient http = new OkHttpClient();
		final RequestBody body = RequestBody.create(MediaType.get(contentType), new File(filePath));
		final Request.Builder builder = new Request.Builder();
		builder.url(uploadUrl);
		builder.post(body);
		final Response response = http.newCall(builder.build()).execute();
		try {
			return response.isSuccessful();
		} finally {
			response.body().close();
		}
	}

	static final String TAG = "SimpleLogger";
}

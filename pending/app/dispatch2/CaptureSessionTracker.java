/*
 * Keeps the camera's capture sessions in open, closing and releasing sets guarded by one lock, and
 * finishes them when the camera device closes, disconnects or reports an error. Device events
 * arrive through the inner state callback. It snapshots sessions under the lock, clears the sets,
 * and calls finishClose on each session after releasing the lock.
 */
package app.dispatch2;

import android.hardware.camera2.CameraDevice;

import app.dispatch4.CameraExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class CaptureSessionTracker {
	public final Executor executor;

	public final Object lock = new Object();
	public final LinkedHashSet openSessions = new LinkedHashSet();
	public final LinkedHashSet closingSessions = new LinkedHashSet();
	public final LinkedHashSet releasingSessions = new LinkedHashSet();
	public final CameraStateCallback stateCallback = new CameraStateCallback();

	public final class CameraStateCallback extends CameraDevice.StateCallback {

		/**
		 * Snapshot and clearing happen in one locked block, so no session can be added between
		 * them and missed. Closing sessions are cleared but not finished, because getAllSessions
		 * leaves them out.
		 */
		public final void finishAllSessions() {
			ArrayList sessions;
			synchronized (lock) {
				sessions = CaptureSessionTracker.this.getAllSessions();
				releasingSessions.clear();
				openSessions.clear();
				closingSessions.clear();
			}
			for (Object session : sessions) {
				((CaptureFailure2) session).finishClose();
			}
		}

		public final void finishPendingSessions() {
			LinkedHashSet pendingSessions = new LinkedHashSet();
			synchronized (lock) {
				pendingSessions.addAll(releasingSessions);
				pendingSessions.addAll(openSessions);
			}
			executor.execute(new androidx.activity.b_2(pendingSessions, 3));
		}

		@Override
		public final void onClosed(CameraDevice cameraDevice) {
			finishAllSessions();
		}

		@Override
		public final void onDisconnected(CameraDevice cameraDevice) {
			// Must run before finishAllSessions, which empties the very sets this call copies.
			finishPendingSessions();
			finishAllSessions();
		}

		@Override
		public final void onError(CameraDevice cameraDevice, int i) {
			finishPendingSessions();
			finishAllSessions();
		}

		@Override
		public final void onOpened(CameraDevice cameraDevice) {
		}
	}

	public CaptureSessionTracker(CameraExecutor cameraExecutor) {
		executor = cameraExecutor;
	}

	/**
	 * Finishes sessions in insertion order, open ones before releasing ones, up to but not
	 * including the given session; if that session is absent, all are finished. Example: with open
	 * {A, B} and releasing {C}, passing B finishes only A.
	 */
	public final void closeSessionsBefore(CaptureFailure2 closingSession) {
		for (Object item : getAllSessions()) {
			CaptureFailure2 session = (CaptureFailure2) item;

			if (session == closingSession) {
				break;
			}

			session.finishClose();
		}
	}

	public final ArrayList getOpenSessions() {
		ArrayList arrayList;
		synchronized (lock) {
			arrayList = new ArrayList(openSessions);
		}
		return arrayList;
	}

	public final ArrayList getClosingSessions() {
		ArrayList arrayList;
		synchronized (lock) {
			arrayList = new ArrayList(closingSessions);
		}
		return arrayList;
	}

	public final ArrayList getReleasingSessions() {
		ArrayList arrayList;
		synchronized (lock) {
			arrayList = new ArrayList(releasingSessions);
		}
		return arrayList;
	}

	public final ArrayList getAllSessions() {
		ArrayList arrayList;
		synchronized (lock) {
			arrayList = new ArrayList();
			arrayList.addAll(getOpenSessions());
			arrayList.addAll(getReleasingSessions());
		}
		return arrayList;
	}

	public final void addReleasingSession(CaptureFailure2 session) {
		synchronized (lock) {
			releasingSessions.add(session);
		}
	}
}

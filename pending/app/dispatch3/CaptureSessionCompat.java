/*
 * Adapts a CameraCaptureSession to the CaptureSessionImpl interface so burst and repeating
 * captures can be requested with an Executor and a callback. Each call wraps the executor and
 * callback in a CameraSessionState.CaptureCallbackHolder. It then hands that holder, with the
 * Handler from HandlerConfig, to the session's Handler-based method and returns the session's
 * sequence id.
 */
package app.dispatch3;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.dispatch2.CaptureBurstCallback;

public class CaptureSessionCompat implements CameraSessionState.CaptureSessionImpl {

	public final CameraCaptureSession session;
	/**
	 * Stored as Object and cast to HandlerConfig on every call, so in this class it must hold a
	 * HandlerConfig; a null here makes both methods throw NullPointerException at config.handler.
	 */
	public final Object config;
	public CaptureSessionCompat(CameraCaptureSession session, HandlerConfig config) {
		super();
		// Throws NullPointerException on a null session before any field is assigned.
		session.getClass();
		this.session = session;
		this.config = config;
	}

	@Override
	public int captureBurst(ArrayList<CaptureRequest> requests, Executor executor, CaptureBurstCallback captureBurstCallback) throws CameraAccessException {
		CameraSessionState.CaptureCallbackHolder proxy = new CameraSessionState.CaptureCallbackHolder(executor, captureBurstCallback);
		HandlerConfig config = (HandlerConfig) this.config;
		return session.captureBurst(requests, proxy, config.handler);
	}

	@Override
	public int setRepeatingRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback captureCallback)
			throws CameraAccessException {
		CameraSessionState.CaptureCallbackHolder proxy =  new CameraSessionState.CaptureCallbackHolder(executor, captureCallback);
		HandlerConfig config = (HandlerConfig) this.config;
		return session.setRepeatingRequest(request, proxy, config.handler);
	}

	public static final class HandlerConfig {

		public final Handler handler;

		public HandlerConfig(Handler handler) {
			super();
			this.handler = handler;
		}
	}

}

/*
 * Variant that calls the session's own Executor-taking methods, captureBurstRequests and
 * setSingleRepeatingRequest, and passes the executor and callback straight through with no holder
 * and no Handler.
 */
package app.dispatch3;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;

import app.dispatch2.CaptureBurstCallback;

public final class CaptureSessionCompatLegacy extends CaptureSessionCompat {

	public CaptureSessionCompatLegacy(CameraCaptureSession captureSession) {
		// A null config is passed because both overrides never reach the parent's cast of config
		// to HandlerConfig.
		super(captureSession,null);
	}

	@Override
	public final int captureBurst(ArrayList<CaptureRequest> requests, java.util.concurrent.Executor executor,
			CaptureBurstCallback captureCallback) throws CameraAccessException {
		return this.session.captureBurstRequests(requests,executor,captureCallback);
	}

	@Override
	public final int setRepeatingRequest(CaptureRequest request, java.util.concurrent.Executor executor,
			CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
		return this.session.setSingleRepeatingRequest(request,executor,captureCallback);
	}

}

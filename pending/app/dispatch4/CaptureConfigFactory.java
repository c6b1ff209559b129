/*
 * Declares one method that returns a CaptureConfig on each call.
 */
package app.dispatch4;

import app.camera.CaptureConfig;

public interface CaptureConfigFactory {
    CaptureConfig newInstance();
}

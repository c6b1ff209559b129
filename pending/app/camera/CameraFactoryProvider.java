package app.camera;

import android.content.Context;

import java.util.Set;

import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;

public interface CameraFactoryProvider {

    /**
     * Factory interface for returning a {@link CameraFactory}.
     */
    interface Factory {

        /**
         * Creates the {@link CameraFactory} for the given context.
         */
        CameraFactory createCameraFactory(Context context, Object cameraDeviceType,
                Set availableCamerasLimiter)
                throws InitializationException;
    }
}

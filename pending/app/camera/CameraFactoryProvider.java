package app.camera;

import android.content.Context;

import java.util.Set;

import androidx.camera.core.InitializationException;
import cameraimpl.CameraFactoryImpl;

public interface CameraFactoryProvider {

    /**
     * Factory interface for returning a {@link CameraFactoryImpl}.
     */
    interface Factory {

        /**
         * Creates the {@link CameraFactoryImpl} for the given context.
         */
        CameraFactoryImpl createCameraFactory(Context context, Object cameraDeviceType,
                Set availableCamerasLimiter)
                throws InitializationException;
    }
}

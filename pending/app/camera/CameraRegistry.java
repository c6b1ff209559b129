package app.camera;

import android.content.Context;

import java.util.LinkedHashSet;

import cameracompat.CameraAccess;
import cameracore.CameraChooser;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import cameraimpl.CameraImpl;
import cameraimpl.CameraRegistryImpl;

public interface CameraRegistry {

    /**
     * Factory interface for creating a {@link CameraRegistryImpl}.
     */
    interface Factory {

        /**
         * Creation can fail with InitializationException, so callers must handle a
         * registry that was never built.
         */
        CameraRegistryImpl create(Context context,
                CameraSetup cameraConfig,
                CameraChooser availableCamerasLimiter)
                throws InitializationException;
    }

    /** Gets the associated {@link CameraAccess}. */
    CameraAccess getConfig();

    /**
     * Returned as a LinkedHashSet, so iteration follows the order in which the ids were inserted.
     */
    LinkedHashSet getAvailableCameraIds();

    /**
     * Gets the camera for the given id.
     *
     * @param cameraId the id of the camera to retrieve
     */
    CameraImpl createCamera(String cameraId) throws CameraUnavailableException;
}

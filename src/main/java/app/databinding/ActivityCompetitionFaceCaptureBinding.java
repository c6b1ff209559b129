package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.bravevik.app.R;
import com.bravevik.app.ui.competition.FaceGuideOverlayView;

/**
 * View binding for activity_competition_face_capture: the camera preview, the face guide overlay
 * above it, and the exit and manual entry buttons.
 */
public final class ActivityCompetitionFaceCaptureBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final PreviewView cameraPreview;

    @NonNull
    public final FaceGuideOverlayView faceOverlay;

    @NonNull
    public final TextView exitButton;

    @NonNull
    public final TextView manualEntryButton;

    private ActivityCompetitionFaceCaptureBinding(@NonNull View rootView,
            @NonNull PreviewView cameraPreview, @NonNull FaceGuideOverlayView faceOverlay,
            @NonNull TextView exitButton, @NonNull TextView manualEntryButton) {
        this.rootView = rootView;
        this.cameraPreview = cameraPreview;
        this.faceOverlay = faceOverlay;
        this.exitButton = exitButton;
        this.manualEntryButton = manualEntryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompetitionFaceCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompetitionFaceCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_competition_face_capture, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the id when a view is missing from the layout.
     */
    @NonNull
    public static ActivityCompetitionFaceCaptureBinding bind(@NonNull View rootView) {
        int id = R.id.camera_preview;
        PreviewView cameraPreview = rootView.findViewById(id);
        if (cameraPreview != null) {
            id = R.id.face_overlay;
            FaceGuideOverlayView faceOverlay = rootView.findViewById(id);
            if (faceOverlay != null) {
                id = R.id.exit_button;
                TextView exitButton = rootView.findViewById(id);
                if (exitButton != null) {
                    id = R.id.manual_entry_button;
                    TextView manualEntryButton = rootView.findViewById(id);
                    if (manualEntryButton != null) {
                        return new ActivityCompetitionFaceCaptureBinding(rootView, cameraPreview,
                                faceOverlay, exitButton, manualEntryButton);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package recordstats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bravevik.app.R;

/**
 * Notice shown once on the report screen (tag "frag_report_video_stored") telling how long report
 * videos are kept. A tap on the dialog dismisses it.
 */
public final class ActionDialogFragment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_report_video_validity, container, false);
        // Same as app.animation.ClickDispatcher case 19, written inline so this class does not
        // depend on that Kotlin dispatcher.
        root.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }
}

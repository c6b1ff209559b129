package app.home.handlers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bravevik.app.R;

/**
 * Notice shown once per account on the "me" tab (tag "teacherUpgrade") when the app config asks
 * for the SaaS upgrade prompt. A tap on the dialog closes it.
 */
public final class TeacherUpgradeDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_teacher_upgrade, container, false);
        root.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }
}

/*
 * One click listener serves two unrelated views, chosen by kind. Kind 0 passes the payload item to
 * the adapter's redo callback. Any other kind marks the gender fragment as "F" and restyles the
 * two-part panel. Because owner and payload are plain Objects cast inside each branch, the kind
 * given at construction must match their real types, or the click throws ClassCastException.
 */
package app.miterex;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.databinding.AbstractTextPanelBinding;
import app.ui.profile.GenderFragment;

import com.bravevik.app.R;
import com.fenratia.gkid.network.homework.MiteRexRsp;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public DispatchClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> ((MiteRexAdapter) owner)
                    .getOnRedoClick()
                    .invoke((MiteRexRsp.MiteRexItem) payload);
            default -> {
                // select female, unselect male
                GenderFragment fragment = (GenderFragment) owner;
                AbstractTextPanelBinding binding = (AbstractTextPanelBinding) payload;
                fragment.gender = "F";
                // The top half gets black text and the enabled stroked background, while the
                // bottom half gets gray text and the gray background.
                binding.titleText.setTextColor(0xFF000000);
                binding.topLayout.setBackgroundResource(R.drawable.bg_enable_r_16_stroke_w_2);
                final int grayColor = ContextCompat.getColor(fragment.requireContext(), 2131100044);
                binding.subtitleText.setTextColor(grayColor);
                binding.bottomLayout.setBackgroundResource(R.drawable.bg_gray_radius_16_2);
            }
        }
    }
}

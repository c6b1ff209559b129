package app.obnetia;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.network.gsport.ObneTiaDetailRsp;
import com.fenratia.gkid.utils.GlideImageUtil;

import java.util.List;
import java.util.Locale;

/**
 * Shows up to five user avatars, plus a sixth cell holding the count of the remaining users.
 */
public final class CompleteUsersAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final int count;
    public List<ObneTiaDetailRsp.DataBean.ObneTiaBean.CompleteUser> users;

    public CompleteUsersAdapter(Context context, List list, int count) {
        this.inflater = LayoutInflater.from(context);
        this.count = count;
        // An empty list is stored as null, so both null and empty give no rows.
        if (list != null && !list.isEmpty()) {
            this.users = list;
        }
    }

    /**
     * Six rows appear only when exactly five users are listed and count exceeds five; e.g. count 8
     * with 5 users gives 6 rows, while count 5 gives 5.
     */
    @Override
    public final int getItemCount() {
        List<ObneTiaDetailRsp.DataBean.ObneTiaBean.CompleteUser> list = this.users;
        if (list != null && !list.isEmpty()) {
            // Five avatars plus one extra cell for the remaining count.
            return (this.count <= 5 || this.users.size() != 5) ? this.users.size() : 6;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        List<ObneTiaDetailRsp.DataBean.ObneTiaBean.CompleteUser> list = this.users;
        if (list == null || list.isEmpty()) {
            return;
        }
        UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
        // Position 5 is the extra cell and shows count minus five, e.g. count 12 gives "+7".
        if (position >= 5) {
            // 4 is View.INVISIBLE, so the hidden view keeps its space in the cell.
            userViewHolder.avatarView.setVisibility(View.INVISIBLE);
            userViewHolder.countView.setVisibility(View.VISIBLE);
            int remaining = this.count - 5;
            // From 100 remaining users onward, an ellipsis is shown instead of a number.
            if (remaining < 100) {
                userViewHolder.countView.setText(String.format(Locale.CHINA, "+%d", Integer.valueOf(remaining)));
                return;
            } else {
                userViewHolder.countView.setText("…");
                return;
            }
        }
        userViewHolder.avatarView.setVisibility(View.VISIBLE);
        userViewHolder.countView.setVisibility(View.INVISIBLE);
        String avatar = this.users.get(position).getAvatar();
        // Avatars load only for non-empty URLs.
        if (TextUtils.isEmpty(avatar)) {
            return;
        }
        GlideImageUtil.loadRoundedUrl(userViewHolder.avatarView, avatar);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new UserViewHolder(this.inflater.inflate(com.bravevik.app.R.layout.item_complete_user, viewGroup, false));
    }

    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView countView;

        public UserViewHolder(View view) {
            super(view);
            this.avatarView = (ImageView) view.findViewById(com.bravevik.app.R.id.user_avatar);
            this.countView = (TextView) view.findViewById(com.bravevik.app.R.id.count_view);
        }
    }
}

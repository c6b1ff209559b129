/*
 * Shows a school list behind one header row: position 0 is always the header, whose look depends
 * on state, and each later position n shows schools[n - 1]. The fragment writes state and schools
 * directly and then calls notifyDataSetChanged. In failure state, schools holds one placeholder
 * whose name the header shows, and only the header is counted. Taps on the header's add button and
 * on rows go to clickListener with a view type, position and bean.
 */
package app.user.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.gkid.R;
import com.fenratia.gkid.network.gsport.LocatedSchoolsRsp;
import com.fenratia.gkid.utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public final class SchoolListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Header states: recommendations, search matches, or no match (offer to add the school)
    static final int STATE_DEFAULT = 0;
    static final int STATE_SUCCESS = 1;
    static final int STATE_FAILURE = 2;

    /**
     * Position 0 always maps to TYPE_HEADER, so the header is the first row in every state.
     */
    static final int TYPE_HEADER = 1;
    static final int TYPE_SCHOOL = 2;

    public int state;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Set by the fragment to either its full list or the watcher's match list; when null only the
     * header row is counted.
     */
    public List<LocatedSchoolsRsp.DataBean.SchoolBean> schools;
    public SchoolClickListener clickListener;

    public SchoolListAdapter(Context context, ArrayList schools) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.state = STATE_DEFAULT;
        this.schools = schools;
    }

    @Override
    public int getItemCount() {
        // Failure counts only the header although schools holds the placeholder; otherwise one row
        // is added for the header, so 5 schools give 6 rows and a null list gives 1.
        if (state == STATE_FAILURE) {
            return 1;
        } else if (schools != null) {
            return schools.size() + 1;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_SCHOOL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 动态布局填充
        if (viewType == TYPE_SCHOOL) {
            final View schoolItemView = inflater.inflate(R.layout.item_search_school, parent, false);
            return new SchoolItemViewHolder(schoolItemView);
        }

        final View headerItemView = inflater.inflate(R.layout.header_school_select, parent, false);
        return new HeaderViewHolder(headerItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Derived from position the same way as getItemViewType, so it always agrees with the
        // holder type created for that row.
        int viewType = position == 0 ? TYPE_HEADER : TYPE_SCHOOL;
        // 处理header中的用户反馈
        if (viewType == TYPE_HEADER) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            if (state == STATE_FAILURE) {
                headerHolder.emptyHint.setVisibility(View.VISIBLE);
                headerHolder.addSchoolButton.setVisibility(View.VISIBLE);
                // The result count shown on failure is fixed at 0.
                headerHolder.summaryText.setText(context.getString(R.string.school_search_result, 0));
                // Position is 0 here, so this reads the placeholder bean the watcher put first in
                // the list.
                if (schools != null && schools.get(position) != null) {
                    String schoolName = schools.get(position).getSchool_name();
                    headerHolder.schoolNameText.setText(schoolName);
                }
                // add click listener
                headerHolder.addSchoolButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(TYPE_HEADER, position, schools.get(position));
                        }
                    }
                });
            } else {
                // reset headerView
                headerHolder.addSchoolButton.setVisibility(View.GONE);
                headerHolder.emptyHint.setVisibility(View.GONE);

                // state changed
                if (state == STATE_DEFAULT) {
                    headerHolder.summaryText.setText(context.getString(R.string.school_recommend));
                } else {
                    // In search-result state the shown count is the number of matches.
                    headerHolder.summaryText.setText(context.getString(R.string.school_search_result, schools == null ? 0 : schools.size()));
                }
            }
        } else {
            if (schools == null) {
                return;
            }

            // 获取到当前item绑定的bean对象
            final LocatedSchoolsRsp.DataBean.SchoolBean school = schools.get(position - 1);
            if (school == null) {
                return;
            }

            final SchoolItemViewHolder itemHolder = (SchoolItemViewHolder) holder;
            itemHolder.name.setText(school.getSchool_name());
            itemHolder.position.setText(school.getSchool_pos());
            itemHolder.verifiedIcon.setVisibility(school.isVerified() ? View.VISIBLE : View.GONE);

            // add click listener
            itemHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(viewType, position, school);
                    }
                }
            });
        }

    }

    public interface SchoolClickListener {
        void onItemClick(int type, int position, LocatedSchoolsRsp.DataBean.SchoolBean school);
    }

    /**
     * Caches the header's views once per holder so rebinding only changes text and visibility.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView summaryText;
        public final TextView emptyHint;
        public final TextView addSchoolButton;
        public final TextView schoolNameText;

        public HeaderViewHolder(@NonNull View headerView) {
            super(headerView);

            summaryText = headerView.findViewById(R.id.text_school_status);
            emptyHint = headerView.findViewById(R.id.school_empty_hint);
            addSchoolButton = headerView.findViewById(R.id.button_school);
            FrameLayout schoolWrapper = headerView.findViewById(R.id.school_wrapper);
            schoolNameText = headerView.findViewById(R.id.school_name);
        }

    }

    public static final class SchoolItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView position;
        public final TextView verifiedIcon;

        public SchoolItemViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.text_name);
            position = itemView.findViewById(R.id.text_position);
            verifiedIcon = itemView.findViewById(R.id.text_icon_verified);
        }
    }

}

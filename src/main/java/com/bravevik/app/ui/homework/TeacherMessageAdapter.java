/*
 * Renders a teacher message feed as a RecyclerView list of three row kinds: a date header (type
 * 4), a message card (type 5) and one footer (type 6). TeacherMessageConsumer builds the flat
 * items list, and this adapter reads it by position. Binding sets the header text, or fills a
 * message card whose title, body and read-status label depend on the message type. Tapping an
 * unread comment's label sends a read request whose result goes to a ReadHandler together with the
 * row position.
 */
package com.bravevik.app.ui.homework;

import android.graphics.Rect;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ReadHandler;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.TeacherMessageReadReq;
import com.fenratia.gkid.network.home.TeacherMessageRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.bravevik.app.R;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public final class TeacherMessageAdapter extends RecyclerView.Adapter {
    public final BaseActivity context;
    public final LayoutInflater inflater;
    /**
     * Flat rows shown by the list, indexed by adapter position; it is null until first filled, and
     * getItemCount treats null as empty.
     */
    public ArrayList items;
    /**
     * Raw message groups accumulated across loads; items is rebuilt from this list.
     */
    public ArrayList messages;

    public TeacherMessageAdapter(BaseActivity context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList itemList = this.items;
        if (itemList == null) {
            return 0;
        }
        return itemList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        ArrayList itemList = this.items;
        // Each row's stored type code doubles as its view type, so onCreateViewHolder and
        // onBindViewHolder must agree on 4, 5 and 6.
        return itemList != null ? ((ListItem) itemList.get(i)).type : super.getItemViewType(i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String text;
        ListItem listItem = (ListItem) this.items.get(position);
        // Header rows only set the date text; a null date leaves the recycled header's previous
        // text.
        if (listItem.type == 4) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            String date = listItem.date;
            if (date != null) {
                headerViewHolder.title.setText(date);
                return;
            }
            return;
        }
        TeacherMessageRsp.Message message = listItem.message;
        // Footers, and message rows without a message, are left as inflated.
        if (listItem.type != 5 || message == null) {
            return;
        }
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        // Avatar, title and body are each updated only when present, so a missing value leaves the
        // recycled holder's previous one in place.
        if (message.getTeacher_avatar() != null) {
            GlideImageUtil.loadRoundedUrl(messageViewHolder.avatar, listItem.message.getTeacher_avatar());
        }
        if (listItem.message.getTeacher_name() != null) {
            TextView textView = messageViewHolder.title;
            TeacherMessageRsp.Message message2 = listItem.message;
            String teacher_name = message2.getTeacher_name();
            // Homework messages get a short title; any other type gets a title that also includes
            // the message date.
            if ("homework".equals(message2.getType())) {
                text = teacher_name + " 老师的留言:";
            } else {
                text = (new StringBuilder(teacher_name).append(" 老师点评了")).append(message2.getDate()).append("的作业:").toString();
            }
            SpannableString spannableString = new SpannableString(text);
            // StyleSpan(1) is bold and covers only the teacher name at the start of the text, so
            // the span ends at the name's length.
            spannableString.setSpan(new StyleSpan(1), 0, message2.getTeacher_name().length(), 17);
            textView.setText(spannableString);
        }
        // Thumb messages show fixed praise text and ignore their content.
        if ("thumb".equals(listItem.message.getType())) {
            messageViewHolder.content.setText("很赞！👍");
        } else if (listItem.message.getContent() != null) {
            messageViewHolder.content.setText(listItem.message.getContent());
        }
        // Only comment messages show the read-status label: a read one shows a passive label that
        // ignores taps, and an unread one shows a tappable prompt.
        if ("comment".equals(listItem.message.getType())) {
            messageViewHolder.readStatus.setVisibility(View.VISIBLE);
            if (listItem.message.isIs_read()) {
                messageViewHolder.readStatus.setText("已读");
                messageViewHolder.readStatus.setTextColor(-2302496);
                messageViewHolder.readStatus.setClickable(false);
                return;
            }
            messageViewHolder.readStatus.setText("知道了");
            messageViewHolder.readStatus.setTextColor(-12353556);
            messageViewHolder.readStatus.setClickable(true);
            return;
        }
        // Holders are recycled between comment and non-comment rows, so the label must be hidden
        // explicitly here.
        messageViewHolder.readStatus.setVisibility(View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Headers are built in code as a full-width, wrap-height TextView with 16dp left and top
        // padding, 8dp bottom padding and 16sp opaque black text on white.
        if (i == 4) {
            BaseActivity baseActivity = this.context;
            TextView textView = new TextView(baseActivity);
            textView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            textView.setPadding(DensityUtils.dpToPx(baseActivity, 16.0f), DensityUtils.dpToPx(baseActivity, 16.0f), 0, DensityUtils.dpToPx(baseActivity, 8.0f));
            textView.setTextSize(1, 16.0f);
            textView.setTextColor(-16777216);
            textView.setId(View.generateViewId());
            textView.setBackgroundColor(-1);
            return new HeaderViewHolder(textView);
        } else if (i == 5) {
            return new MessageViewHolder(this.inflater.inflate(R.layout.item_teacher_message, viewGroup, false));
        } else {
            if (i == 6) {
                return new FooterViewHolder(this.inflater.inflate(R.layout.item_teacher_message_footer, viewGroup, false));
            }
            return null;
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public HeaderViewHolder(TextView textView) {
            super(textView);
            this.title = textView;
        }
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView content;
        public final TextView readStatus;
        public final TextView title;

        public MessageViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.teacher_msg_avatar);
            this.title = (TextView) view.findViewById(R.id.title);
            this.content = (TextView) view.findViewById(R.id.content);
            TextView textView = (TextView) view.findViewById(R.id.teacher_msg_read_status);
            this.readStatus = textView;
            // The listener is set once per holder and reads the row position at click time, so it
            // stays correct as the holder is rebound to other rows.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    MessageViewHolder messageViewHolder = MessageViewHolder.this;
                    // layout position is offset by one for the list's refresh header
                    int layoutPosition = messageViewHolder.getLayoutPosition() - 1;
                    TeacherMessageAdapter teacherMessageAdapter = TeacherMessageAdapter.this;
                    TeacherMessageReadReq readReq = new TeacherMessageReadReq();
                    // The message's content id is what the request sends as its message id.
                    readReq.setMessage_id(((ListItem) teacherMessageAdapter.items.get(layoutPosition)).message.getContent_id());
                    // Results arrive on the main thread; errors are only logged, using the
                    // adapter's name as the tag.
                    Disposable subscribe = NetworkApi.getInstance().readTeacherMessage(readReq).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReadHandler(layoutPosition, 2, teacherMessageAdapter), throwable -> com.fenratia.gkid.utils.LogUtils.exception("TeacherMessageAdapter", throwable));
                    // The adapter keeps no reference to the subscription; it is handed to the
                    // activity through addDisposable.
                    teacherMessageAdapter.context.addDisposable(subscribe);
                }
            });
        }
    }

    /**
     * One row: type selects the kind, date is set only for headers, and message is set only for
     * message rows.
     */
    public static final class ListItem {
        public String date;
        public TeacherMessageRsp.Message message;
        public int type;
    }

    /**
     * Adds top gaps based on row types, skipping the refresh header and load-more footer views
     * that surround the adapter rows.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            if (!(view instanceof ArrowRefreshHeader) && !(view instanceof LoadingMoreFooter)) {
                int childLayoutPosition = recyclerView.getChildLayoutPosition(view) - 1;
                // Index 0 is excluded, so the first row never gets a gap, and the upper bound
                // keeps the lookup inside items.
                if (childLayoutPosition > 0 && childLayoutPosition < TeacherMessageAdapter.this.items.size()) {
                    int type = ((ListItem) TeacherMessageAdapter.this.items.get(childLayoutPosition)).type;
                    // With items header, message, message, header, message, footer, the top gaps
                    // are none, none, 1dp, 12dp, none and 1dp: headers get 12dp, a row right after
                    // a header gets nothing, and any other row gets a 1dp divider.
                    if (type == 4) {
                        rect.top = DensityUtils.dpToPx(TeacherMessageAdapter.this.context, 12.0f);
                        return;
                    } else if (((ListItem) TeacherMessageAdapter.this.items.get(childLayoutPosition - 1)).type != 4) {
                        rect.top = DensityUtils.dpToPx(TeacherMessageAdapter.this.context, 1.0f);
                    }
                }
            }
        }
    }
}

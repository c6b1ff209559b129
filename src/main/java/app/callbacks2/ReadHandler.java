/*
 * Consumes the BaseResponse of a request about one teacher message at a fixed list position. On
 * success it marks that list item as read, refreshes the matching adapter row and posts a
 * HomeworkEmptyHolder event. On failure it toasts the server message if there is one, and a null
 * response does nothing.
 */
package app.callbacks2;

import com.fenratia.gkid.network.base.BaseResponse;
import com.bravevik.app.ui.homework.HomeworkEmptyHolder;
import com.bravevik.app.ui.homework.TeacherMessageAdapter;
import com.bravevik.app.ui.user.ClassSetDialog;
import io.reactivex.functions.Consumer;

public final /* synthetic */ class ReadHandler implements Consumer, ClassSetDialog.ClassSetCallback {
    public final int kind;
    public final Object owner;
    public final int position;

    public /* synthetic */ ReadHandler(int position, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void accept(Object result) {
        TeacherMessageAdapter adapter = (TeacherMessageAdapter) owner;
        BaseResponse<Object> response = (BaseResponse<Object>) result;

        adapter.getClass();
        if (response != null) {
            if (response.getSuccess()) {
                ((TeacherMessageAdapter.ListItem) adapter.items.get(position)).message.setIs_read(true);
                // Adapter rows sit one ahead of items, so item 0 is row 1.
                adapter.notifyItemChanged(position + 1);
                org.greenrobot.eventbus.EventBus.getDefault().post(new HomeworkEmptyHolder());
            } else if (response.getMsg() != null) {
                adapter.context.toastShort(response.getMsg());
            }
        }

    }
}

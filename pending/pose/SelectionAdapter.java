package pose;

import item.Entry;

import java.util.ArrayList;

import pipeline.Callback2;
import pipeline.SelectionListener;

import selection.Group;
import com.bravevik.app.widegt.Holder;

/**
 * mode 1 leaves both fields null. Other modes start them as lists. onSelect needs a Holder and a
 * Callback2 in place before any selection.
 */
public final class SelectionAdapter implements SelectionListener {
    public Object data;
    public Object listener;

    public SelectionAdapter(int mode) {
        if (mode != 1) {
            this.data = new ArrayList();
            this.listener = new ArrayList();
        }
    }

    @Override
    public final boolean onSelect(int index) {
        Entry entry = (Entry) ((Group) ((Holder) this.data).source).entries[index].payload;
        ((Callback2) this.listener).accept(entry.value);
        return true;
    }
}

package com.bravevik.app.widegt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.gkid.utils.LogUtils;
import com.talrelin.areapickview.AddressBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bottom picker for a province / city / district area. The region tree is read from the copy
 * RegionUpdateWorker keeps in files/region/region.json (falling back to the bundled asset).
 * The pick is reported as the index path into that tree.
 */
public class SelectAreaPickerView extends Dialog {

    private static final String TAG = "SelectAreaPickerView";
    private static final int LEVELS = 3;

    /** Receives the picked index path (one index per level). */
    public interface AreaPickerViewCallback {
        void callback(int[] indices);
    }

    /** Receives the picked labels joined by spaces, the last level's label and the index path. */
    public interface AreaPickerTextCallback {
        void callback(String text, String lastLabel, int[] indices);
    }

    private static class Node {
        String label;
        final List<Node> children = new ArrayList<>();
    }

    private final List<Node> roots;
    private final ListView[] lists = new ListView[LEVELS];
    private final int[] picked = new int[LEVELS];
    private AreaPickerViewCallback indexCallback;
    private AreaPickerTextCallback textCallback;

    public SelectAreaPickerView(Context context) {
        super(context);
        roots = loadRegions(context);
        java.util.Arrays.fill(picked, -1);
        buildViews(context);
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback callback) {
        this.indexCallback = callback;
    }

    public void setAreaPickerViewCallback(AreaPickerTextCallback callback) {
        this.textCallback = callback;
    }

    /** Restores a previous pick; null clears it. Throws if the path does not fit the region tree. */
    public void setSelect(int[] indices) {
        java.util.Arrays.fill(picked, -1);
        if (indices != null) {
            List<Node> level = roots;
            for (int i = 0; i < indices.length && i < LEVELS; i++) {
                Node node = level.get(indices[i]);
                picked[i] = indices[i];
                level = node.children;
            }
        }
        refreshFrom(0);
    }

    /** The area beans along the given index path, one per level. */
    public List<AddressBean> getSelect(int[] indices) {
        List<AddressBean> result = new ArrayList<>();
        if (indices == null) {
            return result;
        }
        List<Node> level = roots;
        for (int index : indices) {
            if (index < 0 || index >= level.size()) {
                break;
            }
            Node node = level.get(index);
            AddressBean bean = new AddressBean();
            bean.setLabel(node.label);
            result.add(bean);
            level = node.children;
        }
        return result;
    }

    private void buildViews(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton(context, android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView ok = barButton(context, android.R.string.ok);
        ok.setOnClickListener(v -> confirm());
        android.view.View spacer = new android.view.View(context);
        bar.addView(cancel);
        bar.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.4f);
        for (int i = 0; i < LEVELS; i++) {
            final int level = i;
            ListView list = new ListView(context);
            list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener((parent, view, position, id) -> {
                picked[level] = position;
                for (int j = level + 1; j < LEVELS; j++) {
                    picked[j] = -1;
                }
                refreshFrom(level + 1);
            });
            lists[i] = list;
            columns.addView(list, new LinearLayout.LayoutParams(0, height, 1f));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        refreshFrom(0);
    }

    private TextView barButton(Context context, int textRes) {
        TextView tv = new TextView(context);
        tv.setText(textRes);
        tv.setTextSize(16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        return tv;
    }

    /** Refills the columns from the given level on, following the current pick. */
    private void refreshFrom(int fromLevel) {
        List<Node> level = roots;
        for (int i = 0; i < LEVELS; i++) {
            if (i >= fromLevel && lists[i] != null) {
                List<String> labels = new ArrayList<>();
                for (Node node : level) {
                    labels.add(node.label);
                }
                lists[i].setAdapter(new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_list_item_activated_1, labels));
                if (picked[i] >= 0 && picked[i] < level.size()) {
                    lists[i].setItemChecked(picked[i], true);
                    lists[i].setSelection(picked[i]);
                }
            }
            if (picked[i] >= 0 && picked[i] < level.size()) {
                level = level.get(picked[i]).children;
            } else {
                level = Collections.emptyList();
            }
        }
    }

    /** Reports the pick when every level that has entries is chosen. */
    private void confirm() {
        List<Integer> path = new ArrayList<>();
        List<Node> level = roots;
        for (int i = 0; i < LEVELS && !level.isEmpty(); i++) {
            if (picked[i] < 0 || picked[i] >= level.size()) {
                return;
            }
            path.add(picked[i]);
            level = level.get(picked[i]).children;
        }
        int[] indices = new int[path.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = path.get(i);
        }
        dismiss();
        if (indexCallback != null) {
            indexCallback.callback(indices);
        }
        if (textCallback != null) {
            String text = null;
            String last = null;
            for (AddressBean bean : getSelect(indices)) {
                text = text == null ? bean.getLabel() : text + " " + bean.getLabel();
                last = bean.getLabel();
            }
            textCallback.callback(text, last, indices);
        }
    }

    private static List<Node> loadRegions(Context context) {
        try {
            File file = new File(new File(context.getFilesDir(), "region"), "region.json");
            InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open("region.json");
            String json;
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                json = out.toString("UTF-8");
            } finally {
                in.close();
            }
            Object parsed = new org.json.JSONTokener(json).nextValue();
            JSONArray array = parsed instanceof JSONArray ? (JSONArray) parsed
                    : childArray((JSONObject) parsed);
            return parseNodes(array);
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
            return new ArrayList<>();
        }
    }

    private static List<Node> parseNodes(JSONArray array) {
        List<Node> nodes = new ArrayList<>();
        if (array == null) {
            return nodes;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            Node node = new Node();
            node.label = obj.optString("label", obj.optString("name"));
            node.children.addAll(parseNodes(childArray(obj)));
            nodes.add(node);
        }
        return nodes;
    }

    /** The child list of a region entry, under whichever key the region file uses. */
    private static JSONArray childArray(JSONObject obj) {
        String[] keys = {"children", "city", "area", "list", "data"};
        for (String key : keys) {
            JSONArray arr = obj.optJSONArray(key);
            if (arr != null) {
                return arr;
            }
        }
        return null;
    }
}

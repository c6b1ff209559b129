/*
 * Lets the user enter a school name and pick a district, then hands both back to the caller as an
 * activity result. findViews prefills the name and the district from the launch intent, where the
 * district arrives as a JSON string that Gson parses into a TextBundle. setListeners opens a
 * lazily built area picker from the district text. It also wires a save action that puts the name
 * and the location, serialized again with Gson, into the result and finishes.
 */
package com.bravevik.app.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.CallbackDispatcher;
import com.bravevik.app.utils.TextBundle;
import com.bravevik.app.widegt.AutoExamineEditText;
import com.bravevik.app.widegt.SelectAreaPickerView;
import com.bravevik.app.widegt.TitleBar;

public class SchoolAddActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public TextView locationText;
    public TextView saveText;
    public AutoExamineEditText nameEdit;
    /**
     * Starts null as a field default and is passed unchanged to setSelect every time the picker
     * opens.
     */
    public int[] selectedArea;
    /**
     * Holds the three district labels shown in locationText and written out on save; null when
     * none was given or parsing failed.
     */
    public TextBundle location;
    public SelectAreaPickerView areaPicker;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_school;
    }
    @Override
    public final void findViews() {
        super.findViews();
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setLeftClickListener(o -> finish());
        locationText = findViewById(R.id.school_add_select_district_text);
        saveText = findViewById(R.id.school_add_save);
        nameEdit = findViewById(R.id.school_add_edit);
        String name = null;
        // Both extras are optional; a missing or empty location string leaves location null and
        // the district text untouched.
        if (getIntent() != null) {
            name = getIntent().getStringExtra("school.add.name");
            String localtionStr = getIntent().getStringExtra("school.location");
            if (!TextUtils.isEmpty(localtionStr)) {
                try {
                    location = new Gson().fromJson(localtionStr, TextBundle.class);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("SchoolAddActivity", "addSchool init location err ", e);
                    // Malformed JSON is logged and treated as no location, so the screen still
                    // opens.
                    location = null;
                }
            }
        }
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }
        if (location != null) {
            // Joins the three labels with single spaces, e.g. "A", "B", "C" gives "A B C"; a null
            // label would print as "null".
            String desc = location.first + " " + location.second + " " + location.third;
            locationText.setText(desc);
        }
    }
    @Override
    public final void setListeners() {
        super.setListeners();
        locationText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                // Built once and reused, so the callback is attached a single time across
                // openings.
                if (areaPicker == null) {
                    areaPicker = new SelectAreaPickerView(SchoolAddActivity.this);
                    // The dispatcher keeps the pick as selectedArea and its labels as location.
                    areaPicker.setAreaPickerViewCallback(new CallbackDispatcher(SchoolAddActivity.this, 0));
                }
                try {
                    // Any exception from presetting the selection is only logged, so show() still
                    // runs.
                    areaPicker.setSelect(selectedArea);
                } catch (Exception e) {
                    LogUtils.exception("SchoolAddActivity", e);
                }
                areaPicker.show();
            }
        });
        saveText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                // The result is built only inside the callback given to checkError, using the name
                // it passes back.
                nameEdit.checkError(name -> {
                    Intent intent = new Intent();
                    intent.putExtra("school.add.name", name);
                    // If location is still null, Gson writes the JSON literal null here.
                    intent.putExtra("school.add.location", new Gson().toJson(location));
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }
        });
    }
}

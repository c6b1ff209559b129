/*
 * Backs a grid of grade choices, where each cell shows a grade's description and an optional
 * upgrade label in its own colours. Tapping an enabled cell casts the listener to
 * ClassGradeFragment and records the tapped grade type and grade on it. It then resets the
 * selection in all five of that fragment's grids and opens, or reuses, its class-picking dialog.
 * setSelectedPosition is the single path by which a selection changes, and a bind reads the item
 * state it leaves. GridSpacingDecoration spaces the cells so that every column keeps the same
 * width.
 */
package com.bravevik.app.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevik.app.R;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.utils.AppCommonUtils;
import com.bravevik.app.utils.UiUtils;

import app.callbacks2.ReadHandler;

import java.util.ArrayList;
import java.util.Locale;

public final class ClassGradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Set only when the constructor gets a non-empty list, and used for the text of disabled
     * cells.
     */
    public int defaultTextColor;
    /**
     * Raw list holding GradeItem objects, which every read casts back to that type.
     */
    public final ArrayList items = new ArrayList<>(6);
    public boolean showUpgrade = false;
    /**
     * Assigned only when non-null, and the click handler casts it to ClassGradeFragment, so any
     * other implementation would fail there.
     */
    public GradeSelectListener listener;

    public interface GradeSelectListener {
    }

    public ClassGradeAdapter(Context context, boolean showUpgrade, ArrayList arrayList, GradeSelectListener gradeSelectListener) {
        this.context = context;
        this.showUpgrade = showUpgrade;
        this.inflater = LayoutInflater.from(context);
        if (gradeSelectListener != null) {
            this.listener = gradeSelectListener;
        }
        // The adapter keeps its own list, so later changes to the caller's list are not seen here.
        if (!arrayList.isEmpty()) {
            this.items.addAll(arrayList);
            this.defaultTextColor = ContextCompat.getColor(context, 2131100044);
        }
    }

    /**
     * Marks only index i as selected and clears every other item; -1 or any out-of-range index
     * clears them all. classCount is reset to -1 on every item, so the class-count suffix
     * disappears until something sets it again.
     */
    public final void setSelectedPosition(int i) {
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            GradeItem gradeItem = (GradeItem) this.items.get(i2);
            gradeItem.selected = i2 == i;
            gradeItem.classCount = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder d0, final int i) {
        final GradeViewHolder gradeViewHolder = (GradeViewHolder) d0;
        final GradeItem gradeItem = (GradeItem) this.items.get(i);
        if (gradeItem != null) {
            // The listener is set again on each bind and captures this bind's position and item,
            // so a recycled holder always acts on its current item.
            gradeViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onNoDoubleClick(View view) {
                    if (gradeItem.enabled) {
                        GradeSelectListener listener2 = ClassGradeAdapter.this.listener;
                        if (listener2 != null) {
                            ClassGradeFragment mainphoneclassaddfragment = (ClassGradeFragment) listener2;
                            LogUtils.error("ClassGradeFragment", "onGrid onClick position: " + i + " level: " + gradeItem.level + " desc: " + gradeItem.description);
                            int i3 = gradeItem.gradeType;
                            mainphoneclassaddfragment.adapterKey = i3;
                            // Only the grid of the tapped grade type keeps a selection; the others are cleared
                            int i4 = -1;
                            int i5 = -1;
                            int i6 = -1;
                            int i7 = -1;
                            int i8 = -1;
                            // Grade type picks the grid that keeps index i: 1 is kindergarten, 3
                            // vocational, 4 high school, 5 college and 6 other. For example, type
                            // 5 at position 2 gives the college grid 2 and the rest -1. Any other
                            // type clears all five grids, and type 6 also drops the stored class
                            // number and password.
                            if (i3 != 1) {
                                if (i3 != 3) {
                                    if (i3 == 4) {
                                        i4 = i;
                                    } else if (i3 == 5) {
                                        i7 = i;
                                    } else if (i3 == 6) {
                                        mainphoneclassaddfragment.clsNo = -1;
                                        mainphoneclassaddfragment.clsPwd = null;
                                        i8 = i;
                                    }
                                } else {
                                    i5 = i;
                                }
                            } else {
                                i6 = i;
                            }
                            ClassGradeAdapter gridCrd = (ClassGradeAdapter) mainphoneclassaddfragment.kindergartenGridView.getAdapter();
                            if (gridCrd != null) {
                                gridCrd.setSelectedPosition(i6);
                            }
                            ClassGradeAdapter gridCrd2 = (ClassGradeAdapter) mainphoneclassaddfragment.vocationalGridView.getAdapter();
                            if (gridCrd2 != null) {
                                gridCrd2.setSelectedPosition(i5);
                            }
                            ClassGradeAdapter gridCrd3 = (ClassGradeAdapter) mainphoneclassaddfragment.highSchoolGridView.getAdapter();
                            if (gridCrd3 != null) {
                                gridCrd3.setSelectedPosition(i4);
                            }
                            ClassGradeAdapter gridCrd4 = (ClassGradeAdapter) mainphoneclassaddfragment.collegeGridView.getAdapter();
                            if (gridCrd4 != null) {
                                gridCrd4.setSelectedPosition(i7);
                            }
                            ClassGradeAdapter gridCrd5 = (ClassGradeAdapter) mainphoneclassaddfragment.otherGridView.getAdapter();
                            if (gridCrd5 != null) {
                                gridCrd5.setSelectedPosition(i8);
                            }
                            // gradeNo must be stored before the dialog step, because that step
                            // parses it for the grade id.
                            mainphoneclassaddfragment.gradeNo = gradeItem.level;
                            // The dialog is skipped when the fragment has no context, or when the
                            // type is 6 and the parsed grade is 21.
                            if (mainphoneclassaddfragment.getContext() != null && (mainphoneclassaddfragment.adapterKey != 6 || UiUtils.parseClassGrade(mainphoneclassaddfragment.gradeNo) != 21)) {
                                ReadHandler readHandler = new ReadHandler(i, 3, mainphoneclassaddfragment);
                                ClassSetDialog classSetDialog = mainphoneclassaddfragment.classSetDialog;
                                // One dialog is kept per fragment. On reuse it gets the new grade
                                // id, and it gets the new callback and reloads only if its wheel
                                // view exists; show() runs on either path.
                                if (classSetDialog == null) {
                                    mainphoneclassaddfragment.classSetDialog = new ClassSetDialog(mainphoneclassaddfragment, mainphoneclassaddfragment.schoolId, UiUtils.parseClassGrade(mainphoneclassaddfragment.gradeNo), readHandler);
                                } else {
                                    classSetDialog.gradeId = UiUtils.parseClassGrade(mainphoneclassaddfragment.gradeNo);
                                    if (classSetDialog.mWheelViewClass != null) {
                                        classSetDialog.callback = readHandler;
                                        classSetDialog.loadClassInfo();
                                    }
                                }
                                mainphoneclassaddfragment.classSetDialog.show();
                            }
                        }
                    } else {
                        // A disabled cell only shows a toast and leaves every selection as it was.
                        AppCommonUtils.showToast("该选项不属于本学校范围");
                    }
                }
            });
            String str = gradeItem.description;
            TextView textView = gradeViewHolder.titleView;
            textView.setText(str);
            gradeViewHolder.itemView.setSelected(gradeItem.selected);
            // A selected cell uses white text and appends the class count when it is 1 to 40. For
            // example, description "X" with count 3 becomes "X 3班", formatted with Locale.CHINA.
            if (gradeItem.selected) {
                textView.setTextColor(this.context.getResources().getColor(R.color.white));
                int i2 = gradeItem.classCount;
                if (i2 > 0 && i2 <= 40) {
                    textView.setText(String.format(Locale.CHINA, gradeItem.description + " %d班", gradeItem.classCount));
                }
            } else if (gradeItem.enabled) {
                textView.setTextColor(this.context.getResources().getColor(R.color.plan_drill_done_text));
            } else {
                textView.setTextColor(this.defaultTextColor);
            }
            TextView textView2 = gradeViewHolder.descView;
            // The upgrade label appears only with showUpgrade on and non-empty upgradeText. On an
            // enabled cell it is white (-1) if selected and black (-16777216) if not, as ARGB
            // ints.
            if (this.showUpgrade && gradeItem.upgradeText != null && !gradeItem.upgradeText.isEmpty()) {
                textView2.setText("(升" + gradeItem.upgradeText + ")");
                if (gradeItem.enabled) {
                    textView2.setTextColor(gradeItem.selected ? -1 : -16777216);
                } else {
                    textView2.setTextColor(this.defaultTextColor);
                }
                textView2.setVisibility(View.VISIBLE);
                // Returning here skips the GONE below; the explicit hide is needed because
                // recycled holders may still show an earlier label.
                return;
            }
            textView2.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new GradeViewHolder(this.inflater.inflate(R.layout.item_class_grade, viewGroup, false));
    }

    /**
     * Inner class so it can read the adapter's item count. spanCount and rowCount start at 0 and
     * are filled lazily on the first offset call.
     */
    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int rowCount;
        public int spanCount;
        public final int spacing;

        public GridSpacingDecoration(int i) {
            this.spacing = i;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State z5) {
            super.getItemOffsets(rect, view, recyclerView, z5);
            // The span count is read once from a GridLayoutManager and cached.
            if (this.spanCount == 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    this.spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                }
            }
            // Rows are items divided by spans, rounded up, so 7 items over 3 spans give 3 rows.
            // The result is cached and not recomputed when the items change.
            if (this.rowCount == 0) {
                this.rowCount = ClassGradeAdapter.this.items.size() / this.spanCount;
                if (ClassGradeAdapter.this.items.size() % this.spanCount > 0) {
                    this.rowCount++;
                }
            }
            // Column and row come from the adapter position; the column decides the horizontal
            // split and the row the top gap.
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view) % this.spanCount;
            int childAdapterPosition2 = recyclerView.getChildAdapterPosition(view) / this.spanCount;
            // Each cell gets horizontal offsets adding up to (span-1)/span of the spacing, so
            // widths stay equal while every gap equals the full spacing. With 3 spans and spacing
            // 30, column 0 gets right 20, column 1 gets 10 on each side and column 2 gets left 20.
            // Adjacent pairs then add up to 30.
            if (childAdapterPosition == 0) {
                int i = childAdapterPosition + 1;
                rect.right = (int) ((((float) (this.spanCount - i)) * 1.0f) / ((float) this.spanCount) * ((float) this.spacing));
            } else if (childAdapterPosition == this.spanCount - 1) {
                rect.left = (int) ((((float) childAdapterPosition) * 1.0f) / ((float) this.spanCount) * ((float) this.spacing));
            } else if (childAdapterPosition > 0 && childAdapterPosition < this.spanCount) {
                rect.left = (int) ((((float) childAdapterPosition) * 1.0f) / ((float) this.spanCount) * ((float) this.spacing));
                int i2 = childAdapterPosition + 1;
                rect.right = (int) ((((float) (this.spanCount - i2)) * 1.0f) / ((float) this.spanCount) * ((float) this.spacing));
            }
            // Only rows after the first get a top gap, so the grid has no space above its first
            // row.
            if (childAdapterPosition2 > 0) {
                rect.top = this.spacing;
            }
        }
    }

    /**
     * Caches the title and description views that each bind fills in.
     */
    public static final class GradeViewHolder extends RecyclerView.ViewHolder {
        public final TextView descView;
        public final TextView titleView;

        public GradeViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.school_level_adapter_item_tv);
            this.descView = (TextView) view.findViewById(R.id.school_level_adapter_item_desc);
        }
    }

    /**
     * One grade cell; gradeType chooses which of the fragment's grids is selected on a tap.
     */
    public static final class GradeItem {
        public String description;
        public String level;
        public String upgradeText;
        public int gradeType;
        /**
         * Cells start enabled; a disabled cell only shows a toast when tapped.
         */
        public boolean enabled = true;
        public boolean selected = false;
        /**
         * Shown only while the cell is selected and the count is 1 to 40; setSelectedPosition sets
         * it to -1.
         */
        public int classCount;
    }
}

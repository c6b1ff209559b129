/*
 * Lets the user pick a grade, and for some grades a class, from five sectioned grids, then reports
 * the choice. initData reads the school, grade, class and summer flag from the arguments and
 * derives gradeType. findViews then builds one ClassGradeAdapter per section from those values,
 * and initDataLater loads the school's grade scope and disables grades outside it. Class choice
 * moves through dialogs and EventBus: a password result reopens the join dialog, a join result
 * posts a ClassGradeChangeEvent, and other results clear the class. gradeNo, clsNo, clsPwd and
 * adapterKey are the shared selection state that these steps and outside listeners read and write.
 */
package com.bravevik.app.ui.user;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackDispatcher;
import app.databinding.ToolbarSlotsBindingBase;
import app.identify.IdentifySuccessEvent;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ClsJoinInfoReq;
import com.fenratia.gkid.network.identify.GradeScopeResult;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.ui.base.BindingFragment;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DrawableUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.R;
import com.bravevik.app.utils.UiUtils;
import com.bravevik.app.widegt.ClsJoinDialog;

import java.util.ArrayList;
import java.util.List;

import app.user.profile.ClassGradeChangeEvent;
import app.user.profile.ClassGradeViewModel;
import app.user.profile.ConfirmClickListener;
import app.user.profile.GradeClickListener;
import app.user.profile.GroupHeaderClickListener;
import app.user.profile.GroupLayoutChangeListener;
import app.user.profile.IntStringPair;
import app.user.profile.LoadGradeScopeCoroutine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlinx.coroutines.BuildersKt;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ClassGradeFragment extends BindingFragment<ToolbarSlotsBindingBase> implements ClassGradeAdapter.GradeSelectListener {
    /**
     * initData treats the first and last codes of the primary, middle, kindergarten and high
     * school arrays as inclusive numeric ranges, so values between them count even when they are
     * not listed, such as 65 in the high school range 61 to 80.
     */
    public static final String[] PRIMARY_GRADE_CODES = {"7", "8", "9"};
    public static final String[] MIDDLE_GRADE_CODES = {"10", "11", "12", "13", "14", "15", "16", "17", "18", "19"};
    public static final String[] HIGH_SCHOOL_GRADE_CODES = {"61", "62", "63", "64", "71", "72", "73", "74", "80"};
    public static final String[] KINDERGARTEN_GRADE_CODES = {"31", "32", "33"};
    public static final String[] VOCATIONAL_GRADE_CODES = {"21"};
    /**
     * Display names with no codes of their own: the college grid takes its levels from the high
     * school code array, and the other grid from the vocational one.
     */
    public static final String[] COLLEGE_GRADE_NAMES = {"\u5927\u4e00", "\u5927\u4e8c", "\u5927\u4e09", "\u5927\u56db", "\u7814\u4e00", "\u7814\u4e8c", "\u7814\u4e09", "\u7814\u56db", "\u535a\u58eb"};
    public static final String[] OTHER_GRADE_NAMES = {"\u5176\u4ed6"};
    /**
     * Section key of the grid holding the current selection, resolved through adapterOf, which
     * maps only 1, 3, 4, 5 and 6 to a grid and returns null for anything else.
     */
    public int adapterKey;
    /**
     * Selected class number; a positive value means a class is chosen, and the reset paths store
     * -1.
     */
    public int clsNo;
    /**
     * Class password taken from the verify event and handed to the join dialog; the reset paths
     * set it back to null.
     */
    public String clsPwd;
    public ClsJoinDialog clsJoinDialog;
    public ClassPwdDialog classPwdDialog;
    public ClassSetDialog classSetDialog;
    public TextView confirmButton;
    /**
     * Indexed like getGroupView, from 0 for kindergarten to 4 for other; updateGroupHeight reads
     * each pair with its collapsed counterpart.
     */
    public int expandedHeight0;
    public int expandedHeight1;
    public int expandedHeight2;
    public int expandedHeight3;
    public int expandedHeight4;
    /**
     * Stays -1 until initData classifies gradeNo or falls back to the school type.
     */
    public int gradeType = -1;
    public String gradeNo;
    public ValueAnimator heightAnimator;
    public RecyclerView highSchoolGridView;
    public RecyclerView kindergartenGridView;
    public RecyclerView collegeGridView;
    public RecyclerView otherGridView;
    public String joinFrom;
    /**
     * Loaded in findViews from the grade_title_disabled color and applied by restrictGrades to
     * section titles that have no grade in scope.
     */
    public int selectedTextColor;
    public int schoolId;
    public TextView summerTipView;
    public RecyclerView vocationalGridView;

    public ClassGradeViewModel viewModel;
    /**
     * Set from the arguments in initData and read by findViews for the tip visibility and by every
     * adapter built in setupGrid.
     */
    public boolean inSummer = false;

    // Heights that the group animation interpolates between
    public int collapsedHeight0, collapsedHeight1, collapsedHeight2, collapsedHeight3, collapsedHeight4;

    /**
     * Works on one section found by its container id. The title is recoloured and made clickable
     * only when none of the given codes appear in the scope list, and these codes are checked
     * separately from the items' own levels. Each item whose level is absent from the scope is
     * then disabled and redrawn; for scopes ["10","11"], an item with level "12" is disabled and
     * one with "10" is left as it was.
     */
    public static void restrictGrades(ClassGradeFragment fragment, int containerId, String[] gradeCodes, List<String> gradeScopes) {
        TextView title;
        ClassGradeAdapter adapter;
        boolean eligible = false;
        View container = fragment.rootView.findViewById(containerId);
        title = (TextView) container.findViewById(R.id.school_item_title);
        RecyclerView gridView = (RecyclerView) container.findViewById(R.id.school_item_rv);
        adapter = (ClassGradeAdapter) gridView.getAdapter();
        for (int i = 0; i < gradeCodes.length; i++) {
            if (gradeScopes.contains(gradeCodes[i])) {
                eligible = true;
                break;
            }
        }
        if (!eligible) {
            title.setTextColor(fragment.selectedTextColor);
            title.setOnClickListener(new GradeClickListener(fragment));
        }

        // Items already disabled are not re-enabled here, so repeated scope results can only
        // narrow the grid.
        for (int i = 0; i < adapter.items.size(); i++) {
            ClassGradeAdapter.GradeItem item = (ClassGradeAdapter.GradeItem) adapter.items.get(i);
            if (!gradeScopes.contains(item.level)) {
                item.enabled = false;
                adapter.notifyItemChanged(i);
            }
        }
    }

    // Interpolates a group's height between its collapsed and expanded values.
    public static void updateGroupHeight(ClassGradeFragment fragment, int groupIndex, float fraction) {
        View groupView = fragment.getGroupView(groupIndex);
        ViewGroup.LayoutParams params = groupView.getLayoutParams();
        switch (groupIndex) {
            case 0:
                // Linear interpolation: collapsed 120, expanded 480 and fraction 0.25 give 360 *
                // 0.25 + 120 = 210, and the int cast truncates toward zero.
                params.height = (int) ((fragment.expandedHeight0 - fragment.collapsedHeight0) * fraction + fragment.collapsedHeight0);
                break;
            case 1:
                params.height = (int) ((fragment.expandedHeight1 - fragment.collapsedHeight1) * fraction + fragment.collapsedHeight1);
                break;
            case 2:
                params.height = (int) ((fragment.expandedHeight2 - fragment.collapsedHeight2) * fraction + fragment.collapsedHeight2);
                break;
            case 3:
                params.height = (int) ((fragment.expandedHeight3 - fragment.collapsedHeight3) * fraction + fragment.collapsedHeight3);
                break;
            case 4:
                params.height = (int) ((fragment.expandedHeight4 - fragment.collapsedHeight4) * fraction + fragment.collapsedHeight4);
                break;
        }
        // Reassigning the params makes the view request a new layout at the new height; an index
        // outside 0 to 4 reapplies the old height.
        groupView.setLayoutParams(params);
    }

    // Each entry takes the next name of the source; the last entry takes the given tail.
    public static String[] shiftWithTail(String lastElement, String[] source) {
        // For source {"A","B","C"} and tail "X" the result is {"B","C","X"}; an empty source gives
        // an empty array.
        String[] result = new String[source.length];
        for (int i = 0; i < source.length; i++) {
            String value = i == source.length - 1 ? lastElement : source[i + 1];
            result[i] = value;
        }
        return result;
    }

    @Override
    public final boolean busRegister() {
        return true;
    }

    public final void showJoinDialog() {
        int gradeNoInt;
        ClassGradeAdapter adapter = adapterOf(adapterKey);
        if (adapter == null) return;
        int clsNo = this.clsNo;
        // A positive class number is written into the selected item's classCount and that row is
        // redrawn.
        if (clsNo > 0) {
            int selectedPos = -1;
            for (int i = 0; i < adapter.items.size(); i++) {
                ClassGradeAdapter.GradeItem item = (ClassGradeAdapter.GradeItem) adapter.items.get(i);
                if (item.selected) {
                    item.classCount = clsNo;
                    selectedPos = i;
                }
            }
            adapter.notifyItemChanged(selectedPos);
        }
        if (getContext() != null) {
            // The dialog is built once and reused, so joinFrom is applied only at creation and
            // later changes to it don't reach an existing dialog.
            if (this.clsJoinDialog == null) {
                this.clsJoinDialog = new ClsJoinDialog((BaseActivity) requireActivity());
                this.clsJoinDialog.resetFrom(this.joinFrom);
            }
            gradeNoInt = UiUtils.parseClassGrade(this.gradeNo);
            // Each call refreshes the query with the current school, parsed grade, class and
            // password before showing, so a reused dialog never keeps an older query.
            this.clsJoinDialog.resetQueryByClsKey(schoolId, gradeNoInt, this.clsNo, this.clsPwd);
            if (!this.clsJoinDialog.isShowing()) {
                this.clsJoinDialog.show();
            }
        }

    }

    @Override
    public final void findViews(View view) {
        super.findViews(view);

        View otherSection = view.findViewById(R.id.layout_section_other);
        ((TextView) otherSection.findViewById(R.id.school_item_title)).setText("\u5176\u4ed6");
        this.otherGridView = otherSection.findViewById(R.id.school_item_rv);
        // The section keys passed here are the ones adapterOf maps back: other 6, college 5, high
        // school 4, vocational 3, kindergarten 1.
        setupGrid(this.otherGridView, OTHER_GRADE_NAMES, 6, VOCATIONAL_GRADE_CODES, null);
        View collegeSection = view.findViewById(R.id.layout_section_college);
        ((TextView) collegeSection.findViewById(R.id.school_item_title)).setText("\u5927\u5b66");
        this.collegeGridView = collegeSection.findViewById(R.id.school_item_rv);
        // Through shiftWithTail, each college item is labeled with the next college name and the
        // last item with an empty string.
        setupGrid(this.collegeGridView, COLLEGE_GRADE_NAMES, 5, HIGH_SCHOOL_GRADE_CODES, shiftWithTail("", COLLEGE_GRADE_NAMES));
        View highSchoolSection = view.findViewById(R.id.layout_section_high);
        ((TextView) highSchoolSection.findViewById(R.id.school_item_title)).setText("\u9ad8\u4e2d");
        // These resource arrays must line up by index with their code arrays, since setupGrid
        // reads gradeCodes[i] for every name.
        String[] highSchoolGrades = getContext().getResources().getStringArray(R.array.grade_high_school);
        String[] highSchoolGradeCodes = getContext().getResources().getStringArray(R.array.grade_high_school_code);
        this.highSchoolGridView = highSchoolSection.findViewById(R.id.school_item_rv);
        // The last high school item is labeled with the first college name; the vocational and
        // kindergarten sections below chain the same way into an entry of another section's names.
        setupGrid(this.highSchoolGridView, highSchoolGrades, 4, highSchoolGradeCodes, shiftWithTail(COLLEGE_GRADE_NAMES[0], highSchoolGrades));
        View vocationalSection = view.findViewById(R.id.layout_section_vocational);
        String[] vocationalGrades = getContext().getResources().getStringArray(R.array.grade_vocational);
        String[] vocationalGradeCodes = getContext().getResources().getStringArray(R.array.grade_vocational_code);
        this.vocationalGridView = vocationalSection.findViewById(R.id.school_item_rv);
        setupGrid(this.vocationalGridView, vocationalGrades, 3, vocationalGradeCodes, shiftWithTail(highSchoolGrades[0], vocationalGrades));
        View kindergartenSection = view.findViewById(R.id.layout_section_kindergarten);
        ((TextView) kindergartenSection.findViewById(R.id.school_item_title)).setText("\u5e7c\u513f\u56ed");
        this.kindergartenGridView = kindergartenSection.findViewById(R.id.school_item_rv);
        String[] kindergartenGrades = getContext().getResources().getStringArray(R.array.grade_kindergarten);
        String[] kindergartenGradeCodes = getContext().getResources().getStringArray(R.array.grade_kindergarten_code);
        setupGrid(this.kindergartenGridView, kindergartenGrades, 1, kindergartenGradeCodes, shiftWithTail(vocationalGrades[1], kindergartenGrades));
        summerTipView = view.findViewById(R.id.tv_summer_tip);
        // Depends on inSummer having been set by initData before the views are found.
        summerTipView.setVisibility(inSummer ? View.VISIBLE : View.GONE);

        View bottomLayout = view.findViewById(R.id.layout_bottom);
        final View cancelButton = (TextView) bottomLayout.findViewById(R.id.tv_cancel);
        this.confirmButton = (TextView) bottomLayout.findViewById(R.id.tv_confirm);
        int color = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.primary_color);
        this.selectedTextColor = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.grade_title_disabled);

        confirmButton.setBackground(DrawableUtils.roundedBackground(color));
        confirmButton.setText("\u786e\u8ba4");
        cancelButton.setVisibility(View.GONE);

        // Applies 16dp side margins to the confirm button, converted to pixels for the current
        // screen density.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) confirmButton.getLayoutParams();
        params.leftMargin = DensityUtils.dpToPx(requireContext(), 16.0F);
        params.rightMargin = DensityUtils.dpToPx(requireContext(), 16.0F);
        confirmButton.setLayoutParams(params);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // Five groups, matching the getGroupView indices; a group whose view is missing gets no
        // listeners.
        for (int i = 0; i < 5; i++) {
            final ViewGroup groupView = getGroupView(i);
            if (groupView != null) {
                groupView.addOnLayoutChangeListener(new GroupLayoutChangeListener(i, groupView, this));
                View header = groupView.findViewById(R.id.school_item_title);
                if (header != null) {
                    header.setOnClickListener(new GroupHeaderClickListener(i, groupView, this));
                }
            }
        }
    }

    /**
     * Maps a section key to its grid's adapter using the keys set in findViews; any other key
     * yields null, which the callers treat as no selection and return early.
     */
    public final ClassGradeAdapter adapterOf(int selectedGradeKey) {
        switch (selectedGradeKey) {
            case 1:
                return (ClassGradeAdapter) this.kindergartenGridView.getAdapter();
            case 3:
                return (ClassGradeAdapter) this.vocationalGridView.getAdapter();
            case 4:
                return (ClassGradeAdapter) this.highSchoolGridView.getAdapter();
            case 5:
                return (ClassGradeAdapter) this.collegeGridView.getAdapter();
            case 6:
                return (ClassGradeAdapter) this.otherGridView.getAdapter();
            default:
                return null;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_select_class_grade;
    }

    /**
     * Group indices run in a different order from the adapter keys: 0 kindergarten, 1 vocational,
     * 2 high school, 3 college, 4 other. The lookup searches the activity's view tree, and an
     * index outside 0 to 4 returns null.
     */
    public final ViewGroup getGroupView(int groupIndex) {
        int viewId = 0;
        switch (groupIndex) {
            case 0:
                viewId = R.id.layout_section_kindergarten;
                break;
            case 1:
                viewId = R.id.layout_section_vocational;
                break;
            case 2:
                viewId = R.id.layout_section_high;
                break;
            case 3:
                viewId = R.id.layout_section_college;
                break;
            case 4:
                viewId = R.id.layout_section_other;
                break;
        }
        return viewId > 0 ? (ViewGroup) requireActivity().findViewById(viewId) : null;
    }

    @Override
    public final void initData(Bundle bundle) {
        this.viewModel = new ViewModelProvider(this).get(ClassGradeViewModel.class);
        boolean z = false;
        if (getArguments() != null) {
            // Missing keys leave schoolId and clsNo at 0 and gradeNo null, which the checks below
            // and validateSelection handle.
            this.schoolId = getArguments().getInt("school.init");
            this.gradeNo = getArguments().getString("grade.init");
            this.clsNo = getArguments().getInt("class.init");

            inSummer = getArguments().getBoolean("in.summer.init");
        }
        // A null grade or the string "-1" skips classification and goes straight to the school
        // type fallback.
        if (this.gradeNo != null && !this.gradeNo.equals("-1")) {
            int gradeNoInt = -1;
            try {
                gradeNoInt = Integer.parseInt(this.gradeNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A grade that doesn't parse stays -1 and also falls through to the fallback.
            if (gradeNoInt >= 0) {
                int tempMin = Integer.parseInt(MIDDLE_GRADE_CODES[0]);
                int tempMax = Integer.parseInt(MIDDLE_GRADE_CODES[MIDDLE_GRADE_CODES.length - 1]);
                // Ranges are tested in order middle, kindergarten, high school, primary; for
                // example "32" misses 10 to 19, lands in 31 to 33 and gives gradeType 2.
                if (tempMin <= gradeNoInt && gradeNoInt < tempMax + 1) {
                    gradeType = 1;
                    z = true;
                } else {
                    tempMin = Integer.parseInt(KINDERGARTEN_GRADE_CODES[0]);
                    tempMax = Integer.parseInt(KINDERGARTEN_GRADE_CODES[KINDERGARTEN_GRADE_CODES.length - 1]);
                    if (tempMin <= gradeNoInt && gradeNoInt < tempMax + 1) {
                        gradeType = 2;
                        z = true;
                    } else {
                        tempMin = Integer.parseInt(HIGH_SCHOOL_GRADE_CODES[0]);
                        tempMax = Integer.parseInt(HIGH_SCHOOL_GRADE_CODES[HIGH_SCHOOL_GRADE_CODES.length - 1]);
                        if (tempMin <= gradeNoInt && gradeNoInt < tempMax + 1) {
                            gradeType = 3;
                            z = true;
                        } else {
                            tempMin = Integer.parseInt(PRIMARY_GRADE_CODES[0]);
                            tempMax = Integer.parseInt(PRIMARY_GRADE_CODES[PRIMARY_GRADE_CODES.length - 1]);
                            if (tempMin <= gradeNoInt && gradeNoInt < tempMax + 1) {
                                gradeType = 0;
                                z = true;
                            } else if (gradeNoInt == 21) {
                                gradeType = 4;
                                z = true;
                            }
                        }
                    }
                }
            }
        }
        // Only when no range matched is the school type used.
        if (!z && getArguments() != null) {
            // Only the low five bits are kept, and bit 16 is tested first; a school type of 6 sets
            // bits 2 and 4, so the bit 1 or 2 test wins and gives gradeType 1, and a value with
            // none of the five bits set also gives 1.
            int schoolType = getArguments().getInt("school.type", 0) & 31;
            if ((schoolType & 16) != 0) {
                gradeType = 0;
            } else if ((schoolType & 1) != 0 || (schoolType & 2) != 0) {
                gradeType = 1;
            } else if ((schoolType & 4) != 0) {
                gradeType = 2;
            } else if ((schoolType & 8) != 0) {
                gradeType = 3;
            } else {
                gradeType = 1;
            }
        }
        LogUtils.info("ClassGradeFragment", "initData init grade : " + this.gradeNo + " clsNo: " + this.clsNo + " schoolId: " + this.schoolId);
    }

    @Override
    public final void initDataLater() {
        // The observer is attached before the load starts below, and it restricts grades only when
        // a scope is required and the list is non-empty; otherwise every grade stays selectable.
        viewModel.gradeScope.observe(this, new Observer<GradeScopeResult>() {
            @Override
            public void onChanged(GradeScopeResult gradeScopeResult) {
                if (gradeScopeResult.getNeed_scope() && gradeScopeResult.getGrade_nos() != null && gradeScopeResult.getGrade_nos().size() > 0) {
                    ClassGradeFragment fragment = ClassGradeFragment.this;
                    restrictGrades(fragment, R.id.layout_section_other, VOCATIONAL_GRADE_CODES, gradeScopeResult.getGrade_nos());
                    restrictGrades(fragment, R.id.layout_section_college, HIGH_SCHOOL_GRADE_CODES, gradeScopeResult.getGrade_nos());
                    restrictGrades(fragment, R.id.layout_section_high, KINDERGARTEN_GRADE_CODES, gradeScopeResult.getGrade_nos());
                    restrictGrades(fragment, R.id.layout_section_vocational, MIDDLE_GRADE_CODES, gradeScopeResult.getGrade_nos());
                    restrictGrades(fragment, R.id.layout_section_kindergarten, PRIMARY_GRADE_CODES, gradeScopeResult.getGrade_nos());
                }
            }
        });
        // The school id is sent as text, so a missing id goes out as "0".
        ClassGradeViewModel viewModel = this.viewModel;
        String schoolIdText = String.valueOf(this.schoolId);
        // Loads the grade scope of the school in the view model's coroutine scope
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadGradeScopeCoroutine(schoolIdText, viewModel, null));
    }

    /**
     * Builds one section's items on a three-column grid. gradeCodes, and labels when given, must
     * be at least as long as gradeNames; labels may be null, which leaves upgradeText unset.
     */
    public final void setupGrid(RecyclerView recyclerView, String[] gradeNames, int sectionType, String[] gradeCodes, String[] labels) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ArrayList<ClassGradeAdapter.GradeItem> items = new ArrayList<>(gradeNames.length);
        for (int i = 0; i < gradeNames.length; i++) {
            ClassGradeAdapter.GradeItem item = new ClassGradeAdapter.GradeItem();
            item.gradeType = sectionType;
            item.level = gradeCodes[i];
            item.description = gradeNames[i];
            // Preselects the item whose code equals the incoming gradeNo and copies clsNo onto it,
            // so gradeNo and clsNo must be set before the grid is built.
            item.selected = gradeCodes[i].equals(this.gradeNo);
            if (item.selected) {
                item.classCount = this.clsNo;
            }
            if (labels != null) {
                item.upgradeText = labels[i];
            }
            items.add(item);
        }
        ClassGradeAdapter adapter = new ClassGradeAdapter(getContext(), inSummer, items, this);
        recyclerView.setAdapter(adapter);
        // Adds 16dp spacing between grid cells through the adapter's own decoration.
        recyclerView.addItemDecoration(adapter.new GridSpacingDecoration(DensityUtils.dpToPx(requireContext(), 16.0F)));
    }

    /**
     * An empty grade fails with a toast. A parsed grade below 7 or equal to 21 passes without a
     * class; any other grade also needs clsNo above 0, so grade 12 with clsNo -1 fails with the
     * second toast.
     */
    public final boolean validateSelection() {
        if (TextUtils.isEmpty(this.gradeNo)) {
            toastShort("\u8bf7\u9009\u62e9\u5e74\u7ea7");
            return false;
        }
        int gradeNo = UiUtils.parseClassGrade(this.gradeNo);
        if (gradeNo < 7 || gradeNo == 21 || this.clsNo > 0) {
            return true;
        }
        toastShort("\u8bf7\u9009\u62e9\u73ed\u7ea7");
        return false;
    }

    public final void postSelectedClassEvent() {
        Context context = getContext();
        // The title shown in the event comes from the parsed grade number, while the event also
        // carries the raw gradeNo string and the current class number.
        String gradeTitle = UiUtils.getGradeName(UiUtils.parseClassGrade(this.gradeNo), context);

        ClassGradeChangeEvent changeEvent = new ClassGradeChangeEvent(gradeTitle, this.gradeNo);
        changeEvent.classNo = this.clsNo;

        EventBus.getDefault().post(changeEvent);
    }

    /**
     * Clears only the class counts of the current section; the items' selected flags are kept.
     */
    public final void resetClassSelection() {
        ClassGradeAdapter adapter = adapterOf(this.adapterKey);
        if (adapter == null) return;
        for (int i = 0; i < adapter.items.size(); i++) {
            ClassGradeAdapter.GradeItem item = (ClassGradeAdapter.GradeItem) adapter.items.get(i);
            item.classCount = -1;

        }
        adapter.notifyDataSetChanged();
    }

    public final void joinSelectedClass() {
        int gradeNo = UiUtils.parseClassGrade(this.gradeNo);
        // Grade 21 is joined through a network call with no class and an empty key, and
        // CallbackDispatcher handles the response; any other grade posts the selection directly.
        if (gradeNo == 21) {
            ClsJoinInfoReq request = new ClsJoinInfoReq();
            request.school_id = this.schoolId;
            request.grade_no = gradeNo;
            request.class_no = -1;
            request.enter_class_key = "";

            addDisposable(NetworkApi.getInstance().enterClass(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackDispatcher(this, 10), throwable -> LogUtils.exception("ClassGradeFragment", throwable)));
        } else {
            postSelectedClassEvent();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClsEnterEvent(ClsJoinDialog.ClsEnterEvent event) {
        if (event == null) return;
        LogUtils.info("ClassGradeFragment", "onClsEnterEvent event type : " + event.resultType);
        // Result type 2 posts the selection and disables confirm so it can't be sent twice; any
        // other type clears the class and password and re-enables confirm.
        if (event.resultType == 2) {
            postSelectedClassEvent();
            this.confirmButton.setEnabled(false);
            return;
        }
        this.clsNo = -1;
        this.clsPwd = null;
        resetClassSelection();
        this.confirmButton.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClsVerifyEvent(IntStringPair event) {
        if (event == null) return;
        int eventType = event.type;
        String eventValue = event.value;
        LogUtils.info("ClassGradeFragment", "onClsVerifyEvent event type : " + eventType + " cls: " + this.clsNo);
        // Type 1 carries the password and reopens the join dialog with it; any other type clears
        // the class and password.
        if (eventType == 1) {
            this.clsPwd = eventValue;
            showJoinDialog();
            return;
        }
        this.clsNo = -1;
        this.clsPwd = null;
        resetClassSelection();
        this.confirmButton.setEnabled(true);
    }

    @Override
    public final void onDestroyView() {
        // The animator is cancelled and stripped of listeners before the view goes away, so no
        // callback can resize a destroyed group view.
        if (heightAnimator != null) {
            if (heightAnimator.isRunning()) {
                heightAnimator.cancel();
            }
            heightAnimator.removeAllUpdateListeners();
            heightAnimator.removeAllListeners();
            heightAnimator = null;
        }

        super.onDestroyView();
        // 关闭打开的弹窗
        if (classSetDialog != null && classSetDialog.isShowing()) {
            classSetDialog.dismiss();
        }
        if (classPwdDialog != null && classPwdDialog.isShowing()) {
            classPwdDialog.dismiss();
        }
        if (clsJoinDialog != null && clsJoinDialog.isShowing()) {
            clsJoinDialog.dismiss();
        }
    }

    /**
     * No thread mode is given, so this runs on the thread that posted the event; it validates the
     * selection and then joins.
     */
    @Subscribe
    public void onStudentIdentified(IdentifySuccessEvent event) {
        if (getActivity() == null) return;

        if (!validateSelection()) return;

        joinSelectedClass();
    }
}

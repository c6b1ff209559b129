/*
 * Lets the user pick a school: it loads a located-school list, shows it through SchoolListAdapter,
 * filters it as the search text changes, and turns clicks on a school or on the add-school header
 * into a dialog or a network call. The adapter receives allSchools and itemClickHandler in
 * findViews, so both are in place only if initData ran first. After that, SearchTextWatcher points
 * the adapter at a new list and state on each edit. The province picker is built on the first tap
 * and reopens at the last picked index path. On destroy, the location client held by the
 * LocationHelper singleton is stopped and released.
 */
package app.user.profile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.fenratia.gkid.R;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.LocatedSchoolsReq;
import com.fenratia.gkid.network.gsport.LocatedSchoolsRsp;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.ui.base.BaseFragment;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.utils.LocationHelper;
import com.bravevik.app.utils.SensitiveWordChecker;
import com.bravevik.app.utils.TextBundle;
import com.bravevik.app.widegt.SelectAreaPickerView;

import app.animation.PanelClickRouter;
import app.dispatch2.RequestCallbackDispatcher;
import app.drill3.DialogClickListener;
import pose.CallbackDispatcher;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchoolEditFragment extends BaseFragment {

    private static final String TAG = "SchoolEditFragment";
    public static final int defaultValue = 0;
    public String initialName;
    public EditText searchInput;
    public TextBundle helper;
    public ImageView searchIcon;
    public ImageView clearButton;
    /**
     * Index path last returned by the area picker; it stays null until the first pick and is
     * passed back to setSelect so the picker reopens there.
     */
    public int[] selectedArea;
    public SelectAreaPickerView areaPicker;
    public TextView areaText;
    public TextView confirmText;
    public RecyclerView schoolRecyclerView;
    /**
     * Source list for matching, held by reference in the adapter's default state;
     * SearchTextWatcher puts it back in the adapter whenever the query becomes empty.
     */
    public ArrayList allSchools;
    public SchoolListAdapter schoolAdapter;
    public SchoolItemClickHandler itemClickHandler;
    /**
     * Built on the first IME search action and bound to the hosting activity.
     */
    public SensitiveWordChecker schoolSearcher;

    public SchoolEditFragment() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void findViews(View mRootView) {
        super.findViews(mRootView);

        searchInput = mRootView.findViewById(R.id.edit);
        searchIcon = mRootView.findViewById(R.id.button_search);
        clearButton = mRootView.findViewById(R.id.button_clear);
        confirmText = mRootView.findViewById(R.id.text_confirm);
        areaText = mRootView.findViewById(R.id.text_select);

        schoolRecyclerView = mRootView.findViewById(R.id.recycler_view_school);
        schoolRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter stores the allSchools reference itself, not a copy, so entries added to that
        // list later appear after notifyDataSetChanged without a new adapter.
        schoolAdapter = new SchoolListAdapter(getContext(), allSchools);
        // Without a handler the adapter's clickListener stays null, and its click code then skips
        // the call, so taps on rows do nothing.
        if (itemClickHandler != null) {
            schoolAdapter.clickListener = itemClickHandler;
        }
        schoolRecyclerView.setAdapter(schoolAdapter);
        // Reads the signed-in user's school from the cached login response; the delete area
        // appears only when a school is set.
        UserSchoolInfo schoolInfo = NetworkApi.getInstance().getLoginRsp().getUser().user_school_info;
        mRootView.findViewById(R.id.delete_container).setVisibility(schoolInfo.hasSchool() ? View.VISIBLE : View.GONE);
        ((TextView) mRootView.findViewById(R.id.current_value)).setText("所在学校：" + schoolInfo.getSchool());
        mRootView.findViewById(R.id.btn_confirm).setOnClickListener(new PanelClickRouter(this, 24));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_search;
    }

    @Override
    public void initData(Bundle bundle) {
        itemClickHandler = new SchoolItemClickHandler();
        // Starts empty with room for 100 entries; the located-school result fills it later.
        allSchools = new ArrayList<LocatedSchoolsRsp.DataBean.SchoolBean>(100);
    }


    @Override
    public void initDataLater() {
        // Written from callers: nothing started the located-school list that CallbackDispatcher kind 12
        // ("loadSchools") puts into allSchools; the request carries no fields (LocatedSchoolsReq).
        addDisposable(NetworkApi.getInstance().getLocatedSchools(new LocatedSchoolsReq())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new app.dispatch.CallbackDispatcher(this, 12), throwable -> LogUtils.exception(TAG, throwable)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops and frees the shared location client and clears its listener, so the singleton
        // holds no reference into this screen after it is gone; client is nulled so a later null
        // check sees no live client.
        LocationHelper locationHelper = LocationHelper.SingletonHolder.instance;
        AMapLocationClient locationClient = locationHelper.client;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationHelper.client = null;
        }
        locationHelper.listener = null;
    }

    @Override
    public void setListeners() {

        // 点击搜索
        searchIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 搜索关键字处理
                if (TextUtils.isEmpty(searchInput.getText().toString())) {
                    toastShort("请输入学校关键词");
                }
                hideKeyboard(SchoolEditFragment.this);
            }
        });

        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 清空显示
                searchInput.setText("");
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is acted on, but true is returned for every action, so
                // all editor actions count as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (schoolSearcher == null) {
                        schoolSearcher = new SensitiveWordChecker((BaseActivity) requireActivity());
                    }
                    String searchText = searchInput.getText().toString();
                    if (TextUtils.isEmpty(searchText)) {
                        toastShort("请输入学校关键词");
                    } else {
                        // Non-empty text goes to the sensitive-word check; SearchResultCallback
                        // gets the outcome and clears the box on success.
                        schoolSearcher.checkSensitiveWord2(searchText, new SearchResultCallback(SchoolEditFragment.this));
                    }
                    hideKeyboard(SchoolEditFragment.this);
                }
                return true;
            }
        });

        // Filtering runs on every edit, against the list already loaded.
        searchInput.addTextChangedListener(new SearchTextWatcher());

        // 选择填写省份
        areaText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The picker and its callback are built once, on the first tap made while the
                // fragment has a context.
                if (areaPicker == null && getContext() != null) {
                    areaPicker = new SelectAreaPickerView(getContext());
                    // Written from callers, as SchoolAddActivity's picker: the
                    // picked labels show in areaText and the index path is kept for setSelect on the next open.
                    areaPicker.setAreaPickerViewCallback((text, lastLabel, area) -> {
                        areaText.setText(text);
                        selectedArea = area;
                    });
                }

                // On the first open setSelect receives null; any exception from restoring the
                // selection is logged so the picker still opens.
                try {
                    areaPicker.setSelect(selectedArea);
                } catch (Exception e) {
                    LogUtils.exception(TAG, e);
                }
                areaPicker.show();
            }
        });
    }

    /**
     * Static helper taking the fragment; it returns quietly when the fragment has no context or no
     * input service exists, and hides the keyboard by searchInput's window token with no flags.
     */
    public static void hideKeyboard(SchoolEditFragment targetFragment) {
        Context context = targetFragment.getContext();
        if (context == null) {
            return;
        }

        final InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        manager.hideSoftInputFromWindow(targetFragment.searchInput.getWindowToken(), 0);
    }

    /**
     * Keeps the given name in initialName; the no-argument constructor leaves it null.
     */
    public SchoolEditFragment(String schoolName) {
        initialName = schoolName;
    }

    /**
     * Receives clicks from the adapter; it always hides the keyboard first, then branches on
     * whether the header or a school row was tapped.
     */
    public final class SchoolItemClickHandler implements SchoolListAdapter.SchoolClickListener {
        public final SchoolEditFragment outer = SchoolEditFragment.this;

        @Override
        public void onItemClick(int viewType, int position, final LocatedSchoolsRsp.DataBean.SchoolBean school) {
            LogUtils.info(TAG, "adapter item click position: " + position + " school: " + school.getSchool_name());
            hideKeyboard(SchoolEditFragment.this);
            // Header clicks come only from the add button shown in the no-match state; they open a
            // dialog whose negative button leads to applying to add a school and whose positive
            // button just closes it.
            if (viewType == SchoolListAdapter.TYPE_HEADER) {
                if (getContext() != null) {
                    new AlertDialog.Builder(getContext()).setTitle("找不到我的学校？").setMessage(getContext().getString(R.string.school_add)).setNegativeButton("申请添加", new DialogClickListener(SchoolEditFragment.this, 4)).setPositiveButton("返回", null).show();
                }
            } else {
                // A school row starts the getInSummer request; both the result and the error
                // dispatcher carry the tapped school, and both run on the main thread.
                addDisposable(NetworkApi.getInstance().getInSummer().observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallbackDispatcher(12, this, school), new CallbackDispatcher(15, this, school)));
            }
        }
    }

    public final class SearchTextWatcher implements TextWatcher {
        /**
         * One list reused across edits and cleared each time; after a search the adapter points at
         * it, so its contents stay valid only until the next edit.
         */
        private final ArrayList<LocatedSchoolsRsp.DataBean.SchoolBean> matches;

        SearchTextWatcher() {
            matches = new ArrayList<LocatedSchoolsRsp.DataBean.SchoolBean>(100);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed first, so input of only spaces counts as empty and brings back the full
            // list.
            String schoolName = s.toString().trim();
            LogUtils.info(TAG, "TextWatcher input: " + schoolName);
            if (TextUtils.isEmpty(schoolName)) {
                schoolAdapter.state = SchoolListAdapter.STATE_DEFAULT;
                schoolAdapter.schools = allSchools;
                schoolAdapter.notifyDataSetChanged();
                return;
            }

            matches.clear();
            // A school matches when its name contains the query or the query contains its name:
            // the query "River" matches "River High", and "River High East" also matches "River
            // High". Null entries and nameless schools are skipped.
            for (Object t : allSchools) {
                LocatedSchoolsRsp.DataBean.SchoolBean school =
                        (LocatedSchoolsRsp.DataBean.SchoolBean) t;
                if (school != null && school.getSchool_name() != null && (school.getSchool_name().contains(schoolName) || schoolName.contains(school.getSchool_name()))) {
                    matches.add(school);
                }
            }

            if (!matches.isEmpty()) {
                schoolAdapter.state = SchoolListAdapter.STATE_SUCCESS;
                schoolAdapter.schools = matches;
                schoolAdapter.notifyDataSetChanged();
            } else {
                // With no match, a single placeholder bean holding the typed text is listed; in
                // failure state the adapter counts only the header row, which shows this name and
                // the add button.
                final LocatedSchoolsRsp.DataBean.SchoolBean school =
                        new LocatedSchoolsRsp.DataBean.SchoolBean();
                school.setSchool_name(schoolName);
                matches.add(school);
                schoolAdapter.state = SchoolListAdapter.STATE_FAILURE;
                schoolAdapter.schools = matches;
                schoolAdapter.notifyDataSetChanged();
            }
        }
    }

}

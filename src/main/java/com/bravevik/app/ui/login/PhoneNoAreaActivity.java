/*
 * Shows a list of phone-number regions. findViews wires the back button and a RecyclerView backed
 * by PhoneRegionAdapter, then loads the regions from the server unless the device is offline.
 * finish plays the activity_in_anim_y and activity_out_anim_y transition.
 */
package com.bravevik.app.ui.login;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.camera2.CallbackAdapter;
import handler.ActivityErrorConsumer;
import app.animation.ActivityClickListener;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.R;
import com.bravevik.app.ui.homework.CallbackDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PhoneNoAreaActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;

    public PhoneRegionAdapter adapter;

    @Override
    public final void findViews() {
        super.findViews();
        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(new ActivityClickListener(this, 18));

        RecyclerView recyclerView = findViewById(R.id.rv_regions);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Item events from the adapter are routed through CallbackAdapter in mode 22.
        adapter = new PhoneRegionAdapter(this, new CallbackAdapter(this, 22));
        recyclerView.setAdapter(adapter);

        // With no connection, only a no-network toast is shown and no request is made.
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            toastShort("无网络连接！");
        } else {
            // Region data goes to CallbackDispatcher in mode 8 and failures go to
            // ActivityErrorConsumer in mode 3, both on the main thread.
            addDisposable(NetworkApi.getInstance().getPhoneNoRegions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackDispatcher(this, 8), new ActivityErrorConsumer(this, 3)));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_phone_no_area_layout;
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_in_anim_y, R.anim.activity_out_anim_y);

    }
}

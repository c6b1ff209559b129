/*
 * Web page activity for sharing an action challenge, driven by a ChallengeCheckRsp restored from
 * JSON. initData reads that JSON from the saved state first and from the intent otherwise, and
 * finishes the activity when the JSON is absent or fails to parse. The share button builds
 * ShareData from the response's URL, title and message, using the bundled app logo. It then hides
 * itself and shows the share view until the share callback makes it visible again.
 * onSaveInstanceState writes the response back as JSON, so a recreated activity sees the same
 * data.
 */
package com.bravevik.app.ui.record;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenratia.gkid.network.user.ChallengeCheckRsp;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.widegt.ShareData;

/**
 * 行动挑战分享
 */
@Deprecated
public class ChallengeShareActivity extends WebActivity {

    public TextView shareButton;

    public ChallengeCheckRsp challengeCheckRsp;

    @Override
    public final void findViews() {
        super.findViews();

        shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onNoDoubleClick(View v) {
                // Guards against clicks that arrive after initData has called finish on a missing
                // response.
                if (challengeCheckRsp == null) {
                    return;
                }
                ShareData shareData = new ShareData(2, challengeCheckRsp.getData().getUrl(),
                        "challenge", challengeCheckRsp.getData().getChallenge_title(),
                        challengeCheckRsp.getData().getChallenfe_message(),
                        BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo_96));
                // This callback makes the share button visible again once setupShare calls it; it
                // returns Unit because setupShare takes a Kotlin function.
                setupShare(shareData, new kotlin.jvm.functions.Function0() {
                    @Override
                    public final Object invoke() {
                        shareButton.setVisibility(View.VISIBLE);
                        return kotlin.Unit.INSTANCE;
                    }
                });
                shareButton.setVisibility(View.GONE);
                shareView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web_share;
    }

    @Override
    public final void initData( Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String challengeCheckRspJson = null;
        // Saved state takes priority, so a recreated activity uses the response it saved rather
        // than the intent extra.
        if (savedInstanceState != null) {
            challengeCheckRspJson = savedInstanceState.getString("challengeCheckRspJson");
        } else if (getIntent() != null) {
            challengeCheckRspJson = getIntent().getStringExtra("challengeCheckRspJson");
        }

        if (!TextUtils.isEmpty(challengeCheckRspJson)) {
            try {
                challengeCheckRsp = new Gson().fromJson(challengeCheckRspJson, ChallengeCheckRsp.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (challengeCheckRsp == null) {
            LogUtils.error("ChallengeShareActivity", "initData: challengeCheckRsp == null");
            finish();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (challengeCheckRsp != null) {
            outState.putString("challengeCheckRspJson", new Gson().toJson(challengeCheckRsp));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void setNativeViewVisibility(int visibility) {
        super.setNativeViewVisibility(visibility);
        // Keeps the share button's visibility in step with the visibility the base activity
        // applies to its native views.
        shareButton.setVisibility(visibility);
    }
}

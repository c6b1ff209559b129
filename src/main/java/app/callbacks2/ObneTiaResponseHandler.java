/*
 * Rx consumer that fills a DetailActivity from an ObneTiaItemRsp. On success with non-null data it
 * stores the item on the activity and shows its metrics. It then either binds only the start
 * button, when deviceIconLoaded is true, or also fills the title, requirement and equipment lists,
 * cover image, gender label and grade label before binding. On failure it toasts and logs the
 * response message.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.widget.ImageView;

import com.fenratia.gkid.network.gsport.ObneTiaItemRsp;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.cloudtest.DetailActivity;
import com.bravevik.app.utils.UiUtils;

import app.obnetia.BodyDataAdapter;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;

public final class ObneTiaResponseHandler implements Consumer {
    public final int stage;
    public final Object target;
    public final boolean deviceIconLoaded;

    public ObneTiaResponseHandler(int stage, Object target, boolean deviceIconLoaded) {
        this.stage = stage;
        this.target = target;
        this.deviceIconLoaded = deviceIconLoaded;
    }

    @Override
    public void accept(Object t) {
        DetailActivity detailActivity = (DetailActivity) target;
        ObneTiaItemRsp itemVideoListRsp = (ObneTiaItemRsp) t;
        if (itemVideoListRsp.isSuccess() && itemVideoListRsp.getData() != null) {
            ObneTiaItemRsp.DataBean dataBean = itemVideoListRsp.getData();
            detailActivity.examItem = dataBean;
            // A true flag takes a short path that refreshes only the metrics and start button,
            // leaving the title, lists, cover and labels as they were.
            if (this.deviceIconLoaded) {
                detailActivity.showMetrics(dataBean);
                detailActivity.bindStartButton(dataBean);
                return;
            }
            detailActivity.showMetrics(dataBean);
            if (dataBean.getDrill_info() != null) {
                detailActivity.titleText.setText(dataBean.getDrill_info().getDisplay_name());
                String examRequirement = dataBean.getDrill_info().getExam_requirement();
                // Each list starts with a heading row followed by one row per newline-separated
                // line. For example, "a\nb" gives three rows: heading, a, b. A null text leaves
                // the list empty.
                ArrayList<String> list = new ArrayList<>(8);
                if (examRequirement != null) {
                    list.add("测试要求");
                    list.addAll(Arrays.asList(examRequirement.split("\n")));
                }
                BodyDataAdapter stepAdapter = detailActivity.stepAdapter;
                stepAdapter.items = list;
                // The adapter's items are always replaced, but the adapter is notified only when
                // the new list is non-empty.
                if (!list.isEmpty()) {
                    stepAdapter.notifyDataSetChanged();
                }

                ArrayList<String> list2 = new ArrayList<>(8);
                String examEquipment = dataBean.getDrill_info().getExam_equipment();
                if (examEquipment != null) {
                    list2.add("场地和器材");
                    list2.addAll(Arrays.asList(examEquipment.split("\n")));
                }
                BodyDataAdapter tipAdapter = detailActivity.tipAdapter;
                tipAdapter.items = list2;
                if (!list2.isEmpty()) {
                    tipAdapter.notifyDataSetChanged();
                }

                ImageView imageView = detailActivity.coverImage;
                String introVideoUrl = dataBean.getDrill_info().getIntro_video();
                // A null or empty intro URL leaves the cover image untouched.
                if (!TextUtils.isEmpty(introVideoUrl)) {
                    String videoPreviewUrl = introVideoUrl + "?x-oss-process=video/snapshot,t_1000,m_fast";
                    GlideImageUtil.loadUrlSimple(imageView, videoPreviewUrl);
                }
            }
            // Only a non-empty gender other than "M" shows 女; null, empty and "M" all show 男.
            if (!TextUtils.isEmpty(dataBean.getGender()) && !"M".equals(dataBean.getGender())) {
                detailActivity.dateText.setText("女");
            } else {
                detailActivity.dateText.setText("男");
            }
            // An empty grade name falls back to 其他. On the other path the name lookup runs a
            // second time for the text.
            if (TextUtils.isEmpty(UiUtils.getGradeName(dataBean.getGrade_no(), detailActivity))) {
                detailActivity.durationText.setText("其他");
            } else {
                detailActivity.durationText.setText(UiUtils.getGradeName(dataBean.getGrade_no(), detailActivity));
            }
            detailActivity.bindStartButton(dataBean);
            return;
        }
        // Reached when isSuccess is false or data is null. The same message is both shown and
        // logged under the DetailActivity tag.
        detailActivity.toastShort(itemVideoListRsp.getMsg());
        LogUtils.error("DetailActivity", itemVideoListRsp.getMsg());
    }
}

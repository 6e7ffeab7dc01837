/*
 * Renders each article as a list row: title, synopsis, publish date as yyyy-MM-dd, a rounded cover
 * image and label chips. Labels are worked out once per article and cached on its labelDicts
 * field. They come first from the dictionary entries of type "article" for the label string, and
 * otherwise from the raw label split on commas.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.mitanix.g3.glide.GlideRoundTransform;
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;

import org.joda.time.DateTime;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleResp, BaseViewHolder> {

    /**
     * Held weakly so the adapter does not keep the activity alive; cover loading is skipped once
     * the activity is gone.
     */
    private WeakReference<Activity> activityRef;

    public ArticleListAdapter(Activity context, List<ArticleResp> data) {
        super(R.layout.item_hot_spot, data);
        activityRef = new WeakReference(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleResp article) {
        helper.setText(R.id.title, article.getTitle());
        helper.setText(R.id.content, article.getSynopsis());
        // An empty or unreadable publish time hides the time view instead of formatting it.
        DateTime time = DateJodaUtils.getDateTime(article.getTime());
        if (time == null) {
            //发表时间为空
            helper.setVisible(R.id.time, false);
        } else {
            helper.setVisible(R.id.time, true);
            helper.setText(R.id.time, time.toString("yyyy-MM-dd"));
        }
        ImageView iv = helper.getView(R.id.iv_photo);
        // The placeholder shows while the cover loads, and the image passes through
        // GlideRoundTransform(5).
        if (activityRef.get() != null) {
            RequestOptions optionsCircle = new RequestOptions()
                    .placeholder(R.drawable.default_prod_small)
                    .transform(new GlideRoundTransform(5));
            Glide.with(helper.itemView.getContext()).load(article.getCover()).apply(optionsCircle).into(iv);
        }
        LabelsView labels = helper.getView(R.id.labels);
        // Dictionary names are looked up only while nothing is cached; a non-null but empty result
        // caches an empty list, which the fallback below then replaces.
        if (article.labelDicts == null) {
            List<Dict> dicts = DictUtil.queryDictList(article.getLabel(), "article");
            if (dicts != null) {
                List<String> dictSs = new ArrayList<>();
                for (Dict dict : dicts) {
                    dictSs.add(dict.dictname);
                }
                article.labelDicts = dictSs;
            }
        }
        if (article.labelDicts == null || article.labelDicts.size() == 0) {
            // Fallback when the dictionary gave nothing: label "a,b" becomes the chips "a" and
            // "b".
            if (!TextUtils.isEmpty(article.getLabel())) {
                article.labelDicts = Arrays.asList(article.getLabel().split(","));
            }
        }
        if (article.labelDicts != null && !article.labelDicts.isEmpty()) {
            labels.setLabels(article.labelDicts);
            labels.setVisibility(View.VISIBLE);
        } else {
            // With no labels at all, the chip row is hidden.
            labels.setVisibility(View.GONE);
        }
    }
}

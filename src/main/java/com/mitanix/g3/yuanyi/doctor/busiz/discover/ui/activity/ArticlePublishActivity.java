/*
 * Screen for writing an article, with a title field, a rich-text body, one cover photo and a grid
 * of selectable tags. An article passed in the intent pre-fills the title, the body from its
 * synopsis, the cover and the selected tags. The two toolbar buttons validate the inputs and
 * require a cover and at least one tag. They then fill the shared request object and hand it to
 * the presenter with status "1" or "3". On success the presenter calls killMyself, which posts an
 * ArticlePublishEvent before closing.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.util.PhotoPickerUtils;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.presenter.ArticlePublishPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.presenter.BasePublishPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.adapter.TagListAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.event.ArticlePublishEvent;
import com.mitanix.g3.yuanyi.doctor.meta.resp.Tag;
import com.mitanix.g3.yuanyires.meta.req.PositingArticleReq;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;
import com.mitanix.g3.yuanyires.toolbarmenu.TwoBtnMenuImpl;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.StaticScheme;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.wordpress.aztec.AztecText;

public class ArticlePublishActivity extends BaseToolBarActivity<ArticlePublishPresenter> implements BasePublishPresenter.View {
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.at_content)
    AztecText atContent;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snplMomentAddPhotos;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    /**
     * Used for both the title hint and the title length filter, so the two always agree.
     */
    private int titleMaxLength = 50;
    private ArticleResp articleResp;
    /**
     * Current photo paths; stays null until an existing cover is loaded or the picker reports a
     * selection.
     */
    private List<String> imgs;
    /**
     * Reused across taps; each submission overwrites title, content, status and label.
     */
    private PositingArticleReq req = new PositingArticleReq();
    private TagListAdapter adapter;
    private AndroidNextInputs inputs;

    @Override
    public ArticlePublishPresenter createPresenter() {
        return new ArticlePublishPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_publish);
        ButterKnife.bind(this);

        setTitle(R.string.post_article);

        // Without the "article_key" extra an empty article is used, so later getters can be called
        // without null checks.
        articleResp = getIntent().getParcelableExtra("article_key");
        if (articleResp == null) {
            articleResp = new ArticleResp();
        } else {
            etTitle.setText(articleResp.getTitle());
        }
        initView();

        // Runs after initView because setTags fills the adapter that initTags creates; an existing
        // article's label string marks its tags as selected.
        presenter.queryTags(articleResp.getLabel());

        // Validation is set up after ButterKnife has bound the two input views it checks.
        initAndroidNextInputs();
    }

    private void initView() {
        etTitle.setHint(getString(R.string.please_enter_title_tip, titleMaxLength));

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(titleMaxLength);
        etTitle.setFilters(filters);

        if (articleResp == null) {
            atContent.fromHtml("",true);
        } else if (!TextUtils.isEmpty(articleResp.getSynopsis())) {
            atContent.fromHtml(articleResp.getSynopsis(), true);
        }

        initTags();

        initPhoto();
    }

    private void initAndroidNextInputs() {
        inputs = new AndroidNextInputs();
        inputs.add(etTitle, StaticScheme.required().msgOnFail(getString(R.string.please_enter_title)));
        inputs.add(atContent, StaticScheme.required().msgOnFail(getString(R.string.please_enter_text)));

        inputs.setMessageDisplay((input, message) -> ToastUtils.showLong(message));
    }

    private void initPhoto() {
        List<String> list = new ArrayList<>();

        // An existing cover is preloaded as the only photo, and the picker is limited to one.
        if (!TextUtils.isEmpty(articleResp.getCover())) {
            list.add(articleResp.getCover());
            imgs = list;
        }
        PhotoPickerUtils.initBGASortableNinePhotoLayout(this, snplMomentAddPhotos, 1, list,
                imgs -> {
                    // The picker callback replaces the field with the picker's current list.
                    this.imgs = imgs;
                });
    }

    private void initTags() {

        // The click handler looks items up by position in this local list.
        List<Tag> tags = new ArrayList<>();
        adapter = new TagListAdapter(tags);

        // Tags are laid out four per row.
        rvTag.setLayoutManager(new GridLayoutManager(this, 4));
        rvTag.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Tag item = tags.get(position);
            // A tap toggles that tag's selection and redraws the grid.
            item.setSelected(!item.isSelected());
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new TwoBtnMenuImpl()
                .setBtn1Text(getString(R.string.save_draft))
                .setOnClickListener1(v -> {
                    Logger.d("setBtn1Text");
                    // The first button submits with status "1", which the presenter reports as
                    // saving; the second uses "3", reported as publishing.
                    positingArticle("1");
                })
                .setBtn2Text(getString(R.string.publish))
                .setOnClickListener2(v -> {
                    Logger.d("setBtn2Text");
                    positingArticle("3");
                });
    }

    private void positingArticle(String status) {
        // test checks that both title and body are filled and toasts the failing field's message
        // through the display set in initAndroidNextInputs.
        boolean test = inputs.test();
        if (test) {
            req.setTitle(etTitle.getText().toString());
            req.setContent(atContent.toHtml(false));
            req.setStatus(status);

            StringBuffer buffer = new StringBuffer();
            // A cover is required even for a draft, and it is checked before tags, so with neither
            // the cover prompt is shown.
            if (imgs != null && imgs.size() > 0) {
                List<Tag> list = Observable.fromIterable(adapter.getData())
                        .filter(tag -> tag.isSelected())
                        .toList()
                        .blockingGet();

                if (list.isEmpty()) {
                    ToastUtils.showLong("请选择标签");
                    return;
                }

                // Each id is appended with a trailing comma and the last comma is removed, so ids
                // 2 and 5 give "2,5," and then "2,5".
                for (Tag tag : list) {
                        buffer.append(tag.getId() + ",");
                }
                if (buffer.length() > 0) {
                    buffer.delete(buffer.length() - 1, buffer.length());
                }

                req.setLabel(buffer.toString());
                presenter.positingArticle(imgs, req);
            } else {
                ToastUtils.showLong("请设置封面");
            }
        }
    }


    @Override
    public void setTags(List<Tag> results) {
        // Replaces the adapter's contents with the loaded tags rather than appending to them.
        adapter.getData().clear();
        adapter.getData().addAll(results);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setHtml(String html) {
        atContent.fromHtml(html, true);
    }

    @Override
    public void killMyself() {
        // The event is posted before the base close runs.
        EventBus.getDefault().post(new ArticlePublishEvent());
        super.killMyself();
    }
}

/*
 * Screen for publishing a post made of text, photos and tags. onCreate binds the views, builds the
 * tag grid and photo picker, asks the presenter for tags (which come back through setTags), and
 * then sets up the required-content check. The toolbar publish button runs positingArticle. It
 * checks content, photos and tag selection in that order, fills the shared request object and
 * passes it, with the picked image paths, to the presenter. showLoading and killMyself are the
 * view callbacks: one shows a reusable spinner, the other posts a publish event before closing.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.util.PhotoPickerUtils;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.presenter.DynamicPublishPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.adapter.TagListAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.event.DynamicPublishEvent;
import com.mitanix.g3.yuanyi.doctor.meta.resp.Tag;
import com.mitanix.g3.yuanyires.meta.req.PositingActivityReq;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.StaticScheme;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicPublishActivity extends BaseToolBarActivity<DynamicPublishPresenter> implements DynamicPublishPresenter.View {

    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout snplMomentAddPhotos;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_photos_num)
    TextView tvPhotosNum;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    Unbinder mUnbinder;
    /**
     * 最大选择图片数量
     */
    private int maxChooseCount = 9;
    private AndroidNextInputs inputs;
    private TagListAdapter adapter;
    /**
     * Reused for every publish attempt; content and label are overwritten on each try.
     */
    private PositingActivityReq req = new PositingActivityReq();
    /**
     * The picker callback in initPhoto keeps this equal to the photo layout's current list;
     * positingArticle refuses to publish while it is null or empty.
     */
    private List<String> imgs = new ArrayList<>();

    @Override
    public DynamicPublishPresenter createPresenter() {
        return new DynamicPublishPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_publish);
        // Views must be bound before initView touches them.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.release_dynamics);
        initView();
        // Runs after initView so the tag adapter exists before setTags can fill it; the intent
        // extra goes to the presenter unchanged.
        presenter.queryTags(getIntent().getStringExtra("select_tags_key"));
        initAndroidNextInputs();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    private void initView() {

        // The label shows the cap held in maxChooseCount, which is 9.
        tvPhotosNum.setText(getString(R.string.up_to, maxChooseCount));
        initTags();
        initPhoto();
    }

    private void initPhoto() {
        // Whenever the callback fires, imgs is replaced by the layout's full current list rather
        // than by the callback argument.
        PhotoPickerUtils.initBGASortableNinePhotoLayout(this, snplMomentAddPhotos, 9, photos -> {
            imgs = snplMomentAddPhotos.getData();
        });
    }

    private void initTags() {
        List<Tag> list = new ArrayList<>();
        adapter = new TagListAdapter(list);
        // Four tags per row.
        rvTag.setLayoutManager(new GridLayoutManager(this, 4));
        rvTag.setAdapter(adapter);
        // Tapping a tag flips its selected flag and redraws the grid; positingArticle later
        // collects the tags whose flag is set.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Tag tag = list.get(position);
            tag.setSelected(!tag.isSelected());
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl().setText(getString(R.string.publish)).setOnClickListener(v -> {
            positingArticle();
        });
    }

    @Override
    public void setHtml(String htmlText) {

    }

    @Override
    public void setTags(List<Tag> list) {
        // Refills the adapter's data in place rather than handing it a new list.
        adapter.getData().clear();
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void initAndroidNextInputs() {
        inputs = new AndroidNextInputs();
        // Empty content fails with this message, which the toast display set below shows.
        inputs.add(etContent, StaticScheme.required().msgOnFail(getString(R.string.enter_dynamic_content_here)));
        inputs.setMessageDisplay((input, message) -> {
            ToastUtils.showLong(message);
        });
    }

    private void positingArticle() {
        // test() runs the content check and reports failures through the toast display; nothing
        // else runs if it fails.
        if (inputs.test()) {
            if (imgs == null || imgs.isEmpty()) {
                ToastUtils.showLong("请选择图片");
                return;
            }
            req.setContent(etContent.getText().toString());
            StringBuffer buffer = new StringBuffer();
            // A synchronous filter on the calling thread that keeps only the selected tags.
            List<Tag> list = Observable.fromIterable(adapter.getData()).filter(tag -> {
                return tag.isSelected();
            }).toList().blockingGet();
            if (list.isEmpty()) {
                ToastUtils.showLong("请选择标签");
                return;
            }
            // Joins tag ids with commas and then drops the final comma: ids 3 and 7 give "3,7,"
            // and then "3,7".
            for (Tag tag : list) {
                buffer.append(tag.getId()+",");
            }
            if (buffer.length() > 0) {
                buffer.delete(buffer.length() - 1, buffer.length());
            }
            req.setLabel(buffer.toString());
            presenter.positingActivity(imgs, req);
        }
    }

    @Override
    public void showLoading() {
        // The HUD is created once and reused on later calls.
        if (pd == null) {
            // Cancelling the dialog runs onCancelProgress only when isDialogCancel() allows it.
            pd = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("发布中...").setCancellable(dialog -> {
                if (isDialogCancel()) {
                    onCancelProgress();
                }
            });
        }
        pd.show();
    }

    @Override
    public void killMyself() {
        // Posted before the activity closes, so subscribers on the default EventBus learn that a
        // post was published.
        EventBus.getDefault().post(new DynamicPublishEvent());
        super.killMyself();
    }
}

/*
 * Shows the signed-in doctor's profile from the session DoctorInfo and lets the user edit it, then
 * sends only the edited fields on Save. doctorInfo is the session copy used for display, while
 * doctorInfoUp starts with just the doctor id and collects each change. Edits arrive by several
 * routes: picker dialogs write straight into doctorInfoUp, editor screens reply through
 * onActivityResult, department choices come as EventBus events, and tags come through setTags.
 * Once the auth status is "PASS", the identity rows are locked and the QR code screen becomes
 * reachable.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.framework.util.SystemManage;
import com.mitanix.g3.util.PhotoPickerUtils;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.MineProfilePresenter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.Tag;
import com.mitanix.g3.yuanyi.doctor.util.AssetsUtil;
import com.mitanix.g3.yuanyires.addrpicker.CityPickerFrag;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.database.RegionInfoUtil;
import com.mitanix.g3.yuanyires.dialog.SingleDialog;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.model.doctor.DepartmentChildBean;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineProfileActivity extends BaseToolBarActivity<MineProfilePresenter> implements MineProfilePresenter.View {
    @BindView(R.id.avatar_stv)
    SuperTextView avatarStv;
    @BindView(R.id.name_stv)
    SuperTextView nameStv;
    @BindView(R.id.phonenum_stv)
    SuperTextView phonenumStv;
    @BindView(R.id.hospital_stv)
    SuperTextView hospitalStv;
    @BindView(R.id.depart_til)
    SuperTextView departTil;
    @BindView(R.id.address_stv)
    SuperTextView addressStv;
    @BindView(R.id.title_stv)
    SuperTextView titleStv;
    @BindView(R.id.goodat_stv)
    SuperTextView goodatStv;
    @BindView(R.id.profile_stv)
    SuperTextView profileStv;
    @BindView(R.id.my_code_stv)
    SuperTextView myCodeStv;

    /**
     * Display copy; onCreate replaces this empty instance with the session's DoctorInfo. initView
     * and setDepartment write resolved names back into it.
     */
    private DoctorInfo doctorInfo = new DoctorInfo();
    /**
     * Pending update: holds the id plus only the fields changed on this screen, so Save sends no
     * untouched values.
     */
    private DoctorInfo doctorInfoUp = new DoctorInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_profile_aty);
        ButterKnife.bind(this);
        setTitle("个人信息");
        doctorInfo = SessionYY.getDoctorInfo();
        // The id is the only field copied, so an unedited Save sends just the id.
        doctorInfoUp.setDid(doctorInfo.getDid());
        initView();
        setAvatarStv(doctorInfo.getAvatarUrl());
        // Registered after the views are filled so that department events can update bound rows.
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public MineProfilePresenter createPresenter() {
        return new MineProfilePresenter(this);
    }

    /**
     * Loads the avatar as a 25dp circular crop and shows it as the right-hand drawable of the
     * avatar row. The placeholder, error or loaded drawable each replace that drawable in turn.
     */
    private void setAvatarStv(String imgUrl) {
        RequestOptions cropOptions = RequestOptions.overrideOf(SystemManage.dip2px(this, 25), SystemManage.dip2px(this, 25))
                .circleCrop()
                .placeholder(R.drawable.default_header_smal);
        Glide.with(this).load(imgUrl).apply(cropOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                avatarStv.setRightTvDrawableRight(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                avatarStv.setRightTvDrawableRight(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                avatarStv.setRightTvDrawableRight(resource);
            }
        });

        // With no URL, the centre text shows an upload hint; any URL clears it.
        if (StringUtil.isEmpty(imgUrl)) {
            avatarStv.setCenterString("请上传正面免冠执业形象照");
        } else {
            avatarStv.setCenterString("");
        }
    }

    /**
     * 显示个人信息
     */
    private void initView() {
        // Every status other than "PASS", null included, counts as editable.
        boolean isEdit = !"PASS".equals(SessionYY.getDoctorInfo().getAuthStatus());

        nameStv.setRightString(doctorInfo.getName());
        nameStv.getRightIconIV().setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        nameStv.setEnabled(isEdit);

        phonenumStv.setRightString(StringUtil.bluePhone(doctorInfo.getPhonenum()));
        phonenumStv.getRightIconIV().setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        // The phone row is never clickable, even though its arrow icon still follows isEdit.
        phonenumStv.setEnabled(false);

        hospitalStv.setRightString(doctorInfo.getHospital());
        hospitalStv.getRightIconIV().setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        hospitalStv.setEnabled(isEdit);

        departTil.getRightIconIV().setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        departTil.setEnabled(isEdit);

        addressStv.getRightIconIV().setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        addressStv.setEnabled(isEdit);

        // Region names are resolved from the stored codes, and the names are written back into
        // doctorInfo.
        doctorInfo.setProvinceName(RegionInfoUtil.queryProvince(doctorInfo.getProvinceCode()));
        doctorInfo.setCityName(RegionInfoUtil.queryCity(doctorInfo.getCityCode()));
        doctorInfo.setCountyName(RegionInfoUtil.queryCounty(doctorInfo.getCountyCode()));
        String address = null;
        // The address is built only when a province name exists. For example, names "A", "B" and
        // "C" give "ABC".
        if (!TextUtils.isEmpty(doctorInfo.getProvinceName())) {
            address = doctorInfo.getProvinceName() + doctorInfo.getCityName() + doctorInfo.getCountyName();
        }
        // A missing province leaves address null, so the row shows the "not selected" string.
        addressStv.setRightString(TextUtils.isEmpty(address) ? getString(R.string.not_selected) : address);
        //职称
        if (StringUtil.isNotEmpty(doctorInfo.getTitleId())) {
            // The user type picks the dictionary: "NURSE" uses "nurse" titles, and every other
            // type uses "title".
            String type = doctorInfo.getUserType();
            if (!TextUtils.equals(type, "NURSE")) {
                String title = DictUtil.queryName("title", doctorInfo.getTitleId());
                titleStv.setRightString(title);
            } else {
                String title = DictUtil.queryName("nurse", doctorInfo.getTitleId());
                titleStv.setRightString(title);
            }

        }
        //科室
        if (StringUtil.isNotEmpty(doctorInfo.getDeptId())) {
            // The department name is looked up from the bundled assets by id. If no entry is
            // found, the row keeps its layout text.
            DepartmentChildBean departmentChildBean = AssetsUtil.getDepartmentChildBean(doctorInfo.getDeptId());
            if (departmentChildBean != null) {
                departTil.setRightString(departmentChildBean.getName());
                doctorInfo.setDepartment(departmentChildBean.getName());
            }

        }

        profileStv.setRightString(TextUtils.isEmpty(doctorInfo.getProfile()) ? getString(R.string.unfilled) : doctorInfo.getProfile());
        //标签
        presenter.queryTags(doctorInfo.getGoodAt());
    }

    /**
     * One handler serves all clickable rows. Edits either go straight into doctorInfoUp or come
     * back later through onActivityResult, EventBus or setTags.
     */
    @OnClick({R.id.avatar_stv, R.id.name_stv, R.id.hospital_stv, R.id.depart_til, R.id.address_stv,
            R.id.title_stv, R.id.goodat_stv, R.id.profile_stv, R.id.my_code_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_stv:// 头像
                // Single-image gallery pick with a square crop; the result returns under
                // CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(PhotoPickerUtils.GlideEngine.INSTANCE)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(3)
                        .previewImage(true)
                        .enableCrop(true)
                        .showCropFrame(true)
                        .scaleEnabled(true)
                        .withAspectRatio(1, 1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.name_stv:// 修改姓名
                // The name editor's reply is read in onActivityResult from the "name_key" extra.
                startActivityForResult(new Intent(this,
                        NickEditAty.class).putExtra("title", "真实姓名").putExtra("key", "name")
                        .putExtra("content", doctorInfo.getName()), 1000);
                break;
            case R.id.hospital_stv:// 修改医院
                startActivityForResult(new Intent(this,
                        BaseinfoEditAty.class).putExtra("title", "所在医院").putExtra("key", "hospital_key")
                        .putExtra("content", doctorInfo.getHospital()), 2000);
                break;
            case R.id.depart_til:// 修改科室
                // Started without a result; the chosen department comes back through setDepartment
                // as an EventBus event.
                Intent intent = new Intent(this, SelectDepartmentActivity.class);
                if (!TextUtils.isEmpty(doctorInfo.getDeptId())) {
                    intent.putExtra("dept_id_key", doctorInfo.getDeptId());
                }
                startActivity(intent);
                break;
            case R.id.address_stv:// 行政区域
                // The chosen region updates the row text and the codes in doctorInfoUp only.
                // doctorInfo keeps its old codes, so a later initView would show the old address.
                new CityPickerFrag().setOnClickListener(info -> {
                    addressStv.setRightString(info.province_name + info.city_name + info.county_name);
                    doctorInfoUp.setProvinceCode(info.province_code);
                    doctorInfoUp.setCityCode(info.city_code);
                    doctorInfoUp.setCountyCode(info.county_code);

                }).show(getSupportFragmentManager(), "city");
                break;
            case R.id.title_stv:// 修改职称
                // Uses the same nurse-or-doctor dictionary choice as initView. The picked dictid
                // goes into doctorInfoUp, and its dictname goes onto the row.
                SingleDialog.getInstance("选择职称", (ArrayList<Dict>) (!TextUtils.equals(doctorInfo.getUserType(), "NURSE") ? DictUtil.query("title") : DictUtil.query("nurse"))).setOnClickListener(dict -> {
                    titleStv.setRightString(dict.dictname);
                    doctorInfoUp.setTitleId(dict.dictid);
                }).show(getSupportFragmentManager(), "depart");

                break;
            case R.id.goodat_stv:// 修改标签
                // Reuses the intent variable declared in the department case; the current tag ids
                // are passed only when non-empty.
                intent = new Intent(this, GoodAtActivity.class);
                if (!TextUtils.isEmpty(doctorInfo.getGoodAt())) {
                    intent.putExtra("good_at_key", doctorInfo.getGoodAt());
                }
                startActivity(intent);
                break;
            case R.id.profile_stv:// 个人简介
                startActivityForResult(new Intent(this,
                        BaseinfoEditAty.class).putExtra("title", "个人简介").putExtra("key", "profile_key")
                        .putExtra("content", doctorInfo.getProfile()), 4000);
                break;
            case R.id.my_code_stv:// 我的二维码
                // Auth status is read again from the session, not from doctorInfo.
                if ("PASS".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
                    startActivity(new Intent(this, MyQrCodeActivity.class));
                } else {
                    ToastUtils.showLong("你尚未认证通过");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The cropped file path, not the original, becomes the new avatar.
        if (PictureConfig.CHOOSE_REQUEST == requestCode) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            setHead(localMedia.get(0).getCutPath());
            return;
        }
        // 修改名字
        String nickstr = data.getStringExtra("name_key");
        // The three extras are checked whatever the request code, and each editor replies under
        // its own key. Empty values are skipped, so a field cannot be cleared this way.
        if (!TextUtils.isEmpty(nickstr)) {
            nameStv.setRightString(nickstr);
            doctorInfoUp.setName(nickstr);
        }
        // 修改医院
        String hospitalstr = data.getStringExtra("hospital_key");
        if (!TextUtils.isEmpty(hospitalstr)) {
            hospitalStv.setRightString(hospitalstr);
            doctorInfoUp.setHospital(hospitalstr);
        }

        // 修改个人简介
        String profilestr = data.getStringExtra("profile_key");
        if (!TextUtils.isEmpty(profilestr)) {
            profileStv.setRightString(profilestr);
            doctorInfoUp.setProfile(profilestr);
        }
    }

    /**
     * Delivered on the main thread, which allows the row to be updated directly. The display name
     * goes to doctorInfo and the id goes to doctorInfoUp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDepartment(DepartmentChildBean departmentBean) {
        departTil.setRightString(departmentBean.getName());
        doctorInfo.setDepartment(departmentBean.getName());
        doctorInfoUp.setDeptId(departmentBean.getId());
    }

    /**
     * Also an EventBus subscriber, so a posted tag list lands here as well as the presenter
     * callback. Ids and titles are comma-joined and the trailing comma is removed. For example,
     * tags (3,"A") and (7,"B") give "3,7" and "A,B"; an empty list gives empty strings for both.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTags(List<Tag> tags) {
        StringBuffer buffer = new StringBuffer();
        StringBuffer buffer2 = new StringBuffer();
        for (Tag tag : tags) {
            buffer.append(tag.getId() + ",");
            buffer2.append(tag.getTitle() + ",");
        }
        if (buffer.length() > 0) {
            buffer.delete(buffer.length() - 1, buffer.length());
        }
        if (buffer2.length() > 0) {
            buffer2.delete(buffer2.length() - 1, buffer2.length());
        }
        goodatStv.setRightString(buffer2.toString());
        doctorInfoUp.setGoodAt(buffer.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the local crop path as the avatar value to send, then previews it from that path.
     */
    public void setHead(String path) {
        doctorInfoUp.setAvatarUrl(path);
        setAvatarStv(path);
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        // Save sends doctorInfoUp converted by its own convert method, carrying only the fields
        // edited since the screen opened.
        return new DoneMenuImpl().setText("保存").setOnClickListener(v -> {
            presenter.updateInfo(doctorInfoUp.convert());
        });
    }
}

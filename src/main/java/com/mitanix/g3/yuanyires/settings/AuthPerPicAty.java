/*
 * Runs one certificate upload screen. onCreate reads the type once and uses it for the title and
 * hint, sets up a photo grid capped at three, and calls load to fill the grid from the saved
 * certification whose type matches. submit reads the grid, uploads each local photo in order while
 * keeping photos that are already addresses, joins the results with commas and saves them under
 * the same type. On success it closes the screen.
 */
package com.mitanix.g3.yuanyires.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.util.PhotoPickerUtils;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyires.R;
import com.mitanix.g3.yuanyires.meta.req.AuthQuery;
import com.mitanix.g3.yuanyires.meta.req.AuthSaveReq;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.mitanix.g3.yuanyires.service.IdentificationTask;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Certification by photos of one certificate, "type": "1" physician qualification, "2" practising
 * licence, "3" professional title ("4", the identity card, is IdentificationActivity). Shows what
 * was submitted before; submitting uploads the new photos and saves the certification.
 */
public class AuthPerPicAty extends BaseToolBarActivity {
    /**
     * Used both for the picker's limit and for the number shown in the hint, so the two always
     * agree.
     */
    private static final int MAX_PHOTOS = 3;

    private String type;
    private BGASortableNinePhotoLayout photosLayout;

    /**
     * Protected so that a subclass can supply the type without the "type" extra. type, typeName,
     * load and submit all follow what it returns.
     */
    protected String photoType() {
        return getIntent().getStringExtra("type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_per_pic_aty);
        // Read once, before load and submit run. Both compare against or send this value.
        type = photoType();
        String name = typeName(type);
        setTitle(name + "认证");
        ((TextView) findViewById(R.id.hint_tv)).setText("请上传清晰的" + name + "照片（最多" + MAX_PHOTOS + "张）");
        photosLayout = findViewById(R.id.photos_layout);
        // The change callback is empty, so the current photos are read from photosLayout only at
        // submit time.
        PhotoPickerUtils.initBGASortableNinePhotoLayout(this, photosLayout, MAX_PHOTOS, photos -> {
        });
        findViewById(R.id.submit_btn).setOnClickListener(v -> submit());
        load();
    }

    /**
     * Any value other than "1", "2" or "3", including null, falls through to 身份证. For example, "2"
     * gives 执业资格证.
     */
    private static String typeName(String type) {
        if ("1".equals(type)) {
            return "医师资格证";
        } else if ("2".equals(type)) {
            return "执业资格证";
        } else if ("3".equals(type)) {
            return "职称证";
        }
        return "身份证";
    }

    private void load() {
        IdentificationTask.authQuery(SessionYY.getDid())
                .compose(bindToLifecycle())
                .subscribe(new NetSubscriber<List<AuthQuery>>() {
                    @Override
                    public void onNext(List<AuthQuery> list) {
                        // Every matching entry replaces the grid's data, so if several entries
                        // share the type, the last one in the list is shown.
                        for (AuthQuery auth : list) {
                            if (TextUtils.equals(type, auth.getType()) && !TextUtils.isEmpty(auth.getPicUrl())) {
                                // A stored value "a,b" becomes two photos. It is copied into an
                                // ArrayList because Arrays.asList has a fixed size and the
                                // sortable grid adds and removes items.
                                photosLayout.setData(new ArrayList<>(Arrays.asList(auth.getPicUrl().split(","))));
                            }
                        }
                    }
                });
    }

    private void submit() {
        List<String> photos = photosLayout.getData();
        // Stops before any upload or loading indicator if the grid is empty.
        if (photos.isEmpty()) {
            showMessage("请上传照片");
            return;
        }
        showLoading("提交中...");
        // concatMap uploads one photo at a time and keeps grid order. A path that starts with
        // "http" is an earlier upload and is passed through unchanged. For example, [an address, a
        // local path] yields that address and then the new upload's address. An error from any
        // upload ends the chain, so authSave is never called.
        Observable.fromIterable(photos)
                .concatMap(path -> path.startsWith("http") ? Observable.just(path) : CommTask.fileUpload(new File(path)))
                .toList()
                .toObservable()
                .flatMap(urls -> {
                    // Runs only once toList has collected every address, so the saved picUrl
                    // always has all photos in grid order.
                    AuthSaveReq req = new AuthSaveReq();
                    req.setUid(SessionYY.getDid());
                    req.setType(type);
                    req.setPicUrl(TextUtils.join(",", urls));
                    return IdentificationTask.authSave(req);
                })
                .compose(bindToLifecycle())
                .doFinally(this::hideLoading)
                .subscribe(new NetSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The screen closes only after the save call emits. If the save fails, the
                        // activity stays open with the photos still in the grid.
                        showMessage("提交成功，请等待审核");
                        finish();
                    }
                });
    }
}

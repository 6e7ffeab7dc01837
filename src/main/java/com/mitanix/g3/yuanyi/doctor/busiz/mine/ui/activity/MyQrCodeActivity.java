/*
 * Shows the doctor's profile card and a QR code that encodes a share/register URL built from
 * Config.URL, the doctor id and the orgId. The QR bitmap is cached in the app's files directory,
 * named by the MD5 of the URL plus ".png". A cached file is shown directly; otherwise the code is
 * encoded on an IO thread, saved and displayed. The save button needs storage permission, then
 * renders the whole llQrCode container to a PNG on external storage. The share button opens a
 * ShareDialog for the same URL.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.Config;
import com.mitanix.g3.busiz.util.Md5Util;
import com.mitanix.g3.framework.util.FileUtil;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.util.GlideUtils;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.util.ShareSDKUtil;
import com.mitanix.g3.yuanyi.doctor.util.WebViewActivity;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.dialog.ShareDialog;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zhy.base.fileprovider.FileProvider7;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MyQrCodeActivity extends BaseToolBarActivity {

	@BindView(R.id.iv_header)
	ImageView ivHeader;
	@BindView(R.id.tv_name)
	TextView  tvName;
	@BindView(R.id.tv_title)
	TextView  tvTitle;
	@BindView(R.id.ll_name)
	LinearLayout llName;
	@BindView(R.id.tv_door)
	TextView tvDoor;
	@BindView(R.id.iv_header_qr_code)
	ImageView ivHeaderQrCode;
	@BindView(R.id.iv_qr_code)
	ImageView ivQrCode;
	@BindView(R.id.ll_qr_code)
	LinearLayout llQrCode;
	Unbinder  unbinder;
	private ShareDialog shareDialog;
	/**
	 * Built once in onCreate; the QR image, the cache file name, the share dialog and
	 * toWebViewActivity all use it.
	 */
	private String      url;
	private String      fileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qr_code);
		unbinder = ButterKnife.bind(this);
		setTitle("我的二维码");
		// With Config.URL as U, did 42 and orgId 7, this gives U +
		// "share/register/42.html?type=2&orgId=7".
		url = new StringBuffer().append(Config.URL)
				.append("share/register/")
				.append(SessionYY.getDid())
				.append(".html?type=2")
				.append("&orgId=").append(SessionYY.getDoctorInfo().getOrgId())
				.toString();
		// The name depends on the full URL, so a different doctor id or orgId gives a new cache
		// file instead of reusing an old image.
		fileName = Md5Util.md5(url) + ".png";
		setIvHeader();
		tvName.setText(SessionYY.getDoctorInfo().getName());
		// The door line and the title line are set only when their source fields are non-empty;
		// otherwise the layout's own text stays.
		if (StringUtil.isNotEmpty(SessionYY.getDoctorInfo().getDoorCode()))
			tvDoor.setText("门牌号："+SessionYY.getDoctorInfo().getDoorCode());
		// NURSE users look up the title id in the "nurse" dictionary; every other user type uses
		// "title".
		if (StringUtil.isNotEmpty(SessionYY.getDoctorInfo().getTitleId()))
			tvTitle.setText(" · " + DictUtil.queryName("NURSE".equals(SessionYY.getDoctorInfo().getUserType()) ? "nurse" : "title", SessionYY.getDoctorInfo().getTitleId()));

		// bindToLifecycle ties the chain to the activity, so work stops with the activity's
		// lifecycle.
		Observable.just(SessionYY.getDid())
				.compose(bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				// Use the cached QR code image if it exists; otherwise generate and cache a new one
				.filter(s -> {
					File file = new File(getContext().getFilesDir(), fileName);
					if (file.exists()) ivQrCode.setImageURI(Uri.fromFile(file));
					return !file.exists();
				})
				.observeOn(Schedulers.io())
				.map(s -> QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(this, 150), Color.BLACK))
				.map(bitmap -> {
					// The boolean result of the save is not checked, so the bitmap is still shown
					// even if caching fails.
					FileUtil.saveBitmapFile(new File(getContext().getFilesDir(), fileName), bitmap);
					return bitmap;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(bitmap -> ivQrCode.setImageBitmap(bitmap));
	}

	/**
	 * Loads the same avatar URL twice: into ivHeader with doctor_default_avatar as the placeholder
	 * and error image, and into ivHeaderQrCode with neither.
	 */
	private void setIvHeader() {
		GlideUtils.getSingleton()
				.getPhotoDrawableRequestBuilder(SessionYY.getDoctorInfo().getAvatarUrl(), this, R.drawable.doctor_default_avatar,
						R.drawable.doctor_default_avatar, true)
				.into(ivHeader);
		GlideUtils.getSingleton()
				.getPhotoDrawableRequestBuilder(SessionYY.getDoctorInfo().getAvatarUrl(), this, null, null, true)
				.into(ivHeaderQrCode);
	}

	/**
	 * Opens WebViewActivity with the share URL, and with the same text as both title and content.
	 */
	private void toWebViewActivity() {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url_key", url);
		intent.putExtra("title_key", "我的二维码");
		intent.putExtra("content_key", "我的二维码");
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		super.onDestroy();
	}

	@OnClick({R.id.tv_qcode_save, R.id.tv_qcode_share})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_qcode_save:
				AndPermission.with(this).runtime().permission(Permission.Group.STORAGE)
						.onGranted(permissions -> {
							// Captures the whole llQrCode container as currently drawn, not just
							// the QR image.
							Bitmap bitmap = ConvertUtils.view2Bitmap(llQrCode);
							// The path and file name are fixed, so every save targets the same
							// file.
							File file = new File(SDCardUtils.getSDCardPathByEnvironment() + "/圆爱康", "我的二维码" + ".png");
							FileProvider7.getUriForFile(MyQrCodeActivity.this, file);
							// A null capture or a failed write both lead to the failure toast.
							if (bitmap != null && FileUtil.saveBitmapFile(file, bitmap)) {
								ToastUtils.showLong("保存的路径为:" + file.getAbsolutePath());
							} else {
								ToastUtils.showLong("保存失败");
							}
						})
						.onDenied(permissions -> {
						})
						.start();
				break;
			case R.id.tv_qcode_share:
				// Created lazily on the first share tap and reused for later taps.
				if (shareDialog == null) {
					shareDialog = ShareSDKUtil.initShareDialog(MyQrCodeActivity.this, "我的二维码", "我的二维码", url, true);
				}
				shareDialog.show(MyQrCodeActivity.this);
				break;
		}
	}
}

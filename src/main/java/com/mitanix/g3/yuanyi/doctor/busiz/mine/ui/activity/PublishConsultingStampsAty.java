/*
 * Shows a consulting voucher's QR code and a share action. onCreate asks the presenter for the
 * voucher info. onShowInfo hides the mask and encodes the info's shareUrl into a QR image, with
 * the app icon as logo, on a background task. It also wires the publish button to open a share
 * dialog with that same URL and the signed-in doctor's name.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.presenter.PublishConsultingStampsPresenter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PublishConsultingStampsResp;
import com.mitanix.g3.yuanyi.doctor.util.ShareSDKUtil;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

public class PublishConsultingStampsAty extends BaseToolBarActivity<PublishConsultingStampsPresenter> implements PublishConsultingStampsPresenter.View {

    @BindView(R.id.qr_iv)
    ImageView qrIv;
    @BindView(R.id.tv_publish)
    TextView mTvSubmit;
    @BindView(R.id.mask)
    ImageView mask;
    protected String typeText;
    Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_consulting_stamps);
        unbinder = ButterKnife.bind(this);
        setTitle("咨询劵");
        // The binding is done first, since onShowInfo writes to the bound views.
        presenter.getPublishConsultingStampsInfo();
    }


    @Override
    protected void onDestroy() {
        // Unbinding nulls qrIv, which the QR task checks in case it finishes after the screen
        // closes.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public PublishConsultingStampsPresenter createPresenter() {
        return new PublishConsultingStampsPresenter(this);
    }

    @Override
    public void onShowInfo(PublishConsultingStampsResp info) {
        mask.setVisibility(View.GONE);
        new AsyncTask<Void, Void, Bitmap>() {
            protected Bitmap doInBackground(Void... params) {
                // Decoding and encoding run off the main thread; only onPostExecute touches views.
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.doctor_icon);
                // The 150 dp size is converted to pixels for this screen's density, e.g. 450 px at
                // density 3.
                return QRCodeEncoder.syncEncodeQRCode(info.shareUrl, BGAQRCodeUtil.dp2px(PublishConsultingStampsAty.this, 150), Color.BLACK, logo);
            }


            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap leaves the image empty; a null qrIv means the views were unbound.
                if (bitmap != null && qrIv != null) {
                    qrIv.setImageBitmap(bitmap);
                }
            }
        }.execute();
        // The listener is set only once info arrives, so a tap before then does not share.
        mTvSubmit.setOnClickListener(view -> {
            ShareSDKUtil.initShareDialog(PublishConsultingStampsAty.this,
                    "领取咨询券",
                    SessionYY.getDoctorInfo().getName() + "医师给你分享了一张专属咨询卷，赶快来领取吧",
                    info.shareUrl).show(PublishConsultingStampsAty.this);

        });
    }


}

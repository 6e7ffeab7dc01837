/*
 * Hosts the bottom-bar tabs and does session-wide setup when created. Setup restores the doctor
 * from saved state, opens chat, registers for EventBus events, sets the push alias and tags,
 * builds a QR code image and asks the visiting-form presenter for the doctor's schedule. The
 * presenter answers through setData, which turns today's schedule slot into a push time window.
 * SessionYY carries the logged-in doctor throughout and round-trips through the instance-state
 * bundle under "doctor". Fragments are added as home, patients, messages, college, mine. Bottom
 * item 2 is gated by a permission check, and item 3 gets first chance at back presses.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.jpush.android.api.JPushInterface;
import cn.leancloud.chatkit.utils.AVSDKUtil;

import com.blankj.utilcode.util.MetaDataUtils;
import com.mitanix.g3.Config;
import com.mitanix.g3.Constants;
import com.mitanix.g3.framework.util.FileUtil;
import com.mitanix.g3.framework.util.SysSharePres;
import com.mitanix.g3.framework.util.log.LogUtil;
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.widget.base.BaseBottomBarActivity;
import com.mitanix.g3.widget.dialog.DialogUtil;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginMainAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.VisitingFormPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment.MineFrag;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.fragment.MsgHomeFragment;
import com.mitanix.g3.yuanyi.doctor.busiz.patient.ui.fragment.PatientMainFragment;
import com.mitanix.g3.yuanyi.doctor.util.BadgerUtil;
import com.mitanix.g3.yuanyi.doctor.util.MsgUtils;
import com.mitanix.g3.yuanyires.dialog.MainDialog;
import com.mitanix.g3.yuanyires.meta.req.DoctorReq;
import com.mitanix.g3.yuanyires.meta.resp.ActivityResp;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormResp;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseBottomBarActivity implements VisitingFormPresenter.View {
    private HomeFrag homeFrag;
    /**
     * Created with this activity as its view, so setData, onCheckedChange and deleteVisiteInfo
     * below are its callbacks.
     */
    private VisitingFormPresenter visitingFormPresenter = new VisitingFormPresenter(this);
    private String imgUrl;
    private String note;
    private String htmlUrl;
    private String title;

    public static final String MESSAGE_RECEIVED_ACTION = "com.mitanix.g3.yuanyi.doctor.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Restored before init() and the push setup, because both read the doctor id from
        // SessionYY.
        if (null != savedInstanceState) {
            SessionYY.setDoctorInfo(savedInstanceState.getParcelable("doctor"));
        }
        hideKeyboard();
        init();
        homeFrag = new HomeFrag();
        addFragments(homeFrag, new PatientMainFragment(),
                new MsgHomeFragment(), new CollegeFrag(), new MineFrag());
        final MainActivity that = this;
        // A touch listener is used instead of a click listener. Returning true consumes the whole
        // gesture, so item 2 cannot be selected while any permission is missing, and the request
        // fires only on ACTION_UP rather than on every event. Once all three permissions are
        // granted, returning false lets the bar handle the touch normally.
        mBottomBar.getBottomItem(2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                if (!EasyPermissions.hasPermissions(that, perms)) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The request code 1010 is matched in onPermissionsGranted, which switches
                        // to item 2 once the user accepts.
                        EasyPermissions.requestPermissions(that, "聊天需要申请相关权限", 1010, perms);
                    }
                    return true;
                }
                return false;
            }
        });
        EventBus.getDefault().register(this);
        // The alias is the doctor id and uses sequence 1, while the tags use sequence 2. The
        // sequence numbers tell the two calls apart in JPush's asynchronous results.
        JPushInterface.setAlias(getApplicationContext(), 1,  SessionYY.getDid());
        Set<String> tags = new HashSet<>();
        String channel = MetaDataUtils.getMetaDataInApp("JPUSH_CHANNEL");

        // The tag set holds only the doctor's user type.
        tags.add(SessionYY.getDoctorInfo().getUserType());
        JPushInterface.setTags(getApplicationContext(), 2, tags);

        // The JPUSH_CHANNEL manifest meta-data decides this. Only "dev" or "test" shows the
        // warning that data may be deleted; any other value, or none, skips it.
        if (TextUtils.equals(channel, "dev") || TextUtils.equals(channel, "test")) {
            DialogUtil.showSureAlert(this, "这是" + channel + "测试环境,所有数据随时可能删除", (dialog, which) -> {
            });
        }
        toQRCode();
        DoctorReq doctorReq = new DoctorReq();
        doctorReq.setDid(SessionYY.getDid());
        visitingFormPresenter.queryData(doctorReq,false);

    }

    /**
     * Feeds MsgUtils.unReadCount() to both the badge on bottom item 2 and the launcher icon badge.
     * onResume calls this, so the counts refresh each time the screen returns.
     */
    public void msgCout() {
        mBottomBar.setUnread(2, MsgUtils.unReadCount());
        BadgerUtil.addBadger(this, MsgUtils.unReadCount(), null);
    }



    /**
     * Encodes Config.URL + "share/register/" + did + ".html" into a 150 dp QR code with the
     * doctor_icon drawable as its logo. The encoding runs on a background thread. The main thread
     * then writes the result as <did>.png in the app's files directory. A null bitmap writes no
     * file.
     */
    private void toQRCode() {
        final String url = Config.URL + "share/register/" + SessionYY.getDid() + ".html";


        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.doctor_icon);
                Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(MainActivity.this, 150), Color.BLACK, logoBitmap);
                return qrCodeBitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    FileUtil.saveBitmapFile(new File(getFilesDir(), SessionYY.getDid() + ".png"), bitmap);
                }
            }
        }.execute();
    }



    /**
     * Delivered on the main thread for each posted ActivityResp. Null or empty text fields become
     * "" before they reach the MainDialog. Tapping the dialog image opens CollegeAty with the
     * event's address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAd(ActivityResp activityResp) {
        title = activityResp.title;
        note = activityResp.note;
        imgUrl = activityResp.popUpsUrl;
        htmlUrl = activityResp.htmlUrl;
        if (TextUtils.isEmpty(title)) title = "";
        if (TextUtils.isEmpty(note)) note = "";
        if (TextUtils.isEmpty(imgUrl)) imgUrl = "";
        if (TextUtils.isEmpty(htmlUrl)) htmlUrl = "";

        MainDialog.Data data = new MainDialog.Data();
        data.title = title;
        data.note = note;
        data.imgUrl = imgUrl;
        MainDialog mainDialog = MainDialog.newInstance(data);
        mainDialog.setOnClickImgListener(v -> {
            CollegeAty.startActivity(getContext(), "详情", activityResp.address);
        });
        mainDialog.show(getSupportFragmentManager());

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            SessionYY.setDoctorInfo(savedInstanceState.getParcelable("doctor"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the session doctor under "doctor", the key that onCreate and
        // onRestoreInstanceState read back.
        outState.putParcelable("doctor", SessionYY.getDoctorInfo());
        super.onSaveInstanceState(outState);
    }
    /*
     * 初始化
     * */
    private void init() {
        // Opens the chat session for the current doctor id. onCreate calls this only after it has
        // restored SessionYY.
        AVSDKUtil.openChat(SessionYY.getDid());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e(this, "LCChatKit close");
        // Removes the EventBus registration made in onCreate, so showAd is no longer delivered to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls back into this activity, such as
        // onPermissionsGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 1010) {
            // Moves both the bar and the pager, so the selected item and the visible page stay in
            // step.
            mBottomBar.setCurrentItem(2);
            mViewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onBackPressed() {
        // On item 3, back first navigates inside CollegeFrag when it can go back. Otherwise, on
        // any item, the task moves to the background and this activity is not finished.
        if (mBottomBar.getCurrentItem() == 3) {
            Fragment currentFragment = getmFragments(3);
            if (currentFragment instanceof CollegeFrag) {
                CollegeFrag cf = (CollegeFrag) currentFragment;
                if (cf.canGoBack()) {
                    cf.goBack();
                    return;
                }
            }
        }
        moveTaskToBack(true);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // "relogin" and "changepsw" both replace this screen with the login screen. The chat
        // notification action, compared ignoring case, opens item 2.
        if ("relogin".equals(intent.getAction())) {
            startActivity(new Intent(this, LoginMainAty.class));
            finish();
        } else if ("changepsw".equals(intent.getAction())) {
            startActivity(new Intent(this, LoginMainAty.class));
            finish();
        }else if("cn.leancloud.chatkit.chat_notification_action".equalsIgnoreCase(intent.getAction())){
            mBottomBar.setCurrentItem(2);
            mViewPager.setCurrentItem(2);
        }
    }


    @Override
    protected void onStop() {
        hideKeyboard();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zeroes the stored badge count before msgCout recomputes the badges from unread messages.
        SysSharePres.getInstance().putInt("badge_count_key", 0);
        msgCout();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void setData(List<VisitingFormResp> data) {
        // Picks the entry whose cycle equals today's name from Constants.getWeek(), keyed by
        // Joda's day of week, where Monday is 1 and Sunday is 7. Index 0 of its timeList applies
        // up to 12:59 and index 1 from 13:00, because the test is hour > 12. Example: Wednesday
        // 14:30 gives day 3, and 14 > 12 selects index 1. With a slot of 14:00–17:30, push time is
        // then set for day 3 from hour 14 to hour 17. An empty list, or no match for today, leaves
        // the push time unchanged.
        if (data.size() > 0){
            DateTime now = DateTime.now();
            int day = now.getDayOfWeek();
            String week = Constants.getWeek().get(day);
            Set<Integer> tags = new HashSet<>();
            tags.add(day);
            VisiteTimeHolder: ;
            VisitingFormResp.VisiteTime visiteTime = null;
            for (VisitingFormResp vf : data){
                if (TextUtils.equals(vf.getCycle(), week)){
                    visiteTime = vf.getTimeList().get(0);
                    if (now.getHourOfDay() > 12){
                        visiteTime = vf.getTimeList().get(1);
                    }
                    break;
                }
            }
            if (visiteTime != null){
                // Only the hour of each parsed time is passed on, so minutes are dropped.
                DateTime bd = DateJodaUtils.getDateTimeByTime(visiteTime.getBeginTime());
                DateTime ed = DateJodaUtils.getDateTimeByTime(visiteTime.getEndTime());
                JPushInterface.setPushTime(getApplicationContext(), tags, bd.getHourOfDay(), ed.getHourOfDay());
            }
        }

    }

    @Override
    public void onCheckedChange(int isOpen, String regRuleCode) {

    }

    @Override
    public void deleteVisiteInfo(int type) {

    }
}

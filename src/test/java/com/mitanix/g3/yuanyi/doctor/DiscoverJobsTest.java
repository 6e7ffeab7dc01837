/*
 * Tests cover the discover area: the dynamics feed (likes, shares, author page, photo preview and
 * paging), dynamic and article publishing with photo upload and tag choice, and the certification
 * gate on publishing. Every test runs against the backend store. The store is seeded with two
 * dynamics, dyn1 by d1001 and one by d1002, plus one article, art1. The feed lists only d1001's
 * dynamics, so feed(1) sees dyn1 alone. addDynamic adds an entry before a screen loads. feed logs
 * in and waits until the rows are laid out. share and tapRow drive dialogs and lists, and
 * assertions check both on-screen text and the records the store received.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.ArticleDetailsForDoctorActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.ArticlePublishActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.DynamicDetailListForDoctorActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.DynamicAty;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.DynamicOfDoctorActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.DynamicPublishActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AuthApplyAty;
import com.mitanix.g3.yuanyires.meta.resp.ArticleResp;
import com.mitanix.g3.yuanyires.ui.activity.DoctorDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DiscoverJobsTest extends JobTest {

    /**
     * photos and label are comma-separated strings, with an empty photos string meaning no photos.
     * The time string decides the feed order.
     */
    private void addDynamic(String id, String did, String content, String photos, String label, String time) {
        JsonObject d = new JsonObject();
        d.addProperty("activityId", id);
        d.addProperty("did", did);
        d.addProperty("content", content);
        d.addProperty("photos", photos);
        d.addProperty("label", label);
        d.addProperty("time", time);
        backend.store.add("dynamics", d);
    }

    /**
     * The wait also needs child views, not just an adapter count, so item() can read laid-out rows
     * right away.
     */
    private DynamicAty feed(int rows) {
        logIn();
        DynamicAty a = AppDriver.launch(DynamicAty.class, new Intent());
        AppDriver.waitUntil(() -> list(a).getAdapter().getItemCount() == rows && list(a).getChildCount() > 0);
        return a;
    }

    private static RecyclerView list(Activity a) {
        return list(a, R.id.recyclerView);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Picks a platform in the share sheet on top; the stand-in share reports success. */
    private static void share(int platform) {
        // The platform index is the list position in the share sheet: 0 is WeChat friends and 1 is
        // Moments.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ListView items = d.getListView();
        items.performItemClick(items.getChildAt(platform), platform, platform);
        AppDriver.waitUntil(() -> "分享成功".equals(toast()));
    }

    private static View item(Activity a, int pos) {
        return row(list(a), pos);
    }

    @Test
    public void feedShowsTheDoctorsDynamicsNewestFirst() {
        // Label ids "1,5" show as two tag names. The time shows as its date only. The trailing "0"
        // is the like count, and the newest entry takes row 0.
        addDynamic("dyn3", "d1001", "产后复查要点分享", "http://127.0.0.1/a.jpg,http://127.0.0.1/b.jpg", "1,5", "2023-11-01 08:00:00");
        DynamicAty a = feed(2);
        List<String> first = AppDriver.texts(item(a, 0));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("王建华", "北京市 | 妇产科 主任医师",
                "产后复查要点分享", "产后康复", "科普", "2023-11-01", "0")));
        // Two comma-separated URLs give two photo cells, while the seeded dyn1 has no photos and
        // its photo grid is hidden.
        assertEquals(2, ((ViewGroup) item(a, 0).findViewById(R.id.NinePhotoLayout)).getChildCount());
        List<String> second = AppDriver.texts(item(a, 1));
        assertTrue(second.toString(), second.containsAll(Arrays.asList("今天完成了一场盆底康复讲座。", "盆底健康", "2023-10-01", "1")));
        assertEquals(View.GONE, item(a, 1).findViewById(R.id.NinePhotoLayout).getVisibility());
    }

    @Test
    public void likeIsSentOnceAndShownOnTheRow() {
        DynamicAty a = feed(1);
        // One like raises dyn1's count from 1 to 2, marks the button selected and adds a praise
        // record, so the store then holds two praises for dyn1.
        item(a, 0).findViewById(R.id.ibtn_like).performClick();
        AppDriver.waitUntil(() -> AppDriver.texts(item(a, 0)).contains("2"));
        assertTrue(item(a, 0).findViewById(R.id.ibtn_like).isSelected());
        assertEquals(2, backend.store.where("praises", "activityId", "dyn1").size());
    }

    @Test
    public void alreadyLikedDynamicIsNotLikedAgain() {
        // A praise by d1001 already in the store marks the button selected on load. A second tap
        // only shows a toast, and the praise count stays at 2: the seeded praise plus this one.
        JsonObject like = new JsonObject();
        like.addProperty("uid", "d1001");
        like.addProperty("activityId", "dyn1");
        backend.store.add("praises", like);
        DynamicAty a = feed(1);
        assertTrue(item(a, 0).findViewById(R.id.ibtn_like).isSelected());
        item(a, 0).findViewById(R.id.ibtn_like).performClick();
        AppDriver.waitUntil(() -> "已经点过赞了".equals(toast()));
        assertEquals(2, backend.store.where("praises", "activityId", "dyn1").size());
    }

    @Test
    public void shareOffersWeChatAndReportsTheShare() {
        DynamicAty a = feed(1);
        item(a, 0).findViewById(R.id.ibtn_share).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("微信好友", items.getAdapter().getItem(0));
        assertEquals("朋友圈", items.getAdapter().getItem(1));
        share(0);
    }

    @Test
    public void avatarOpensTheAuthorsPageAndItsArticles() {
        JsonObject art = new JsonObject();
        art.addProperty("articleId", "art9");
        art.addProperty("did", "d1001");
        art.addProperty("title", "盆底康复训练的常见误区");
        art.addProperty("content", "<p>循序渐进。</p>");
        art.addProperty("status", "2");
        art.addProperty("time", "2023-10-20 08:00:00");
        backend.store.add("articles", art);
        DynamicAty a = feed(1);
        item(a, 0).findViewById(R.id.iv_photo).performClick();
        // The avatar starts the doctor page with the author's did. The test launches that intent
        // itself to check the page.
        Intent page = nextStarted(a);
        assertEquals("d1001", page.getStringExtra("did"));
        DoctorDetailActivity doctor = AppDriver.launch(DoctorDetailActivity.class, page);
        // The page lists only published articles, those with status "2", so art9 appears.
        AppDriver.waitUntil(() -> AppDriver.texts(doctor.getWindow().getDecorView()).containsAll(
                Arrays.asList("北京协和医院", "产后康复,盆底健康", "盆底康复训练的常见误区")));
        tapRow(doctor, R.id.recycler_view, 0);
        Intent detail = nextStarted(doctor);
        assertEquals(ArticleDetailsForDoctorActivity.class.getName(), detail.getComponent().getClassName());
        // The article travels as a parcelable ArticleResp under "article_key".
        assertEquals("art9", ((ArticleResp) detail.getParcelableExtra("article_key")).getArticleId());
    }

    @Test
    public void articleDetailSharesTheArticlePage() {
        logIn();
        // The stored record is turned into an ArticleResp with Gson, the same type the screen
        // expects as its extra.
        ArticleResp art = new Gson().fromJson(backend.store.find("articles", "articleId", "art1"), ArticleResp.class);
        ArticleDetailsForDoctorActivity a = AppDriver.launch(ArticleDetailsForDoctorActivity.class, new Intent().putExtra("article_key", art));
        // The web view loads the backend URL plus "mcollege/article/detail/" plus the article id.
        assertEquals(backend.url() + "mcollege/article/detail/art1", Shadows.shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
        a.findViewById(R.id.share_tv).performClick();
        share(1);
    }

    @Test
    public void dynamicListsOfADoctorShowTheirPostsAndShareThem() {
        addDynamic("dyn4", "d1002", "产后第42天复查提醒", "", "1", "2023-10-05 09:00:00");
        logIn();
        DynamicOfDoctorActivity other = AppDriver.launch(DynamicOfDoctorActivity.class,
                new Intent().putExtra("did", "d1002").putExtra("name", "李晓梅"));
        // d1002's list holds dyn4 and d1002's seeded post. The screen title is the "name" extra
        // followed by 的动态.
        AppDriver.waitUntil(() -> list(other, R.id.recycler_view).getChildCount() == 2);
        List<String> shown = AppDriver.texts(other.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("李晓梅的动态") && shown.indexOf("产后第42天复查提醒") < shown.indexOf("孕期保健小课堂开课啦。"));
        list(other, R.id.recycler_view).getChildAt(1).findViewById(R.id.share_tv).performClick();
        share(0);
        // With an empty intent, this screen lists the logged-in doctor's own posts, which here is
        // just dyn1.
        DynamicDetailListForDoctorActivity mine = AppDriver.launch(DynamicDetailListForDoctorActivity.class, new Intent());
        AppDriver.waitUntil(() -> list(mine, R.id.recycler_view).getChildCount() == 1);
        assertTrue(AppDriver.texts(mine.getWindow().getDecorView()).contains("今天完成了一场盆底康复讲座。"));
    }

    @Test
    public void photoTapOpensThePreviewAtThatPhoto() {
        addDynamic("dyn3", "d1001", "讲座现场", "http://127.0.0.1/a.jpg,http://127.0.0.1/b.jpg", "2", "2023-11-01 08:00:00");
        DynamicAty a = feed(2);
        ((ViewGroup) item(a, 0).findViewById(R.id.NinePhotoLayout)).getChildAt(1).performClick();
        Intent preview = nextStarted(a);
        assertEquals("com.luck.picture.lib.PictureExternalPreviewActivity", preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));
    }

    private static void tap(Activity a, String text) {
        tapLabel(a.getWindow().getDecorView(), text);
    }

    private static void tapRow(Activity a, int listId, int pos) {
        RecyclerView rv = a.findViewById(listId);
        // findViewByPosition needs the row to be laid out. The wait lets the layout the click
        // triggers finish.
        rv.getLayoutManager().findViewByPosition(pos).performClick();
        AppDriver.waitUntil(() -> !rv.isLayoutRequested());
    }

    private DynamicPublishActivity openPublish(DynamicAty feed) {
        tap(feed, "发布");
        DynamicPublishActivity p = (DynamicPublishActivity) AppDriver.next(feed);
        // The tag list loads after the screen opens, so readiness is judged by the four tag chips
        // being laid out.
        AppDriver.waitUntil(() -> ((RecyclerView) p.findViewById(R.id.rv_tag)).getChildCount() == 4);
        return p;
    }

    @Test
    public void publishedDynamicCarriesUploadedPhotosAndTagsAndReloadsTheFeed() throws Exception {
        DynamicAty a = feed(1);
        DynamicPublishActivity p = openPublish(a);
        assertEquals("最多9张", ((TextView) p.findViewById(R.id.tv_photos_num)).getText().toString());
        AppDriver.type(p, R.id.et_content, "康复训练打卡第一天");
        pickPhotos(p, R.id.snpl_moment_add_photos, "a.jpg", "b.jpg");
        // Tag positions 0 and 3 are saved as label "1,4", each position plus one.
        tapRow(p, R.id.rv_tag, 0);
        tapRow(p, R.id.rv_tag, 3);
        tap(p, "发布");
        AppDriver.waitUntil(p::isFinishing);
        assertEquals("发布成功", toast());
        JsonObject d = backend.store.where("dynamics", "content", "康复训练打卡第一天").get(0);
        assertEquals("1,4", d.get("label").getAsString());
        // Each picked photo is uploaded under the backend's "files/" path, keeping its file name,
        // and the URLs are joined with commas in pick order.
        String[] photos = d.get("photos").getAsString().split(",");
        assertEquals(2, photos.length);
        assertTrue(photos[0], photos[0].startsWith(backend.url() + "files/") && photos[0].endsWith("/a.jpg"));
        assertTrue(photos[1], photos[1].endsWith("/b.jpg"));
        // Publishing reloads the feed, which now counts two dynamics.
        AppDriver.waitUntil(() -> list(a).getAdapter().getItemCount() == 2);
    }

    /**
     * The body checks that content survives the draft round trip. The stored content only has to
     * contain it, and the editor shows it trimmed.
     */
    private static final String BODY = "每天三组凯格尔运动，每组收缩盆底肌五秒再放松五秒，重复十次；坚持六周后复查盆底肌力，如有漏尿加重或疼痛请及时就诊，并在康复师指导下调整训练强度。";

    /**
     * A non-null draft is passed as "article_key" so the editor opens it. Otherwise the editor
     * starts a new article.
     */
    private ArticlePublishActivity openEditor(ArticleResp draft) {
        logIn();
        Intent i = new Intent();
        if (draft != null) i.putExtra("article_key", draft);
        ArticlePublishActivity p = AppDriver.launch(ArticlePublishActivity.class, i);
        AppDriver.waitUntil(() -> ((RecyclerView) p.findViewById(R.id.rv_tag)).getChildCount() == 4);
        return p;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void articleIsSavedAsDraftThenPublishedFromTheDraft() throws Exception {
        ArticlePublishActivity p = openEditor(null);
        assertEquals("请输入标题（50字以内）", ((EditText) p.findViewById(R.id.et_title)).getHint().toString());
        AppDriver.type(p, R.id.et_title, "产后盆底训练指南");
        AppDriver.type(p, R.id.at_content, BODY);
        pickPhotos(p, R.id.snpl_moment_add_photos, "cover.jpg");
        // Tag position 1 is saved as label "2".
        tapRow(p, R.id.rv_tag, 1);
        tap(p, "存草稿");
        AppDriver.waitUntil(p::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject draft = backend.store.where("articles", "title", "产后盆底训练指南").get(0);
        // A draft is stored with status "1"; publishing sets it to "2".
        assertEquals("1", draft.get("status").getAsString());
        assertEquals("2", draft.get("label").getAsString());
        assertTrue(draft.get("content").getAsString().contains(BODY));
        String cover = draft.get("cover").getAsString();
        assertTrue(cover, cover.startsWith(backend.url() + "files/") && cover.endsWith("/cover.jpg"));

        ArticleResp resp = new Gson().fromJson(draft, ArticleResp.class);
        ArticlePublishActivity edit = AppDriver.launch(ArticlePublishActivity.class, new Intent().putExtra("article_key", resp));
        AppDriver.waitUntil(() -> ((RecyclerView) edit.findViewById(R.id.rv_tag)).getChildCount() == 4);
        assertEquals("产后盆底训练指南", text(edit, R.id.et_title));
        assertEquals(BODY, text(edit, R.id.at_content).trim());
        // Reopening the draft preselects its saved tag.
        assertTrue(((RecyclerView) edit.findViewById(R.id.rv_tag)).getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_tag).isSelected());
        tap(edit, "发布");
        AppDriver.waitUntil(edit::isFinishing);
        assertEquals("发布成功", toast());
        // Exactly one record with this title has status "2" after publishing from the draft.
        List<JsonObject> published = backend.store.where("articles", o -> "产后盆底训练指南".equals(o.get("title").getAsString()) && "2".equals(o.get("status").getAsString()));
        assertEquals(1, published.size());
        assertEquals(cover, published.get(0).get("cover").getAsString());
        assertTrue(published.get(0).get("content").getAsString().contains(BODY));
        // Only one file is in the store, so the cover URL from the draft is reused when
        // publishing, not uploaded again.
        assertEquals(1, backend.store.list("files").size());
    }

    @Test
    public void coverPickedWhileTheEditorIsRecreatedStillArrives() throws Exception {
        ArticlePublishActivity p = openEditor(null);
        ViewGroup grid = p.findViewById(R.id.snpl_moment_add_photos);
        // The grid's last child is the add cell, which starts the picker for a result.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // The request code is read before recreation so the result can be delivered to the new
        // instance with the same code.
        int request = Shadows.shadowOf(p).getNextStartedActivityForResult().requestCode;
        ArticlePublishActivity again = AppDriver.recreate(p);
        File cover = new File(again.getCacheDir(), "cover.jpg");
        Files.write(cover.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(again).callOnActivityResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        AppDriver.waitUntil(() -> true);
        // The grid holds the picked file's path, showing that the recreated editor still accepts
        // the result started by the old instance.
        assertEquals(Arrays.asList(cover.getPath()), ((BGASortableNinePhotoLayout) again.findViewById(R.id.snpl_moment_add_photos)).getData());
    }

    @Test
    public void articleNeedsTitleBodyCoverAndTag() throws Exception {
        ArticlePublishActivity p = openEditor(null);
        tap(p, "发布");
        // Article validation runs in this order: title, body, cover, then tag. Saving a draft
        // checks the body too. The article count stays at 1, the seeded art1.
        AppDriver.waitUntil(() -> "请输入标题".equals(toast()));
        AppDriver.type(p, R.id.et_title, "标题");
        tap(p, "存草稿");
        AppDriver.waitUntil(() -> "请输入正文".equals(toast()));
        AppDriver.type(p, R.id.at_content, "正文");
        tap(p, "发布");
        AppDriver.waitUntil(() -> "请设置封面".equals(toast()));
        pickPhotos(p, R.id.snpl_moment_add_photos, "c.jpg");
        tap(p, "发布");
        AppDriver.waitUntil(() -> "请选择标签".equals(toast()));
        assertFalse(p.isFinishing());
        assertEquals(1, backend.store.list("articles").size());
    }

    @Test
    public void dynamicNeedsContentThenPhotoThenTag() throws Exception {
        DynamicPublishActivity p = openPublish(feed(1));
        // Dynamic validation runs in this order: content, photo, then tag. The dynamic count stays
        // at 2, the seeded entries.
        tap(p, "发布");
        AppDriver.waitUntil(() -> "请输入动态内容".equals(toast()));
        AppDriver.type(p, R.id.et_content, "只有文字");
        tap(p, "发布");
        AppDriver.waitUntil(() -> "请选择图片".equals(toast()));
        pickPhotos(p, R.id.snpl_moment_add_photos, "c.jpg");
        tap(p, "发布");
        AppDriver.waitUntil(() -> "请选择标签".equals(toast()));
        assertFalse(p.isFinishing());
        assertEquals(2, backend.store.list("dynamics").size());
    }

    @Test
    public void publishingNeedsAPassedAuthentication() {
        // The status is changed before feed() logs in, so the session carries it. The later change
        // to "NONE" needs a fresh logIn for the same reason.
        backend.store.find("users", "uid", "d1001").addProperty("authStatus", "AUDITING");
        DynamicAty a = feed(1);
        tap(a, "发布");
        AppDriver.waitUntil(() -> "认证审核中".equals(toast()));
        // While certification is under review, the tap shows a toast and starts nothing.
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
        backend.store.find("users", "uid", "d1001").addProperty("authStatus", "NONE");
        logIn();
        tap(a, "发布");
        assertEquals(AuthApplyAty.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("未认证不能发布文章/动态，请先完成认证", toast());
    }

    /** Scrolls the list to its end and drags it up, as a user asks for more. */
    private static void pullUp(Activity a) {
        RecyclerView rv = list(a);
        // Scrolling to the last item first puts the list at its end, where an upward drag asks for
        // the next page instead of scrolling.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil(() -> !rv.isLayoutRequested());
        View layout = a.findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The drag starts 10 px above the layout's bottom, moves up 100 and then 400 px at 10 ms
        // steps, and lifts at the last point.
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    @Test
    public void feedLoadsTheNextPageUntilAnEmptyOne() {
        // This adds 25 dynamics, dyn10 to dyn34. The day of the month is built from i / 10 and i %
        // 10, so i = 23 gives day 23. Together with dyn1 there are 26 entries: a first page of 20
        // and a second page of 6.
        for (int i = 10; i < 35; i++) addDynamic("dyn" + i, "d1001", "第" + i + "条", "", "1", "2023-11-" + i / 10 + i % 10 + " 08:00:00");
        DynamicAty a = feed(20);
        pullUp(a);
        AppDriver.waitUntil(() -> list(a).getAdapter().getItemCount() == 26);
        SmartRefreshLayout layout = a.findViewById(R.id.smartRefreshLayout);
        pullUp(a);
        // The third pull starts a load that returns nothing, and loading stops.
        assertTrue(layout.isLoading());
        AppDriver.waitUntil(() -> !layout.isLoading());
        // After the empty page, paging stays ended: an older entry added to the store is not
        // fetched by another pull, and the count stays at 26.
        addDynamic("dyn0", "d1001", "更早的一条", "", "1", "2020-01-01 08:00:00");
        pullUp(a);
        assertFalse(layout.isLoading());
        assertEquals(26, list(a).getAdapter().getItemCount());
    }
}

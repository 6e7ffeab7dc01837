/*
 * Tests the messages tab, the system message screen and the chat screens against the backend store
 * and ChatModel conversations. messagesTab and chat build MainActivity through an
 * ActivityController and keep it in main. comeBack pauses and resumes that controller to imitate
 * returning from another screen, then waits for a reloaded row. Because of this, comeBack needs
 * main to be set first, and it throws on null. The sheet helper opens a chat's more sheet, clicks
 * one item, and returns the intent that the click started.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitanix.g3.widget.base.BottomBar;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.EvaReportActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.activity.HistoryActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.PublishConsultingStampsAty;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity.ConversationMainActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity.LCIMConversationActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity.SystemMsgAty;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.MainActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.activity.ServiceListActivity;
import com.mitanix.g3.yuanyires.meta.resp.ProgrammeStatusResp;
import com.mitanix.g3.yuanyires.model.ChatModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import backend.AppDriver;
import cn.leancloud.im.v2.LCIMConversation;
import cn.leancloud.im.v2.LCIMMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MessageJobsTest extends JobTest {

    /**
     * Set by messagesTab, chat or the customer-service test; comeBack pauses and resumes it.
     */
    private ActivityController<MainActivity> main;

    /** The messages tab of the main screen (its chat permissions granted), once its categories have loaded. */
    private View messagesTab() {
        // setup() takes the activity through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        // The permissions are granted before the tab is clicked, so the messages tab opens
        // directly instead of requesting them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ((BottomBar) main.get().findViewById(R.id.g3_bottom_bar)).getBottomItem(2).performClick();
        // The click is not followed by an idle; the wait below polls until the categories adapter
        // has items.
        View tab = main.get().getmFragments(2).getView();
        RecyclerView categories = tab.findViewById(R.id.category_rv);
        AppDriver.waitUntil(() -> categories.getAdapter().getItemCount() > 0);
        return tab;
    }

    /** Back on the main screen from another: the tab reloads; the row of its list that then shows the text. */
    private View comeBack(RecyclerView list, String shows) {
        // Pausing and resuming makes the tab reload its lists as if the user had come back.
        main.pause().resume();
        // A one-element array lets the lambda record the row; once the wait succeeds it holds the
        // row that matched.
        View[] found = new View[1];
        AppDriver.waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppDriver.texts(found[0] = list.getChildAt(i)).contains(shows)) return true;
            }
            return false;
        });
        return found[0];
    }

    private static int dot(View row) {
        // The visibility of the unread dot, as View.VISIBLE or View.GONE.
        return row.findViewById(R.id.mv_dot).getVisibility();
    }

    @Test
    public void systemMessagesOpenFromTheirCategoryAndATapMarksOneRead() {
        RecyclerView categories = messagesTab().findViewById(R.id.category_rv);
        View category = row(categories, 0);
        // The category row shows its name, the latest message time and the latest message title.
        assertEquals(Arrays.asList("系统消息", "2023-09-01 10:00:00", "收入到账"), AppDriver.texts(category));
        assertEquals(View.VISIBLE, dot(category));

        category.performClick();
        SystemMsgAty system = (SystemMsgAty) AppDriver.next(main.get());
        RecyclerView list = system.findViewById(R.id.recyclerView);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("收入到账", "图文咨询收入300.00元已到账。"), AppDriver.texts(row(list, 0)));
        assertEquals(Arrays.asList("认证通过", "您的医师认证已通过。"), AppDriver.texts(row(list, 1)));
        // Row 0 is read and row 1 is unread, so only row 1 shows the dot.
        assertEquals(View.GONE, dot(row(list, 0)));
        assertEquals(View.VISIBLE, dot(row(list, 1)));

        row(list, 1).performClick();
        // Tapping the unread message clears its dot and marks n1 read in the backend.
        AppDriver.waitUntil(() -> dot(row(list, 1)) == View.GONE);
        assertEquals("1", backend.store.find("messages", "notifyId", "n1").get("isRead").getAsString());

        // Retitling n2, the latest message, gives comeBack a text that proves the reload happened;
        // with every message read, the category's dot is gone.
        backend.store.find("messages", "notifyId", "n2").addProperty("title", "提现成功");
        assertEquals(View.GONE, dot(comeBack(categories, "提现成功")));
    }

    @Test
    public void systemMessagesShowOnAPullWhatArrivedAfterTheFirstLoad() {
        // Logs in without building the main screen, since SystemMsgAty is launched on its own.
        logIn();
        SystemMsgAty system = AppDriver.launch(SystemMsgAty.class, new Intent());
        RecyclerView list = system.findViewById(R.id.recyclerView);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The new message has a later createTime than the seeded ones, so after the pull it is
        // listed first.
        backend.store.add("messages", MoneyJobsTest.json("{notifyId:n9,uid:d1001,title:提现成功,content:'提现500.00元已到账。',isRead:'0',createTime:'2023-10-01 09:00:00'}"));
        MainScreenJobsTest.pull(system.findViewById(R.id.smartRefreshLayout));
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("提现成功", "提现500.00元已到账。"), AppDriver.texts(row(list, 0)));
    }

    @Test
    public void conversationsListTheirLastMessageAndUnreadCountAndOpenTheChat() {
        View tab = messagesTab();
        LCIMConversation withZhang = ChatModel.createConversation("u2001").blockingFirst();
        LCIMConversation withChen = ChatModel.createConversation("u2002").blockingFirst();
        // Marking both chats read before sending makes the unread counts exactly the new messages:
        // 1 and 2.
        withZhang.read();
        withChen.read();
        withZhang.sendMessage(new LCIMMessage("u2001", "医生，我这周可以复诊吗"));
        withChen.sendMessage(new LCIMMessage("u2002", "训练后有点酸痛"));
        withChen.sendMessage(new LCIMMessage("u2002", "正常吗"));

        RecyclerView list = tab.findViewById(R.id.recyclerView);
        View zhang = comeBack(list, "医生，我这周可以复诊吗");
        // Indices 0, 2 and 3 of the row's texts are the name, the last message and the unread
        // count; index 1 is skipped.
        assertEquals(Arrays.asList("张丽", "医生，我这周可以复诊吗", "1"),
                Arrays.asList(AppDriver.texts(zhang).get(0), AppDriver.texts(zhang).get(2), AppDriver.texts(zhang).get(3)));
        View chen = comeBack(list, "正常吗");
        assertEquals("陈静", AppDriver.texts(chen).get(0));
        // The unread count is the text inside the dot view.
        assertEquals("2", AppDriver.texts(chen.findViewById(R.id.mv_dot)).get(0));

        chen.performClick();
        LCIMConversationActivity chat = (LCIMConversationActivity) AppDriver.next(main.get());
        assertEquals("陈静", chat.getTitle().toString());
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // The last item of the message list is the latest message, with its sender's name.
        assertEquals(Arrays.asList("陈静", "正常吗"), AppDriver.texts(row(messages, messages.getAdapter().getItemCount() - 1)));
        // Once the chat has loaded, its report item carries the casebook id c3003.
        AppDriver.waitUntil(() -> "c3003".equals(sheet(chat, R.id.report_stv).getStringExtra("casebookId")));
        // After the chat has been opened, coming back shows the conversation with no unread dot.
        assertEquals(View.GONE, dot(comeBack(list, "正常吗")));
    }

    @Test
    public void homeMessageButtonOpensTheSameCategories() {
        View tab = messagesTab();
        // The home message button is still reachable through the main activity while the messages
        // tab is shown.
        AppDriver.tap(main.get(), R.id.home_msg);
        ConversationMainActivity messages = (ConversationMainActivity) AppDriver.next(main.get());
        assertEquals("消息", messages.getTitle().toString());
        RecyclerView categories = messages.findViewById(R.id.category_rv);
        AppDriver.waitUntil(() -> categories.getAdapter().getItemCount() == 1);
        assertEquals("系统消息", AppDriver.texts(row(categories, 0)).get(0));
        row(categories, 0).performClick();
        assertEquals(SystemMsgAty.class.getName(), nextStarted(messages).getComponent().getClassName());
    }

    /** A chat with Zhang Li's own casebook, opened as her profile opens it. */
    private LCIMConversationActivity chat() {
        // Opens the chat the way a patient profile does, with that patient's casebook c3001.
        main = Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        LCIMConversation conversation = ChatModel.createConversation("u2001").blockingFirst();
        LCIMConversationActivity.start(main.get(), conversation.getConversationId(), "u2001", "c3001");
        return (LCIMConversationActivity) AppDriver.next(main.get());
    }

    static Intent sheet(LCIMConversationActivity chat, int item) {
        // Opens the more sheet, clicks one item, and waits for the sheet tagged chat to close; it
        // returns the next started intent, or null when the item starts nothing.
        AppDriver.tap(chat, R.id.more_iv);
        DialogFragment sheet = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("chat");
        sheet.getDialog().findViewById(item).performClick();
        AppDriver.waitUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("chat") == null);
        return Shadows.shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void chatMoreSheetOpensThePatientsRecords() {
        LCIMConversationActivity chat = chat();
        Intent report = sheet(chat, R.id.report_stv);
        assertEquals(EvaReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("u2001", report.getStringExtra("uid"));
        assertEquals("c3001", report.getStringExtra("casebookId"));

        Intent record = sheet(chat, R.id.record_stv);
        assertEquals(HistoryActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("c3001", record.getStringExtra("casebookId"));

        Intent solution = sheet(chat, R.id.solution_stv);
        assertEquals(ServiceListActivity.class.getName(), solution.getComponent().getClassName());
        // The solution screen receives the patient and casebook inside one parcelable status
        // object.
        ProgrammeStatusResp status = solution.getParcelableExtra("programme_status_resp_key");
        assertEquals(Arrays.asList("u2001", "c3001"), Arrays.asList(status.getUid(), status.getCasebookId()));

        assertEquals(PublishConsultingStampsAty.class.getName(), sheet(chat, R.id.coupon_stv).getComponent().getClassName());
        // Cancel closes the sheet without starting anything.
        assertNull(sheet(chat, R.id.cancel_stv));
    }

    @Test
    public void customerServiceChatHasNoMoreSheet() {
        main = Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        LCIMConversation service = ChatModel.createCustomConversation().blockingFirst();
        // The boolean overload opens the customer service chat, which has no patient or casebook.
        LCIMConversationActivity.start(main.get(), service.getConversationId(), true);
        LCIMConversationActivity chat = (LCIMConversationActivity) AppDriver.next(main.get());
        assertEquals("客服", chat.getTitle().toString());
        // With no patient, the more button is hidden, so the sheet cannot be opened.
        assertEquals(View.GONE, chat.findViewById(R.id.more_iv).getVisibility());
    }
}

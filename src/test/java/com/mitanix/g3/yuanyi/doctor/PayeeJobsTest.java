/*
 * Robolectric tests for the doctor's bank card and Alipay payee lists, their editors, and picking
 * a payee while making a withdrawal, run on a 2000dp-tall screen. Each test seeds the backend
 * store (secondPayees adds one more card and one more Alipay account for doctor d1001), logs in,
 * launches a screen, and drives it through AppDriver and helpers shared from MoneyJobsTest,
 * checking both the shown texts and the store. An editor is reached from a list through opened and
 * submitted through confirm, after which the list is expected to show the change on its own.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AlipayActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AlipayListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.PayeeActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.PayeeListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.WithdrawalActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.AppDriver;

import static com.mitanix.g3.yuanyi.doctor.MoneyJobsTest.choose;
import static com.mitanix.g3.yuanyi.doctor.MoneyJobsTest.json;
import static com.mitanix.g3.yuanyi.doctor.MoneyJobsTest.opened;
import static com.mitanix.g3.yuanyi.doctor.MoneyJobsTest.shown;
import static com.mitanix.g3.yuanyi.doctor.MoneyJobsTest.tapText;
import static com.mitanix.g3.yuanyi.doctor.MoneyJobsTest.viewWithText;
import static com.mitanix.g3.yuanyi.doctor.MoneyJobsTest.waitFor;
import static com.mitanix.g3.yuanyi.doctor.MoneyJobsTest.withdrawal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Bank cards and Alipay payees (A5 M12-M17), and picking one for a withdrawal (M8, M9). */
@Config(qualifiers = "h2000dp")
public class PayeeJobsTest extends JobTest {
    /**
     * The masked forms the card list shows; CARD2 is the card secondPayees adds, which the
     * withdrawal screen later shows unmasked in groups of four.
     */
    private static final String CARD1 = "6222***********3446";
    private static final String CARD2 = "4111********1111";

    /**
     * Gives each list a second row (b2 and a2); the pull test adds them only after the lists have
     * loaded, to play rows added on the server.
     */
    private void secondPayees() {
        backend.store.add("bankCards", json("{id:b2,uid:d1001,name:王建华,bankCardNo:'4111111111111111',bankCardType:'5'}"));
        backend.store.add("alipays", json("{id:a2,uid:d1001,alipayName:王医生,alipayNo:'wang@example.org'}"));
    }

    /** The list row that shows text, swiped open to show its buttons. */
    private static View swiped(Activity a, String text) {
        // Climbs from the text's view to the direct child of the RecyclerView, which is the whole
        // row, then opens its swipe layout so its hidden buttons can be tapped.
        View v = viewWithText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        ((BGASwipeItemLayout) v.findViewById(R.id.sil_swipeitem)).open();
        return v;
    }

    /**
     * Submits, agrees to the confirmation, and checks the toast only after the editor is
     * finishing, so it is the message from the finished submit.
     */
    private static void confirm(Activity a, String msg) {
        AppDriver.tap(a, R.id.submit);
        AppDriver.agree();
        AppDriver.waitUntil(a::isFinishing);
        assertEquals(msg, toast());
    }

    @Test
    public void cardListShowsEachCardMasked() {
        secondPayees();
        logIn();
        PayeeListActivity list = AppDriver.launch(PayeeListActivity.class, new Intent());
        // Waiting for the second card first ensures both rows are loaded before the shown texts
        // are read.
        waitFor(list, CARD2);
        assertTrue(shown(list).containsAll(Arrays.asList(CARD1, "中国工商银行", "招商银行", "王建华")));
    }

    @Test
    public void cardIsAddedFromTheList() {
        logIn();
        PayeeListActivity list = AppDriver.launch(PayeeListActivity.class, new Intent());
        waitFor(list, CARD1);
        done(list);
        Activity editor = opened(list, PayeeActivity.class);
        AppDriver.type(editor, R.id.et_bank_name, "王建华");
        AppDriver.tap(editor, R.id.ll_bank_card_type);
        // Choice index 4 is stored as bankCardType "5", as the next assertion checks.
        choose(4);
        AppDriver.type(editor, R.id.et_bank_card, "4111111111111111");
        confirm(editor, "提交成功");
        assertEquals("5", backend.store.find("bankCards", "bankCardNo", "4111111111111111").get("bankCardType").getAsString());
        waitFor(list, CARD2);
        // The new card is listed above the existing one.
        assertTrue(shown(list).indexOf(CARD2) < shown(list).indexOf(CARD1));
    }

    @Test
    public void payeeListsShowOnAPullWhatTheServerAddedAndLoadNoRowTwice() {
        logIn();
        Activity cards = AppDriver.launch(PayeeListActivity.class, new Intent());
        Activity alipays = AppDriver.launch(AlipayListActivity.class, new Intent());
        waitFor(cards, CARD1);
        waitFor(alipays, "13800000001");
        // Added after both lists loaded, so the new rows appear only after a pull-down refresh;
        // the following pull-up must then leave the count at 2, not add the new row again.
        secondPayees();
        for (Activity list : new Activity[]{cards, alipays}) {
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            SmartRefreshLayout layout = list.findViewById(R.id.smartRefreshLayout);
            MainScreenJobsTest.pull(layout);
            AppDriver.waitUntil(() -> !layout.isRefreshing());
            assertEquals(2, rows.getAdapter().getItemCount());
            CasebookJobsTest.pullUp(list);
            AppDriver.waitUntil(() -> !layout.isLoading());
            assertEquals(2, rows.getAdapter().getItemCount());
        }
    }

    @Test
    public void cardEditorChecksItsFields() {
        logIn();
        PayeeActivity editor = AppDriver.launch(PayeeActivity.class, new Intent());
        // The messages come in the order the editor checks its fields; each pass fills only the
        // field just reported, so the next submit reaches the next check.
        String[] expected = {"请填写姓名", "请选择银行类型", "请填写银行卡", "请填写有效的银行卡"};
        for (String msg : expected) {
            AppDriver.tap(editor, R.id.submit);
            assertEquals(msg, toast());
            if (msg.equals("请填写姓名")) AppDriver.type(editor, R.id.et_bank_name, "王建华");
            if (msg.equals("请选择银行类型")) {
                AppDriver.tap(editor, R.id.ll_bank_card_type);
                choose(0);
            }
            // This number passes the empty check but fails the validity check, so nothing is saved
            // and the store keeps its one seeded card.
            if (msg.equals("请填写银行卡")) AppDriver.type(editor, R.id.et_bank_card, "4111111111111112");
        }
        assertEquals(1, backend.store.list("bankCards").size());
    }

    @Test
    public void cardIsChangedInItsRow() {
        logIn();
        PayeeListActivity list = AppDriver.launch(PayeeListActivity.class, new Intent());
        waitFor(list, CARD1);
        tapText(list, CARD1);
        Activity editor = opened(list, PayeeActivity.class);
        // The editor shows the stored card in full, in groups of four, with its bank name.
        assertTrue(shown(editor).containsAll(Arrays.asList("6222 0202 0011 2233 446", "中国工商银行")));
        AppDriver.type(editor, R.id.et_bank_name, "王华");
        confirm(editor, "提交成功");
        assertEquals("王华", backend.store.find("bankCards", "id", "b1").get("name").getAsString());
        waitFor(list, "王华");
        // Editing the card replaces its row rather than adding a second one.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void cardsAreDeletedFromTheListAndFromTheEditor() {
        secondPayees();
        logIn();
        PayeeListActivity list = AppDriver.launch(PayeeListActivity.class, new Intent());
        waitFor(list, CARD2);
        // The first card goes through the swiped row's delete button, the other through the
        // editor's done action, which also finishes the editor and leaves no cards in the store.
        tapText(swiped(list, CARD2), "删除");
        AppDriver.waitUntil(() -> !shown(list).contains(CARD2));
        assertEquals("删除成功", toast());
        assertNull(backend.store.find("bankCards", "id", "b2"));
        tapText(list, CARD1);
        Activity editor = opened(list, PayeeActivity.class);
        done(editor);
        AppDriver.waitUntil(() -> !shown(list).contains(CARD1));
        assertTrue(editor.isFinishing());
        assertTrue(backend.store.list("bankCards").size() == 0);
    }

    @Test
    public void withdrawalTakesTheCardPicked() {
        secondPayees();
        logIn();
        // The withdrawal opens on the default card's bank; picking another card finishes the list
        // and the withdrawal screen shows the picked card and its bank.
        WithdrawalActivity w = AppDriver.launch(WithdrawalActivity.class, withdrawal("withdrawal_type_bank", 500f));
        waitFor(w, "中国工商银行");
        AppDriver.tap(w, R.id.tv_payee);
        Activity list = opened(w, PayeeListActivity.class);
        waitFor(list, CARD2);
        tapText(list, CARD2);
        assertTrue(list.isFinishing());
        assertTrue(shown(w).containsAll(Arrays.asList("4111 1111 1111 1111", "招商银行")));
    }

    @Test
    public void alipayIsAddedAfterItsChecks() {
        logIn();
        AlipayListActivity list = AppDriver.launch(AlipayListActivity.class, new Intent());
        waitFor(list, "13800000001");
        done(list);
        Activity editor = opened(list, AlipayActivity.class);
        AppDriver.tap(editor, R.id.submit);
        assertEquals("请填写支付宝账号", toast());
        // The account is typed with spaces and stored without them, so "139 0000 0002" is saved
        // and listed as 13900000002.
        AppDriver.type(editor, R.id.et_user, "139 0000 0002");
        AppDriver.tap(editor, R.id.submit);
        assertEquals("请填写支付宝姓名", toast());
        AppDriver.type(editor, R.id.et_name, "王建华");
        confirm(editor, "保存成功");
        assertEquals("王建华", backend.store.find("alipays", "alipayNo", "13900000002").get("alipayName").getAsString());
        waitFor(list, "13900000002");
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void alipayIsChangedAndDeleted() {
        secondPayees();
        logIn();
        AlipayListActivity list = AppDriver.launch(AlipayListActivity.class, new Intent());
        waitFor(list, "wang@example.org");
        // Edits a2 through the swiped row's edit button, deletes a1 through its delete button,
        // then deletes a2 from its editor, leaving the store empty.
        tapText(swiped(list, "wang@example.org"), "修改");
        Activity editor = opened(list, AlipayActivity.class);
        AppDriver.type(editor, R.id.et_name, "王建华");
        confirm(editor, "保存成功");
        assertEquals("王建华", backend.store.find("alipays", "id", "a2").get("alipayName").getAsString());
        AppDriver.waitUntil(() -> !shown(list).contains("王医生"));
        tapText(swiped(list, "13800000001"), "删除");
        AppDriver.waitUntil(() -> !shown(list).contains("13800000001"));
        assertNull(backend.store.find("alipays", "id", "a1"));
        tapText(list, "wang@example.org");
        Activity again = opened(list, AlipayActivity.class);
        done(again);
        AppDriver.waitUntil(() -> !shown(list).contains("wang@example.org"));
        assertEquals("删除成功", toast());
        assertEquals(0, backend.store.list("alipays").size());
    }

    @Test
    public void withdrawalTakesTheAlipayPicked() {
        secondPayees();
        logIn();
        // Picking the second Alipay account replaces the default one on the withdrawal screen, so
        // the default account's number is no longer shown.
        WithdrawalActivity w = AppDriver.launch(WithdrawalActivity.class, withdrawal("withdrawal_type_ali", 500f));
        waitFor(w, "13800000001");
        AppDriver.tap(w, R.id.tv_alipay);
        Activity list = opened(w, AlipayListActivity.class);
        waitFor(list, "wang@example.org");
        tapText(list, "wang@example.org");
        assertTrue(list.isFinishing());
        assertTrue(shown(w).containsAll(Arrays.asList("wang@example.org", "王医生")));
        assertFalse(shown(w).contains("13800000001"));
    }
}

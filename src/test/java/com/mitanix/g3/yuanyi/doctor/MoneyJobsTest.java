/*
 * Tests the doctor's money screens: the income overview, withdrawal to bank card or Alipay, moving
 * points into the balance, the bill and expected-income lists, withdrawal records, and the wallet.
 * Each test seeds or edits backend.store, calls logIn, launches a screen with AppDriver.launch or
 * reaches it through taps, and checks shown texts, toasts, started screens and the stored records
 * afterwards. The static helpers find and tap views by their visible text, work the list, filter
 * and month-picker dialogs, and load the next page of a list by a simulated drag. The store keeps
 * money in hundredths, so "50000" is shown as 500.00, and the assertions on stored values use
 * those units.
 */
package com.mitanix.g3.yuanyi.doctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AlipayActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AlipayListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.ApplicationRecordActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AuthApplyAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyIncomeActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyIncomeDetailActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyIncomeExpectedActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyIncomeLockActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyIncomeLockExplainActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyIntegralDetailActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.WalletAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.WalletHistoryAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.WalletWithAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.PayeeActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.PayeeListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.WithdrawalActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.WithdrawalListActivity;
import com.mitanix.g3.yuanyi.doctor.meta.model.WithdrawalType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.List;

import backend.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Money jobs (A5 M1-M11, M18); a tall screen so that whole lists show. */
@Config(qualifiers = "h2000dp")
public class MoneyJobsTest extends JobTest {

    static List<String> shown(Activity a) {
        // This collects the texts under the window's decor view, so it also covers views outside
        // the content area, such as the toolbar.
        return AppDriver.texts(a.getWindow().getDecorView());
    }

    static void waitFor(Activity a, String text) {
        AppDriver.waitUntil(() -> shown(a).contains(text));
    }

    static View viewWithText(View root, String text) {
        // A subtree that is not VISIBLE is skipped whole, so text that is hidden or gone is never
        // matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Matching is on the exact full text, and the first match in depth-first child order is
        // returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the shown text, or the row or button that holds it. */
    static void tapText(View root, String text) {
        View v = viewWithText(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // The condition is already true; the call only lets the click's queued work run before the
        // caller checks anything.
        AppDriver.waitUntil(() -> true);
    }

    static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    /** Picks an entry of the list dialog on top. */
    static void choose(int which) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list item is clicked by position without a view, and the id is set to the same value
        // as the position.
        d.getListView().performItemClick(null, which, which);
        AppDriver.waitUntil(() -> true);
    }

    /** The screen that a opened, of the type expected, started as Android starts it. */
    static Activity opened(Activity a, Class<?> type) {
        // This takes the activity that a started and fails if it is not exactly of the expected
        // class; subclasses do not pass.
        Activity next = AppDriver.next(a);
        assertEquals(type, next.getClass());
        return next;
    }

    /** The view of the shown page fragment whose "type_key" is type (the only one when type is null). */
    static View page(FragmentActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only fragments that currently have a view count. With type null, the first such
            // fragment is returned whatever its arguments are.
            if (f.getView() != null && (type == null || type.equals(f.getArguments().getString("type_key")))) return f.getView();
        }
        throw new AssertionError("no page " + type);
    }

    /** Ticks the named entries of the filter dialog shown under tag, then its 确定. */
    static void filter(FragmentActivity a, String tag, String... names) {
        // The dialog fragment is added after the click that opens it, so the code waits for the
        // tag first and then for its dialog to show the confirm button.
        AppDriver.waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        AppDriver.waitUntil(() -> d.getDialog() != null && viewWithText(d.getDialog().getWindow().getDecorView(), "确定") != null);
        View root = d.getDialog().getWindow().getDecorView();
        // Each name is tapped in the order given, and only then is the selection confirmed.
        for (String name : names) tapText(root, name);
        tapText(root, "确定");
    }

    /** Picks a year and month in the month picker on top, then its 确定. */
    static void pickMonth(int year, int month) {
        // The year and month pickers are found by their tags.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("年")).setValue(year);
        ((NumberPicker) root.findViewWithTag("月")).setValue(month - 1);
        tapText(root, "确定");
    }

    static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) if (t.equals(text)) n++;
        return n;
    }

    /** The texts of the month header over the row at position of the list. */
    static List<String> header(RecyclerView list, int position) {
        // The sticky-headers decoration is expected at index 0. Its header view for a position is
        // the header of that row's month.
        return AppDriver.texts(((StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0)).getHeaderView(list, position));
    }

    /** Taps the month header drawn at the top of the list. */
    static void tapTopHeader(RecyclerView list) {
        // The list is drawn once onto a bitmap so the decoration places its top header before the
        // touch lands at (10, 10) in the top-left corner.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        // Both events share the same down time, and the up comes 50 ms later, so the pair reads as
        // a tap and not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.waitUntil(() -> true);
    }

    /** Waits for the page's refresh, scrolls its list to the end and drags it up; waits for the next page. */
    static void pullUp(View page) {
        SmartRefreshLayout layout = page.findViewById(R.id.smartRefreshLayout);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The drag must not start while the first page is still refreshing, or it would not start
        // a load.
        AppDriver.waitUntil(() -> !layout.isRefreshing());
        // Loading more only begins at the end of the list, so the list is scrolled to its last
        // item and allowed to lay out first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil(() -> !list.isLayoutRequested());
        long t = SystemClock.uptimeMillis();
        // The finger moves upward from y 400 to 100 in 10 ms steps, with the first event as the
        // down and the rest as moves, and is lifted at 60 ms. This is enough of a drag to start
        // loading the next page.
        float[] ys = {400, 380, 300, 200, 100};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
        // The assertion shows that the drag started a load, and the wait that follows lets that
        // page arrive.
        assertTrue(layout.isLoading());
        AppDriver.waitUntil(() -> !layout.isLoading());
    }

    /** Adds the doctor's records to the list, one a day of the month from day 1. */
    static void addDaily(String list, int days, String month, String record) {
        for (int day = 1; day <= days; day++) {
            // record is a JSON object missing its closing brace, which this format adds along with
            // the uid and time. For month "2023-04" and day 5, the time becomes '2023-04-05
            // 10:00:00'. One record is added per day from 1 through days.
            backend.store.add(list, json(record + String.format(",uid:d1001,time:'%s-%02d 10:00:00'}", month, day)));
        }
    }

    static Intent withdrawal(String type, float amount) {
        WithdrawalType t = new WithdrawalType();
        t.setType(type);
        // These are the same extra keys the tab uses when it starts WithdrawalActivity. amount is
        // the balance in yuan as a float, for example 500f.
        return new Intent().putExtra("withdrawal_type_key", t).putExtra("inconme_key", amount);
    }

    static JsonObject json(String text) {
        // The parser used here also accepts unquoted keys and single-quoted values, the form the
        // tests write.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    static JsonObject doctor() {
        return backend.store.find("users", "uid", "d1001");
    }

    private MyIncomeActivity income() {
        MyIncomeActivity a = AppDriver.launch(MyIncomeActivity.class, new Intent());
        // The wallet loads after launch, so this waits for the seeded balance of ￥500.00 to show.
        waitFor(a, "￥500.00");
        return a;
    }

    private void submitExpecting(Activity a, String amount, String msg) {
        AppDriver.type(a, R.id.et_money, amount);
        AppDriver.tap(a, R.id.submit);
        // The toast is read right after the tap with no waiting, so each refusal is expected as
        // soon as submit is tapped.
        assertEquals(msg, toast());
    }

    @Test
    public void overviewShowsTheWalletAndEachRowOpensItsScreen() {
        logIn();
        MyIncomeActivity a = income();
        assertTrue(shown(a).containsAll(Arrays.asList("￥80.00", "1200", "账单")));
        // rows and screens are parallel arrays: each tapped row must start the screen at the same
        // index.
        String[] rows = {"账单", "银行卡", "支付宝", "申请记录", "预计收入"};
        Class<?>[] screens = {MyIncomeDetailActivity.class, PayeeListActivity.class, AlipayListActivity.class,
                ApplicationRecordActivity.class, MyIncomeExpectedActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tapText(a, rows[i]);
            assertEquals(screens[i].getName(), nextStarted(a).getComponent().getClassName());
        }
    }

    @Test
    public void billMenuIsHiddenWithoutTransactions() {
        // The predicate matches every record, so all transactions are removed. Without any, the
        // overview must hide its bill entry.
        backend.store.removeWhere("transactions", o -> true);
        logIn();
        assertFalse(shown(income()).contains("账单"));
    }

    @Test
    public void balanceIsWithdrawnToTheDefaultBankCard() {
        logIn();
        MyIncomeActivity a = income();
        tapText(a, "余额");
        choose(0);
        Activity w = opened(a, WithdrawalActivity.class);
        // The default card's number is shown in groups of four, and the balance appears as ￥500.0.
        waitFor(w, "6222 0202 0011 2233 446");
        assertTrue(shown(w).containsAll(Arrays.asList("￥500.0", "王建华", "中国工商银行")));
        AppDriver.type(w, R.id.et_money, "300");
        AppDriver.tap(w, R.id.submit);
        AppDriver.agree();
        AppDriver.waitUntil(w::isFinishing);
        assertEquals("提交成功", toast());
        // Withdrawing 300 of the 500 leaves 200.00, stored as "20000". The record holds the 300 as
        // "30000", keeps the card number ungrouped, and has type "2" for a bank card.
        assertEquals("20000", doctor().get("money").getAsString());
        JsonObject last = backend.store.where("withdrawals", "status", "1").get(0);
        assertEquals("30000", last.get("money").getAsString());
        assertEquals("6222020200112233446", last.get("accountNo").getAsString());
        assertEquals("2", last.get("type").getAsString());
    }

    @Test
    public void balanceIsWithdrawnToAlipay() {
        logIn();
        MyIncomeActivity a = income();
        tapText(a, "余额");
        choose(1);
        Activity w = opened(a, WithdrawalActivity.class);
        waitFor(w, "13800000001");
        AppDriver.type(w, R.id.et_money, "500");
        AppDriver.tap(w, R.id.submit);
        AppDriver.agree();
        AppDriver.waitUntil(w::isFinishing);
        // Withdrawing the whole 500 to Alipay leaves "0". The record has type "1" and uses the
        // Alipay account as accountNo.
        assertEquals("0", doctor().get("money").getAsString());
        JsonObject last = backend.store.where("withdrawals", "status", "1").get(0);
        assertEquals("1", last.get("type").getAsString());
        assertEquals("13800000001", last.get("accountNo").getAsString());
    }

    @Test
    public void withdrawalRefusesAmountsOutsideItsRules() {
        logIn();
        WithdrawalActivity w = AppDriver.launch(WithdrawalActivity.class, withdrawal("withdrawal_type_bank", 500f));
        waitFor(w, "王建华");
        submitExpecting(w, "", "请填写金额");
        // With a balance of 500, the refusals are: 600 is over the balance, and 250 is not a
        // multiple of 100.
        submitExpecting(w, "600", "请填写少于500.0的金额");
        submitExpecting(w, "250", "请填写100的倍数金额");
        EditText money = w.findViewById(R.id.et_money);
        money.setText("");
        // Text committed through the input connection keeps only its digits here, so "300.00" ends
        // up as "30000".
        money.onCreateInputConnection(new EditorInfo()).commitText("300.00", 1);
        assertEquals("30000", money.getText().toString());
        WithdrawalActivity rich = AppDriver.launch(WithdrawalActivity.class, withdrawal("withdrawal_type_bank", 8000f));
        waitFor(rich, "王建华");
        // Launching with 8000 in the intent makes 5100 fit under the balance, so the refusal comes
        // from the 5000-per-withdrawal limit. The stored money stays at its seeded 50000.
        submitExpecting(rich, "5100", "最多一次只能提5000的金额");
        assertEquals("50000", doctor().get("money").getAsString());
    }

    @Test
    public void refusedWithdrawalKeepsTheScreenAndEndsItsSpinner() {
        logIn();
        WithdrawalActivity w = AppDriver.launch(WithdrawalActivity.class, withdrawal("withdrawal_type_bank", 500f));
        waitFor(w, "王建华");
        // The stored balance drops to 100.00 after the screen has loaded with 500. The withdrawal
        // of 300 passes the screen's own checks but is refused when submitted.
        doctor().addProperty("money", "10000");
        AppDriver.type(w, R.id.et_money, "300");
        AppDriver.tap(w, R.id.submit);
        AppDriver.agree();
        AppDriver.waitUntil(() -> "提交失败".equals(toast()));
        assertFalse(w.isFinishing());
        // After the refusal, the screen stays open, the progress dialog no longer shows, and the
        // stored balance is unchanged.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("10000", doctor().get("money").getAsString());
    }

    @Test
    public void withoutPayeesTheBalanceOpensTheEditors() {
        // With no bank cards or Alipay accounts stored, choosing a channel opens the matching
        // editor instead of the withdrawal screen.
        backend.store.removeWhere("bankCards", o -> true);
        backend.store.removeWhere("alipays", o -> true);
        logIn();
        MyIncomeActivity a = income();
        tapText(a, "余额");
        choose(0);
        assertEquals(PayeeActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        tapText(a, "余额");
        choose(1);
        assertEquals(AlipayActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void onlyCertifiedDoctorsWithdraw() {
        doctor().addProperty("authStatus", "AUDITING");
        logIn();
        MyIncomeActivity a = income();
        tapText(a, "余额");
        // With the AUDITING status, the toast is checked right after the tap.
        assertEquals("审核中", toast());
        doctor().addProperty("authStatus", "NONE");
        logIn();
        a = income();
        // With the NONE status, the points entry is refused too: it shows the "authentication
        // required" toast and starts the application screen.
        tapText(a, "积分");
        assertEquals("只有资格认证才允许提现", toast());
        assertEquals(AuthApplyAty.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void pointsMoveToTheBalance() {
        logIn();
        MyIncomeActivity a = income();
        tapText(a, "积分");
        Activity w = opened(a, WithdrawalActivity.class);
        assertTrue(shown(w).contains("积分转出到余额"));
        // The point rules are: at least 100, a multiple of 100, and less than the 1200 held.
        submitExpecting(w, "50", "至少提取100积分");
        submitExpecting(w, "150", "请填写100的倍数积分");
        submitExpecting(w, "1300", "请填写少于1200.0的积分");
        AppDriver.type(w, R.id.et_money, "1000");
        // 1000 points convert to 35.00 shown in tv_money.
        assertEquals("35.00", ((TextView) w.findViewById(R.id.tv_money)).getText().toString());
        AppDriver.tap(w, R.id.submit);
        AppDriver.waitUntil(w::isFinishing);
        assertEquals("处理成功", toast());
        assertEquals("200", doctor().get("integralNumber").getAsString());
        // 1200 - 1000 leaves 200 points, and the balance becomes 500.00 + 35.00 = 535.00, stored
        // as "53500".
        assertEquals("53500", doctor().get("money").getAsString());
    }

    @Test
    public void withdrawalChannelListOpensAlipayOrTheChosenCard() {
        // b2 is added as a second card with bankCardType "5", so picking it can be told apart from
        // the default card.
        backend.store.add("bankCards", json("{id:b2,uid:d1001,name:王建华,bankCardNo:'4111111111111111',bankCardType:'5'}"));
        logIn();
        WithdrawalListActivity list = AppDriver.launch(WithdrawalListActivity.class, new Intent().putExtra("inconme_key", 500f));
        tapText(list, "支付宝");
        Intent ali = nextStarted(list);
        assertEquals(WithdrawalActivity.class.getName(), ali.getComponent().getClassName());
        assertEquals("withdrawal_type_ali", ((WithdrawalType) ali.getParcelableExtra("withdrawal_type_key")).getType());
        tapText(list, "银行卡");
        Activity cards = opened(list, PayeeListActivity.class);
        // In the card list, the number shows its first four and last four digits with eight stars
        // between.
        waitFor(cards, "4111********1111");
        tapText(cards, "4111********1111");
        Activity w = opened(cards, WithdrawalActivity.class);
        assertTrue(shown(w).containsAll(Arrays.asList("4111 1111 1111 1111", "招商银行", "￥500.0")));
        AppDriver.type(w, R.id.et_money, "100");
        AppDriver.tap(w, R.id.submit);
        AppDriver.agree();
        AppDriver.waitUntil(w::isFinishing);
        // The withdrawal record copies the chosen card's type "5".
        assertEquals("5", backend.store.where("withdrawals", "accountNo", "4111111111111111").get(0).get("cardType").getAsString());
    }

    @Test
    public void billDetailsShowFundsAndPointsEachOnce() {
        logIn();
        MyIncomeDetailActivity a = AppDriver.launch(MyIncomeDetailActivity.class, new Intent());
        // Page "1" holds funds and page "2" holds points. Both pages load on their own, so the
        // wait covers both before either is read.
        AppDriver.waitUntil(() -> AppDriver.texts(page(a, "1")).contains("提现到银行卡") && AppDriver.texts(page(a, "2")).contains("患者购买产品"));
        List<String> funds = AppDriver.texts(page(a, "1"));
        assertTrue(funds.containsAll(Arrays.asList("图文咨询收入", "300.00", "患者管理收入", "-200.00", "10月02日 10:00")));
        List<String> points = AppDriver.texts(page(a, "2"));
        assertEquals(1, count(points, "医生入驻奖励"));
        // Each count of 1 checks that a points record and its value of 200 appear once and are not
        // repeated.
        assertEquals(1, count(points, "200"));
        tapText(a, "资金明细");
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the points item, which must switch the
        // pager to page index 1.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.integral));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(shown(a).contains("积分明细"));
    }

    @Test
    public void billDetailsHeadEachMonthWithItsTotalsAndLoadEveryRecord() {
        backend.store.removeWhere("transactions", o -> true);
        backend.store.add("transactions", json("{uid:d1001,amount:'12345',description:'图文咨询收入',transactionType:'2',time:'2024-03-05 10:00:00'}"));
        backend.store.add("transactions", json("{uid:d1001,amount:'-120000',description:'提现到银行卡',transactionType:'1',time:'2023-04-28 10:00:00'}"));
        // This creates 26 daily income records of 100.00 in April 2023, in addition to the single
        // March 2024 record and the April withdrawal.
        addDaily("transactions", 26, "2023-04", "{amount:'10000',description:'患者管理收入',transactionType:'3'");
        logIn();
        MyIncomeDetailActivity a = AppDriver.launch(MyIncomeDetailActivity.class, new Intent());
        AppDriver.waitUntil(() -> AppDriver.texts(page(a, "1")).contains("图文咨询收入"));
        RecyclerView list = page(a, "1").findViewById(R.id.recyclerView);
        // Row 0 stands for this month, which has no records.
        assertEquals(Arrays.asList("2024年03月", "收入:", "123.45", "支出:", "0.00"), header(list, 1));
        // April 2023 shows income 26 × 100.00 = 2600.00, and the -120000 withdrawal counts as an
        // expense of 1200.00.
        assertEquals(Arrays.asList("2023年04月", "收入:", "2600.00", "支出:", "1200.00"), header(list, 2));
        pullUp(page(a, "1"));
        // After the next page loads, the adapter holds the empty row for this month plus all 28
        // records (1 in March and 27 in April).
        assertEquals(1 + 28, list.getAdapter().getItemCount());
    }

    @Test
    public void billDetailsOpenOnPointsAndFilterFundsByType() {
        logIn();
        MyIncomeDetailActivity a = AppDriver.launch(MyIncomeDetailActivity.class, new Intent().putExtra("type_key", "2"));
        // Passing type_key "2" opens the screen on the points page at index 1, while the funds
        // page still loads its data.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        AppDriver.waitUntil(() -> AppDriver.texts(page(a, "1")).contains("提现到银行卡"));
        page(a, "1").findViewById(R.id.ll_type).performClick();
        filter(a, "incomeTypeDialog", "咨询收入", "管理收入");
        AppDriver.waitUntil(() -> !AppDriver.texts(page(a, "1")).contains("提现到银行卡"));
        // After filtering, the type label lists the picked names joined by a comma, and the
        // withdrawal row is gone.
        assertTrue(AppDriver.texts(page(a, "1")).containsAll(Arrays.asList("咨询收入,管理收入", "图文咨询收入", "患者管理收入")));
    }

    @Test
    public void expectedIncomeListsPendingRevenue() {
        // The amount is in hundredths, so 1250 shows as ￥12.50 next to the seeded ￥80.00 entry.
        backend.store.add("revenues", json("{uid:d1001,amount:'1250',description:'患者管理(待结算)',transactionType:'3',time:'2023-10-12 10:00:00'}"));
        logIn();
        MyIncomeExpectedActivity a = AppDriver.launch(MyIncomeExpectedActivity.class, new Intent());
        waitFor(a, "患者管理(待结算)");
        assertTrue(shown(a).containsAll(Arrays.asList("￥12.50", "图文咨询(待结算)", "￥80.00")));
        a.findViewById(R.id.ll_type).performClick();
        filter(a, "incomeTypeDialog", "DS(管理收入)");
        AppDriver.waitUntil(() -> !shown(a).contains("图文咨询(待结算)"));
        assertTrue(shown(a).contains("患者管理(待结算)"));
    }

    @Test
    public void expectedFundsAndPointsWithTheirExplanation() {
        logIn();
        MyIncomeLockActivity a = AppDriver.launch(MyIncomeLockActivity.class, new Intent());
        AppDriver.waitUntil(() -> AppDriver.texts(page(a, "1")).contains("患者管理收入") && AppDriver.texts(page(a, "2")).contains("医生入驻奖励"));
        assertTrue(AppDriver.texts(page(a, "2")).contains("1000"));
        ViewGroup bar = a.findViewById(R.id.comm_toolbar);
        // The toolbar's last child is the button that opens the explanation screen.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Activity explain = opened(a, MyIncomeLockExplainActivity.class);
        waitFor(explain, "针对以上问题如有疑问，请联系客服。");
    }

    @Test
    public void expectedFundsHeadTheMonthPickedAndEachMonthAndLoadEveryRecord() {
        backend.store.removeWhere("transactions", o -> true);
        backend.store.add("transactions", json("{uid:d1001,amount:'30000',description:'图文咨询收入',transactionType:'2',time:'2023-04-10 10:00:00'}"));
        // This creates 27 daily records in May 2022, after the single April 2023 record.
        addDaily("transactions", 27, "2022-05", "{amount:'10000',description:'患者管理收入',transactionType:'3'");
        logIn();
        MyIncomeLockActivity a = AppDriver.launch(MyIncomeLockActivity.class, new Intent());
        AppDriver.waitUntil(() -> AppDriver.texts(page(a, "1")).contains("图文咨询收入"));
        RecyclerView list = page(a, "1").findViewById(R.id.recyclerView);
        // Tapping the top header opens the month picker. Picking March 2024 moves the list to
        // start at that month.
        tapTopHeader(list);
        pickMonth(2024, 3);
        AppDriver.waitUntil(() -> !((SmartRefreshLayout) page(a, "1").findViewById(R.id.smartRefreshLayout)).isRefreshing());
        // The picked month has no records, so its first row shows only the empty-list text. The
        // headers then run from that month back to April 2023 and May 2022.
        assertEquals(Arrays.asList("暂无记录"), AppDriver.texts(row(list, 0)));
        assertEquals("2024年03月", header(list, 0).get(0));
        assertEquals("2023年04月", header(list, 1).get(0));
        assertEquals("2022年05月", header(list, 2).get(0));
        pullUp(page(a, "1"));
        // After the next page loads, the empty row plus the 28 records are all present, just as in
        // the bill list.
        assertEquals(1 + 28, list.getAdapter().getItemCount());
    }

    @Test
    public void expectedIncomeOfAnEarlierMonthLoadsEveryRecord() {
        backend.store.removeWhere("revenues", o -> true);
        // This creates 28 daily pending records in April 2023, all older than the month picked
        // below.
        addDaily("revenues", 28, "2023-04", "{amount:'1000',description:'图文咨询(待结算)',transactionType:'2'");
        logIn();
        MyIncomeExpectedActivity a = AppDriver.launch(MyIncomeExpectedActivity.class, new Intent());
        waitFor(a, "图文咨询(待结算)");
        // Tapping ll_root opens the month picker on this screen.
        a.findViewById(R.id.ll_root).performClick();
        pickMonth(2024, 3);
        AppDriver.waitUntil(() -> !((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).isRefreshing());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("暂无记录"), AppDriver.texts(row(list, 0)));
        // This screen shows one page fragment, found with a null type.
        pullUp(page(a, null));
        assertEquals(1 + 28, list.getAdapter().getItemCount());
    }

    @Test
    public void pointsDetailListsEachRecord() {
        backend.store.add("integralRecords", json("{uid:d1001,integralNumber:'50',description:'患者咨询奖励',type:'2',createTime:'2023-11-01 08:00:00'}"));
        logIn();
        MyIntegralDetailActivity a = AppDriver.launch(MyIntegralDetailActivity.class, new Intent());
        waitFor(a, "患者咨询奖励");
        List<String> rows = shown(a);
        assertTrue(rows.containsAll(Arrays.asList("医生入驻奖励", "患者购买产品", "2023-08-08 18:00:00")));
        // The new record from November 2023 must be listed above the seeded "患者购买产品" record.
        assertTrue(rows.indexOf("患者咨询奖励") < rows.indexOf("患者购买产品"));
    }

    @Test
    public void withdrawalRecordsFollowTheMonthAndStatusPicked() {
        backend.store.add("withdrawals", json("{uid:d1001,type:'1',money:'10000',accountNo:'13800000001',note:'提现到支付宝',status:'1',time:'2023-09-20 09:00:00'}"));
        logIn();
        ApplicationRecordActivity a = AppDriver.launch(ApplicationRecordActivity.class, new Intent());
        waitFor(a, "提现到支付宝");
        // Seeded and new records show together: status text, amount in yuan, and time as month-day
        // and hour-minute.
        assertTrue(shown(a).containsAll(Arrays.asList("提现到银行卡", "审核成功", "200.00", "审核中", "100.00", "09-20 09:00")));
        page(a, null).findViewById(R.id.ll_type).performClick();
        // Filtering on the "审核中" status hides the successful bank-card withdrawal.
        filter(a, "incomeTypeDialog", "审核中");
        AppDriver.waitUntil(() -> !shown(a).contains("提现到银行卡"));
        // done(a) opens the month picker. August 2023 then drops the September Alipay record and
        // shows the month in the header.
        done(a);
        pickMonth(2023, 8);
        AppDriver.waitUntil(() -> !shown(a).contains("提现到支付宝"));
        assertTrue(shown(a).contains("2023年08月"));
    }

    @Test
    public void walletOpensHistoryAndWithdrawDialog() {
        logIn();
        WalletAty a = AppDriver.launch(WalletAty.class, new Intent());
        AppDriver.tap(a, R.id.history_stv);
        Activity history = opened(a, WalletHistoryAty.class);
        // The history screen lists 5 entries.
        assertEquals(5, ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        AppDriver.tap(a, R.id.detail_stv);
        // The detail entry opens the same history screen as the history entry.
        opened(a, WalletHistoryAty.class);
        AppDriver.tap(a, R.id.wallet_stv);
        WalletWithAty with = (WalletWithAty) opened(a, WalletWithAty.class);
        AppDriver.tap(with, R.id.submit_btn);
        // Submitting on the withdraw screen shows a dialog fragment tagged "withdraw", which is
        // added to the fragment manager after the tap.
        AppDriver.waitUntil(() -> with.getSupportFragmentManager().findFragmentByTag("withdraw") != null);
    }
}

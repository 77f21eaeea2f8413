/*
 * Drives the rebate-centre screens end to end against the test server's state. Each test logs in
 * as ME and seeds invitees, orders or accounts straight into server.state() under the server's
 * lock. It then walks from the main screen's invite image through the rebate centre, promotion,
 * ranking, balance, withdrawal and account-setting screens. Helpers poll with waitFor until
 * server-loaded text, toasts or row counts appear, read list rows by binding a fresh view holder,
 * and work option pickers and the slider captcha by searching dialog view trees. Assertions check
 * both what the screens show and what the app changed on the server.
 */
package com.brinozo.spayh.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brinozo.spayh.AppTestCase;
import com.brinozo.spayh.R;
import com.brinozo.spayh.businessmodel.mine.fanlizhongxin.AccountMoneyActivity;
import com.brinozo.spayh.businessmodel.mine.fanlizhongxin.CashWithdrawalActivity;
import com.brinozo.spayh.businessmodel.mine.fanlizhongxin.FanlizhongxinActivity;
import com.brinozo.spayh.businessmodel.mine.fanlizhongxin.MyTuiGuangActivity;
import com.brinozo.spayh.businessmodel.mine.fanlizhongxin.SetAccountActivity;
import com.brinozo.spayh.businessmodel.mine.fanlizhongxin.SetAlipayAccountActivity;
import com.brinozo.spayh.businessmodel.mine.fanlizhongxin.SetBankAccountActivity;
import com.brinozo.spayh.businessmodel.mine.fanlizhongxin.TuiGuangPaiMingActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.Callable;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rebate centre jobs W1–W8, run from the app's start with a logged-in user. */
public class RebateJobsTest extends AppTestCase {

    /**
     * Mobile of the logged-in user; the Alipay form must show it, and the SMS codes in w6 and w7
     * are sent to it.
     */
    private static final String ME = "13800000001";

    /** Starts the app, logs in as ME, lets {@code count} new users register with ME's invite code. */
    private State.User loginWithInvites(int count) {
        startApp();
        login(ME);
        State.User me = server.state().userByMobile(ME, false);
        // With the prefix "1390000000" the invitees get the mobiles 13900000000, 13900000001 and
        // so on, which w2 looks up again by those numbers; a count of 0 only logs in.
        invite(me, count, "1390000000");
        return me;
    }

    /** Registers new users with the inviter's code; the server's own lock keeps requests out meanwhile. */
    private void invite(State.User inviter, int count, String prefix) {
        synchronized (server) {
            for (int i = 0; i < count; i++) {
                // Each mobile is the prefix followed by the loop index, and each new user is
                // registered with the inviter's code.
                server.state().registerInvite(server.state().userByMobile(prefix + i, true), inviter.inviteCode);
            }
        }
    }

    /**
     * Gets the user with this mobile through userByMobile with true, the same call invite uses for
     * new invitees; the tests use it for a rival inviter.
     */
    private State.User newUser(String mobile) {
        synchronized (server) {
            return server.state().userByMobile(mobile, true);
        }
    }

    /**
     * Opens the rebate centre from the main screen's yqyh_img, so main must already be set up by
     * startApp.
     */
    private FanlizhongxinActivity openRebateCentre() {
        click(main, R.id.yqyh_img);
        return next(FanlizhongxinActivity.class);
    }

    /**
     * Screen data arrives from the server after the activity opens, so this polls until the
     * TextView shows exactly text; the first argument names the wait.
     */
    private void waitText(final Activity a, final int id, final String text) {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) a.findViewById(id)).getText().toString());
            }
        });
    }

    private void waitToast(final String text) {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    /**
     * Polls the list adapter until it reports exactly count rows.
     */
    private void waitRows(final Activity a, final int count) {
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == count;
            }
        });
    }

    /**
     * Reads one cell by creating and binding a fresh view holder for the row, so rows that are not
     * laid out on screen can be read too; the raw Adapter type is why unchecked warnings are
     * suppressed.
     */
    @SuppressWarnings("unchecked")
    private String cell(Activity a, int position, int id) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, so text watchers fire but no key events are sent.
     */
    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The option picker's rows are reached through the ListView inside the latest dialog; null if
     * that dialog holds none.
     */
    private ListView pickerList() {
        return find((ViewGroup) lastDialog().getWindow().getDecorView(), ListView.class);
    }

    /**
     * Depth-first search that tests each child before descending into it, returning the first view
     * of the given type, or null when the tree has none.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses a row of the open option picker and confirms it. */
    private void pick(int index) {
        Dialog picker = lastDialog();
        // The picker must already be open, so a different or dismissed dialog fails here instead
        // of being picked from.
        assertTrue(picker instanceof OptionsPickerView && picker.isShowing());
        ListView list = pickerList();
        // Clicks by position with no row view; the index serves as both position and id.
        list.performItemClick(null, index, index);
        // Then presses the button labelled 确定 found in the picker's own view tree.
        click(confirmOf((ViewGroup) picker.getWindow().getDecorView()));
    }

    /**
     * Finds the first TextView whose text is 确定, in the same depth-first order as find; null if
     * there is none.
     */
    private static View confirmOf(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && "确定".contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = confirmOf((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Solves the slider that the code button opened and waits until the code is sent. */
    private void sendCode(Activity a) {
        // The slider is waited on until enabled before it is moved, since the puzzle is loaded
        // after the code button is clicked.
        click(a, R.id.yam_tv);
        final android.widget.SeekBar slider = lastDialog().findViewById(R.id.puzzle_seek_bar);
        waitFor("slider puzzle", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return slider.isEnabled();
            }
        });
        // Moves the slider to the x of the first puzzle the server holds, treating it as the only
        // one.
        slider.setProgress(server.state().puzzles.values().iterator().next().x);
        // setProgress alone does not end a drag, so the stop-tracking callback is fired by hand.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        final TextView button = a.findViewById(R.id.yam_tv);
        // The code button stops being clickable when the countdown starts, which marks the code as
        // sent.
        waitFor("SMS code sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !button.isClickable();
            }
        });
    }

    /**
     * Path to the account-setting screen: the rebate centre, then crash_tv to the balance screen,
     * then set_account_tv.
     */
    private SetAccountActivity openSetAccount() {
        click(openRebateCentre(), R.id.crash_tv);
        click(next(AccountMoneyActivity.class), R.id.set_account_tv);
        return next(SetAccountActivity.class);
    }

    /**
     * Stores an account of type 1 in the user's server-side list under the server lock, without
     * going through the app; w6 reads an Alipay account back with account(1).
     */
    private void saveAlipayAccount(State.User u) {
        State.Account a = new State.Account();
        a.id = State.newId();
        a.type = 1;
        a.name = "张三";
        a.account = "zs@example.com";
        synchronized (server) {
            u.accounts.add(a);
        }
    }

    @Test
    public void w1_rebateCentreSummaryQrAndCopy() {
        State.User me = loginWithInvites(2);
        synchronized (server) {
            // Dates the first income to yesterday, so of the two 10.0 invite incomes one counts as
            // yesterday's: yesterday shows 10.0 and the total shows 20.00.
            me.incomes.get(0).createDate = State.day(-1) + " 09:00:00";
        }
        FanlizhongxinActivity a = openRebateCentre();
        // The invite count is the only value waited on; once it reads 2, the other summary fields
        // are read straight away.
        waitText(a, R.id.yq_haoyou_tv, "2");
        assertEquals("10.0", ((TextView) a.findViewById(R.id.yesterday_income_tv)).getText().toString());
        assertEquals("20.00", ((TextView) a.findViewById(R.id.all_income_tv)).getText().toString());

        click(a, R.id.tg_code_tv);
        // The QR popup is the latest popup seen by the application shadow; it must be showing and
        // carry an image.
        PopupWindow qr = shadowOf(app()).getLatestPopupWindow();
        assertTrue(qr.isShowing());
        assertTrue(((android.widget.ImageView) qr.getContentView().findViewById(R.id.image)).getDrawable() != null);
        qr.dismiss();

        click(a, R.id.copy_tv);
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("233", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());
    }

    @Test
    public void w2_myPromotionFiguresAndInvitedUsers() {
        loginWithInvites(2);
        synchronized (server) {
            // The first invitee's order is cancelled and the second's is paid, so of 2 promotions
            // only 1 is effective: 1 / 2 gives 50%.
            server.state().newOrder(server.state().userByMobile("13900000000", false)).status = State.CANCELLED;
            server.state().newOrder(server.state().userByMobile("13900000001", false)).status = State.PAID;
        }
        // A second inviter with three invites outranks ME, who has two, so ME's rank is 2.
        invite(newUser("13700000009"), 3, "1360000000");

        click(openRebateCentre(), R.id.ckwdgx_tv);
        MyTuiGuangActivity a = next(MyTuiGuangActivity.class);
        waitRows(a, 2);
        assertEquals("推广总次数：2", ((TextView) a.findViewById(R.id.total_nums_tv)).getText().toString());
        assertEquals("有效推广次数：1", ((TextView) a.findViewById(R.id.yx_nums_tv)).getText().toString());
        assertEquals("50%", ((TextView) a.findViewById(R.id.yxtgl_tv)).getText().toString());
        assertEquals("¥20.0元", ((TextView) a.findViewById(R.id.tgzsy_tv)).getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.paiming_tv)).getText().toString());
        // Row 1 is the second invitee: 13900000001 masked as 139****0001, with one order and 10.0元
        // income.
        assertEquals("139****0001", cell(a, 1, R.id.tg_user_tv));
        assertEquals("1", cell(a, 1, R.id.xiaofei_nums_tv));
        assertEquals("10.0元", cell(a, 1, R.id.amount_tv));

        click(a, R.id.paiming_click_tv);
        // Only the started intent is checked here; it must carry ME's rank as the int extra
        // "rank".
        Intent rank = nextIntent();
        assertEquals(TuiGuangPaiMingActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals(2, rank.getIntExtra("rank", 0));
    }

    @Test
    public void w3_rankingWithMyRank() {
        loginWithInvites(1);
        // The rival's three invites against ME's one put the rival first and ME second.
        invite(newUser("13700000009"), 3, "1360000000");
        click(openRebateCentre(), R.id.ckwdgx_tv);
        MyTuiGuangActivity my = next(MyTuiGuangActivity.class);
        waitText(my, R.id.paiming_tv, "2");
        click(my, R.id.paiming_click_tv);
        TuiGuangPaiMingActivity a = next(TuiGuangPaiMingActivity.class);
        assertEquals("我的当前排名：2", ((TextView) a.findViewById(R.id.rank_tv)).getText().toString());
        waitRows(a, 2);
        // In this list the masked mobile is read from xiaofei_nums_tv, the invite count from
        // leibiao_tv and the rank from tg_user_tv; row 0 is the rival, where 3 invites at 10.0
        // give 30.0元.
        assertEquals("137****0009", cell(a, 0, R.id.xiaofei_nums_tv));
        assertEquals("3", cell(a, 0, R.id.leibiao_tv));
        assertEquals("30.0元", cell(a, 0, R.id.amount_tv));
        assertEquals("2", cell(a, 1, R.id.tg_user_tv));
        assertEquals("138****0001", cell(a, 1, R.id.xiaofei_nums_tv));
    }

    @Test
    public void w4_withdrawableBalanceAndIncomeLog() {
        loginWithInvites(2);
        click(openRebateCentre(), R.id.crash_tv);
        AccountMoneyActivity a = next(AccountMoneyActivity.class);
        // Two invites at 10.0 each give the ¥20.0 balance and two log rows, the first being a
        // commission row.
        waitText(a, R.id.money_tv, "¥20.0");
        waitRows(a, 2);
        assertEquals("佣金", cell(a, 0, R.id.pay_type_tv));
        assertEquals("10.0", cell(a, 0, R.id.amount_tv));
    }

    @Test
    public void w5_withdrawToTheBoundAccount() {
        State.User me = loginWithInvites(2);
        saveAlipayAccount(me);
        click(openRebateCentre(), R.id.crash_tv);
        AccountMoneyActivity money = next(AccountMoneyActivity.class);
        waitText(money, R.id.money_tv, "¥20.0");
        click(money, R.id.liji_crash_tv);
        CashWithdrawalActivity a = next(CashWithdrawalActivity.class);
        assertEquals("可提现余额20.0元", ((TextView) a.findViewById(R.id.balance_tv)).getText().toString());

        // The amount is checked before the account, and both toasts are read at once without
        // waiting.
        click(a, R.id.add_tv);
        assertEquals("请输入提现金额", lastToast());
        type(a, R.id.money_tv, "5");
        click(a, R.id.add_tv);
        assertEquals("请选择提现账户", lastToast());
        click(a, R.id.select_account);
        // Row 0 of the account picker is the Alipay entry, which saveAlipayAccount has filled.
        pick(0);
        assertEquals("支付宝", ((TextView) a.findViewById(R.id.select_account)).getText().toString());
        click(a, R.id.add_tv);
        // Taking 5 from the 20.0 balance leaves 15.0, one withdrawal record and a -5.0 WITHDRAW
        // entry at the end of the income log.
        waitToast("提现成功");
        assertTrue(a.isFinishing());
        assertEquals(15.0, me.withdrawable, 0.001);
        assertEquals(1, me.withdrawals.size());
        State.Income last = me.incomes.get(me.incomes.size() - 1);
        assertEquals("WITHDRAW", last.type);
        assertEquals(-5.0, last.amount, 0.001);
    }

    @Test
    public void w5_serverRefusesWithdrawalsBeyondBalanceOrWithoutAccount() {
        State.User me = loginWithInvites(1);
        saveAlipayAccount(me);
        // Launched directly, with the balance passed as the money extra; withdrawal_tv then fills
        // in the whole 10.0.
        CashWithdrawalActivity a = launch(CashWithdrawalActivity.class,
                new Intent(app(), CashWithdrawalActivity.class).putExtra("money", 10.0));
        click(a, R.id.withdrawal_tv);
        assertEquals("10.0", ((EditText) a.findViewById(R.id.money_tv)).getText().toString());
        click(a, R.id.select_account);
        // Row 1 is the bank option, and ME has no bank account saved, so the withdrawal is
        // refused.
        pick(1);
        click(a, R.id.add_tv);
        waitToast("请先设置银行卡");

        click(a, R.id.select_account);
        pick(0);
        // 10.01 exceeds the 10.0 balance by one cent, and 0 is not above zero; both refusals must
        // leave the balance and the records unchanged.
        type(a, R.id.money_tv, "10.01");
        click(a, R.id.add_tv);
        waitToast("可提现余额不足");
        type(a, R.id.money_tv, "0");
        click(a, R.id.add_tv);
        waitToast("提现金额必须大于0");
        assertFalse(a.isFinishing());
        assertEquals(10.0, me.withdrawable, 0.001);
        assertTrue(me.withdrawals.isEmpty());
    }

    @Test
    public void w6_setAlipayAccountWithCaptchaAndSmsCode() {
        // Zero invites: only the login is needed.
        State.User me = loginWithInvites(0);
        click(openSetAccount(), R.id.alipy_tv);
        SetAlipayAccountActivity a = next(SetAlipayAccountActivity.class);
        assertEquals(ME, ((TextView) a.findViewById(R.id.mobile_tv)).getText().toString());

        // Each save click reports the first empty field and then fills it, so the toasts come in
        // the order name, account, code.
        String[] toasts = {"请输入姓名", "请输入账户名称", "请输入验证码"};
        int[] fields = {R.id.name_et, R.id.account_et, R.id.valid_et};
        String[] values = {"李四", "ls@example.com", "000000"};
        for (int i = 0; i < toasts.length; i++) {
            click(a, R.id.add_tv);
            assertEquals(toasts[i], lastToast());
            type(a, fields[i], values[i]);
        }
        click(a, R.id.add_tv);
        // With every field filled, saving still fails until a code has been requested.
        assertEquals("未发送验证码", lastToast());

        sendCode(a);
        String code = server.state().lastSmsCode(ME);
        // Enters a six-digit code that always differs from the sent one, so the server must reject
        // it and store no account.
        type(a, R.id.valid_et, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.add_tv);
        waitToast("验证码错误或已失效");
        assertTrue(me.accounts.isEmpty());

        type(a, R.id.valid_et, code);
        click(a, R.id.add_tv);
        waitToast("设置成功");
        assertTrue(a.isFinishing());
        // account(1) holds the saved Alipay entry; relaunching the screen must load it back into
        // the form.
        State.Account saved = me.account(1);
        assertEquals("李四", saved.name);
        assertEquals("ls@example.com", saved.account);

        SetAlipayAccountActivity again = launch(SetAlipayAccountActivity.class);
        waitText(again, R.id.name_et, "李四");
        assertEquals("ls@example.com", ((EditText) again.findViewById(R.id.account_et)).getText().toString());
    }

    @Test
    public void w7_setBankAccountWithProvinceAndBankPickers() {
        State.User me = loginWithInvites(0);
        click(openSetAccount(), R.id.bank_tv);
        final SetBankAccountActivity a = next(SetBankAccountActivity.class);

        String[] toasts = {"请选择开户省份", "请输入开户城市", "请选择开户银行", "请输入开户支行", "请输入银行卡号",
                "请输入持卡人姓名", "请输入验证码"};
        // 0 marks the two steps that are filled through pickers; every other entry is the field
        // typed at that step, as x plus the step index.
        int[] fields = {0, R.id.city_et, 0, R.id.kaihu_zhi_et, R.id.ka_number_et, R.id.account_name_et, R.id.yzm_et};
        for (int i = 0; i < toasts.length; i++) {
            click(a, R.id.add_tv);
            assertEquals(toasts[i], lastToast());
            if (i == 0) {
                openProvincePicker(a);
                // Province row 1 is 上海市, as the saved account and the reopened form confirm.
                pick(1);
            } else if (i == 2) {
                // The bank list comes from the server, so the wait keeps clicking the bank field
                // until the picker shows; its row count must equal the size of the bank
                // dictionary.
                waitFor("bank list", new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        click(a, R.id.select_kaihuhang);
                        return lastDialog() instanceof OptionsPickerView && lastDialog().isShowing();
                    }
                });
                assertEquals(server.state().dict("bank").size(), pickerList().getAdapter().getCount());
                pick(0);
            } else {
                // The typed values become x1 for city, x3 for branch, x4 for card number and x5
                // for holder; x6 goes in the code field and is replaced by the real code later.
                type(a, fields[i], "x" + i);
            }
        }
        click(a, R.id.add_tv);
        assertEquals("未发送验证码", lastToast());
        sendCode(a);
        type(a, R.id.yzm_et, server.state().lastSmsCode(ME));
        click(a, R.id.add_tv);
        waitToast("设置成功");
        assertTrue(a.isFinishing());
        State.Account saved = me.account(2);
        assertEquals("上海市", saved.province);
        assertEquals(server.state().dict("bank").get(0).label, saved.bank);
        assertEquals("x1", saved.city);
        assertEquals("x3", saved.branchBank);
        assertEquals("x4", saved.account);
        assertEquals("x5", saved.name);

        SetBankAccountActivity again = launch(SetBankAccountActivity.class);
        waitText(again, R.id.select_privince, "上海市");
        assertEquals("x3", ((EditText) again.findViewById(R.id.kaihu_zhi_et)).getText().toString());
        openProvincePicker(again);
        assertEquals(9, pickerList().getAdapter().getCount());
    }

    private void openProvincePicker(final SetBankAccountActivity a) {
        // Remembers the last dialog, so a picker shown earlier is not mistaken for the new one.
        final Dialog before = lastDialog();
        click(a, R.id.select_privince);
        waitFor("province picker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lastDialog() != before && lastDialog() instanceof OptionsPickerView;
            }
        });
    }

    @Test
    public void w8_wechatAuthorisationReportsTheSignInAnswer() {
        loginWithInvites(0);
        SetAccountActivity a = openSetAccount();
        click(a, R.id.weixin_tv);
        // Without a test identity, authorisation fails with the no-client message; the finally
        // resets the identity so later tests see none.
        waitToast("失败：未安装微信客户端，无法授权");
        UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, Collections.singletonMap("openid", "wx-1"));
        try {
            click(a, R.id.weixin_tv);
            waitToast("成功了");
        } finally {
            UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, null);
        }
    }
}

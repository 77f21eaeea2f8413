/*
 * Exercises app start and sign-in. This covers the welcome screen's consent dialog and its delayed
 * hand-off to the main screen, tab switching with the not-logged-in popups, one-time channel
 * reporting, version prompts, agreement pages and the lottery prompt. It also covers the SMS,
 * one-click, WeChat and QQ logins and their effect on preferences, the IM connection and the push
 * alias. Tests control time with idleFor and read results from shared preferences through
 * BaseApplication's config util and from the test server's state. Third-party sign-in answers are
 * injected through the QuickLogin and UMShareAPI test hooks, which clearSignIn resets after each
 * test. Two tests capture System.out to check static main methods.
 */
package com.brinozo.spayh.jobs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.brinozo.spayh.AppTestCase;
import com.brinozo.spayh.R;
import com.brinozo.spayh.TestActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.businessmodel.MainActivity;
import com.brinozo.spayh.businessmodel.WelcomeActivity;
import com.brinozo.spayh.businessmodel.center.MapTechnicianListFragment;
import com.brinozo.spayh.businessmodel.login_register.LoginActivity;
import com.brinozo.spayh.businessmodel.main_fragment.HomeFragment;
import com.brinozo.spayh.businessmodel.main_fragment.MineFragment;
import com.brinozo.spayh.businessmodel.main_fragment.OrderFragment;
import com.brinozo.spayh.businessmodel.main_fragment.TechnicianFragment;
import com.brinozo.spayh.businessmodel.mine.ChouJiangActivity;
import com.brinozo.spayh.businessmodel.mine.ServiceAgreementActivity;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.popupwindow.ChouJiangDialog;
import com.brinozo.spayh.utils.CommonUtils;
import com.netease.nis.quicklogin.QuickLogin;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area A: start and consent, the main tabs, channel, version check, agreement pages, lottery
 * prompt, the SMS / one-click / WeChat / QQ logins, IM connect, and the two scratch mains.
 */
public class StartJobsTest extends AppTestCase {

    /**
     * Clears the one-click token and both social identities after each test, so a sign-in answer
     * set by one test never reaches the next.
     */
    @After
    public void clearSignIn() {
        QuickLogin.setTestToken(null, null);
        UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, null);
        UMShareAPI.setTestIdentity(SHARE_MEDIA.QQ, null);
    }

    @Test
    public void s1_firstStartConsent() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // Lets the consent dialog appear before it is taken as the latest dialog.
        idleFor(100);
        Dialog consent = lastDialog();
        click(consent.findViewById(R.id.cancel_tv));
        assertTrue(welcome.isFinishing());
        assertFalse(consent.isShowing());
        // Declining must finish the welcome screen without starting anything and leave the consent
        // flag false.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(pref("XIEYIFLAG"));

        welcome = launch(WelcomeActivity.class);
        idleFor(100);
        click(lastDialog().findViewById(R.id.sure_tv));
        assertTrue(pref("XIEYIFLAG"));
        // Accepting stores the consent flag, a default city and coordinates, and prepares the
        // one-click login.
        assertEquals("杭州市", prefString("CITY"));
        assertEquals("120.1551,30.2741", prefString("lnglat"));
        assertNotNull(BaseApplication.getInstance().trialQuickLogin);
        assertTrue(welcome.isFinishing());
        next(MainActivity.class);
        settle();
        // No CHANNEL meta-data is set in this test, so no channel report is expected; s3 covers
        // the report.
        assertTrue(server.state().channelReports.isEmpty());
        assertFalse(pref("FIRST_LOGIN"));
    }

    @Test
    public void s1_laterStartLoggedIn() throws Exception {
        BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true).putBoolean("LOGINFLAG", true)
                .putString("rongcloudToken", "rc-later-start").commit();
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        // Nothing has started after 900 ms but main has after 1050 ms, so the hand-off delay lies
        // between the two.
        idleFor(900);
        assertNull(shadowOf(app()).getNextStartedActivity());
        idleFor(150);
        Intent started = nextIntent();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The stored rongcloud token must show up as the IM's current user id.
        assertEquals("rc-later-start", RongIM.getInstance().getCurrentUserId());
        assertNull("the main screen is started once", shadowOf(app()).getNextStartedActivity());
        ActivityInfo info = app().getPackageManager().getActivityInfo(started.getComponent(), 0);
        // Main is singleTask, so starting it again reuses the existing instance.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
    }

    @Test
    public void s2_tabsAndNotLoggedInPopup() {
        startApp();
        click(main, R.id.tab02_lv);
        assertEquals(TechnicianFragment.class, shownTab());
        click(main, R.id.img_protruding);
        assertEquals(MapTechnicianListFragment.class, shownTab());
        click(main, R.id.tab01_lv);
        assertEquals(HomeFragment.class, shownTab());

        // Orders and Mine need a login: each shows a popup, and the tab falls back to Home when
        // that popup is dismissed or the login is opened from it.
        click(main, R.id.tab04_lv);
        assertEquals(OrderFragment.class, shownTab());
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.not_open_bnt));
        assertFalse(popup.isShowing());
        assertEquals(HomeFragment.class, shownTab());

        click(main, R.id.tab05_lv);
        assertEquals(MineFragment.class, shownTab());
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.login_tv));
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // flag "1" is the extra the login screen receives when opened from this popup.
        assertEquals("1", login.getStringExtra("flag"));
        assertEquals(HomeFragment.class, shownTab());

        idleFor(2500);
        // The first back press only shows the toast; the second finishes main.
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals("123", CommonUtils.flag);
    }

    @Test
    public void s3_channelReportedOnce() throws Exception {
        // Puts CHANNEL into the package's application meta-data before start.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "huawei");
        startApp();
        // FIRST_LOGIN is waited on before main is launched again, and that second launch must not
        // add another report.
        waitForPref("FIRST_LOGIN");
        launch(MainActivity.class);
        settle();
        assertEquals(1, server.state().channelReports.size());
        assertEquals("huawei", server.state().channelReports.get(0).channel);
        login("13800000003");
        // The channel is also attached to a user who logs in afterwards.
        assertEquals("huawei", server.state().userByMobile("13800000003", false).channel);
    }

    @Test
    public void s4_versionCheck() {
        // versionCode 1 gives no prompt; raising it to 2 makes the next main launch prompt, and
        // the positive button opens the URL built from UrlAddress.URL and the server's
        // downloadUrl.
        server.state().version.versionCode = 1;
        startApp();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.state().version.versionCode = 2;
        launch(MainActivity.class);
        waitFor("version prompt", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.1.0版本？", shadowOf(prompt).getTitle().toString());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent download = nextIntent();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(UrlAddress.URL + server.state().version.downloadUrl, download.getDataString());
    }

    @Test
    public void s5_agreementPages() {
        launch(WelcomeActivity.class);
        idleFor(100);
        Dialog consent = lastDialog();
        // Span 0 of the consent text opens the service agreement, and span 1 of the login page's
        // text opens the privacy policy.
        clickLink((TextView) consent.findViewById(R.id.content_tv), 0);
        assertPage(nextIntent(), "服务协议", UrlAddress.FUWUXIEYI);

        click(consent.findViewById(R.id.sure_tv));
        main = next(MainActivity.class);
        LoginActivity login = openLogin();
        clickLink((TextView) login.findViewById(R.id.xieyi_content_tv), 1);
        assertPage(nextIntent(), "隐私政策", UrlAddress.YINSIZHENGCE);
    }

    @Test
    public void s6_lotteryPrompt() {
        startApp();
        // A logged-out user gets no lottery prompt even after 2100 ms, while logging in shows one
        // at once.
        idleFor(2100);
        assertEquals(0, lotteryDialogs().size());
        login("13800000006");
        assertEquals(1, lotteryDialogs().size());
        click(lotteryDialogs().get(0).findViewById(R.id.close_img));
        assertEquals(0, lotteryDialogs().size());

        launch(MainActivity.class);
        // On a fresh main launch the prompt appears between 1800 and 2100 ms; tapping its image
        // opens the lottery screen and closes the prompt.
        idleFor(1800);
        assertEquals(0, lotteryDialogs().size());
        idleFor(300);
        assertEquals(1, lotteryDialogs().size());
        click(lotteryDialogs().get(0).findViewById(R.id.choujiang_img));
        assertEquals(ChouJiangActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(0, lotteryDialogs().size());
    }

    @Test
    public void l1_smsLogin() {
        startApp();
        String mobile = "13800000001";
        LoginActivity login = openLogin();
        // Checks run in the order mobile, code, then whether a code was requested, and each toast
        // is read at once.
        click(login, R.id.code_btn_tv);
        assertEquals("请输入手机号", lastToast());
        click(login, R.id.login_tv);
        assertEquals("请输入手机号", lastToast());
        setText(login, R.id.mobile_et, mobile);
        click(login, R.id.login_tv);
        assertEquals("请输入验证码", lastToast());
        setText(login, R.id.code_tv, "123456");
        click(login, R.id.login_tv);
        assertEquals("请先获取验证码", lastToast());

        click(login, R.id.code_btn_tv);
        SeekBar slider = lastDialog().findViewById(R.id.puzzle_seek_bar);
        State.Puzzle first = waitForPuzzle(slider);
        // Misses the answer by 40 in either direction; for example, an x of 200 gives 160 and an x
        // of 100 gives 140.
        slide(slider, first.x > 150 ? first.x - 40 : first.x + 40);
        waitForToast("验证失败，请重新拖动滑块");
        State.Puzzle second = waitForPuzzle(slider);
        // A failed slide must bring a puzzle with a new token and send no SMS.
        assertFalse(second.token.equals(first.token));
        assertNull(server.state().lastSmsCode(mobile));
        slide(slider, second.x);
        final TextView codeButton = login.findViewById(R.id.code_btn_tv);
        waitFor("countdown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return codeButton.getText().toString().matches("\\d+s后重新获取");
            }
        });
        assertFalse(codeButton.isClickable());
        String code = server.state().lastSmsCode(mobile);

        setText(login, R.id.code_tv, code);
        click(login, R.id.login_tv);
        // Consent is checked before the code; clicking the agreement text gives it.
        assertEquals("请查看并同意来个单服务协议和隐私政策", lastToast());
        click(login, R.id.xieyi_content_tv);
        // Enters a code that always differs from the sent one, so the login must fail and the
        // login flag stay false.
        setText(login, R.id.code_tv, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_tv);
        waitForToast("验证码错误或已失效");
        assertFalse(pref("LOGINFLAG"));

        // After the 60 s countdown the button resets, and the original code must still log in.
        idleFor(60000);
        assertEquals("获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());
        setText(login, R.id.code_tv, code);
        click(login, R.id.login_tv);
        waitForPref("LOGINFLAG");
        idle();
        State.User user = server.state().userByMobile(mobile, false);
        // The login stores the user's id and token, connects IM with the user's rongcloud token,
        // sets the push alias to the id and shows the lottery prompt; the login screen then
        // finishes without starting another activity.
        assertEquals(user.id, prefString("id "));
        assertEquals(user.token, prefString("TOKEN"));
        assertEquals(user.rongcloudToken, RongIM.getInstance().getCurrentUserId());
        assertEquals(user.id, JPushInterface.getAlias());
        assertEquals(1, lotteryDialogs().size());
        assertTrue(login.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void l2_oneClickLogin() {
        startApp();
        LoginActivity login = openLogin();
        click(login, R.id.yjdl_login_tv);
        // With no test token, prefetching the number fails with the no-carrier-network message.
        assertEquals("预取号失败:无运营商网络", lastToast());

        QuickLogin.setTestToken("cm-unknown", "ac1");
        click(login, R.id.yjdl_login_tv);
        waitForToast("一键登录失败，请使用验证码登录");
        assertFalse(pref("LOGINFLAG"));

        // Only a carrier token mapped to a mobile logs in, and cm-unknown has no mapping.
        server.state().carrierNumbers.put("cm-known", "13900000002");
        QuickLogin.setTestToken("cm-known", "ac2");
        click(login, R.id.yjdl_login_tv);
        waitForPref("LOGINFLAG");
        assertEquals("13900000002", prefString("mobile"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void l3_wechatAndQqLoginFromTheOneClickPage() {
        startApp();
        LoginActivity login = openLogin();
        // A carrier number that no user has: the one-click login fails and its page stays shown.
        QuickLogin.setTestToken("cm-unknown", "ac1");
        click(login, R.id.yjdl_login_tv);
        waitForToast("一键登录失败，请使用验证码登录");
        // The WeChat identity supplies openid, name and avatar, and the nickname preference must
        // come from name.
        Map<String, String> wx = new HashMap<>();
        wx.put("openid", "wx-open-1");
        wx.put("name", "微信小明");
        wx.put("iconurl", "/img/avatar/wx.png");
        UMShareAPI.setTestIdentity(SHARE_MEDIA.WEIXIN, wx);
        QuickLogin.clickCustomView("wx_login");
        mainStartedToLogin("wxlogin");
        waitForPref("LOGINFLAG");
        idle();
        assertEquals("微信小明", prefString("nikename"));
        State.User wxUser = server.state().userByToken(prefString("TOKEN"));
        assertEquals("wx-open-1", wxUser.wxOpenId);
        assertEquals(wxUser.id, prefString("id "));
        assertEquals(wxUser.rongcloudToken, RongIM.getInstance().getCurrentUserId());
        assertFalse(lotteryDialogs().isEmpty());

        // Clears the login flag, so that the QQ login's own write can be waited on.
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", false).commit();
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-open-1");
        qq.put("access_token", "qq-at");
        UMShareAPI.setTestIdentity(SHARE_MEDIA.QQ, qq);
        // Reopens the one-click page, whose QQ button then starts main with the qqlogin request.
        click(login, R.id.yjdl_login_tv);
        QuickLogin.clickCustomView("qq_login");
        mainStartedToLogin("qqlogin");
        waitForPref("LOGINFLAG");
        State.User qqUser = server.state().userByToken(prefString("TOKEN"));
        assertEquals("qq-open-1", qqUser.qqOpenId);
        assertEquals(qqUser.id, prefString("id "));
    }

    /** The one-click page's button starts a new main screen in a cleared task, which begins that login. */
    private void mainStartedToLogin(String onLogin) {
        Intent intent = nextIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(onLogin, intent.getStringExtra("onLogin"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        launch(MainActivity.class, intent);
    }

    @Test
    public void l4_imConnectFailsWithoutToken() {
        BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true).putBoolean("LOGINFLAG", true)
                .putString("rongcloudToken", "").commit();
        // An empty IM token still leads to main after the delay, but leaves IM unconnected and
        // starts nothing else.
        launch(WelcomeActivity.class);
        idleFor(1000);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertFalse(RongIM.getInstance().isConnected());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void x1_wildcardMatch() {
        // checkStar matches whole strings, with * taking any run of characters and ? one: axxbyc
        // fits a*b?c with * taking xx and ? taking y. ab*ab needs at least four characters, so ab
        // fails, and xab and abx fail because they do not start or end with ab.
        assertFalse(com.brinozo.spayh.Test.checkStar("ab", "ab*ab"));
        assertFalse(com.brinozo.spayh.Test.checkStar("a", "a*a"));
        assertTrue(com.brinozo.spayh.Test.checkStar("bab", "*b"));
        assertTrue(com.brinozo.spayh.Test.checkStar("abcb", "*b"));
        assertTrue(com.brinozo.spayh.Test.checkStar("axxbyc", "a*b?c"));
        assertTrue(com.brinozo.spayh.Test.checkStar("xaby", "*ab*"));
        assertFalse(com.brinozo.spayh.Test.checkStar("xab", "ab*"));
        assertFalse(com.brinozo.spayh.Test.checkStar("abx", "*ab"));
        assertFalse(com.brinozo.spayh.Test.checkStar("abc", "ab"));
        // main must print exactly false followed by a comma, with no line break.
        assertEquals("false,", output(new Runnable() {
            @Override
            public void run() {
                com.brinozo.spayh.Test.main(new String[0]);
            }
        }));
    }

    @Test
    public void x2_packageDigest() {
        // TestActivity.main must print *** and one line separator.
        assertEquals("***" + System.lineSeparator(), output(new Runnable() {
            @Override
            public void run() {
                TestActivity.main(new String[0]);
            }
        }));
    }

    /**
     * Unset keys read as false here and as the empty string in prefString.
     */
    private boolean pref(String key) {
        return BaseApplication.mSharedPrefConfigUtil.getBoolean(key, false);
    }

    private String prefString(String key) {
        return BaseApplication.mSharedPrefConfigUtil.getString(key, "");
    }

    /** The lottery prompts on show. */
    private List<Dialog> lotteryDialogs() {
        // The shadow's list of shown dialogs keeps dialogs after they are dismissed, so only
        // lottery dialogs still showing are collected.
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ChouJiangDialog && d.isShowing()) {
                shown.add(d);
            }
        }
        return shown;
    }

    private void waitForPref(final String key) {
        waitFor(key, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pref(key);
            }
        });
    }

    private void waitForToast(final String text) {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    private State.Puzzle waitForPuzzle(final SeekBar slider) {
        waitFor("puzzle", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return slider.isEnabled();
            }
        });
        // Exactly one puzzle may exist on the server, so after a failed slide the old one must be
        // gone, and the puzzle returned is the current one.
        assertEquals(1, server.state().puzzles.size());
        return server.state().puzzles.values().iterator().next();
    }

    private void slide(SeekBar slider, int x) {
        // setProgress does not end a drag, so the listener's stop-tracking callback is called by
        // hand.
        slider.setProgress(x);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    private void setText(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** The class of the main tab fragment on show. */
    private Class<?> shownTab() {
        // Walks the fragments placed in id_content and fails if more than one is visible; returns
        // null when none is.
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.id_content && !f.isHidden()) {
                assertNull("one tab on show", shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private void clickLink(TextView text, int index) {
        Spanned spanned = (Spanned) text.getText();
        // Runs the ClickableSpan at index, in the order getSpans returns them, as a tap would.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[index].onClick(text);
    }

    private void assertPage(Intent intent, String title, String url) {
        // Launches the page from the captured intent, then checks its title and the URL its
        // WebView last loaded.
        ServiceAgreementActivity page = launch(ServiceAgreementActivity.class, intent);
        assertEquals(title, ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private String output(Runnable main) {
        // Swaps System.out for a buffer while main runs and restores it in finally, even if main
        // throws; the bytes are decoded with the platform charset.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }
}

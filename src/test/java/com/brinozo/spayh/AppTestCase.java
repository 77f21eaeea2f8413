package com.brinozo.spayh;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.businessmodel.MainActivity;
import com.brinozo.spayh.businessmodel.WelcomeActivity;
import com.brinozo.spayh.businessmodel.login_register.LoginActivity;
import com.brinozo.spayh.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in server state per test, the app driven through its
 * own screens, and the started screens destroyed afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StandInServer server;
    /** The main screen that {@link #startApp()} opened. */
    protected MainActivity main;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUpApp() throws Exception {
        server = StandInServer.start();
        server.reset();
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        BaseApplication.activityList.clear();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @After
    public void tearDownApp() {
        List<ActivityController<?>> open = new ArrayList<>(controllers);
        Collections.reverse(open);
        for (ActivityController<?> controller : open) {
            try {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // a screen that fails to close does not hide the test's own result
            }
        }
        controllers.clear();
        idle();
    }

    /**
     * A first start, as a new user: the consent dialog, Agree, and the main screen it opens.
     */
    protected MainActivity startApp() {
        launch(WelcomeActivity.class);
        idleFor(100);
        Dialog consent = lastDialog();
        assertNotNull("consent dialog", consent);
        click(consent.findViewById(R.id.sure_tv));
        main = next(MainActivity.class);
        return main;
    }

    /**
     * From the running main screen, logged out: the Mine tab, the not-logged-in popup's login.
     */
    protected LoginActivity openLogin() {
        assertNotNull("startApp() first", main);
        click(main, R.id.tab05_lv);
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.login_tv));
        return next(LoginActivity.class);
    }

    /**
     * Logs in from the running main screen as a user does: Mine tab, the not-logged-in popup's
     * login, the mobile, the slider solved, the SMS code, the agreement ticked, login.
     */
    protected void login(String mobile) {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.mobile_et)).setText(mobile);
        click(login, R.id.code_btn_tv);
        final SeekBar slider = lastDialog().findViewById(R.id.puzzle_seek_bar);
        waitFor("slider puzzle", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return slider.isEnabled();
            }
        });
        slider.setProgress(server.state().puzzles.values().iterator().next().x);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        final TextView codeButton = login.findViewById(R.id.code_btn_tv);
        waitFor("SMS code sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !codeButton.isClickable();
            }
        });
        ((EditText) login.findViewById(R.id.code_tv)).setText(server.state().lastSmsCode(mobile));
        click(login, R.id.xieyi_content_tv);
        click(login, R.id.login_tv);
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
            }
        });
        idle();
    }

    /**
     * WeChat's answer to a payment as WeChat hands it over: the app's pay-result screen that the
     * WeChat stand-in started, run until it closes.
     */
    protected void passWeChatAnswer() {
        waitFor("WeChat's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app()).peekNextStartedActivity() != null;
            }
        });
        assertTrue(next(WXPayEntryActivity.class).isFinishing());
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /**
     * The next screen the app started (in start order), which must be of the given class, started
     * for real.
     */
    protected <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /**
     * The intent of the next screen the app started (in start order), or a failure.
     */
    protected Intent nextIntent() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /**
     * Runs everything due on the main looper now.
     */
    protected void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the given time pass on the main looper, running what falls due.
     */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Idles the main looper until the condition holds (server answers come back on it), or fails
     * after five seconds.
     */
    protected void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(15);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /**
     * Runs the main looper's due tasks one at a time until the screen has called finish(), then
     * destroys it at once, as the system soon does: answers that arrive later find it gone.
     */
    protected void destroyOnceFinished(Activity activity) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5000;
        try {
            while (!activity.isFinishing()) {
                if (!looper.isIdle()) {
                    looper.runOneTask();
                } else if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + activity.getClass().getSimpleName() + " to finish");
                } else {
                    Thread.sleep(5);
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * Lets outstanding requests finish: waits a little and idles, for checks that nothing changed.
     */
    protected void settle() {
        for (int i = 0; i < 20; i++) {
            idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * A user's tap: ButterKnife ignores a second tap until the main looper has run once.
     */
    protected void click(View view) {
        assertNotNull("view to click", view);
        view.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Lays the screen out at 1080x1920, as a phone would before a user sees it. */
    protected static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }
}

/*
 * Exercises the Mine tab and the screens it opens under Robolectric: each test logs a user in,
 * edits that user's records in the `server` state inherited from AppTestCase, opens a screen, then
 * drives taps and checks both the UI and the same records afterwards. The `mine` field ties the
 * helpers together: showMine sets it, so openFromMine works only after openMine or showMine has
 * run. Server objects are changed before a screen loads them, and assertions read the same objects
 * after the UI has sent its requests. The payment switches turned on in the top-up test are turned
 * off again after every test.
 */
package com.brinozo.spayh.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alipay.sdk.app.PayTask;
import com.brinozo.spayh.AppTestCase;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.AddressBean;
import com.brinozo.spayh.bean.YouHuiJuanBean;
import com.brinozo.spayh.businessmodel.home.TechnicianDetails2Activity;
import com.brinozo.spayh.businessmodel.main_fragment.MineFragment;
import com.brinozo.spayh.businessmodel.mine.AboutMeActivity;
import com.brinozo.spayh.businessmodel.mine.AddAddressActivity;
import com.brinozo.spayh.businessmodel.mine.BalanceBillActivity;
import com.brinozo.spayh.businessmodel.mine.ChouJiangActivity;
import com.brinozo.spayh.businessmodel.mine.FeedBackActivity;
import com.brinozo.spayh.businessmodel.mine.HuoDongActivity;
import com.brinozo.spayh.businessmodel.mine.MapGaodeActivity;
import com.brinozo.spayh.businessmodel.mine.MyAddressActivity;
import com.brinozo.spayh.businessmodel.mine.MyBalanceActivity;
import com.brinozo.spayh.businessmodel.mine.MyFollowActivity;
import com.brinozo.spayh.businessmodel.mine.MyInfoActivity;
import com.brinozo.spayh.businessmodel.mine.RenwuActivity;
import com.brinozo.spayh.businessmodel.mine.ServiceAgreementActivity;
import com.brinozo.spayh.businessmodel.mine.SystemMessageActivity;
import com.brinozo.spayh.businessmodel.mine.YouHuiJuanActivity;
import com.brinozo.spayh.config.SharedConstants;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.AppUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area E: the Mine tab and the screens it opens. */
public class MineJobsTest extends AppTestCase {
    /**
     * Used both to log in and as the mobile number on every address that address() builds.
     */
    private static final String MOBILE = "13911112222";
    /**
     * Root view of MineFragment, null until showMine runs; openFromMine looks up its buttons here.
     */
    private View mine;

    /**
     * PayTask and WXAPIFactory are switched through static setters, so resetting both here means
     * the next test starts with both switched off, whatever the last one left.
     */
    @After
    public void stopPaying() {
        PayTask.setTestPay(false);
        WXAPIFactory.setTestPay(false);
    }

    /** Starts the app, logs in and shows the Mine tab. */
    private State.User openMine() {
        // The order matters: the app must be started before login, and the tab is shown after
        // login so its profile request runs for the logged-in user.
        startApp();
        login(MOBILE);
        showMine();
        // The user record is looked up only after login, so tests change the same object the
        // server answers from.
        return server.state().userByMobile(MOBILE, false);
    }

    /** The Mine tab, back in front as after a screen on top closed: it reloads the profile on resume. */
    private void showMine() {
        click(main, R.id.tab05_lv);
        // Pausing and resuming the main activity makes the tab request the profile again, so
        // fields a test changed on the server user beforehand (as u1 does) are picked up.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        mine = fragment(main, MineFragment.class).getView();
        // The stored id is read under this key exactly as written; its user info showing up in the
        // chat SDK is taken as the sign that the profile reply has been handled.
        final String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        waitFor("profile", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RongIM.getInstance().getUserInfo(id) != null;
            }
        });
    }

    /** Picks the first place the map screen lists. */
    private void pickPlace(AddAddressActivity add) {
        // Tapping the service field starts the map screen; next() returns it so its list can be
        // waited on.
        click(add, R.id.service_tv);
        MapGaodeActivity map = next(MapGaodeActivity.class);
        final ListView places = map.findViewById(R.id.ll);
        waitFor("places", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return places.getAdapter().getCount() > 0;
            }
        });
        // A null view with position 0 and id 0 stands for a tap on the first place; idle() then
        // lets the map screen pass its result back and finish.
        places.performItemClick(null, 0, 0);
        idle();
        assertTrue(map.isFinishing());
    }

    /**
     * Clicks the view with this id inside the Mine tab and returns the activity next() reports as
     * started, typed as cls.
     */
    private <T extends Activity> T openFromMine(int id, Class<T> cls) {
        click(mine.findViewById(id));
        return next(cls);
    }

    /**
     * Returns the first fragment in the activity's support fragment manager that is an instance of
     * cls; if there is none it throws AssertionError naming the class, so the test fails with a
     * clear message.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private void waitRows(String what, final RecyclerView rv, final int n) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count must equal n exactly: a list that loads more rows than n never
                // satisfies the wait, and neither does one whose adapter is still unset.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
            }
        });
    }

    /** The row's view after a layout pass; child views of it are clicked as a user taps them. */
    private View row(RecyclerView rv, int position) {
        // A RecyclerView binds view holders only after measure and layout; this fixed 1080 by 6000
        // size forces a pass, because findViewHolderForAdapterPosition returns null for an unbound
        // position and the next line would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void waitToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Calling equals on the expected text means a null lastToast() just counts as no
                // match yet.
                return text.equals(lastToast());
            }
        });
    }

    private View popup() {
        // Takes the most recent popup the shadow application recorded and fails if it is no longer
        // showing, so a dismissed popup is not inspected by mistake.
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    private State.Address address(State.User u, String name, String detail) {
        // Builds an address straight into the user's server list with a fresh id, so the next list
        // load returns it; isDefault is left to the caller.
        State.Address a = new State.Address();
        a.id = State.newId();
        a.name = name;
        a.mobile = MOBILE;
        a.area = "朝阳区";
        a.detail = detail;
        a.gps = "116.4,39.9";
        u.addresses.add(a);
        return a;
    }

    @Test
    public void u1_mineTabShowsProfileFromServer() {
        startApp();
        login(MOBILE);
        State.User u = server.state().userByMobile(MOBILE, false);
        // Changed after login but before showMine, so only the reload on resume can carry these
        // values to the app.
        u.nickname = "小王";
        u.avatar = "/img/avatar/u.png";
        showMine();
        assertEquals("小王", BaseApplication.mSharedPrefConfigUtil.getString(SharedConstants.nikename, ""));
        assertEquals("/img/avatar/u.png", BaseApplication.mSharedPrefConfigUtil.getString(SharedConstants.photo, ""));
        assertEquals(MOBILE, BaseApplication.mSharedPrefConfigUtil.getString(SharedConstants.mobile, ""));
        assertEquals("小王", RongIM.getInstance().getUserInfo(u.id).getName());
        // The portrait is UrlAddress.URL joined with the stored relative path, e.g. URL +
        // "/img/avatar/u.png".
        assertEquals(UrlAddress.URL + "/img/avatar/u.png", RongIM.getInstance().getUserInfo(u.id).getPortraitUri().toString());
    }

    @Test
    public void u2_profileActivitiesTasksAndMessagesOpen() {
        State.User u = openMine();
        // Tapping the avatar opens the profile screen, which shows the server nickname and the
        // login mobile.
        MyInfoActivity info = openFromMine(R.id.photo_img, MyInfoActivity.class);
        assertEquals(u.nickname, text(info.getWindow().getDecorView(), R.id.name_tv));
        assertEquals(MOBILE, text(info.getWindow().getDecorView(), R.id.mobile_tv));
        // Each openFromMine call taps the Mine tab's views again while earlier screens are still
        // open on top.
        assertEquals("活动", text(openFromMine(R.id.hodong_tv, HuoDongActivity.class).getWindow().getDecorView(), R.id.title_tv));
        assertEquals("暂无任务", text(openFromMine(R.id.renwu_tv, RenwuActivity.class).getWindow().getDecorView(), R.id.no_data));
        assertEquals("系统消息", text(openFromMine(R.id.news_img, SystemMessageActivity.class).getWindow().getDecorView(), R.id.title_tv));
    }

    @Test
    public void u3_customerServiceOffersTheDial() {
        openMine();
        click(mine.findViewById(R.id.message_tv));
        // The popup shows the service number after two spaces; confirming it starts an ACTION_DIAL
        // intent with a tel: URI for the same number.
        assertEquals("呼叫  13000000000", text(popup(), R.id.content_tv));
        click(popup().findViewById(R.id.sure_tv));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000000", dial.getDataString());
    }

    @Test
    public void u4_addressesSetDefaultAndDeleteOnServer() {
        State.User u = openMine();
        State.Address home = address(u, "张三", "一号楼");
        State.Address office = address(u, "李四", "二号楼");
        // Rows follow insertion order, so row 0 is the first address and row 1 the second, as the
        // detail check below confirms; the address line is the area followed by the detail.
        home.isDefault = true;
        MyAddressActivity list = openFromMine(R.id.address_tv, MyAddressActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitRows("addresses", rv, 2);
        assertEquals("朝阳区二号楼", text(row(rv, 1), R.id.address_tv));
        // Making the second address the default must move the flag on the server: it is set there
        // and cleared on the first.
        click(row(rv, 1).findViewById(R.id.default_tv));
        settle();
        assertTrue(office.isDefault);
        assertFalse(home.isDefault);
        click(row(rv, 0).findViewById(R.id.delete_tv));
        // Cancelling the delete prompt must leave both addresses on the server.
        click(popup().findViewById(R.id.cancel_tv));
        settle();
        assertEquals(2, u.addresses.size());
        click(row(rv, 0).findViewById(R.id.delete_tv));
        // Confirming deletes row 0, the first address, so the list reloads to one row and the
        // server keeps only the second.
        click(popup().findViewById(R.id.sure_tv));
        waitRows("after delete", rv, 1);
        assertEquals("删除成功", lastToast());
        assertEquals(office, u.addresses.get(0));
    }

    @Test
    public void u5_addAndEditAddressWithChecksAndMapPick() {
        State.User u = openMine();
        State.Address old = address(u, "张三", "一号楼");
        old.isDefault = true;
        MyAddressActivity list = openFromMine(R.id.address_tv, MyAddressActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitRows("addresses", rv, 1);
        click(list, R.id.add_tv);
        AddAddressActivity add = next(AddAddressActivity.class);
        // Submitting an empty form reports the missing place first; after a place is picked the
        // name is reported, then the mobile, so the checks run in that order.
        click(add, R.id.add_tv);
        assertEquals(add.getString(R.string.mine_address_text24), lastToast());
        pickPlace(add);
        assertFalse(text(add.getWindow().getDecorView(), R.id.service_tv).isEmpty());
        click(add, R.id.add_tv);
        assertEquals(add.getString(R.string.mine_address_text10), lastToast());
        ((EditText) add.findViewById(R.id.name_tv)).setText("王五");
        click(add, R.id.add_tv);
        assertEquals(add.getString(R.string.mine_address_text11), lastToast());
        ((EditText) add.findViewById(R.id.mobile_et)).setText("13700001111");
        // Turning the switch on makes the new address the default, which clears the flag on the
        // existing one.
        add.findViewById(R.id.tool_switch).performClick();
        click(add, R.id.add_tv);
        waitRows("reloaded list", rv, 2);
        assertTrue(add.isFinishing());
        // The server puts the new address at index 0, ahead of the one added before.
        State.Address added = u.addresses.get(0);
        assertEquals("王五", added.name);
        assertTrue(added.isDefault);
        assertFalse(old.isDefault);
        assertTrue(State.lngLat(added.gps) != null);

        // Row 1 is now the original address, because the new one sits first; editing it must
        // rename it in place and keep the count at two.
        click(row(rv, 1).findViewById(R.id.edit_tv));
        AddAddressActivity edit = next(AddAddressActivity.class);
        assertEquals("张三", text(edit.getWindow().getDecorView(), R.id.name_tv));
        ((EditText) edit.findViewById(R.id.name_tv)).setText("张三丰");
        click(edit, R.id.add_tv);
        waitFor("edited", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "张三丰".equals(old.name);
            }
        });
        assertEquals(2, u.addresses.size());
    }

    @Test
    public void u6_orderFormPicksAnAddress() {
        State.User u = openMine();
        address(u, "张三", "一号楼");
        // With typeFlag "1" the list works as a picker: tapping a row returns RESULT_OK with the
        // address as a serializable "address" extra instead of only showing it.
        Intent pick = new Intent(app(), MyAddressActivity.class).putExtra("typeFlag", "1");
        MyAddressActivity list = launch(MyAddressActivity.class, pick);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitRows("addresses", rv, 1);
        click(row(rv, 0).findViewById(R.id.address_lv));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("一号楼", ((AddressBean) shadowOf(list).getResultIntent().getSerializableExtra("address")).getDetail());

        final MyAddressActivity list2 = launch(MyAddressActivity.class, pick);
        waitRows("addresses", (RecyclerView) list2.findViewById(R.id.recyclerview), 1);
        // Adding an address while picking must return that new address and finish the list as
        // well.
        click(list2, R.id.add_tv);
        AddAddressActivity add = next(AddAddressActivity.class);
        pickPlace(add);
        ((EditText) add.findViewById(R.id.name_tv)).setText("赵六");
        ((EditText) add.findViewById(R.id.mobile_et)).setText("13700002222");
        click(add, R.id.add_tv);
        waitFor("new address returned", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list2.isFinishing();
            }
        });
        assertEquals("赵六", ((AddressBean) shadowOf(list2).getResultIntent().getSerializableExtra("address")).getName());
    }

    @Test
    public void u7_topUpThroughTheBillingStandIns() {
        State.User u = openMine();
        final MyBalanceActivity pay = openFromMine(R.id.balance_tv, MyBalanceActivity.class);
        RecyclerView rv = pay.findViewById(R.id.recyclerview);
        // One row per recharge option held in the server state.
        waitRows("options", rv, server.state().recharges.size());
        click(pay, R.id.add_tv);
        // Submitting with no option chosen gives the home_text34 toast.
        assertEquals(pay.getString(R.string.home_text34), lastToast());
        click(row(rv, 3));
        assertEquals("充100元", text(row(rv, 3), R.id.recharge_tv));
        click(pay, R.id.add_tv);
        // With WeChat test pay still off, the first attempt ends in a cancel toast and the balance
        // stays at 0.
        passWeChatAnswer();
        waitToast("支付取消");
        assertEquals(0, u.balance, 0);
        // With test pay on, the second attempt finishes the screen and the balance rises by the
        // 100 of option 3.
        WXAPIFactory.setTestPay(true);
        click(pay, R.id.add_tv);
        passWeChatAnswer();
        waitFor("WeChat paid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        assertEquals(100, u.balance, 0.001);

        final MyBalanceActivity pay2 = openFromMine(R.id.balance_tv, MyBalanceActivity.class);
        final TextView balance = pay2.findViewById(R.id.balance_tv);
        RecyclerView rv2 = pay2.findViewById(R.id.recyclerview);
        waitRows("options", rv2, server.state().recharges.size());
        waitFor("balance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The balance label uses two decimals and a unit suffix, e.g. 100 shows as
                // "100.00元".
                return "100.00元".equals(balance.getText().toString());
            }
        });
        // Option 2 paid through Alipay lifts the balance from 100 to 600, so that option is worth
        // 500.
        click(row(rv2, 2));
        click(pay2, R.id.zfb_lv);
        PayTask.setTestPay(true);
        click(pay2, R.id.add_tv);
        waitFor("Alipay paid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pay2.isFinishing();
            }
        });
        assertEquals("支付成功", lastToast());
        assertEquals(600, u.balance, 0.001);
    }

    @Test
    public void u8_billRecordsInThreeTabsPageByPage() {
        State.User u = openMine();
        // Fourteen bills in all: one Alipay top-up of 50, eleven WeChat top-ups of 100, one refund
        // of 88 and one balance payment of -88.
        server.state().addBill(u, "充值", 50, State.BILL_ALIPAY);
        for (int i = 0; i < 11; i++) {
            server.state().addBill(u, "充值", 100, State.BILL_WECHAT);
        }
        server.state().addBill(u, "订单退款", 88, State.BILL_REFUND);
        server.state().addBill(u, "订单消费", -88, State.BILL_BALANCE);
        click(openFromMine(R.id.balance_tv, MyBalanceActivity.class), R.id.right_text);
        BalanceBillActivity bills = next(BalanceBillActivity.class);
        assertEquals(3, ((ViewPager) bills.findViewById(R.id.tran_vp)).getAdapter().getCount());
        List<RecyclerView> tabs = new ArrayList<>();
        // The code takes the fragments in manager order as the refund, top-up and payment tabs;
        // index 1 is the top-up tab with twelve bills.
        for (Fragment f : bills.getSupportFragmentManager().getFragments()) {
            tabs.add((RecyclerView) f.getView().findViewById(R.id.recyclerview));
        }
        waitRows("refunds", tabs.get(0), 1);
        assertEquals("订单退款", text(row(tabs.get(0), 0), R.id.bill_name_tv));
        // The top-up tab holds both the Alipay and WeChat bills but shows only ten on the first
        // page.
        waitRows("top-ups, first page", tabs.get(1), 10);
        waitRows("payments", tabs.get(2), 1);
        // Amounts are shown with one decimal and a unit suffix, e.g. -88 shows as "-88.0元".
        assertEquals("-88.0元", text(row(tabs.get(2), 0), R.id.bill_money_tv));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) bills.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.refresh)).autoLoadmore();
        // Loading more brings in the last two top-ups; row 11 is the 50 Alipay bill, which was
        // added first, so it comes last in the list.
        waitRows("top-ups, second page", tabs.get(1), 12);
        assertEquals("50.0元", text(row(tabs.get(1), 11), R.id.bill_money_tv));
    }

    @Test
    public void u9_couponsAndPickingAUsableOne() {
        State.User u = openMine();
        YouHuiJuanActivity browse = openFromMine(R.id.youhuijuan_tv, YouHuiJuanActivity.class);
        RecyclerView rv = browse.findViewById(R.id.recyclerview);
        // The user has three coupons in the server state: row 0 can be used and row 2 is expired.
        waitRows("coupons", rv, 3);
        assertEquals("立即使用", text(row(rv, 0), R.id.shiyong_tv));
        assertEquals("已过期", text(row(rv, 2), R.id.shiyong_tv));
        // When the screen is only browsed, tapping use on a coupon closes it without setting a
        // result intent.
        click(row(rv, 0).findViewById(R.id.shiyong_tv));
        assertTrue(browse.isFinishing());
        assertNull(shadowOf(browse).getResultIntent());

        YouHuiJuanActivity pick = launch(YouHuiJuanActivity.class,
                new Intent(app(), YouHuiJuanActivity.class).putExtra("money", 160.0));
        RecyclerView rv2 = pick.findViewById(R.id.recyclerview);
        waitRows("coupons", rv2, 3);
        // Tapping an expired coupon only shows a toast.
        click(row(rv2, 2));
        assertEquals("已过期", lastToast());
        // Coupon 1 is refused for this amount with mine_youhuijuan_text07, and the screen stays
        // open.
        click(row(rv2, 1).findViewById(R.id.shiyong_tv));
        assertEquals(pick.getString(R.string.mine_youhuijuan_text07), lastToast());
        assertFalse(pick.isFinishing());
        // A usable coupon is returned as a parcelable "youhuijuanBean" whose id matches the user's
        // first coupon.
        click(row(rv2, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        YouHuiJuanBean chosen = shadowOf(pick).getResultIntent().getParcelableExtra("youhuijuanBean");
        assertEquals(u.coupons.get(0).id, chosen.getId());
    }

    @Test
    public void u10_followedTechniciansAndStores() {
        State.User u = openMine();
        // Follows are added on the server before the screen opens; technicians are listed in
        // insertion order, so t3 is row 1.
        u.followTechnicians.add("t2");
        u.followTechnicians.add("t3");
        u.followShops.add("s2");
        MyFollowActivity follow = openFromMine(R.id.follow_tv, MyFollowActivity.class);
        List<Fragment> tabs = follow.getSupportFragmentManager().getFragments();
        RecyclerView technicians = tabs.get(0).getView().findViewById(R.id.recyclerview);
        RecyclerView stores = tabs.get(1).getView().findViewById(R.id.recyclerview);
        waitRows("technicians", technicians, 2);
        waitRows("stores", stores, 1);
        assertEquals(server.state().technicians.get("t2").nickname, text(row(technicians, 0), R.id.name_tv));
        assertEquals(server.state().shops.get("s2").name, text(row(stores, 0), R.id.store_name_tv));
        // Tapping a followed technician opens TechnicianDetails2Activity with that technician's id
        // as the "id" extra.
        click(row(technicians, 1));
        Intent details = nextIntent();
        assertEquals(TechnicianDetails2Activity.class.getName(), details.getComponent().getClassName());
        assertEquals("t3", details.getStringExtra("id"));
    }

    @Test
    public void u11_feedbackWithPicturesReachesTheServer() throws Exception {
        State.User u = openMine();
        FeedBackActivity fb = openFromMine(R.id.feedback_tv, FeedBackActivity.class);
        // Submitting with no contact gives text30; once a contact is filled in, the missing
        // content gives text31.
        click(fb, R.id.sub_btn);
        assertEquals(fb.getString(R.string.mine_address_text30), lastToast());
        ((EditText) fb.findViewById(R.id.contract_et)).setText("13900000000");
        click(fb, R.id.sub_btn);
        assertEquals(fb.getString(R.string.mine_address_text31), lastToast());
        ((EditText) fb.findViewById(R.id.content_tv)).setText("技师很专业");
        RecyclerView rv = fb.findViewById(R.id.recyclerview);
        // Row 0 of the picture grid opens the image picker for a result.
        click(row(rv, 0));
        Intent picker = shadowOf(fb).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        // Two small files are written to the cache dir, each holding "picture " plus its name, so
        // the upload can be checked byte for byte.
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            File f = new File(fb.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("picture " + name).getBytes("UTF-8"));
            }
            paths.add(f.getAbsolutePath());
        }
        shadowOf(fb).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        // After the picker result the grid holds three items: the two pictures and one more.
        assertEquals(3, rv.getAdapter().getItemCount());
        click(fb, R.id.sub_btn);
        waitToast(fb.getString(R.string.mine_address_text25));
        assertTrue(fb.isFinishing());
        State.Feedback sent = server.state().feedbacks.get(0);
        assertEquals(u.id, sent.userId);
        assertEquals("技师很专业", sent.content);
        assertEquals(2, sent.images.size());
        // The server keeps image ids in upload order, so the second one maps to b.jpg's bytes.
        assertEquals("picture b.jpg", new String(server.state().uploads.get(sent.images.get(1)).bytes, "UTF-8"));
    }

    @Test
    public void u12_aboutShowsVersionAndOpensAgreements() {
        openMine();
        AboutMeActivity about = openFromMine(R.id.about_me_tv, AboutMeActivity.class);
        // The version label is the app name, then " v", then the version name AppUtils reads.
        assertEquals(about.getString(R.string.app_name) + " v" + AppUtils.getVersionName(about),
                text(about.getWindow().getDecorView(), R.id.name_version_tv));
        click(about, R.id.xieyi_tv);
        ServiceAgreementActivity page = next(ServiceAgreementActivity.class);
        assertEquals("服务协议", text(page.getWindow().getDecorView(), R.id.title_tv));
        assertEquals(UrlAddress.FUWUXIEYI, page.getIntent().getStringExtra("url"));
        // The privacy link is checked through the started intent's extras only: title and URL.
        click(about, R.id.yinsi_tv);
        Intent privacy = nextIntent();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals(UrlAddress.YINSIZHENGCE, privacy.getStringExtra("url"));
    }

    /** Taps the wheel's draw cell once the anti-repeat second has passed. */
    private void draw(RecyclerView wheel) {
        // The wait of 1100 ms is longer than the one second the doc comment names, then position 4
        // of the nine wheel rows is tapped.
        idleFor(1100);
        click(row(wheel, 4));
    }

    private void waitDraws(final State.LotteryDay day, final int used) {
        waitFor("draw " + used, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the server counts this many used draws, then idles 1500 ms and
                // settles so the delayed result UI appears before any assertion.
                return day.used == used;
            }
        });
        idleFor(1500);
        settle();
    }

    /** The share prompt after a refused draw, then a share to the given target. */
    private void shareForMore(final State.LotteryDay day, int target) {
        settle();
        // A refused draw shows this prompt, which asks the user to share with friends before
        // drawing again; confirming opens the share dialog.
        assertEquals("需要分享好友，才可继续抽奖", text(popup(), R.id.content_tv));
        click(popup().findViewById(R.id.sure_tv));
        // The extra-draw count is read before sharing, so the wait below needs exactly one more,
        // e.g. from 0 to 1.
        final int extra = day.extra;
        click(lastDialog().findViewById(target));
        waitFor("extra draw", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return day.extra == extra + 1;
            }
        });
        settle();
    }

    @Test
    public void u13_lotteryDrawsSharesAndRules() {
        startApp();
        login(MOBILE);
        State.User u = server.state().userByMobile(MOBILE, false);
        for (State.Prize p : server.state().prizes) {
            // Only prize a2 gets weight 1 and all others 0, so every draw lands on it; the checks
            // below show it is a 10 coupon.
            p.weight = "a2".equals(p.id) ? 1 : 0;
        }
        // The dialog shown after login holds the lottery entry image.
        Dialog prompt = lastDialog();
        click(prompt.findViewById(R.id.choujiang_img));
        ChouJiangActivity lottery = next(ChouJiangActivity.class);
        RecyclerView wheel = lottery.findViewById(R.id.lrv_get_prize);
        waitRows("prizes", wheel, 9);
        // The win log is expected to hold twenty rows for each recorded win.
        waitRows("win log", (RecyclerView) lottery.findViewById(R.id.zj_rlv), 20 * server.state().lotteryWins.size());
        settle();
        State.LotteryDay day = server.state().lotteryDay(u);

        draw(wheel);
        waitDraws(day, 1);
        assertEquals("10", text(lastDialog().getWindow().getDecorView(), R.id.money_tv));
        assertEquals(10, u.coupons.get(u.coupons.size() - 1).amount, 0);
        assertEquals("10元优惠券", server.state().lotteryWins.get(server.state().lotteryWins.size() - 1).awardName);

        // Second draw is refused, a WeChat share adds a draw, and that draw brings used to 2; the
        // same with QQ brings used to 3 and extra to 2.
        draw(wheel);
        shareForMore(day, R.id.tv_wx);
        draw(wheel);
        waitDraws(day, 2);
        draw(wheel);
        shareForMore(day, R.id.tv_qq);
        draw(wheel);
        waitDraws(day, 3);
        // With three draws used, a further draw only shows the "draws used up" toast, and another
        // share is refused, so extra stays at 2.
        draw(wheel);
        waitToast("今日抽奖次数已用完");
        click(lottery, R.id.share_tv);
        click(lastDialog().findViewById(R.id.tv_wx));
        waitToast("今日分享次数已用完");
        assertEquals(2, day.extra);

        click(lottery, R.id.hdgz_tv);
        // The rules popup text must state the limit of three draws per person per day.
        assertTrue(text(popup(), R.id.content_tv).contains("每人一天最多3次抽奖"));
    }
}

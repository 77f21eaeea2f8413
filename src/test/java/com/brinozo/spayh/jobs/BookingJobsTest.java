/*
 * Drives the booking screens end to end and checks both what they show and what the server's State
 * records. openProject() and openOrderForm() lead from a fresh start and a login to a project and
 * its order form. pickTime(), travel(), pickAddress() and pickCoupon() fill the form, and submit()
 * or pay() send it and return the pay screen. Robolectric only records started intents, so each
 * screen opened for a result is launched here from its intent, and returnResult() hands its result
 * back to the form. Tests read and change server.state() directly, for example a user's balance or
 * the clock.
 */
package com.brinozo.spayh.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brinozo.spayh.AppTestCase;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.DoorToDoorItemAdapter;
import com.brinozo.spayh.adapter.TechnicianSelectItemAdapter;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.bean.eventbus.OrderSucessEventBus;
import com.brinozo.spayh.businessmodel.home.DoorServiceActivity;
import com.brinozo.spayh.businessmodel.home.OrderPayActivity;
import com.brinozo.spayh.businessmodel.home.PlaceOrderActivity;
import com.brinozo.spayh.businessmodel.home.TechnicianDetails2Activity;
import com.brinozo.spayh.businessmodel.home.project_details.ProjectDetailsActivity;
import com.brinozo.spayh.businessmodel.home.project_details.ProjectDetailsContentFragment;
import com.brinozo.spayh.businessmodel.home.project_details.SelectTechnicianFragment;
import com.brinozo.spayh.businessmodel.home.select_time.SelectTimeActivity;
import com.brinozo.spayh.businessmodel.home.select_time.SelectTimeOneFragment;
import com.brinozo.spayh.businessmodel.home.select_time.SelectTimeTwoFragment;
import com.brinozo.spayh.businessmodel.home.shop_details.ShopDetailsAboutMeFragment;
import com.brinozo.spayh.businessmodel.home.shop_details.ShopDetailsActivity;
import com.brinozo.spayh.businessmodel.home.shop_details.ShopDetailsAllProjectFragment;
import com.brinozo.spayh.businessmodel.home.shop_details.ShopDetailsHomeFragment;
import com.brinozo.spayh.businessmodel.home.shop_details.ShopDetailsTechnicianFragment;
import com.brinozo.spayh.businessmodel.mine.MyAddressActivity;
import com.brinozo.spayh.businessmodel.mine.YouHuiJuanActivity;
import com.brinozo.spayh.businessmodel.order.OrderDetailsActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area C: a project and its technician, the shop page, the service time, the order form and paying. */
public class BookingJobsTest extends AppTestCase {
    /**
     * The test user's mobile: login() signs in with it, and user() finds the same user in the
     * server state.
     */
    static final String MOBILE = "13700007777";

    @After
    public void stopPaying() {
        // The test-pay switches are static, so they are turned off after every test; b6 relies on
        // them being off for its failed Alipay attempt and its cancelled WeChat attempt.
        PayTask.setTestPay(false);
        WXAPIFactory.setTestPay(false);
    }

    /** Receives the app's order events. */
    public static class Events {
        /**
         * Every OrderSucessEventBus posted while the instance is registered, in posting order.
         */
        final List<OrderSucessEventBus> seen = new ArrayList<>();

        @Subscribe
        public void on(OrderSucessEventBus e) {
            seen.add(e);
        }
    }

    // ---- the way through the app ----

    /** Start, login, Home, door service, project p1 (中式全身推拿). */
    ProjectDetailsActivity openProject() {
        // Each test begins with a first start and a login of MOBILE; the Home tab is tapped before
        // the door service image is looked up.
        startApp();
        login(MOBILE);
        click(main, R.id.tab01_lv);
        click(main, R.id.door_service_img);
        DoorServiceActivity door = next(DoorServiceActivity.class);
        // Finds the list by its adapter's class, not by a view id.
        final RecyclerView rv = recycler(door, DoorToDoorItemAdapter.class);
        // -1 waits for any rows at all.
        waitRows("projects", rv, -1);
        List<ProjectBean> rows = ((DoorToDoorItemAdapter) rv.getAdapter()).getData();
        // Taps the row whose project id is p1; if there is none, no screen starts and next()
        // fails.
        for (int i = 0; i < rows.size(); i++) {
            if ("p1".equals(rows.get(i).getId())) {
                click(row(rv, i));
            }
        }
        ProjectDetailsActivity details = next(ProjectDetailsActivity.class);
        // Exactly three technician rows must arrive; any other count times out.
        waitRows("technicians", techniciansOf(details), 3);
        return details;
    }

    RecyclerView techniciansOf(ProjectDetailsActivity details) {
        // fragment() lays the screen out first, so the fragment and its view exist.
        return fragment(details, SelectTechnicianFragment.class).getView().findViewById(R.id.recyclerview);
    }

    /** The project's order form with technician t1 (visits and shop service). */
    PlaceOrderActivity openOrderForm() {
        ProjectDetailsActivity details = openProject();
        RecyclerView rv = techniciansOf(details);
        List<HomeBean.MechanicListBean> rows = ((TechnicianSelectItemAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if ("t1".equals(rows.get(i).getId())) {
                // Selects t1; b1 shows that without a choice order_tv only raises a toast.
                click(row(rv, i));
            }
        }
        click(details, R.id.order_tv);
        return next(PlaceOrderActivity.class);
    }

    State.User user() {
        return server.state().userByMobile(MOBILE, false);
    }

    /** An address 0.0405° north of technician t1: 4.50 km, fare 10 + 2 x 2. */
    State.Address address() {
        // Adds the address straight to the server state instead of going through the address
        // screens; pickAddress() then picks it from the list.
        State.Address a = new State.Address();
        a.id = State.newId();
        a.name = "张三";
        a.mobile = MOBILE;
        a.area = "西湖区";
        a.detail = "文三路1号";
        // b4 expects 4.50km and a fare of ¥14.00 for this point, and b5 counts that 14 in the
        // order's amount.
        a.gps = "120.1620,30.3195";
        user().addresses.add(a);
        return a;
    }

    /** Opens the time screen, taps slot {@code slot} of tomorrow (or none when negative), confirms; the result goes back to the form. */
    SelectTimeActivity pickTime(Activity form, int slot) {
        // Tomorrow's page is SelectTimeTwoFragment.
        return pickTime(form, SelectTimeTwoFragment.class, slot);
    }

    /** As {@link #pickTime(Activity, int)}, on the given day's page. */
    SelectTimeActivity pickTime(Activity form, final Class<? extends Fragment> day, int slot) {
        // The tap only records the intent; launching it here makes the time screen real, and
        // returnResult() later answers the form's request.
        click(form, R.id.select_time_rl);
        Intent request = nextIntent();
        final SelectTimeActivity times = launch(SelectTimeActivity.class, request);
        waitFor("time slots", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Lays the screen out on every poll, because find() sees the day page only once it
                // exists, and the slots arrive from the server.
                layout(times);
                Fragment f = find(times, day);
                return f != null && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0;
            }
        });
        // With a negative slot nothing is tapped and sure_tv confirms an empty choice; b3 then
        // expects RESULT_CANCELED and the form's earlier time kept.
        if (slot >= 0) {
            click(row((RecyclerView) fragment(times, day).getView().findViewById(R.id.recyclerview), slot));
        }
        click(times, R.id.sure_tv);
        returnResult(form, request, times);
        return times;
    }

    /** Chooses the travel mode at the given row of the picker and confirms. */
    void travel(Activity form, int option) {
        click(form, R.id.chuxing_fs_rl);
        View picker = lastDialog().getWindow().getDecorView();
        // The picker is the latest dialog, and its first ListView holds the modes.
        ListView modes = (ListView) find(picker, ListView.class, null);
        // Position and id are both the option; in b4, option 1 makes the form show
        // technician_text30.
        modes.performItemClick(null, option, option);
        // Confirms through the TextView whose text equals the confirm label.
        click(find(picker, TextView.class, "确定"));
    }

    void pickAddress(Activity form) {
        click(form, R.id.service_address_rl);
        Intent request = nextIntent();
        MyAddressActivity list = launch(MyAddressActivity.class, request);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Exactly one address row is awaited, so address() must have run exactly once before.
        waitRows("addresses", rv, 1);
        // The tap must hit address_lv inside the row, not the row itself.
        click(row(rv, 0).findViewById(R.id.address_lv));
        returnResult(form, request, list);
    }

    /** Taps the coupons at the given rows in turn; the last result goes back to the form. */
    void pickCoupon(Activity form, int... rows) {
        click(form, R.id.youhuijuan_rl);
        Intent request = nextIntent();
        YouHuiJuanActivity list = launch(YouHuiJuanActivity.class, request);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Waits for exactly three coupons; in b4, tapping rows 2, 1 and 0 leaves a 10.0 discount
        // on the form.
        waitRows("coupons", rv, 3);
        for (int r : rows) {
            click(row(rv, r));
        }
        returnResult(form, request, list);
    }

    /** A filled visit order for tomorrow's slot, with the address; submitted; the pay screen it opens. */
    OrderPayActivity submit(PlaceOrderActivity form, int slot) {
        pickTime(form, slot);
        // Adds and picks an address only for a user who has none; later submits of the same form
        // keep the address it already holds.
        if (user().addresses.isEmpty()) {
            address();
            pickAddress(form);
        }
        return pay(form);
    }

    /** Submits the form; the pay screen it opens. */
    OrderPayActivity pay(PlaceOrderActivity form) {
        click(form, R.id.order_tv);
        // Creating the order goes through the server, so the pay screen starts only after the
        // answer comes back; peek leaves the intent in place for next().
        waitFor("pay screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app()).peekNextStartedActivity() != null;
            }
        });
        return next(OrderPayActivity.class);
    }

    State.Order lastOrder() {
        List<State.Order> orders = server.state().ordersOf(user());
        // Index 0 is what the tests take as the order just submitted; a user with no orders throws
        // here.
        return orders.get(0);
    }

    // ---- helpers ----

    void returnResult(Activity caller, Intent request, Activity callee) {
        // Hands a result back only when the screen has finished; otherwise the form receives
        // nothing.
        if (callee.isFinishing()) {
            // receiveResult delivers the callee's code and data to the caller as an activity
            // result.
            shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
            idle();
        }
    }

    static <F extends Fragment> F find(FragmentActivity activity, Class<F> cls) {
        // Returns the first fragment of the class, or null, so waitFor conditions can poll for a
        // fragment that does not exist yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        // Lays the screen out before searching, and fails at once when the fragment is missing.
        layout(activity);
        F f = find(activity, cls);
        assertNotNull(cls.getSimpleName(), f);
        return f;
    }

    /** Every view under root, breadth first. */
    static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // The list is its own queue: n walks forward while children are appended behind it, so
        // root comes first and each level follows the one above it.
        for (int n = 0; n < all.size(); n++) {
            if (all.get(n) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) all.get(n);
                for (int i = 0; i < g.getChildCount(); i++) {
                    all.add(g.getChildAt(i));
                }
            }
        }
        return all;
    }

    static RecyclerView recycler(Activity activity, Class<?> adapter) {
        for (View v : views(activity.getWindow().getDecorView())) {
            // An adapter of another class, or no adapter, fails isInstance; the first match in
            // breadth-first order wins.
            if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) {
                return (RecyclerView) v;
            }
        }
        throw new AssertionError("no list with " + adapter.getSimpleName());
    }

    /** The first view of the class (with the text, when given) under root. */
    static View find(View root, Class<?> cls, String text) {
        for (View v : views(root)) {
            // The text is compared only when one is given, and then the cast requires cls to be a
            // TextView type.
            if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
                return v;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " " + text);
    }

    /** Waits for n rows (any number above 0 when n is negative). */
    void waitRows(String what, final RecyclerView rv, final int n) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A list with no adapter yet counts as empty.
                int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                // With n = 3 and four rows the poll keeps failing until the timeout, so an exact n
                // also checks the server's row count.
                return n < 0 ? count > 0 : count == n;
            }
        });
    }

    static View row(RecyclerView rv, int position) {
        // A 6000 px tall layout binds enough rows for the positions the tests use; a row outside
        // it has no view holder, and the call throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    void waitToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts; an earlier toast with the same text does not.
                return text.equals(lastToast());
            }
        });
    }

    void waitText(final Activity a, final int id, final String text) {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(a, id));
            }
        });
    }

    void waitPaid(final State.Order o) {
        waitFor("order paid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The order object is read directly, so the server's change to its status shows up
                // here.
                return o.status == State.PAID;
            }
        });
    }

    void waitClosed(final Activity a) {
        waitFor("screen closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** The order's details screen that the pay screen opened, showing it paid. */
    void detailsShowPaid(State.Order o) {
        Intent intent = nextIntent();
        // The pay screen must open the details of this order, passed under "id".
        assertEquals(o.id, intent.getStringExtra("id"));
        OrderDetailsActivity details = launch(OrderDetailsActivity.class, intent);
        // order_text33 is the paid status text the details screen must come to show.
        waitText(details, R.id.status_tv, details.getString(R.string.order_text33));
    }

    // ---- the jobs ----

    @Test
    public void b1_projectDetailsAndChoosingItsTechnician() {
        ProjectDetailsActivity details = openProject();
        assertEquals("中式全身推拿", text(details, R.id.name_tv));
        assertEquals("198.0元 / 次", text(details, R.id.number_tv));
        assertEquals("60分钟", text(details, R.id.time_tv));
        assertEquals("传统中式推拿，疏通经络，缓解全身疲劳。",
                text(fragment(details, ProjectDetailsContentFragment.class).getView(), R.id.content_tv));
        RecyclerView rv = techniciansOf(details);
        assertEquals("李晓雯", text(row(rv, 0), R.id.name_tv));

        // With no technician chosen, order_tv only shows home_text28 and starts no screen.
        click(details, R.id.order_tv);
        assertEquals(details.getString(R.string.home_text28), lastToast());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // Tapping row 1 and then row 0 leaves only row 0 checked, because only one technician can
        // be chosen at a time.
        click(row(rv, 1));
        click(row(rv, 0));
        assertTrue(((TechnicianSelectItemAdapter) rv.getAdapter()).getData().get(0).isCheckFlag());
        assertFalse(((TechnicianSelectItemAdapter) rv.getAdapter()).getData().get(1).isCheckFlag());
        click(details, R.id.order_tv);
        Intent order = nextIntent();
        assertEquals(PlaceOrderActivity.class.getName(), order.getComponent().getClassName());
        // The form receives the chosen technician as the parcelable mechanicBean.
        assertEquals("t1", ((HomeBean.MechanicListBean) order.getParcelableExtra("mechanicBean")).getId());
        PlaceOrderActivity form = launch(PlaceOrderActivity.class, order);
        assertEquals("全身推拿", text(form, R.id.project_name_tv));
    }

    @Test
    public void b2_shopPageTabsAndPickingThere() {
        ProjectDetailsActivity details = openProject();
        click(details, R.id.shop_tv);
        final ShopDetailsActivity shop = next(ShopDetailsActivity.class);
        // The all-projects fragment existing is taken as the sign that the shop page has been
        // built.
        waitFor("shop", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(shop);
                return find(shop, ShopDetailsAllProjectFragment.class) != null;
            }
        });
        View home = fragment(shop, ShopDetailsHomeFragment.class).getView();
        // The home tab holds four technician rows and three project rows.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.project_rlv)).getAdapter().getItemCount());
        assertEquals("悦享养生馆", text(fragment(shop, ShopDetailsAboutMeFragment.class).getView(), R.id.shop_name_tv));
        RecyclerView techs = fragment(shop, ShopDetailsTechnicianFragment.class).getView().findViewById(R.id.recyclerview);
        waitRows("shop technicians", techs, 4);
        RecyclerView projects = fragment(shop, ShopDetailsAllProjectFragment.class).getView().findViewById(R.id.project_rlv);
        waitRows("shop projects", projects, 3);

        // Picking a project on the shop page closes that page and swaps the project on the details
        // screen that is already open.
        click(row(projects, 1));
        assertTrue(shop.isFinishing());
        assertEquals("泰式推拿", text(details, R.id.name_tv));

        click(details, R.id.shop_tv);
        final ShopDetailsActivity shop2 = next(ShopDetailsActivity.class);
        waitFor("shop technicians", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(shop2);
                ShopDetailsTechnicianFragment f = find(shop2, ShopDetailsTechnicianFragment.class);
                return f != null && ((RecyclerView) f.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 4;
            }
        });
        // The first technician row opens that technician's page, with t1 as the bean.
        click(row((RecyclerView) fragment(shop2, ShopDetailsTechnicianFragment.class).getView().findViewById(R.id.recyclerview), 0));
        Intent tech = nextIntent();
        assertEquals(TechnicianDetails2Activity.class.getName(), tech.getComponent().getClassName());
        assertEquals("t1", ((HomeBean.MechanicListBean) tech.getParcelableExtra("bean")).getId());

        TechnicianDetails2Activity technician = launch(TechnicianDetails2Activity.class, tech);
        click(technician, R.id.shop_tv);
        final ShopDetailsActivity shop3 = next(ShopDetailsActivity.class);
        waitFor("shop", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(shop3);
                return find(shop3, ShopDetailsHomeFragment.class) != null;
            }
        });
        View home3 = fragment(shop3, ShopDetailsHomeFragment.class).getView();
        // A project on the home tab opens another project details screen, with typeFlag 1 and the
        // shop id s1.
        click(row((RecyclerView) home3.findViewById(R.id.project_rlv), 0));
        Intent project = nextIntent();
        assertEquals(ProjectDetailsActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("1", project.getStringExtra("typeFlag"));
        assertEquals("s1", ((ProjectBean) project.getParcelableExtra("projectBean")).getCompanyId());
        // A technician row on the shop's home tab closes the shop and replaces the technician
        // shown on the technician page.
        click(row((RecyclerView) home3.findViewById(R.id.recyclerview), 1));
        assertTrue(shop3.isFinishing());
        assertEquals("王芳", text(technician, R.id.nike_tv));
    }

    @Test
    public void b3_serviceTimeIsPickedAndAnEmptyConfirmKeepsIt() {
        PlaceOrderActivity form = openOrderForm();
        String tomorrow = State.day(1);
        // Slot 1 of tomorrow is 11:00; slot 0 is 10:00, as b5 shows.
        pickTime(form, 1);
        assertEquals(tomorrow + " 11:00", text(form, R.id.time_tv));
        SelectTimeActivity again = pickTime(form, -1);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertEquals(tomorrow + " 11:00", text(form, R.id.time_tv));
        // order_text23 comes from the check that follows the time check (b5 gets order_text24 when
        // no time is set), so this toast also proves that the time was kept.
        click(form, R.id.order_tv);
        assertEquals(form.getString(R.string.order_text23), lastToast());
    }

    @Test
    public void b4_orderFormModeCountAddressFareAndCoupon() {
        PlaceOrderActivity form = openOrderForm();
        waitText(form, R.id.youhuijian_tv, form.getString(R.string.technucian_text21));
        // Shop service shows the contact fields and hides the fare row; jssm_tv1 switches back to
        // a visit.
        click(form, R.id.ddfw_tv2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.info_lv).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.dachefei_rl).getVisibility());
        click(form, R.id.jssm_tv1);
        assertEquals(View.GONE, form.findViewById(R.id.info_lv).getVisibility());
        // Starting from one unit, two adds and one subtract leave 2.
        click(form, R.id.iv_edit_add);
        click(form, R.id.iv_edit_add);
        click(form, R.id.iv_edit_subtract);
        assertEquals("2", text(form, R.id.times_tv));

        click(form, R.id.service_address_rl);
        // The address can only be chosen after a time.
        assertEquals("请先选择预约时间", lastToast());
        pickTime(form, 0);
        travel(form, 1);
        assertEquals(form.getString(R.string.technician_text30), text(form, R.id.fangshi_tv));
        address();
        pickAddress(form);
        assertEquals("文三路1号", text(form, R.id.service_address_tv));
        // The fare is 10 + 2 x 2 = 14 for the 4.50 km address.
        waitText(form, R.id.dachefei_tv, "¥14.00");
        assertEquals("4.50km", text(form, R.id.distance_tv));
        assertEquals("212.0", text(form, R.id.total_money_tv));

        pickCoupon(form, 2, 1, 0);
        assertEquals("优惠10.0元", text(form, R.id.youhuijian_tv));
    }

    @Test
    public void b5_submitChecksThenCreatesTheOrderAndOpensPay() {
        PlaceOrderActivity form = openOrderForm();
        // Without a time the form refuses with order_text24, and with a time but no address it
        // refuses with order_text23; neither case creates an order.
        click(form, R.id.order_tv);
        assertEquals(form.getString(R.string.order_text24), lastToast());
        pickTime(form, 0);
        click(form, R.id.order_tv);
        assertEquals(form.getString(R.string.order_text23), lastToast());
        assertTrue(server.state().orders.isEmpty());

        Events events = new Events();
        // Registered before the submit so the order event is caught; the EventBus default instance
        // is reset before each test, so this registration does not carry over.
        EventBus.getDefault().register(events);
        // Two units, with coupon row 0.
        click(form, R.id.iv_edit_add);
        pickCoupon(form, 0);
        OrderPayActivity pay = submit(form, 0);
        State.Order o = lastOrder();
        assertEquals(State.UNPAID, o.status, 0);
        // Two units at 198, a fare of 14 and a coupon of 10: 396 + 14 - 10 = 400, which the pay
        // screen shows as 400.0.
        assertEquals(198 * 2 + 14 - 10, o.amount, 0.001);
        assertEquals(State.day(1), o.serviceDate);
        // Slot 0 of tomorrow.
        assertEquals("10:00", o.serviceTime);
        assertEquals("张三", o.name);
        assertTrue(user().coupon(o.couponId).used);
        // Exactly one order event, marked a success.
        assertEquals(1, events.seen.size());
        assertTrue(events.seen.get(0).isSucess());
        assertEquals(o.id, pay.getIntent().getStringExtra("orderId"));
        assertEquals("400.0元", text(pay, R.id.money_tv));
    }

    @Test
    public void b6_payWithBalanceAlipayAndWechat() {
        PlaceOrderActivity form = openOrderForm();
        OrderPayActivity pay = submit(form, 0);
        State.Order o = lastOrder();
        click(pay, R.id.balance_lv);
        click(pay, R.id.sure_tv);
        waitToast("余额不足，请充值或选择其他支付方式");
        // With the test-pay switches off, Alipay ends in failure and WeChat in a cancel; the order
        // stays unpaid and the pay screen stays open.
        click(pay, R.id.zfb_lv);
        click(pay, R.id.sure_tv);
        waitToast("支付失败");
        click(pay, R.id.weixin_lv);
        click(pay, R.id.sure_tv);
        passWeChatAnswer();
        waitToast("支付取消");
        settle();
        assertEquals(State.UNPAID, o.status, 0);
        assertFalse(pay.isFinishing());

        // Set on the server's user directly; 212 is 198 plus the 14 fare, which leaves 88.
        user().balance = 300;
        click(pay, R.id.balance_lv);
        click(pay, R.id.sure_tv);
        waitPaid(o);
        assertEquals(300 - 212, user().balance, 0.001);
        assertEquals(State.BILL_BALANCE, user().bills.get(0).channel);
        waitClosed(pay);
        detailsShowPaid(o);

        // Alipay, and later WeChat, now succeed; each new order is sent from the same form with a
        // new slot, because a taken slot is refused.
        PayTask.setTestPay(true);
        OrderPayActivity alipay = submit(form, 1);
        State.Order o2 = lastOrder();
        click(alipay, R.id.zfb_lv);
        click(alipay, R.id.sure_tv);
        waitPaid(o2);
        waitClosed(alipay);
        detailsShowPaid(o2);

        WXAPIFactory.setTestPay(true);
        OrderPayActivity wechat = submit(form, 2);
        State.Order o3 = lastOrder();
        // No payment method is tapped on this fresh pay screen before sure_tv, yet a WeChat answer
        // is awaited.
        click(wechat, R.id.sure_tv);
        passWeChatAnswer();
        waitPaid(o3);
        waitClosed(wechat);
        detailsShowPaid(o3);
        assertEquals("0", o3.payType);
        assertEquals(State.BILL_BALANCE, user().bills.get(0).channel);
    }

    // ---- rules the jobs rest on ----

    @Test
    public void hoursOfTodayThatHaveBegunAreNeitherOfferedNorBooked() {
        PlaceOrderActivity form = openOrderForm();
        // At 12:30 today the 12:00 hour has already begun, so today's first offered slot is 13:00.
        server.state().clock = todayAt(12, 30);
        pickTime(form, SelectTimeOneFragment.class, 0);
        assertEquals(State.day(0) + " 13:00", text(form, R.id.time_tv));
        // Moving the clock to 13:00 means the chosen hour has begun by the time the form is sent,
        // so the server refuses it and no order is created.
        server.state().clock = todayAt(13, 0);
        address();
        pickAddress(form);
        click(form, R.id.order_tv);
        waitToast("该时间不可预约，请重新选择");
        assertTrue(server.state().orders.isEmpty());
    }

    static Clock todayAt(int hour, int minute) {
        // Uses today's date from the real clock at the given local time, fixed in the system zone,
        // so the server state's clock stops at that moment.
        ZoneId zone = ZoneId.systemDefault();
        return Clock.fixed(LocalDate.now().atTime(hour, minute).atZone(zone).toInstant(), zone);
    }

    @Test
    public void resubmittingTheFormRefusesTheTakenSlotAndTheUsedCoupon() {
        PlaceOrderActivity form = openOrderForm();
        pickCoupon(form, 0);
        // Takes tomorrow at 10:00 and coupon row 0.
        submit(form, 0);
        // The form still holds the taken slot, so sending it again is refused.
        click(form, R.id.order_tv);
        waitToast("该时间不可预约，请重新选择");
        pickTime(form, 0);
        // Row 0 is now 11:00, because the taken 10:00 slot is no longer offered.
        assertEquals(State.day(1) + " 11:00", text(form, R.id.time_tv));
        // The form still holds the coupon the first order used; the count of 1 shows that neither
        // resend created an order.
        click(form, R.id.order_tv);
        waitToast("优惠券不存在或已使用");
        assertEquals(1, server.state().orders.size());
    }

    @Test
    public void shopServiceNeedsTheContactAndChargesNoFare() {
        PlaceOrderActivity form = openOrderForm();
        click(form, R.id.ddfw_tv2);
        pickTime(form, 0);
        ((TextView) form.findViewById(R.id.name_et)).setText("");
        // Shop service checks the name first (order_text22) and then the phone (order_text21).
        click(form, R.id.order_tv);
        assertEquals(form.getString(R.string.order_text22), lastToast());
        ((TextView) form.findViewById(R.id.name_et)).setText("李四");
        ((TextView) form.findViewById(R.id.phone_et)).setText("");
        click(form, R.id.order_tv);
        assertEquals(form.getString(R.string.order_text21), lastToast());
        ((TextView) form.findViewById(R.id.phone_et)).setText("13600001111");
        click(form, R.id.iv_edit_add);
        // No address is picked, because shop service is sent without one.
        OrderPayActivity pay = pay(form);
        State.Order o = lastOrder();
        // serviceType "1" marks shop service, and a fare of 0 leaves 2 x 198 = 396.
        assertEquals("1", o.serviceType);
        assertEquals(0, o.fare, 0);
        assertEquals("李四", o.name);
        assertEquals("396.0元", text(pay, R.id.money_tv));
    }

    @Test
    public void aPaidOrderIsNotPaidTwice() {
        PlaceOrderActivity form = openOrderForm();
        OrderPayActivity pay = submit(form, 0);
        State.Order o = lastOrder();
        // Set on the server's user directly; it is enough for one payment of 212.
        user().balance = 500;
        click(pay, R.id.balance_lv);
        click(pay, R.id.sure_tv);
        waitClosed(pay);
        // A second pay screen for the same order, built from the first screen's intent.
        OrderPayActivity again = launch(OrderPayActivity.class, pay.getIntent());
        click(again, R.id.balance_lv);
        click(again, R.id.sure_tv);
        waitToast("订单已支付或已取消");
        // 500 - 212 = 288 and a single bill show that the second attempt charged nothing.
        assertEquals(500 - 212, user().balance, 0.001);
        assertEquals(1, user().bills.size());
    }
}

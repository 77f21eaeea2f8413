/*
 * Runs the app under Robolectric against a test server and checks the orders tab, an order's
 * details and actions, rating, and the map tab. Most tests seed or change the server's State
 * directly (order status, balance, comment flag), then refresh an order page and poll the UI until
 * it shows the change. Booking runs through book(), pickTime() and usually payWithBalance(), and
 * each returns the next screen so the next step can drive it. Screens opened by a tap are launched
 * by the test from the recorded Intent, and results are handed back through the shadow activity.
 * All waiting goes through waitFor, which polls a Callable until it returns true.
 */
package com.brinozo.spayh.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.brinozo.spayh.AppTestCase;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.LocationBean;
import com.brinozo.spayh.businessmodel.center.MapTechnicianListFragment;
import com.brinozo.spayh.businessmodel.home.OrderPayActivity;
import com.brinozo.spayh.businessmodel.home.PlaceOrderActivity;
import com.brinozo.spayh.businessmodel.home.TechnicianDetails2Activity;
import com.brinozo.spayh.businessmodel.home.TechnicianDetailsProjectFragment;
import com.brinozo.spayh.businessmodel.home.select_time.SelectTimeActivity;
import com.brinozo.spayh.businessmodel.home.select_time.SelectTimeTwoFragment;
import com.brinozo.spayh.businessmodel.main_fragment.TechnicianFragment;
import com.brinozo.spayh.businessmodel.mine.MapGaodeActivity;
import com.brinozo.spayh.businessmodel.mine.MyAddressActivity;
import com.brinozo.spayh.businessmodel.order.AddEvaluateActivity;
import com.brinozo.spayh.businessmodel.order.OrderDetailsActivity;
import com.brinozo.spayh.businessmodel.order.OrderListFragment;
import com.brinozo.spayh.businessmodel.order.SubscribeDetailsActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area D: the order tabs, an order's details and actions, rating, and the map tab. */
public class OrderJobsTest extends AppTestCase {
    /**
     * The one account every test logs in with and seeds orders for.
     */
    static final String MOBILE = "13900004444";
    /**
     * Positions in the orders ViewPager, given to page() and handed to the FragmentPagerAdapter's
     * getItem.
     */
    static final int ALL = 0, UNPAID = 1, TO_USE = 2, USED = 3;

    /**
     * o6 turns WeChat test payment on partway through, so it is switched off after every test,
     * including one that fails before its end.
     */
    @After
    public void stopPaying() {
        WXAPIFactory.setTestPay(false);
    }

    // ---- jobs ----

    @Test
    public void o1_listsByStateRefreshLoadMoreAndEvents() {
        State.User u = server.state().userByMobile(MOBILE, true);
        // Seeds 11 orders: index 0 is paid, index 1 finished and the other 9 unpaid, so ALL holds
        // 11 while its first load shows 10.
        for (int i = 0; i < 11; i++) {
            order(u, i == 0 ? State.PAID : i == 1 ? State.FINISHED : State.UNPAID);
        }
        startApp();
        click(main, R.id.tab04_lv);
        login(MOBILE);
        waitRows(ALL, 10);
        waitRows(UNPAID, 9);
        waitRows(TO_USE, 1);
        waitRows(USED, 1);
        // Loading more adds the eleventh order to ALL.
        refresh(ALL).autoLoadmore();
        waitRows(ALL, 11);

        // The new unpaid order takes UNPAID to 10, and ALL is expected back at its first 10 rows
        // until loading more shows all 12.
        book();
        waitRows(UNPAID, 10);
        waitRows(ALL, 10);
        refresh(ALL).autoLoadmore();
        waitRows(ALL, 12);
    }

    @Test
    public void o2_detailsOfAnOrder() {
        loggedIn();
        book();
        State.Order o = lastOrder();
        // The newest order is first in the list, so position 0 is the order book() just made.
        OrderDetailsActivity d = details(ALL, 0);
        assertEquals("待付款", text(d, R.id.status_tv));
        assertEquals(o.no, text(d, R.id.order_number_tv));
        assertEquals("陈静", text(d, R.id.technician_name_tv));
        assertEquals("足底按摩", text(d, R.id.project_name_tv));
        assertEquals("时长:60", text(d, R.id.project_length_tv));
        assertEquals("¥128.0", text(d, R.id.total_money_tv));
        assertEquals("到店服务", text(d, R.id.service_type_tv));
        assertEquals("上城区解放路", text(d, R.id.address_details_tv));
        assertEquals("静心足道", text(d, R.id.shop_name_tv));
        assertEquals("0571-88002002", text(d, R.id.shop_mobile_tv));
        assertEquals(o.serviceDate + " " + o.serviceTime, text(d, R.id.rever_time_tv));
        // The first row of the progress list holds the submitted-order message.
        assertEquals("订单已提交：请在规定时间内完成支付",
                text(row((RecyclerView) d.findViewById(R.id.recyclerview), 0), R.id.con_tv));
        assertEquals("取消订单", text(d, R.id.order_btn_1));
        assertEquals("立即支付", text(d, R.id.order_btn_2));
    }

    @Test
    public void o3_deleteFromDetailsAndList() {
        loggedIn();
        book();
        State.Order o = lastOrder();
        // For an unpaid order, order_btn_1 cancels, and the list row then shows the cancelled
        // status.
        OrderDetailsActivity d = details(ALL, 0);
        click(d, R.id.order_btn_1);
        confirm();
        destroyOnceFinished(d);
        waitRowText(ALL, 0, R.id.status_tv, "已取消");
        assertEquals("删除订单", rowText(ALL, 0, R.id.del_tv));
        OrderDetailsActivity cancelled = details(ALL, 0);
        // For a cancelled order the same button deletes it, so the row leaves the list and the
        // server flags the order deleted.
        click(cancelled, R.id.order_btn_1);
        confirm();
        destroyOnceFinished(cancelled);
        waitRows(ALL, 0);
        settle();
        assertTrue(o.deleted);
        // After the delete, the last toast must not be the order-not-found message.
        assertNotEquals("订单不存在", lastToast());

        // Second case: an order seeded already cancelled is deleted from its list row, which
        // leaves the empty-list view showing.
        State.Order o2 = order(user(), State.CANCELLED);
        refresh(ALL).autoRefresh();
        waitRowText(ALL, 0, R.id.del_tv, "删除订单");
        click(row(rows(ALL), 0).findViewById(R.id.del_tv));
        confirm();
        waitRows(ALL, 0);
        assertTrue(o2.deleted);
        assertEquals(View.VISIBLE, page(ALL).getView().findViewById(R.id.nodata_lv).getVisibility());
    }

    @Test
    public void o4_cancelPaidOrderRefundsBalance() {
        loggedIn();
        // With a balance of 200, paying 128 leaves 72, and cancelling the paid order restores 200.
        user().balance = 200;
        OrderDetailsActivity d = payWithBalance(book());
        State.Order o = lastOrder();
        assertEquals(72, user().balance, 0.001);
        waitRowText(TO_USE, 0, R.id.status_tv, "待服务");
        waitText(d, R.id.status_tv, "待服务");
        click(d, R.id.order_btn_1);
        assertEquals("确定取消该订单吗？", popupText(R.id.content_tv));
        confirm();
        waitRows(TO_USE, 0);
        // Status is a double, so a zero tolerance is needed to compare it exactly.
        assertEquals(State.CANCELLED, o.status, 0);
        assertEquals(200, user().balance, 0.001);
        // bills.get(0) is expected to be the newest bill: a refund of the full 128.
        assertEquals(State.BILL_REFUND, user().bills.get(0).channel);
        assertEquals(128, user().bills.get(0).amount, 0.001);
        assertTrue(d.isFinishing());
    }

    @Test
    public void o5_endServiceMovesToUsed() {
        loggedIn();
        book();
        State.Order o = lastOrder();
        // The status is changed only on the server, so the page must refresh before its row shows
        // the end-service button.
        o.status = State.SERVICE_ENDED;
        refresh(TO_USE).autoRefresh();
        waitRowText(TO_USE, 0, R.id.order_one_tv, "结束服务");
        click(row(rows(TO_USE), 0).findViewById(R.id.order_one_tv));
        assertEquals("确定服务已完成，结束服务吗？", popupText(R.id.content_tv));
        confirm();
        waitRows(TO_USE, 0);
        assertEquals(State.FINISHED, o.status, 0);
        refresh(USED).autoRefresh();
        waitRows(USED, 1);
    }

    @Test
    public void o6_payFromListAndDetailsWithWeChat() {
        loggedIn();
        book();
        State.Order o = lastOrder();
        waitRowText(UNPAID, 0, R.id.order_one_tv, "立即支付");
        click(row(rows(UNPAID), 0).findViewById(R.id.order_one_tv));
        Intent fromList = nextIntent();
        assertEquals(OrderPayActivity.class.getName(), fromList.getComponent().getClassName());
        assertEquals(o.id, fromList.getStringExtra("orderId"));
        assertEquals("128.0", fromList.getStringExtra("money"));
        // The pay screen is launched here by the test, from the Intent the list tap recorded.
        click(launch(OrderPayActivity.class, fromList), R.id.sure_tv);
        // Test payment is still off, so the WeChat answer is a cancel: the toast shows and the
        // order stays unpaid.
        passWeChatAnswer();
        waitToast("支付取消");
        assertEquals(State.UNPAID, o.status, 0);

        OrderDetailsActivity d = details(UNPAID, 0);
        click(d, R.id.order_btn_2);
        // Turned on before the second attempt so that this time the WeChat answer is a successful
        // payment.
        WXAPIFactory.setTestPay(true);
        final OrderPayActivity pay = next(OrderPayActivity.class);
        click(pay, R.id.sure_tv);
        passWeChatAnswer();
        waitFor("paid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        assertEquals(State.PAID, o.status, 0);
        waitRows(UNPAID, 0);
        waitRows(TO_USE, 1);
    }

    @Test
    public void o7_callShopAndCountdownWhenPaid() {
        loggedIn();
        // A balance of exactly 128 is enough to pay the 128 order.
        user().balance = 128;
        OrderDetailsActivity d = payWithBalance(book());
        waitText(d, R.id.status_tv, "待服务");
        assertEquals(View.VISIBLE, d.findViewById(R.id.count_down_tv).getVisibility());
        // The countdown reads as one or more digits, a colon and two digits.
        assertTrue(text(d, R.id.count_down_tv).matches("\\d+:\\d\\d"));
        click(d, R.id.cuidan_tv);
        assertEquals("是否联系门店催单？", popupText(R.id.content_tv));
        confirm();
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88002002", dial.getDataString());
    }

    @Test
    public void o8_directionsNeedAMapApp() throws Exception {
        loggedIn();
        book();
        OrderDetailsActivity d = details(ALL, 0);
        click(d, R.id.address_details_tv);
        // Sheet item 0 is AMap and item 1 is Baidu Map. Neither app is installed, so each one
        // toasts.
        pickSheet(0);
        assertEquals("您没有安装高德地图客户端", lastToast());
        pickSheet(1);
        assertEquals("您没有安装百度地图客户端", lastToast());

        // With Baidu Map installed, the sheet would call this with the shop's point and address.
        String[] lnglat = ((String) field(d, "lnglat")).split(",");
        String address = (String) field(d, "address");
        Method openBaiDuMap = OrderDetailsActivity.class.getDeclaredMethod("openBaiDuMap",
                String.class, String.class, String.class, String.class);
        openBaiDuMap.setAccessible(true);
        openBaiDuMap.invoke(d, lnglat[1], lnglat[0], address, "driving");
        String route = nextIntent().getDataString();
        // The route URI must have no start point, and it must end with the shop's name and the
        // driving mode.
        assertFalse(route, route.contains("origin="));
        assertTrue(route, route.endsWith("|name:" + address + "&mode=driving"));
        // The offset 19 is the length of "destination=latlng:". The text from there up to the
        // first '|' is "lat,lng". For example, "destination=latlng:30.25,120.17|name:..." gives
        // ["30.25", "120.17"].
        String[] to = route.substring(route.indexOf("destination=latlng:") + 19, route.indexOf('|')).split(",");
        // The coordinates need only agree within 0.01.
        assertEquals(Double.parseDouble(lnglat[1]), Double.parseDouble(to[0]), 0.01);
        assertEquals(Double.parseDouble(lnglat[0]), Double.parseDouble(to[1]), 0.01);
    }

    /**
     * Reads a private field by reflection. getDeclaredField looks only at the runtime class
     * itself, so a field declared in a superclass throws NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void o9_bookAgain() {
        loggedIn();
        book();
        State.Order first = lastOrder();
        first.status = State.FINISHED;
        refresh(USED).autoRefresh();
        waitRowText(USED, 0, R.id.order_one_tv, "再次预约");
        // Book-again opens SubscribeDetailsActivity with the finished order's id. Ordering from
        // there makes a new order that copies the project, technician and service type.
        click(row(rows(USED), 0).findViewById(R.id.order_one_tv));
        final SubscribeDetailsActivity again = next(SubscribeDetailsActivity.class);
        assertEquals(first.id, again.getIntent().getStringExtra("orderId"));
        waitText(again, R.id.project_name_tv, "足底按摩");
        pickTime(again);
        click(again, R.id.order_tv);
        waitFor("pay screen", started());
        next(OrderPayActivity.class);
        State.Order second = lastOrder();
        // The newest order must be a new one and not the first order reused.
        assertFalse(second.id.equals(first.id));
        assertEquals("p3", second.itemId);
        assertEquals("t3", second.mechanicId);
        assertEquals("1", second.serviceType);
    }

    @Test
    public void o10_rateFinishedOrder() {
        loggedIn();
        book();
        State.Order o = lastOrder();
        o.status = State.FINISHED;
        refresh(USED).autoRefresh();
        waitRowText(USED, 0, R.id.del_tv, "去评价");
        click(row(rows(USED), 0).findViewById(R.id.del_tv));
        AddEvaluateActivity rate = next(AddEvaluateActivity.class);
        assertEquals("陈静", text(rate, R.id.nike_name_tv));
        RecyclerView tags = rate.findViewById(R.id.biaoqian_rlv);
        waitCount(tags, 6);
        // Tapping tags 1 and 2 gives the two labels, in that order, that the review is checked for
        // below.
        click(row(tags, 1));
        click(row(tags, 2));
        ((RatingBar) rate.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) rate.findViewById(R.id.content_tv)).setText("很舒服");
        // After shiming_tv is tapped, the saved review is expected not to be anonymous.
        click(rate, R.id.shiming_tv);
        click(rate, R.id.sub_btn);
        // Once the review is saved, the row's button changes from rating to delete.
        waitRowText(USED, 0, R.id.del_tv, "删除订单");
        State.Review r = server.state().reviews.get(server.state().reviews.size() - 1);
        assertEquals(o.id, r.orderId);
        assertEquals("t3", r.mechanicId);
        assertEquals(4, r.star);
        assertEquals("很舒服", r.content);
        assertEquals("[准时守约, 服务热情]", r.labels.toString());
        assertFalse(r.anonymous);
        assertTrue(o.comment);
        assertEquals("评论成功", lastToast());
    }

    @Test
    public void o11_emptyListLeadsToBooking() {
        loggedIn();
        click(main, R.id.tab04_lv);
        waitFor("empty list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled until the empty-list view is visible, because the list loads
                // asynchronously.
                return page(ALL).getView().findViewById(R.id.nodata_lv).getVisibility() == View.VISIBLE;
            }
        });
        View root = page(ALL).getView();
        assertEquals("您当前没有订单信息", text(root, R.id.con_tv));
        // The empty page's button is expected to switch the main screen to TechnicianFragment.
        click(root.findViewById(R.id.order_tv));
        idle();
        assertTrue(fragment(main, TechnicianFragment.class).isVisible());
    }

    @Test
    public void m1_mapShowsNearbyTechniciansByRadius() {
        loggedIn();
        AMap map = openMap();
        View m = mapRoot();
        click(m.findViewById(R.id.default_pos_tv));
        // Radius sheet item 0 gives 5 km, and the map then holds 6 markers instead of the 7 that
        // openMap waits for.
        pickSheet(0);
        assertEquals("5公里", text(m, R.id.default_pos_tv));
        waitMarkers(map, 6);
        // The marker with no title is the centre marker. Tapping it must leave the info card
        // hidden, while a technician's marker shows the card.
        assertTrue(titles(map).contains(null));
        map.clickMarker(marker(map, null));
        idle();
        assertEquals(View.GONE, m.findViewById(R.id.info_rl).getVisibility());
        // Technician markers are titled with the technician's id, so marker(map, "t1") finds t1.
        map.clickMarker(marker(map, "t1"));
        idle();
        assertEquals(View.VISIBLE, m.findViewById(R.id.info_rl).getVisibility());
        assertEquals("李晓雯", text(m, R.id.name_tv));
        assertEquals("悦享养生馆", text(m, R.id.store_name_tv));
        assertEquals("可预约", text(m, R.id.status_tv));
        assertEquals("0.86km", text(m, R.id.distance_tv));
        click(m.findViewById(R.id.info_rl));
        assertEquals("t1", next(TechnicianDetails2Activity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void m2_pickPlaceMovesMapCentre() {
        loggedIn();
        AMap map = openMap();
        View m = mapRoot();
        click(m.findViewById(R.id.postion_tv));
        Intent pick = nextIntent();
        // The picker is opened with flag "1". The test launches it itself from the recorded
        // Intent.
        assertEquals("1", pick.getStringExtra("flag"));
        MapGaodeActivity picker = launch(MapGaodeActivity.class, pick);
        // Confirming takes the first place in the list. The map's centre and position text follow
        // it, and the marker count changes to 8.
        assertEquals("天水桥花园", place(waitPlaces(picker), 0).getName());
        click(picker, R.id.confirm_tv);
        assertTrue(picker.isFinishing());
        assertEquals("天水桥花园", text(m, R.id.postion_tv));
        assertEquals(30.2755, map.getCameraPosition().target.latitude, 1e-9);
        waitMarkers(map, 8);

        MapGaodeActivity picker2 = launch(MapGaodeActivity.class, pick);
        waitPlaces(picker2);
        ((EditText) picker2.findViewById(R.id.search_con_et)).setText("西湖文化广场");
        click(picker2, R.id.search_tv);
        ListView places = waitPlaces(picker2);
        LocationBean found = place(places, 0);
        assertEquals("西湖文化广场", found.getName());
        // Tapping a search result picks it and closes the picker with no confirm step.
        places.performItemClick(null, 0, 0);
        idle();
        assertTrue(picker2.isFinishing());
        assertEquals(found.getName(), text(m, R.id.postion_tv));
        assertEquals(found.getLatitude(), map.getCameraPosition().target.latitude, 1e-9);
        // The camera is already on the new latitude, so the test waits for the markers to reload
        // around it.
        waitCentre(map, found.getLatitude());
    }

    // ---- rules ----

    @Test
    public void rowsOfferTheActionsOfTheirState() {
        State.User u = server.state().userByMobile(MOBILE, true);
        // Creation order. The list shows newest first, so the expected rows below run from the
        // last state back to the first. Status is a double, and 2.5 is a state between IN_SERVICE
        // and SERVICE_ENDED.
        double[] states = {State.CANCELLED, State.FINISHED, State.FINISHED, State.SERVICE_ENDED, 2.5, State.IN_SERVICE, State.PAID, State.UNPAID};
        for (int i = 0; i < states.length; i++) {
            // Only the first FINISHED order is marked as rated. It shows at position 6, and the
            // unrated one shows at position 5.
            order(u, states[i]).comment = i == 1;
        }
        loggedIn();
        waitRows(ALL, 8);
        // Each entry is "status|del_tv|order_one_tv", with "-" for a button that is not visible.
        String[] expected = {"待付款|查看详情|立即支付", "待服务|查看详情|-", "技师已接单|查看详情|-", "技师已出发|-|-",
                "服务中|-|结束服务", "已完成|去评价|再次预约", "已评价|删除订单|再次预约", "已取消|删除订单|再次预约"};
        for (int i = 0; i < expected.length; i++) {
            View row = row(rows(ALL), i);
            assertEquals(expected[i], text(row, R.id.status_tv) + "|" + shown(row, R.id.del_tv) + "|" + shown(row, R.id.order_one_tv));
        }
        // TO_USE holds the paid, 2.5, IN_SERVICE and SERVICE_ENDED orders (positions 1 to 4). USED
        // holds the two finished ones.
        waitRows(TO_USE, 4);
        waitRows(USED, 2);
        click(row(rows(ALL), 2).findViewById(R.id.del_tv));
        // Position 2 is the IN_SERVICE order, and ordersOf lists orders in the same newest-first
        // order as the page.
        assertEquals(server.state().ordersOf(u).get(2).id, next(OrderDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void staleCancelAndSecondRatingAreRefused() {
        loggedIn();
        user().balance = 128;
        OrderDetailsActivity d = payWithBalance(book());
        State.Order o = lastOrder();
        waitText(d, R.id.status_tv, "待服务");
        // The server moves the order on while the details screen still shows it as paid, so the
        // cancel is refused and no refund is made.
        o.status = State.IN_SERVICE;
        click(d, R.id.order_btn_1);
        confirm();
        waitToast("技师已接单，订单不能取消");
        assertEquals(State.IN_SERVICE, o.status, 0);
        // The balance stays at 0 (128 paid out of 128).
        assertEquals(0, user().balance, 0.001);
        assertFalse(d.isFinishing());

        o.status = State.FINISHED;
        refresh(USED).autoRefresh();
        waitRowText(USED, 0, R.id.del_tv, "去评价");
        click(row(rows(USED), 0).findViewById(R.id.del_tv));
        AddEvaluateActivity rate = next(AddEvaluateActivity.class);
        // The order is marked rated after the rating screen opened, so the submit is refused and
        // no review is added.
        o.comment = true;
        int reviews = server.state().reviews.size();
        click(rate, R.id.sub_btn);
        waitToast("提交错误");
        // The last toast is the generic error. The already-rated message must still have been
        // shown at some point.
        assertTrue(ShadowToast.showedToast("该订单已评价"));
        assertEquals(reviews, server.state().reviews.size());
        assertFalse(rate.isFinishing());
    }

    @Test
    public void bookingAVisitAgainAsksTheTechniciansFare() {
        State.User u = server.state().userByMobile(MOBILE, true);
        State.Order done = order(u, State.FINISHED);
        done.mechanicId = "t1";
        done.itemId = "p1";
        done.merchantId = "s1";
        // Unlike the seeded t3 orders ("1"), this order has service type "0" and technician t1.
        // That makes book-again ask for an address and a fare.
        done.serviceType = "0";
        State.Address a = new State.Address();
        a.id = State.newId();
        a.name = "张三";
        a.mobile = MOBILE;
        a.detail = "文三路1号";
        // The address's GPS is "lng,lat".
        a.gps = "120.1620,30.3195";
        u.addresses.add(a);
        loggedIn();
        waitRowText(USED, 0, R.id.order_one_tv, "再次预约");
        click(row(rows(USED), 0).findViewById(R.id.order_one_tv));
        SubscribeDetailsActivity again = next(SubscribeDetailsActivity.class);
        waitText(again, R.id.project_name_tv, "中式全身推拿");
        click(again, R.id.service_address_rl);
        Intent request = nextIntent();
        MyAddressActivity list = launch(MyAddressActivity.class, request);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitCount(rv, 1);
        click(row(rv, 0).findViewById(R.id.address_lv));
        // The chosen address is handed back to the book-again screen as the address list's
        // activity result.
        shadowOf(again).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitText(again, R.id.dachefei_tv, "¥14.00");
        // Toasts are cleared so the next checks show whether picking a time raises one.
        ShadowToast.reset();
        pickTime(again);
        settle();
        // Picking a time must raise no toast and must leave the fare and distance from the address
        // step unchanged.
        assertEquals(null, lastToast());
        assertEquals("¥14.00", text(again, R.id.dachefei_tv));
        assertEquals("4.50km", text(again, R.id.distance_tv));
    }

    // ---- the way through the app ----

    void loggedIn() {
        startApp();
        login(MOBILE);
    }

    State.User user() {
        // Passing false, unlike the seeding calls, which pass true.
        return server.state().userByMobile(MOBILE, false);
    }

    State.Order lastOrder() {
        // Index 0 is the newest order, matching the list's newest-first order.
        return server.state().ordersOf(user()).get(0);
    }

    /** An order of the seed's technician t3 (project p3, shop s2) in the given state. */
    State.Order order(State.User u, double status) {
        State.Order o = server.state().newOrder(u);
        o.status = status;
        o.mechanicId = "t3";
        o.itemId = "p3";
        o.merchantId = "s2";
        o.serviceType = "1";
        return o;
    }

    /**
     * Books t3 (shop service only) for its first project at tomorrow's first hour, from the
     * technician's page as the map card opens it; returns the pay screen that the order opens.
     */
    OrderPayActivity book() {
        // Launched directly with the id extra, the same way the map card opens this screen.
        final TechnicianDetails2Activity tech = launch(TechnicianDetails2Activity.class,
                new Intent(app(), TechnicianDetails2Activity.class).putExtra("id", "t3"));
        waitFor("technician", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The screen has loaded once the name is filled in.
                return !text(tech, R.id.nike_tv).isEmpty();
            }
        });
        RecyclerView projects = fragment(tech, TechnicianDetailsProjectFragment.class).getView().findViewById(R.id.recyclerview);
        // Waits until exactly two projects are listed.
        waitCount(projects, 2);
        click(row(projects, 0));
        click(tech, R.id.order_tv);
        PlaceOrderActivity form = next(PlaceOrderActivity.class);
        pickTime(form);
        click(form, R.id.order_tv);
        // The pay screen starts only after the order request comes back, so the test waits until a
        // start has been recorded.
        waitFor("pay screen", started());
        return next(OrderPayActivity.class);
    }

    void pickTime(Activity form) {
        // The time picker is launched by the test from the recorded request. Its result is then
        // delivered back to the form so the form sees the chosen slot.
        click(form, R.id.select_time_rl);
        Intent request = nextIntent();
        final SelectTimeActivity times = launch(SelectTimeActivity.class, request);
        waitFor("time slots", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = find(times, SelectTimeTwoFragment.class);
                // The fragment, its view and at least one slot must all exist before the first
                // slot can be tapped.
                return f != null && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0;
            }
        });
        click(row((RecyclerView) fragment(times, SelectTimeTwoFragment.class).getView().findViewById(R.id.recyclerview), 0));
        click(times, R.id.sure_tv);
        shadowOf(form).receiveResult(request, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());
        idle();
    }

    /** Pays on the pay screen with the balance; returns the details screen that payment opens. */
    OrderDetailsActivity payWithBalance(final OrderPayActivity pay) {
        // Chooses balance payment. Once the pay screen finishes, the details screen it started is
        // returned.
        click(pay, R.id.balance_lv);
        click(pay, R.id.sure_tv);
        waitFor("paid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        return next(OrderDetailsActivity.class);
    }

    OrderDetailsActivity details(int page, int position) {
        // waitCount matches an exact count, so the page must hold exactly position + 1 rows.
        waitCount(rows(page), position + 1);
        click(row(rows(page), position));
        final OrderDetailsActivity d = next(OrderDetailsActivity.class);
        waitFor("details", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The details have loaded once the order number is filled in.
                return text(d, R.id.order_number_tv).length() > 0;
            }
        });
        return d;
    }

    // ---- helpers ----

    AMap openMap() {
        // Opens the map tab. It waits for the 7 markers present before any radius change.
        click(main, R.id.tab03_lv);
        AMap map = ((MapView) mapRoot().findViewById(R.id.mapView)).getMap();
        waitMarkers(map, 7);
        return map;
    }

    View mapRoot() {
        return fragment(main, MapTechnicianListFragment.class).getView();
    }

    OrderListFragment page(int index) {
        // The ViewPager is there only after the orders tab has been opened, so the tab is clicked
        // once if it is missing.
        if (main.findViewById(R.id.tran_vp) == null) {
            click(main, R.id.tab04_lv);
        }
        // Lays out the main screen so the pages' views exist before they are read.
        layout(main);
        ViewPager vp = main.findViewById(R.id.tran_vp);
        return (OrderListFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(index);
    }

    RecyclerView rows(int page) {
        return page(page).getView().findViewById(R.id.recyclerview);
    }

    com.scwang.smartrefresh.layout.SmartRefreshLayout refresh(int page) {
        return page(page).getView().findViewById(R.id.refresh);
    }

    String rowText(int page, int position, int id) {
        return text(row(rows(page), position), id);
    }

    void waitRows(final int page, final int n) {
        waitFor(n + " rows on page " + page, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page).getAdapter().getItemCount() == n;
            }
        });
    }

    void waitRowText(final int page, final int position, final int id, final String text) {
        waitFor(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks the row count first so rowText never asks for a row that is not there
                // yet.
                return rows(page).getAdapter().getItemCount() > position && text.equals(rowText(page, position, id));
            }
        });
    }

    void waitCount(final RecyclerView rv, final int n) {
        waitFor(n + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may still be null before the first load.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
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

    void waitMarkers(final AMap map, final int n) {
        waitFor(n + " markers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map.getMapScreenMarkers().size() == n;
            }
        });
    }

    /** Waits for the reload around a picked place: its centre marker. */
    void waitCentre(final AMap map, final double lat) {
        waitFor("centre marker", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Marker m : map.getMapScreenMarkers()) {
                    // The latitude must match exactly, so only a marker placed at the picked
                    // place's own coordinate passes.
                    if (m.getTitle() == null && m.getPosition().latitude == lat) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    ListView waitPlaces(MapGaodeActivity picker) {
        final ListView places = picker.findViewById(R.id.ll);
        waitFor("places", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the first results, then settles so the list is complete before it is
                // read.
                return places.getAdapter().getCount() > 0;
            }
        });
        settle();
        return places;
    }

    static LocationBean place(ListView places, int position) {
        return (LocationBean) places.getAdapter().getItem(position);
    }

    Callable<Boolean> started() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only peeks, so the recorded start stays there for the next() that follows.
                return shadowOf(app()).peekNextStartedActivity() != null;
            }
        };
    }

    static List<String> titles(AMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            out.add(m.getTitle());
        }
        return out;
    }

    /**
     * Objects.equals lets a null title find the centre marker. When no marker matches, it fails
     * with AssertionError.
     */
    static Marker marker(AMap map, String title) {
        for (Marker m : map.getMapScreenMarkers()) {
            if (Objects.equals(title, m.getTitle())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    String popupText(int id) {
        // Reads from the latest popup window, the confirm popup opened by the last tap.
        return text(shadowOf(app()).getLatestPopupWindow().getContentView(), id);
    }

    void confirm() {
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.sure_tv));
    }

    /** Taps item {@code position} of the action sheet on screen. */
    void pickSheet(int position) {
        // Takes the first ListView found in the last dialog's view tree and taps the given item
        // with a freshly built row view.
        ListView list = (ListView) find(lastDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null.
     */
    static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <F extends Fragment> F find(FragmentActivity activity, Class<F> cls) {
        // Returns the first fragment of the class among the activity's support fragments, or null
        // if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        F f = find(activity, cls);
        // Fails with the class's simple name when no fragment of that class is present.
        assertNotNull(cls.getSimpleName(), f);
        return f;
    }

    static View row(RecyclerView rv, int position) {
        // An unlaid RecyclerView has no view holders, so it is measured and laid out at 1080 by
        // 6000 first. Only rows that fit in that height get a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String shown(View row, int id) {
        // A hidden view reads as "-", so one string shows which buttons a row offers.
        return row.findViewById(id).getVisibility() == View.VISIBLE ? text(row, id) : "-";
    }

    void waitToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts. An earlier toast with the same text does not end
                // the wait.
                return text.equals(lastToast());
            }
        });
    }

}

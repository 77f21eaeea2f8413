/*
 * Robolectric tests walk the Home tab, the city pickers, door service, the Technician tab and the
 * technician details screen by clicking real views. They then compare what the lists show with the
 * data held in server.state(). Most tests begin with home() or details(), which start the app and
 * wait for the first fetch to land. Tests that change server.state() before any screen loads, such
 * as adding technicians or reviews, must do so before that call, because the screens fetch once
 * when they start. The helpers ids, row, recycler, waitIds and waitRows read lists and poll them
 * through waitFor until the awaited state appears.
 */
package com.brinozo.spayh.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinozo.spayh.AppTestCase;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.DoorServiceTopItemAdapter;
import com.brinozo.spayh.adapter.DoorToDoorItemAdapter;
import com.brinozo.spayh.adapter.SelectCityItemAdapter;
import com.brinozo.spayh.adapter.TechnicianItemAdapter;
import com.brinozo.spayh.adapter.TechnicianMenuSecondItemAdapter;
import com.brinozo.spayh.adapter.TechnicianPopupItemAdapter;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.businessmodel.home.CitySelectActivity;
import com.brinozo.spayh.businessmodel.home.CitySelectListActivity;
import com.brinozo.spayh.businessmodel.home.DoorServiceActivity;
import com.brinozo.spayh.businessmodel.home.HomeTechnicianFragment;
import com.brinozo.spayh.businessmodel.home.PlaceOrderActivity;
import com.brinozo.spayh.businessmodel.home.PtdbRollImageActivity;
import com.brinozo.spayh.businessmodel.home.ShareHaibaoActivity;
import com.brinozo.spayh.businessmodel.home.TechnicianDetails2Activity;
import com.brinozo.spayh.businessmodel.home.TechnicianDetailsContentFragment;
import com.brinozo.spayh.businessmodel.home.TechnicianDetailsEvaluateFragment;
import com.brinozo.spayh.businessmodel.home.TechnicianDetailsProjectFragment;
import com.brinozo.spayh.businessmodel.home.WebViewActivity;
import com.brinozo.spayh.businessmodel.home.ZizhiSelectActivity;
import com.brinozo.spayh.businessmodel.home.ZizhiSelectCheckActivity;
import com.brinozo.spayh.businessmodel.home.project_details.ProjectDetailsActivity;
import com.brinozo.spayh.businessmodel.home.shop_details.ShopDetailsActivity;
import com.brinozo.spayh.businessmodel.home.shop_details.ShopDetailsTechnicianFragment;
import com.brinozo.spayh.businessmodel.login_register.LoginActivity;
import com.brinozo.spayh.businessmodel.main_fragment.HomeFragment;
import com.brinozo.spayh.businessmodel.mine.ChouJiangActivity;
import com.brinozo.spayh.businessmodel.mine.MapGaodeActivity;
import com.brinozo.spayh.businessmodel.mine.MyBalanceActivity;
import com.brinozo.spayh.businessmodel.mine.ServiceAgreementActivity;
import com.brinozo.spayh.businessmodel.mine.fanlizhongxin.FanlizhongxinActivity;
import com.brinozo.spayh.img_browse.ImagePagerActivity;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.view.BigView;
import com.brinozo.spayh.view.azlist.AZWaveSideBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import standin.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Area B: the Home tab, the city lists, door service, the Technician tab and a technician's details. */
public class HomeJobsTest extends AppTestCase {
    /**
     * Mobile number passed to login(...). It is also the key for finding that user in
     * server.state(), which the follow test does through userByMobile.
     */
    static final String MOBILE = "13700002222";

    // ---- the way through the app ----

    /** Start; Home shows the located city (杭州市) and its red-card technicians. */
    HomeFragment home() {
        // Each call restarts the app, so it returns a fresh HomeFragment, and the main activity
        // field points at the new activity.
        startApp();
        final HomeFragment home = fragment(main, HomeFragment.class);
        // Polls until the location label reads 杭州市 and the red-card grid holds t1 but not t8. The
        // t8 check matters because t8 belongs to 上海市 (see the city test), so it rules out a grid
        // still showing another city's list.
        waitFor("home of the located city", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "杭州市".equals(text(main, R.id.location_tv)) && ids(homeList(home, 0)).contains("t1")
                        && !ids(homeList(home, 0)).contains("t8");
            }
        });
        return home;
    }

    /** The list of home page 0 (red card), 1 (second tab) or 2 (nearby). */
    RecyclerView homeList(HomeFragment home, int page) {
        // Maps the page index to the "type" argument of HomeTechnicianFragment: page 0 gives type
        // 1, page 1 gives type 2, page 2 gives type 0.
        int type = page == 0 ? 1 : page == 1 ? 2 : 0;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // A fragment counts only once its view exists, because the list is read from that
            // view. getArguments() must not be null for any HomeTechnicianFragment in the child
            // manager.
            if (f instanceof HomeTechnicianFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        // Reached while the wanted page has no created view yet, so callers call this only after
        // home() has finished waiting.
        throw new AssertionError("home page " + page);
    }

    /** Home, then the technician of the red-card grid, its details loaded. */
    TechnicianDetails2Activity details(String id) {
        HomeFragment home = home();
        // The id must be in the red-card grid. If it is missing, indexOf gives -1 and row() finds
        // no view holder for it.
        RecyclerView grid = homeList(home, 0);
        click(row(grid, ids(grid).indexOf(id)));
        final TechnicianDetails2Activity details = next(TechnicianDetails2Activity.class);
        // The expected nickname is read from server state, so the wait below ends only once the
        // details fetch has filled in that technician's name.
        final String name = server.state().technician(id).nickname;
        waitFor("details of " + id, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.equals(text(details, R.id.nike_tv));
            }
        });
        return details;
    }

    // ---- helpers ----

    static <F extends Fragment> F find(FragmentActivity activity, Class<F> cls) {
        // layout(activity) runs before the scan, so the fragment list and views reflect the screen
        // as it is now laid out.
        layout(activity);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first match in fragment manager order that is added and has a view. It
            // returns null when none qualifies, which lets callers poll it inside waitFor.
            if (cls.isInstance(f) && f.isAdded() && f.getView() != null) {
                return cls.cast(f);
            }
        }
        return null;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        // Same as find, but a missing fragment fails the test at once with the class name as the
        // message.
        F f = find(activity, cls);
        assertNotNull(cls.getSimpleName(), f);
        return f;
    }

    /** The list of a view tree whose adapter is of the given class. */
    static RecyclerView recycler(View root, Class<?> adapter) {
        // Breadth-first walk: remove(0) makes the list a queue, so the shallowest matching
        // RecyclerView wins when several exist.
        List<View> todo = new ArrayList<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            // A RecyclerView with no adapter is skipped, because isInstance(null) is false.
            if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) {
                return (RecyclerView) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    todo.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        // Fails when no list anywhere under root has an adapter of that class. An adapter that is
        // still unset at call time also ends up here.
        throw new AssertionError("no list with " + adapter.getSimpleName());
    }

    static RecyclerView recycler(Activity activity, Class<?> adapter) {
        // Searches the whole window decor, so lists inside any fragment of the activity are found,
        // including ones on other tabs.
        return recycler(activity.getWindow().getDecorView(), adapter);
    }

    @SuppressWarnings("unchecked")
    static List<String> ids(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // The adapter must be a BaseQuickAdapter. Each item must be a MechanicListBean or a
        // ProjectBean; any other type fails the cast. Ids come back in adapter order.
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
            out.add(o instanceof HomeBean.MechanicListBean ? ((HomeBean.MechanicListBean) o).getId()
                    : ((ProjectBean) o).getId());
        }
        return out;
    }

    static View row(RecyclerView rv, int position) {
        // Measures and lays out the list at an exact 1080 by 8000 size, so view holders are bound
        // for every row that fits in that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        // A position that is not bound after this layout, such as -1 or a row beyond the 8000 px
        // height, gives a null holder.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    void waitIds(String what, final RecyclerView rv, final List<String> expected) {
        // List.equals compares elements in order, so this waits for the exact order, not just the
        // same set of ids.
        waitFor(what + " " + expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(ids(rv));
            }
        });
    }

    void waitRows(String what, final RecyclerView rv, final int n) {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks only the row count, not which rows. A null adapter counts as not yet done
                // rather than failing.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
            }
        });
    }

    static List<String> list(String... ids) {
        // Builds a fresh ArrayList so callers may compare it with ids() or change it without
        // affecting other calls.
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            out.add(id);
        }
        return out;
    }

    // ---- jobs ----

    @Test
    public void h1_homeShowsBannerAndTheListsOfTheCityAndRefreshes() {
        HomeFragment home = home();
        // The same city gives three different orders: red card, most ordered first, and nearest
        // first. Each list has its own membership; t6 is only on the red card, t3 only in nearby.
        waitIds("red card", homeList(home, 0), list("t1", "t2", "t3", "t4", "t5", "t6"));
        waitIds("most ordered first", homeList(home, 1), list("t4", "t1", "t7", "t2", "t5"));
        waitIds("nearest first", homeList(home, 2), list("t7", "t1", "t4", "t3"));
        ViewGroup banner = main.findViewById(R.id.home_banner);
        // The banner's first child is a ViewPager; three pages are expected.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // Clearing t6's homeTypes in server state and pulling to refresh must drop t6 from the red
        // card. This proves that a refresh refetches rather than reusing the cached list.
        server.state().technicians.get("t6").homeTypes.clear();
        ((SmartRefreshLayout) main.findViewById(R.id.refresh)).autoRefresh();
        waitIds("red card after refresh", homeList(home, 0), list("t1", "t2", "t3", "t4", "t5"));
    }

    @Test
    public void h2_cityPickedInTheListReloadsHomeAndTheTechnicianTab() {
        HomeFragment home = home();
        // tab02_lv switches to the Technician tab. Its list is captured here and checked again
        // after the city changes.
        click(main, R.id.tab02_lv);
        RecyclerView techs = recycler(main, TechnicianItemAdapter.class);
        waitIds("technicians of 杭州市", techs, list("t1", "t4", "t2", "t7", "t3", "t5", "t6"));
        // Returns to the Home tab so that the location label is the one clicked next.
        click(main, R.id.tab01_lv);
        click(main, R.id.location_tv);
        CitySelectListActivity cities = next(CitySelectListActivity.class);
        // re_rlv holds 4 hot cities; recycler_list holds the 8 cities of the A to Z list.
        assertEquals(4, ((RecyclerView) cities.findViewById(R.id.re_rlv)).getAdapter().getItemCount());
        RecyclerView az = cities.findViewById(R.id.recycler_list);
        assertEquals(8, az.getAdapter().getItemCount());
        ((AZWaveSideBarView) cities.findViewById(R.id.bar_list)).selectLetter("S");
        // Picking "S" on the side bar is followed by asking the adapter where the "S" group
        // starts. That row must be 上海市, and a letter with no cities, "X", gives -1.
        int first = ((SelectCityItemAdapter) az.getAdapter()).getSortLettersFirstPosition("S");
        assertEquals("上海市", text(row(az, first), R.id.city_name_tv));
        assertEquals(-1, ((SelectCityItemAdapter) az.getAdapter()).getSortLettersFirstPosition("X"));
        // Picking a row finishes the list screen, stores the city under SELECT_CITY, and reloads
        // all three home pages and the technician tab captured earlier.
        click(row(az, first));

        assertTrue(cities.isFinishing());
        assertEquals("上海市", BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", ""));
        waitIds("red card of 上海市", homeList(home, 0), list("t8"));
        assertEquals("上海市", text(main, R.id.location_tv));
        waitIds("second tab of 上海市", homeList(home, 1), list("t8", "t9"));
        waitIds("nearby of 上海市", homeList(home, 2), list("t8"));
        // The technician tab list captured before the city change is the same view, so the reload
        // must update it in place to t8 and t9.
        waitIds("technicians of 上海市", techs, list("t8", "t9"));
    }

    @Test
    public void h2_cityListOpenedWithoutListsFetchesThem() {
        startApp();
        // Launched directly without passing any city lists in, so the screen must fetch both lists
        // itself; the wait below proves it.
        CitySelectListActivity cities = launch(CitySelectListActivity.class);
        final RecyclerView az = cities.findViewById(R.id.recycler_list);
        final RecyclerView hot = cities.findViewById(R.id.re_rlv);
        waitFor("fetched cities", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return az.getAdapter().getItemCount() == 8 && hot.getAdapter().getItemCount() == 4;
            }
        });
        // The A to Z list is sorted by letter, so 北京市 comes first.
        assertEquals("北京市", text(row(az, 0), R.id.city_name_tv));
        click(row(hot, 0));
        // The first hot city is 杭州市, and choosing it writes it to SELECT_CITY just as the A to Z
        // list does.
        assertEquals("杭州市", BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", ""));
    }

    @Test
    public void h3_mapPickerCityListReturnsThePickedCity() {
        startApp();
        // img_protruding opens a page whose postion_tv leads to the map picker; layout(main) runs
        // first so that view exists to click.
        click(main, R.id.img_protruding);
        layout(main);
        click(main.findViewById(R.id.postion_tv));
        MapGaodeActivity map = next(MapGaodeActivity.class);
        click(map, R.id.city_tv);
        Intent request = nextIntent();
        // The map picker asks for a city with typeFlag "1".
        assertEquals("1", request.getStringExtra("typeFlag"));
        // Robolectric does not start the requested activity, so the test launches
        // CitySelectActivity with the captured request itself.
        CitySelectActivity cities = launch(CitySelectActivity.class, request);
        RecyclerView grid = cities.findViewById(R.id.recyclerview);
        waitRows("cities", grid, 8);
        // Row 1 of the grid is 上海市, as the assertion at the end shows.
        click(row(grid, 1));
        assertTrue(cities.isFinishing());
        // Passes the picker's result code and intent back to the map screen by hand. This plays
        // the part of returning from startActivityForResult, and the map then shows the chosen
        // city.
        shadowOf(map).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("上海市", text(map, R.id.city_tv));
    }

    @Test
    public void h3_currentCityRowReturnsTheCityItShows() {
        startApp();
        // Stores a city other than the located one, so the current-city row must come from
        // SELECT_CITY.
        BaseApplication.mSharedPrefConfigUtil.putString("SELECT_CITY", "北京市").commit();
        Intent intent = new Intent(app(), CitySelectActivity.class).putExtra("typeFlag", "1");
        CitySelectActivity cities = launch(CitySelectActivity.class, intent);
        assertEquals("北京市", text(cities, R.id.current_city_tv));
        click(cities, R.id.current_city_rl);
        // Tapping the current-city row returns the city it shows in the "city" extra of the result
        // intent.
        assertEquals("北京市", shadowOf(cities).getResultIntent().getStringExtra("city"));

        cities = launch(CitySelectActivity.class, intent);
        // location_btn replaces the shown city with the located one, 杭州市. The same row then
        // returns that city instead of the stored one.
        click(cities, R.id.location_btn);
        click(cities, R.id.current_city_rl);
        assertEquals("杭州市", shadowOf(cities).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void h4_doorServiceFiltersByCategoryShopAndSortAndOpensAProject() {
        home();
        click(main, R.id.door_service_img);
        DoorServiceActivity door = next(DoorServiceActivity.class);
        RecyclerView projects = recycler(door, DoorToDoorItemAdapter.class);
        // Five projects of 杭州市 with no filter.
        waitIds("projects of 杭州市", projects, list("p1", "p2", "p3", "p4", "p5"));
        RecyclerView categories = recycler(door, DoorServiceTopItemAdapter.class);
        waitRows("categories", categories, 5);
        // Category row 2 narrows the list to p3 and p4, labelled 足疗 in the wait message.
        click(row(categories, 2));
        waitIds("足疗", projects, list("p3", "p4"));

        RecyclerView shops = recycler(door, TechnicianPopupItemAdapter.class);
        waitRows("shops", shops, 2);
        click(row(shops, 0));
        // The shop filter applies only after sure_tv in the same popup is pressed. The popup is
        // reached through the shop list's parent view.
        click(((View) shops.getParent()).findViewById(R.id.sure_tv));
        // The chosen shop offers none of the current category's projects, so the empty view must
        // show instead of rows.
        waitFor("no 足疗 in 悦享养生馆", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return door.findViewById(R.id.no_data).getVisibility() == View.VISIBLE;
            }
        });
        // Category row 0 lifts the category filter while keeping the shop, giving p1, p2 and p5.
        click(row(categories, 0));
        waitIds("悦享养生馆", projects, list("p1", "p2", "p5"));
        RecyclerView sorts = recycler(door, TechnicianMenuSecondItemAdapter.class);
        // Sort row 1 orders by sales, most sold first, giving p5, p1, p2.
        click(row(sorts, 1));
        waitIds("most sold", projects, list("p5", "p1", "p2"));
        // chongzhi_tv resets the shop filter, so all five projects return.
        click(((View) shops.getParent()).findViewById(R.id.chongzhi_tv));
        waitRows("all shops again", projects, 5);
        click(row(sorts, 2));
        // Sort row 2 orders by shop distance. The chosen shop's projects come first, then p3 and
        // p4.
        waitIds("nearest shop first", projects, list("p1", "p2", "p5", "p3", "p4"));

        // Row 2 of the distance-sorted list is p5, so the opened project details must carry p5 as
        // its ProjectBean.
        click(row(projects, 2));
        Intent open = nextIntent();
        assertEquals(ProjectDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p5", ((ProjectBean) open.getParcelableExtra("projectBean")).getId());
    }

    @Test
    public void h5_homeShortcutsOpenTheirScreens() {
        home();
        // Logged out: recharge sends the user to login with flag "1".
        click(main, R.id.recharge_img);
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("flag"));
        click(main, R.id.choujiang_img);
        // Logged out: the draw shortcut only shows a toast and starts no activity.
        assertEquals("请先登录", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        click(main, R.id.weath_tv);
        assertEquals(FanlizhongxinActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(main, R.id.zmhhr_img);
        Intent web = nextIntent();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The partner image opens a WebViewActivity whose url is UrlAddress.URL followed by
        // NONGBUWEB.
        assertEquals(UrlAddress.URL + UrlAddress.NONGBUWEB, web.getStringExtra("url"));
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        // Asks the banner adapter for page 1's view and clicks its image, which opens the
        // agreement page with LUOBOTU_02.
        click(((View) banner.getAdapter().instantiateItem(banner, 1)).findViewById(R.id.id_image));
        Intent page = nextIntent();
        assertEquals(ServiceAgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlAddress.LUOBOTU_02, page.getStringExtra("url"));

        login(MOBILE);
        // getNextStartedActivity removes each queued start, so this loop drains the activities
        // started during login. Later nextIntent calls then see only the shortcuts' starts.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            idle();
        }
        // Login leaves the Home tab, so it is selected again before clicking the shortcuts.
        click(main, R.id.tab01_lv);
        click(main, R.id.recharge_img);
        // Once logged in, the same two shortcuts open the balance and draw screens instead of
        // login or a toast.
        assertEquals(MyBalanceActivity.class.getName(), nextIntent().getComponent().getClassName());
        click(main, R.id.choujiang_img);
        assertEquals(ChouJiangActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void t1_technicianTabFiltersSortsPagesAndOpensDetails() {
        for (int i = 0; i < 5; i++) {
            // A Gson round trip gives a deep copy of t6, so changing the copy's id and star leaves
            // t6 as it was.
            State.Technician t = State.GSON.fromJson(State.GSON.toJson(server.state().technicians.get("t6")), State.Technician.class);
            t.id = "x" + i;
            // Stars 1.0, 1.1, 1.2, 1.3 and 1.4 for x0 to x4. Best rated first therefore puts x4
            // ahead of x3, x2, x1, x0, and all of them after the original seven.
            t.star = 1 + i * 0.1;
            server.state().technicians.put(t.id, t);
        }
        home();
        click(main, R.id.tab02_lv);
        final RecyclerView techs = recycler(main, TechnicianItemAdapter.class);
        // The first page holds ten rows, so x1 and x0 are left out.
        waitIds("first page, best rated first", techs, list("t1", "t4", "t2", "t7", "t3", "t5", "t6", "x4", "x3", "x2"));
        ((SmartRefreshLayout) ((View) techs.getParent()).findViewById(R.id.refresh)).autoLoadmore();
        // Loading more appends the remaining two, 12 in all, keeping the first page's order.
        waitIds("second page", techs, list("t1", "t4", "t2", "t7", "t3", "t5", "t6", "x4", "x3", "x2", "x1", "x0"));

        RecyclerView shops = recycler(main, TechnicianPopupItemAdapter.class);
        click(row(shops, 0));
        click(((View) shops.getParent()).findViewById(R.id.sure_tv));
        // Shop row 0 confirmed with sure_tv keeps only that shop's technicians: t1, t2, t7, t5.
        waitIds("悦享养生馆", techs, list("t1", "t2", "t7", "t5"));
        RecyclerView sorts = recycler(main, TechnicianMenuSecondItemAdapter.class);
        // Sort rows 2 and 3 order by price, cheapest then dearest. Row 1 orders by distance.
        click(row(sorts, 2));
        waitIds("cheapest first", techs, list("t1", "t5", "t7", "t2"));
        click(row(sorts, 3));
        waitIds("dearest first", techs, list("t2", "t1", "t5", "t7"));
        click(row(sorts, 1));
        waitIds("nearest first", techs, list("t7", "t2", "t1", "t5"));

        // Row 1 of the nearest-first list is t2, so the details intent must carry id t2.
        click(row(techs, 1));
        Intent open = nextIntent();
        assertEquals(TechnicianDetails2Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("t2", open.getStringExtra("id"));
    }

    @Test
    public void t1_aCityWithoutShopsHasNoTechnicians() {
        startApp();
        // The city is stored before the tab is opened, so the Technician tab's first load uses
        // 成都市, which has no shops.
        BaseApplication.mSharedPrefConfigUtil.putString("SELECT_CITY", "成都市").commit();
        click(main, R.id.tab02_lv);
        final View noData = main.findViewById(R.id.no_data);
        waitFor("no technicians", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noData.getVisibility() == View.VISIBLE;
            }
        });
        // An empty result shows no_data and leaves the list with zero rows rather than stale rows.
        assertEquals(0, recycler(main, TechnicianItemAdapter.class).getAdapter().getItemCount());
    }

    @Test
    public void t2_detailsShowHeaderAlbumProjectsReviewsAndInfo() {
        TechnicianDetails2Activity details = details("t1");
        // The header fields of t1 come from the details fetch: title, order count, distance and
        // three tags in the flow layout.
        assertEquals("高级推拿师", text(details, R.id.technician_title_tv));
        assertEquals("128单", text(details, R.id.number_tv));
        assertEquals("0.86km", text(details, R.id.distance_tv));
        assertEquals(3, ((ViewGroup) details.findViewById(R.id.flow)).getChildCount());
        // The order status view describes itself with the technucian_text23 string, which is
        // checked through its content description.
        assertEquals(details.getString(R.string.technucian_text23), details.findViewById(R.id.order_status_tv).getContentDescription());
        RecyclerView album = details.findViewById(R.id.recyclerview);
        assertEquals(4, album.getAdapter().getItemCount());
        // Tapping album row 1 opens the image pager on page 1 of all 4 images.
        click(row(album, 1));
        ImagePagerActivity pager = next(ImagePagerActivity.class);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(4, ((ViewPager) pager.findViewById(R.id.viewpager)).getAdapter().getCount());

        assertEquals(3, ((ViewGroup) details.findViewById(R.id.tablayout)).getChildCount());
        // Each of the three tabs has its own fragment. Projects, reviews and the info page are
        // checked in turn.
        final RecyclerView projects = fragment(details, TechnicianDetailsProjectFragment.class).getView().findViewById(R.id.recyclerview);
        waitIds("projects of t1", projects, list("p1", "p2", "p5"));
        final View reviews = fragment(details, TechnicianDetailsEvaluateFragment.class).getView();
        waitFor("reviews of t1", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) reviews.findViewById(R.id.content_rlv)).getAdapter().getItemCount() == 2
                        && ((RecyclerView) reviews.findViewById(R.id.type_rlv)).getAdapter().getItemCount() == 4;
            }
        });
        // The first review kind row shows the total count, 2 for t1.
        assertEquals("全部(2)", text(row((RecyclerView) reviews.findViewById(R.id.type_rlv), 0), R.id.con_tv));
        WebView info = fragment(details, TechnicianDetailsContentFragment.class).getView().findViewById(R.id.webview);
        // The info tab loads UrlAddress.SHANGHUXIEYI in its WebView.
        assertEquals(UrlAddress.SHANGHUXIEYI, shadowOf(info).getLastLoadedUrl());

        // Builds the bean the way a list would pass it: t3's server JSON is read back as a
        // MechanicListBean, and the screen is then opened with "bean" instead of "id".
        HomeBean.MechanicListBean bean = State.GSON.fromJson(State.GSON.toJson(server.state().technician("t3").toJson("", null)), HomeBean.MechanicListBean.class);
        Intent byBean = new Intent(app(), TechnicianDetails2Activity.class).putExtra("bean", bean);
        final TechnicianDetails2Activity second = launch(TechnicianDetails2Activity.class, byBean);
        // The name is checked at once, before any wait, so it must come straight from the bean.
        // The distance only appears after the screen's own fetch.
        assertEquals("陈静", text(second, R.id.nike_tv));
        waitFor("details of the bean's technician", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2.95km".equals(text(second, R.id.distance_tv));
            }
        });
        // t3's order count shows as "<5单" where t1's shows its number.
        assertEquals("<5单", text(second, R.id.number_tv));
    }

    @Test
    public void t3_followAndUnfollowAskLoginFirst() {
        TechnicianDetails2Activity details = details("t1");
        // Logged out, the follow button opens login instead of following.
        click(details, R.id.love_lv);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        login(MOBILE);
        State.User user = server.state().userByMobile(MOBILE, false);
        ImageView heart = details.findViewById(R.id.love_img);
        click(details, R.id.love_lv);
        // Each tap toggles both the heart icon and the user's followTechnicians in server state.
        // The wait on the icon orders the state check after the request completes.
        waitHeart(heart, R.mipmap.icon_shoucang_on);
        assertTrue(user.followTechnicians.contains("t1"));
        click(details, R.id.love_lv);
        waitHeart(heart, R.mipmap.icon_shoucang);
        assertFalse(user.followTechnicians.contains("t1"));
    }

    void waitHeart(final ImageView heart, final int res) {
        waitFor("heart", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the resource id the drawable was created from, so it tells the two
                // heart images apart.
                return shadowOf(heart.getDrawable()).getCreatedFromResId() == res;
            }
        });
    }

    @Test
    public void t4_callTheMerchantOrServiceAndChatThroughIm() {
        TechnicianDetails2Activity details = details("t1");
        click(details, R.id.chat_tv);
        // chat_tv on the details screen dials the merchant's number; kefu_img dials customer
        // service.
        assertDial("0571-88001001");
        click(details, R.id.kefu_img);
        assertDial("13000000000");
        // Blanking the merchant mobile in server state and refreshing makes chat_tv show a toast
        // instead of the dial popup.
        server.state().technician("t1").merchantUserMobile = "";
        ((SmartRefreshLayout) details.findViewById(R.id.refresh)).autoRefresh();
        // settle() lets the refresh finish before the tap, so the tap sees the new empty number.
        settle();
        click(details, R.id.chat_tv);
        assertEquals("商户暂无电话", lastToast());

        login(MOBILE);
        // After login the Home tab is selected again to reach door service.
        click(main, R.id.tab01_lv);
        click(main, R.id.door_service_img);
        DoorServiceActivity door = next(DoorServiceActivity.class);
        RecyclerView projects = recycler(door, DoorToDoorItemAdapter.class);
        waitRows("projects", projects, 5);
        click(row(projects, 0));
        ProjectDetailsActivity project = next(ProjectDetailsActivity.class);
        click(project, R.id.chat_tv);
        // Chat on project details opens an IM conversation through RongIM, whose target is "m1".
        assertEquals("m1", RongIM.getInstance().getLastChatTargetId());
    }

    void assertDial(String number) {
        // The dial prompt is the latest popup window. It must be showing, and its sure_tv
        // confirms.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.sure_tv));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming starts ACTION_DIAL with a tel: URI for the expected number.
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void t5_bookingNeedsLoginAndAProject() {
        TechnicianDetails2Activity details = details("t1");
        click(details, R.id.order_tv);
        // Logged out, booking opens login.
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        login(MOBILE);
        click(details, R.id.order_tv);
        // Logged in with no project chosen, booking shows the home_text27 toast and starts
        // nothing.
        assertEquals(details.getString(R.string.home_text27), lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        RecyclerView projects = fragment(details, TechnicianDetailsProjectFragment.class).getView().findViewById(R.id.recyclerview);
        waitRows("projects", projects, 3);
        // Selecting project row 1 (p2) lets booking open the order form, with both the project and
        // the technician as parcelables.
        click(row(projects, 1));
        click(details, R.id.order_tv);
        Intent form = nextIntent();
        assertEquals(PlaceOrderActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("p2", ((ProjectBean) form.getParcelableExtra("projectBean")).getId());
        assertEquals("t1", ((HomeBean.MechanicListBean) form.getParcelableExtra("mechanicBean")).getId());
    }

    @Test
    public void t6_anotherTechnicianOfTheShopReplacesTheDetails() {
        final TechnicianDetails2Activity details = details("t3");
        click(details, R.id.shop_tv);
        Intent intent = nextIntent();
        // The shop button opens shop details with shopTechType 1 and t3's merchant s2. The test
        // launches it by hand from the captured intent.
        assertEquals(1, intent.getIntExtra("shopTechType", 0));
        assertEquals("s2", intent.getStringExtra("merchantId"));
        final ShopDetailsActivity shop = launch(ShopDetailsActivity.class, intent);
        waitFor("shop technicians", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // find rather than fragment, because the fragment may not exist yet and a null
                // just means "keep waiting".
                ShopDetailsTechnicianFragment f = find(shop, ShopDetailsTechnicianFragment.class);
                return f != null && ((RecyclerView) f.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 3;
            }
        });
        RecyclerView techs = fragment(shop, ShopDetailsTechnicianFragment.class).getView().findViewById(R.id.recyclerview);
        click(row(techs, ids(techs).indexOf("t4")));
        // Choosing t4 closes the shop screen. The details screen that is already open switches to
        // t4, and its name shows at once.
        assertTrue(shop.isFinishing());
        assertEquals("张丽", text(details, R.id.nike_tv));
        waitFor("t4's projects and reviews", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TechnicianDetailsProjectFragment p = find(details, TechnicianDetailsProjectFragment.class);
                TechnicianDetailsEvaluateFragment e = find(details, TechnicianDetailsEvaluateFragment.class);
                // Waits until the project fragment is rebuilt with mechanicId t4. Only then are
                // its projects p3, p4 and its single review read.
                return p != null && e != null && p.getArguments().getString("mechanicId").equals("t4")
                        && ids((RecyclerView) p.getView().findViewById(R.id.recyclerview)).equals(list("p3", "p4"))
                        && ((RecyclerView) e.getView().findViewById(R.id.content_rlv)).getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("233单", text(details, R.id.number_tv));
    }

    @Test
    public void t7_shareTheDownloadLink() {
        TechnicianDetails2Activity details = details("t1");
        // Clears the recorded share so that the checks below see only this click.
        ShareAction.clearLastShare();
        click(details, R.id.right_icon);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastPlatform());
        // The shared link points to the download redirect. No login happens in this test, and the
        // expected link carries an empty uid.
        assertEquals(UrlAddress.URL + "/f/page/redirectDownload?uid=&client=customer&device=android",
                ((UMWeb) ShareAction.getLastMedia()).getUrl());
    }

    @Test
    public void t8_reviewsByKindAndTagPageByPage() {
        // Adds 12 reviews for t1. Stars are 1 when i%3==0 (i = 0, 3, 6, 9) and 5 otherwise.
        // Content is set only for odd i, six reviews. The label is 环境舒适 when i%4==0 (i = 0, 4, 8)
        // and 手法专业 otherwise.
        for (int i = 0; i < 12; i++) {
            State.Review r = new State.Review();
            r.id = State.newId();
            r.mechanicId = "t1";
            r.nickname = "用户" + i;
            r.star = i % 3 == 0 ? 1 : 5;
            r.content = i % 2 == 0 ? "" : "不错" + i;
            r.labels.add(i % 4 == 0 ? "环境舒适" : "手法专业");
            r.createDate = "2024-05-01 10:00:00";
            server.state().reviews.add(r);
        }
        TechnicianDetails2Activity details = details("t1");
        View reviews = fragment(details, TechnicianDetailsEvaluateFragment.class).getView();
        RecyclerView kinds = reviews.findViewById(R.id.type_rlv);
        RecyclerView tags = reviews.findViewById(R.id.biaoqian_rlv);
        RecyclerView content = reviews.findViewById(R.id.content_rlv);
        waitRows("first page", content, 10);
        waitRows("kinds", kinds, 4);
        // With t1's own 2 reviews, the counts add up to all 14. 7 have content, so 6 added plus 1
        // existing. 10 are good, 8 added plus 2 existing. 4 are bad, all added.
        assertEquals("全部(14)", text(row(kinds, 0), R.id.con_tv));
        assertEquals("有内容(7)", text(row(kinds, 1), R.id.con_tv));
        assertEquals("好评(10)", text(row(kinds, 2), R.id.con_tv));
        assertEquals("差评(4)", text(row(kinds, 3), R.id.con_tv));
        // 手法专业 counts 9 added reviews plus 1 existing one, 10 in all.
        assertEquals("手法专业 10", text(row(tags, 0), R.id.con_tv));
        ((SmartRefreshLayout) reviews.findViewById(R.id.refresh)).autoLoadmore();
        // The first page stops at 10 rows; loading more brings all 14.
        waitRows("second page", content, 14);

        click(row(kinds, 3));
        waitRows("negative", content, 4);
        click(row(tags, 3));
        // Bad reviews with tag row 3, 环境舒适: only i=0 has both star 1 and i%4==0, so one row is
        // left.
        waitRows("negative and 环境舒适", content, 1);
        click(row(kinds, 1));
        // Content needs odd i and 环境舒适 needs i%4==0, so no added review has both. Zero rows show
        // the nodata view.
        waitRows("with content and 环境舒适", content, 0);
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.nodata_lv).getVisibility());
    }

    @Test
    public void t9_certificateAfterTheRightPictureCode() {
        TechnicianDetails2Activity details = details("t1");
        click(details, R.id.zizhi_renzheng_tv);
        ZizhiSelectCheckActivity check = next(ZizhiSelectCheckActivity.class);
        String code = waitCode();
        ((EditText) check.findViewById(R.id.code_et)).setText(code.equals("0000") ? "1111" : "0000");
        click(check, R.id.sure_tv);
        waitFor("refused", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码输入有误".equals(lastToast());
            }
        });
        // code_img asks for a new picture code. waitCode then reads that code and it is typed in
        // correctly.
        click(check, R.id.code_img);
        ((EditText) check.findViewById(R.id.code_et)).setText(waitCode());
        click(check, R.id.sure_tv);
        waitFor("certificate", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A correct code starts the certificate screen after a server round trip, so this
                // polls for the start before reading it.
                return shadowOf(app()).peekNextStartedActivity() != null;
            }
        });
        ZizhiSelectActivity certificate = next(ZizhiSelectActivity.class);
        assertEquals("/img/zizhi/t1.png", certificate.getIntent().getStringExtra("zizhiPath"));
        click(certificate, R.id.image);
        // The certificate path is made into a full URL by putting UrlAddress.URL in front, and is
        // passed as a one-item image_urls list.
        assertEquals(list(UrlAddress.URL + "/img/zizhi/t1.png"), nextIntent().getSerializableExtra("image_urls"));
    }

    String waitCode() {
        waitFor("picture code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until server state holds exactly one picture code. The value read below is
                // taken as the one shown on screen.
                return server.state().picCodes.size() == 1;
            }
        });
        // settle() lets pending work finish before the code is read.
        settle();
        return server.state().picCodes.values().iterator().next().code;
    }

    @Test
    public void t10_posterIsMadeAndShared() {
        TechnicianDetails2Activity details = details("t1");
        click(details, R.id.share_tv);
        ShareHaibaoActivity poster = next(ShareHaibaoActivity.class);
        assertEquals("李晓雯", text(poster, R.id.name_tv));
        assertEquals("/img/avatar/t1.png", poster.getIntent().getStringExtra("avater"));
        // The poster receives the technician's name, avatar path and a share URL for the download
        // redirect. A QR image must already be set.
        assertTrue(poster.getIntent().getStringExtra("shareUrl").contains("/f/page/redirectDownload"));
        assertNotNull(((ImageView) poster.findViewById(R.id.ercode_img)).getDrawable());
        // layout(poster) runs before sharing; the WeChat share must then carry a non-empty image
        // file.
        layout(poster);
        click(poster, R.id.tv_wx);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastPlatform());
        File file = ((UMImage) ShareAction.getLastMedia()).getFile();
        assertTrue(file.length() > 0);
        click(poster, R.id.tv_qq);
        assertEquals(SHARE_MEDIA.QQ, ShareAction.getLastPlatform());
        // The QQ share reuses the same image file as the WeChat share instead of making a new one.
        assertEquals(file, ((UMImage) ShareAction.getLastMedia()).getFile());
    }

    @Test
    public void t11_longIntroductionImage() {
        TechnicianDetails2Activity details = details("t1");
        click(details, R.id.ptdb_tv);
        PtdbRollImageActivity image = next(PtdbRollImageActivity.class);
        // The long introduction image has loaded once BigView reports a height above zero.
        assertTrue(((BigView) image.findViewById(R.id.big_view)).getImageHeight() > 0);
    }
}

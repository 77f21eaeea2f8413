/*
 * Lets the user pick a place on an AMap map, either from nearby points of interest around the map
 * centre or from a keyword search within the chosen city. The device location fix, the end of each
 * camera move, and the search button or Enter key all call searchPoi. Results arrive
 * asynchronously in onPoiSearched, which fills poiItemArrayList and refreshes the list through
 * MyHandler. Picking a row, or confirming the first row, posts one of two EventBus events with the
 * place and closes the screen. The shared searchFlag makes sure the camera move to a keyword
 * result does not replace that result list with a nearby search.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.LocationBean;
import com.brinozo.spayh.bean.eventbus.LocationSelectSuccessEventBus;
import com.brinozo.spayh.bean.eventbus.MapLocationSelectSuccessEventBus;
import com.brinozo.spayh.businessmodel.home.CitySelectActivity;
import com.brinozo.spayh.utils.AlexStatusBarUtils;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MapGaodeActivity extends Activity implements PoiSearch.OnPoiSearchListener {
    /**
     * Intent extra "flag": when CheckUtils.checkStringNoNull accepts it, picks post
     * MapLocationSelectSuccessEventBus, otherwise LocationSelectSuccessEventBus.
     */
    String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_gaode);
        AlexStatusBarUtils.setTransparentStatusBar(this, null);
        flag = getIntent().getStringExtra("flag");
        // findAllView assigns mMapView, so it must run before mMapView.onCreate; the map's own
        // onCreate must in turn run before initAMap asks it for its AMap.
        findAllView();
        setAllViewOnclickLinster();
        mMapView.onCreate(savedInstanceState);
        initAMap();
    }

    EditText searchEt;
    TextView searchTv;
    ImageView back;
    TextView confirmTv;
    TextView cityTv;
    private ListView ll;
    /**
     * Rows shown by MyAdpter, replaced as a whole by each non-empty search result; the first row
     * is flagged as selected.
     */
    ArrayList<LocationBean> poiItemArrayList;
    MyAdpter adapter;
    MyHandler myHandler;

    //try search
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    void findAllView() {
        mMapView = findViewById(R.id.map);
        searchEt = findViewById(R.id.search_con_et);
        searchTv = findViewById(R.id.search_tv);
        back = findViewById(R.id.back_img);
        confirmTv = findViewById(R.id.confirm_tv);
        cityTv = findViewById(R.id.city_tv);
        ll = findViewById(R.id.ll);
        poiItemArrayList = new ArrayList<>();
        adapter = new MyAdpter();
        ll.setAdapter(adapter);
        // The city label starts from the saved "CITY" preference, or the fallback text when none
        // is saved; its text is later passed as the search region.
        String city = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");

        cityTv.setText(city);
        myHandler = new MyHandler();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the CitySelectActivity launch from the city label; the returned
        // "city" extra becomes the region for later searches.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String city = data.getStringExtra("city");
            cityTv.setText(city);
        }
    }

    void setAllViewOnclickLinster() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MapGaodeActivity.this, CitySelectActivity.class);
                intent.putExtra("typeFlag", "1");
                startActivityForResult(intent, 1);
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationBean bean = null;
                // Takes the last row whose select flag is set; onPoiSearched flags only row 0, so
                // this is the first result of the latest search. An empty list leaves bean null
                // and shows the toast instead.
                for (LocationBean item : poiItemArrayList) {
                    if (item.isSelectFlag()) {
                        bean = item;
                    }
                }
                if (bean != null) {

                    //判断一下
                    if (CheckUtils.checkStringNoNull(flag)) {
                        MapLocationSelectSuccessEventBus bus = new MapLocationSelectSuccessEventBus();
                        bus.setLat(bean.getLatitude());
                        bus.setLng(bean.getLongitude());
                        bus.setName(bean.getName());
                        bus.setDetailsAddress(bean.getAddress());
                        bus.setSucess(true);
                        EventBus.getDefault().post(bus);
                    } else {
                        LocationSelectSuccessEventBus bus = new LocationSelectSuccessEventBus();
                        bus.setLat(bean.getLatitude());
                        bus.setLng(bean.getLongitude());
                        bus.setName(bean.getName());
                        bus.setDetailsAddress(bean.getAddress());
                        bus.setSucess(true);
                        EventBus.getDefault().post(bus);
                    }

                    finish();
                } else {
                    MyToast.s("请选择地址");
                }
            }
        });

        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //搜索
                String con = searchEt.getText().toString();
                if (!con.trim().isEmpty()) {
                    // Set before searching so that onPoiSearched moves the camera to the first
                    // hit, and the resulting onCameraChangeFinish skips its nearby search once.
                    searchFlag = true;
                    //搜索方法
                    closeKeyboard(MapGaodeActivity.this);
                    if (currentSelectItem != null) {
                        currentSelectItem.setVisibility(View.INVISIBLE);
                    }
                    String city = cityTv.getText().toString();
                    searchPoi(con, 0, city, false);
                }
            }
        });

        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release starts a search and consumes the event; the key press and
                // other keys return false and go to the EditText as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String con = searchEt.getText().toString();
                    if (!con.trim().isEmpty()) {
                        searchFlag = true;
                        //搜索方法
                        closeKeyboard(MapGaodeActivity.this);
                        if (currentSelectItem != null) {
                            currentSelectItem.setVisibility(View.INVISIBLE);
                        }
                        String city = cityTv.getText().toString();
                        searchPoi(con, 0, city, false);
                    }
                    return true;
                }
                return false;
            }
        });

        ll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tapped row is returned straight away, whether or not it carries the select
                // flag.
                LocationBean bean = poiItemArrayList.get(i);
                if (bean != null) {
                    //判断一下
                    if (CheckUtils.checkStringNoNull(flag)) {
                        MapLocationSelectSuccessEventBus bus = new MapLocationSelectSuccessEventBus();
                        bus.setLat(bean.getLatitude());
                        bus.setLng(bean.getLongitude());
                        bus.setName(bean.getName());
                        bus.setDetailsAddress(bean.getAddress());
                        bus.setSucess(true);
                        EventBus.getDefault().post(bus);
                    } else {
                        LocationSelectSuccessEventBus bus = new LocationSelectSuccessEventBus();
                        bus.setLat(bean.getLatitude());
                        bus.setLng(bean.getLongitude());
                        bus.setName(bean.getName());
                        bus.setDetailsAddress(bean.getAddress());
                        bus.setSucess(true);
                        EventBus.getDefault().post(bus);
                    }
                    finish();
                } else {
                    MyToast.s("请选择地址");

                }
            }
        });

    }

    class MyAdpter extends BaseAdapter {

        @Override
        public int getCount() {
            return poiItemArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return poiItemArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Inflates a fresh row on each call without reusing the recycled view; the check mark
            // is always hidden, so the select flag does not show in the list.
            View v = LayoutInflater.from(MapGaodeActivity.this).inflate(R.layout.location_item, null);
            TextView name = v.findViewById(R.id.name);
            TextView sub = v.findViewById(R.id.sub);
            ImageView yes = v.findViewById(R.id.yes);
            yes.setVisibility(View.GONE);
            LocationBean bean = poiItemArrayList.get(i);
            name.setText(bean.getName());
            sub.setText(bean.getAddress());
            return v;
        }
    }

    /**
     * Created in onCreate on the main thread, so its no-argument constructor binds it to the main
     * looper; message 1 makes the adapter redraw on the UI thread.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private MapView mMapView = null;
    private AMap aMap;

    void initAMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }


        // Once tiles load, the location icon marker is placed at the screen pixel of the current
        // camera target, which is the screen centre.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
                final LatLng mapCenter = aMap.getCameraPosition().target;
                // The zoom level is three below the map maximum; for example, a maximum of 19
                // gives zoom 16.
                aMap.animateCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 3));
                Point centerPoint = aMap.getProjection().toScreenLocation(mapCenter);
                final Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location)));
                marker.setPositionByPixels(centerPoint.x, centerPoint.y);
                marker.showInfoWindow();
            }
        });
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // LOCATION_TYPE_LOCATE asks for a location fix and moves the camera to it, which ends in
        // onCameraChangeFinish and a nearby search.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(0x0070f3ff);
        //设置圆形的边框颜色
        myLocationStyle.strokeColor(0x00e3f9fd);
        aMap.setMyLocationStyle(myLocationStyle);
        //设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        //改变zoom等级
        aMap.animateCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 3));

        // The touch listener clears searchFlag, so a pan by the user always ends with a nearby
        // search.
        aMap.setOnMapTouchListener(mOnMapTouchListener);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The move to a keyword search's first result keeps that result list and ends the
                // keyword search. Every other pan or zoom that ends triggers a nearby search
                // around the new centre, replacing the list.
                if (searchFlag) {
                    searchFlag = false;
                    return;
                }
                mCurrentLat = cameraPosition.target.latitude;
                mCurrentLng = cameraPosition.target.longitude;
                String city = cityTv.getText().toString();
                searchPoi("", 0, city, true);

            }
        });
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Log.e("", "1");
                Log.e("", location.toString());
                // Only the first fix acts, and only while no search has been made yet; searchPoi
                // sets isPoiSearched, so later fixes are just logged.
                if (!isPoiSearched) {
                    mCurrentLat = location.getLatitude();
                    mCurrentLng = location.getLongitude();
                    String sysData = location.toString();
                    // The location text is split on '#' into segments and each on '='; a segment
                    // "cityCode=X" stores X under "cityCode". Segments without '=' are skipped,
                    // and for "a=b=c" only "b" is kept for "a".
                    String[] data = sysData.split("#");
                    for (String item : data) {
                        String[] itemData = item.split("=");
                        if (itemData.length >= 2) {
                            currentInfo.put(itemData[0], itemData[1]);
                        }
                    }
                    //大概定位到当前位置，现在检索可用
                    searchPoi("", 0, currentInfo.get("cityCode"), true);
                }

            }
        });
    }


    private double mCurrentLat;
    private double mCurrentLng;
    private MyLocationStyle myLocationStyle;
    boolean isPoiSearched = false;

    /**
     * Starts an asynchronous search whose result comes back in onPoiSearched on this activity. An
     * empty con with currentLoc true searches all types within 500 m of mCurrentLat/mCurrentLng; a
     * keyword search has no bound and covers the given city. Each call builds a new query and
     * search object, replacing the previous ones.
     */
    void searchPoi(String con, int pageNum, String city, boolean currentLoc) {
        isPoiSearched = true;
        //点击犯法搜索
        query = new PoiSearch.Query(con, "", city);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // At most 30 results per page, so the list never holds more than 30 rows; pageNum 0 is
        // passed by every caller here.
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);//设置查询页码
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(MapGaodeActivity.this);
        if (currentLoc) {
            // 设置搜索区域为以当前点为圆心，其周围500米范围
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mCurrentLat, mCurrentLng), 500));
        }

        poiSearch.searchPOIAsyn();//开始搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result or an empty page keeps the previous list and its selection as they were;
        // the error code in i is not checked.
        if(poiResult!=null){
            ArrayList<PoiItem> dataList = poiResult.getPois();
            if (dataList.size() > 0) {
                poiItemArrayList.clear();
                selectIndex = -1;
                for (int j = 0; j < dataList.size(); j++) {
                    PoiItem item = dataList.get(j);
                    LocationBean bean = new LocationBean();
                    bean.setName(item.getTitle());
                    bean.setAddress(item.getSnippet());
                    bean.setLatitude(item.getLatLonPoint().getLatitude());
                    bean.setLongitude(item.getLatLonPoint().getLongitude());
                    if (j == 0) {
                        bean.setSelectFlag(true);
                    } else {
                        bean.setSelectFlag(false);
                    }

                    poiItemArrayList.add(bean);
                    // For a keyword search the camera flies to the first hit at maximum zoom minus
                    // three. searchFlag stays true until that move ends, so onCameraChangeFinish
                    // then clears it instead of searching nearby.
                    if (searchFlag && j == 0) {
                        LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                        CameraUpdate mUpdate =
                                CameraUpdateFactory.newLatLngZoom(latLng, aMap.getMaxZoomLevel() - 3);
                        aMap.animateCamera(mUpdate);
                    }
                }

                // Sends the redraw through the main-thread handler instead of calling the adapter
                // directly here.
                myHandler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs each activity lifecycle call forwarded to it; onDestroy, onResume, onPause
        // and onSaveInstanceState all pass on to the map in the same way.
        mMapView.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Required by OnPoiSearchListener; this screen only makes page searches through searchPOIAsyn
     * and ignores this callback.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Key/value pairs parsed from the first location fix; only "cityCode" is read.
     */
    Map<String, String> currentInfo = new HashMap<>();

    int selectIndex = -1;
    ImageView currentSelectItem = null;
    /**
     * True from a keyword search until the camera move to its first hit ends; any touch on the map
     * also clears it.
     */
    boolean searchFlag = false;
    AMap.OnMapTouchListener mOnMapTouchListener = new AMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            // Masking the action lets multi-touch pointer actions match the plain DOWN, MOVE and
            // UP codes.
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    searchFlag = false;
                    break;
                case MotionEvent.ACTION_UP:
                    searchFlag = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    searchFlag = false;
                    break;
            }
        }
    };

    public void closeKeyboard(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of the view that has focus, and only
        // while the input method manager reports that it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

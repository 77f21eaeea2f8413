/*
 * Shows technicians on a map around a chosen point and within a chosen radius. onCreateView binds
 * the views, sets up the map and loads the list around the stored "lnglat" position. setData can
 * later recentre on a picked place, and selectDistance changes the radius; both reload through
 * onGetListData. On success the map is cleared, a centre marker is drawn when a picked point
 * exists, and one avatar marker is added per technician once its image loads. Each marker's title
 * holds the technician id, which the marker click handler uses to fill the info panel; that panel
 * opens the detail screen. The technician list, the two location fields and the selected marker
 * are shared between these steps.
 */
package com.brinozo.spayh.businessmodel.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.eventbus.MapLocationSelectSuccessEventBus;
import com.brinozo.spayh.businessmodel.home.TechnicianDetails2Activity;
import com.brinozo.spayh.businessmodel.mine.MapGaodeActivity;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.utils.LoadingDialog;
import com.brinozo.spayh.view.CircleImageView;
import com.brinozo.spayh.view.FlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapTechnicianListFragment extends Fragment {
    private MapView mMapView = null;
    /**
     * Taken from mMapView once in initAMap; onGetListData and setData use it, so initAMap must run
     * before them.
     */
    private AMap aMap;
    private String locationCity = "";
    LinearLayout infoLv;
    TextView nameTv, distanceTv;
    RatingBar ratingBar;
    private MyLocationStyle myLocationStyle;
    TextView infoTv,storeNameTv,statusTv,positionTv,defaultDisTv;
    CircleImageView circleImageView;
    ImageView closeImg;
    FlowLayout flowLayout;
    LoadingDialog loadingDialog;
    /**
     * Radius in kilometres sent with every request. It starts at 30, the last choice in
     * selectDistance, and only that dialog changes it.
     */
    private int defaultKm = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if(mMapView != null){
                mMapView.setVisibility(View.VISIBLE);
            }
        } else {
            if(mMapView != null){
                mMapView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_map_technician_list, container, false);
        mMapView = v.findViewById(R.id.mapView);
        infoLv = v.findViewById(R.id.info_rl);
        nameTv = v.findViewById(R.id.name_tv);
        ratingBar = v.findViewById(R.id.ratingbar);
        circleImageView = v.findViewById(R.id.photo_img);
        infoTv = v.findViewById(R.id.info_tv);
        storeNameTv = v.findViewById(R.id.store_name_tv);
        statusTv = v.findViewById(R.id.status_tv);
        flowLayout = v.findViewById(R.id.flow);
        closeImg = v.findViewById(R.id.close_img);
        distanceTv  = v.findViewById(R.id.distance_tv);
        positionTv = v.findViewById(R.id.postion_tv);
        defaultDisTv = v.findViewById(R.id.default_pos_tv);
        // The map view gets its create call and saved state here, before initAMap asks it for the
        // map.
        mMapView.onCreate(savedInstanceState);

        // The rating bar is sized to the height of the star bitmap, so each star is drawn at that
        // height; the rating itself is fixed at 5.
        Bitmap bitmapa = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xing_true);
        int imaHeight = bitmapa.getHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ratingBar.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = imaHeight;
        ratingBar.setLayoutParams(layoutParams);
        ratingBar.setRating(5);

        //当前切换城市
        String city = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        positionTv.setText(city);

        // Order matters: setData(null) reaches onGetListData, whose reply handler uses aMap, so
        // the map must be set up first.
        initAMap();
        setData(null);

        // The panel is shown only by the marker click handler, which also sets mCurrentMemMarker;
        // closing it scales that marker back down from 1.3 to 1.
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoLv.setVisibility(View.GONE);
                setClickedMarkerAnim(mCurrentMemMarker);
                mCurrentMemMarker.startAnimation();
            }
        });

        // technicianItemBean is the technician whose marker was clicked last, so the detail screen
        // opens for the one shown in the panel.
        infoLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), TechnicianDetails2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", technicianItemBean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        positionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the map screen with flag "1" to pick another location.
                Intent mIntent = new Intent(getActivity(), MapGaodeActivity.class);
                mIntent.putExtra("flag", "1");
                startActivity(mIntent);
            }
        });

        defaultDisTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDistance();
            }
        });

        return v;
    }

    /**
     * The two arrays are parallel: the chosen row's index picks the label and the number. For
     * example, row 2 shows "15公里" and sets defaultKm to 15. The list then reloads around the
     * current selectLatlng.
     */
    private void selectDistance() {
        final String[] stringItems = {"5公里", "10公里", "15公里", "20公里", "30公里"};
        final String[] stringItems2 = {"5", "10", "15", "20", "30"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), stringItems, null);
        dialog.itemTextColor(getActivity().getResources().getColor(R.color.text_color));
        dialog.cancelText(getActivity().getResources().getColor(R.color.text_color2));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                defaultDisTv.setText(stringItems[position]);
                defaultKm = Integer.parseInt(stringItems2[position]);
                if(selectLatlng2 == null && CheckUtils.checkStringNoNull(selectLatlng)){
                    // Requires selectLatlng in "lng,lat" form. It is parsed only when no location
                    // was picked yet, so later requests can draw the centre marker; with no stored
                    // location there is no centre to draw.
                    selectLatlng2 = new LatLng(Double.parseDouble(selectLatlng.split(",")[1]),Double.parseDouble(selectLatlng.split(",")[0]));
                }
                onGetListData(defaultKm, selectLatlng);
                dialog.dismiss();
            }
        });
    }

    /**
     * selectLatlng2 is the centre marker's point and selectLatlng the "lng,lat" string sent to the
     * server; LatLng takes latitude first, so "116.4,39.9" becomes LatLng(39.9, 116.4).
     */
    LatLng selectLatlng2;
    String selectLatlng;
    /**
     * With null it loads around the stored "lnglat" string. With an event it moves the camera to
     * the picked point at four levels below maximum zoom, shows the place name and rebuilds the
     * string in longitude, latitude order before reloading.
     */
    public void setData(MapLocationSelectSuccessEventBus eventBus) {
        if (eventBus == null) {
            selectLatlng = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
            onGetListData(defaultKm, selectLatlng);
        } else {
            selectLatlng2 = new LatLng(eventBus.getLat(), eventBus.getLng());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(selectLatlng2, aMap.getMaxZoomLevel()-5);
            aMap.animateCamera(cameraUpdate);
            positionTv.setText(eventBus.getName());
            selectLatlng = eventBus.getLng() + "," + eventBus.getLat();
            onGetListData(defaultKm, selectLatlng);
        }
    }

    /**
     * Sets up the location layer, moves the camera to the stored position when there is one, and
     * registers the marker click handler.
     */
    void initAMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // Once the map has loaded, the location layer is turned on and the camera zooms to five
        // levels below the map's maximum.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setMyLocationEnabled(true);
                aMap.animateCamera(CameraUpdateFactory.zoomTo(aMap.getMaxZoomLevel() - 5));
            }
        });

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // The location update interval, in milliseconds.
        myLocationStyle.interval(2000);
        myLocationStyle.radiusFillColor(0x70F3FF);
        myLocationStyle.strokeColor(0xE3F9FD);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示

        // The stored value is "lng,lat", so index 1 gives latitude and index 0 gives longitude. An
        // empty string skips the camera move.
        String position = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        if (CheckUtils.checkStringNoNull(position)) {
            LatLng latlng = new LatLng(Double.parseDouble(position.split(",")[1]), Double.parseDouble(position.split(",")[0]));
            aMap.setMyLocationEnabled(true);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, aMap.getMaxZoomLevel()-5));
        }

        // The centre marker has no title, so it matches no technician and clicking it changes
        // nothing here. Returning false leaves the click to the map's default handling.
        AMap.OnMarkerClickListener onMarkerClickListener = new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                for (HomeBean.MechanicListBean technicianBean : technician) {
                    if (technicianBean.getId().equals(marker.getTitle())) {
                        infoLv.setVisibility(View.VISIBLE);
                        mCurrentMemMarker = marker;
                        // Every marker on screen is scaled back to normal size, then the clicked
                        // one is scaled up, so at most one marker stays enlarged.
                        for (Marker clearMarker : aMap.getMapScreenMarkers()) {
                            setClickedMarkerAnim(clearMarker);
                            clearMarker.startAnimation();
                        }
                        setNotClickedMarkerAnim();
                        mCurrentMemMarker.startAnimation();

                        technicianItemBean = technicianBean;
                        nameTv.setText(technicianBean.getNickname());
                        ImageManager.getInstance().loadImage(getActivity(), UrlAddress.URL + technicianBean.getAvatar(), circleImageView);
                        infoTv.setText(technicianBean.getJobTitle());
                        storeNameTv.setText(technicianBean.getMerchantName());
                        distanceTv.setText(technicianBean.getDistanceKm()+"km");
                        if (technicianBean.isResv()) {
                            statusTv.setBackgroundResource(R.drawable.shape_button_bg);
                            statusTv.setText(getActivity().getResources().getString(R.string.technucian_text23));
                        } else {
                            statusTv.setBackgroundResource(R.drawable.shape_gray_big_bg);
                            statusTv.setText(getActivity().getResources().getString(R.string.technician_text27));
                        }

                        List<String> tagList = technicianBean.getTagList();
                        flowLayout.setViews(tagList, new FlowLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(String text) {

                            }
                        });
                        break;
                    }
                }
                return false;
            }
        };
        aMap.setOnMarkerClickListener(onMarkerClickListener);


    }

    /**
     * Scales a marker from 1.3 back to 1; a duration of zero applies the change at once.
     */
    private void setClickedMarkerAnim(Marker marker) {
        if (marker != null) {
            Animation animation = new ScaleAnimation(1.3f, 1f, 1.3f, 1f);
            animation.setDuration(0);
            animation.setFillMode(1);
            marker.setAnimation(animation);
        }
    }

    /**
     * The technician marker clicked last. A reload clears the map but does not reset this field.
     */
    Marker mCurrentMemMarker;

    /**
     * Scales the selected marker from 1 up to 1.3, the opposite of setClickedMarkerAnim.
     */
    private void setNotClickedMarkerAnim() {
        if (mCurrentMemMarker != null) {
            Animation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f);
            animation.setDuration(0);
            animation.setFillMode(1);
            mCurrentMemMarker.setAnimation(animation);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * technician is the latest list received, and avatar callbacks use its identity to tell
     * whether a newer reply has replaced their list.
     */
    List<HomeBean.MechanicListBean> technician;
    HomeBean.MechanicListBean technicianItemBean;



    /**
     * @param radius 公里
     * @param lnglat  位置（经度,纬度）
     */
    public void onGetListData(int radius, String lnglat) {
        // The loading dialog is shown for each request and dismissed on error, on a failed code
        // and after markers are queued on success.
        loadingDialog = LoadingDialog.getInstance(getActivity());
        loadingDialog.show();
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("radius", radius);
        stringMap.put("userPosition", lnglat);
        // The body carries radius in kilometres and userPosition as the "lng,lat" string; an empty
        // position is still sent.
        RetrofitClient.getInstance(getActivity())
                .createBaseApi()
                .post2(UrlAddress.MECHANICLISTBYRADIUS, stringMap,
                        new BaseSubscriber<BaseResponse>(getActivity()) {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                if (e != null) {
                                    e.printStackTrace();
                                }
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onNext(BaseResponse response) {
                                // The data is turned back into JSON and parsed as a technician
                                // list, since the response holds it only as a generic object.
                                String s = new Gson().toJson(response.getData());
                                if (FailMsg.showMsg(getActivity(), response.getCode(), response.getMessage())) {
                                    List<HomeBean.MechanicListBean> technicianArray = new Gson().fromJson(s, new TypeToken<List<HomeBean.MechanicListBean>>() {
                                    }.getType());
                                    technician = technicianArray;
                                    // Clearing removes every marker, including the old centre
                                    // marker, so the panel is hidden as well because its marker no
                                    // longer exists.
                                    aMap.clear();
                                    infoLv.setVisibility(View.GONE);

                                    // selectLatlng2 is set only after a location is picked or a
                                    // distance is chosen with a stored location. Before that, no
                                    // centre marker is drawn.
                                    if(selectLatlng2 != null) {
                                        MarkerOptions markerOption = new MarkerOptions().position(selectLatlng2).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location)).draggable(false);
                                        Marker marker = aMap.addMarker(markerOption);
                                        marker.setInfoWindowEnable(false);
                                        marker.showInfoWindow();
                                    }

                                    // Technicians without a position or an avatar get no marker;
                                    // the position is read in the same "lng,lat" order.
                                    for (int i = 0; i < technicianArray.size(); i++) {
                                        final HomeBean.MechanicListBean technicianBean = technicianArray.get(i);
                                        if (CheckUtils.checkStringNoNull(technicianBean.getPosition())
                                                && CheckUtils.checkStringNoNull(technicianBean.getAvatar())) {
                                            final LatLng latLngpos = new LatLng(Double.parseDouble(technicianBean.getPosition().split(",")[1]),
                                                    Double.parseDouble(technicianBean.getPosition().split(",")[0]));
                                            final View view = View.inflate(getActivity(), R.layout.activity_map_marker_item, null);
                                            // Each marker's look is a separate inflated layout.
                                            // The avatar loads asynchronously, so markers appear
                                            // one by one, possibly after the loading dialog has
                                            // closed.
                                            final CircleImageView circleImageView = view.findViewById(R.id.photo_img);

                                            // 头像加载完成后，把标记布局绘制成图片作为地图标记
                                            Glide.with(getActivity()).asBitmap().load(UrlAddress.URL + technicianBean.getAvatar()).into(new BitmapImageViewTarget(circleImageView) {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    // An avatar of an earlier answer adds no marker
                                                    // once a newer list has cleared the map.
                                                    if (technician != technicianArray) {
                                                        return;
                                                    }
                                                    circleImageView.setImageBitmap(resource);
                                                    // The layout, with its avatar in place, is drawn
                                                    // into a 120 by 120 bitmap that becomes the marker
                                                    // icon.
                                                    Bitmap bitmap3 = CommonUtils.createBitmap3(view,120,120);

                                                    // The title holds the technician id, which the click
                                                    // handler matches against the list to fill the
                                                    // panel.
                                                    MarkerOptions markerOption = new MarkerOptions().position(latLngpos).icon(BitmapDescriptorFactory.fromBitmap(bitmap3)).title(technicianBean.getId()).draggable(false);
                                                    Marker marker = aMap.addMarker(markerOption);
                                                    marker.setInfoWindowEnable(false);
                                                    marker.showInfoWindow();
                                                }
                                            });

                                        }

                                    }

                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                } else {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            }
                        });
    }
}

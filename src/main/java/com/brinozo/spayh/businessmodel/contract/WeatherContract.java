/*
 * Pairs a weather view with its presenter, which turns a city name into a city code, fetches
 * weather for a code and loads an image. The code delivered to onCityCodeSuccess is the kind of
 * value onGetWeather takes.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.WeatherBean;

public interface WeatherContract {

    interface weatherView extends BaseContract.BaseView {
        void onCityCodeSuccess(String cityCode);
        void onWeatherSuccess(WeatherBean weather);
        void onFail();
        void onBingPicSuccess(String image);
    }



    interface weatherPresenter extends BaseContract.BasePresenter<WeatherContract.weatherView> {

        void onGetCityCode(String city);

        void onGetWeather(String cityCode);

        void onGetloadBingPic();
    }


}

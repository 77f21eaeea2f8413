package com.brinozo.spayh.base;

import android.content.Context;

/**
 * 返回值的类型,和方法名称、如果中间有公用方法,就提取出来,如果没有就不用。
 *
 */
public interface BaseContract {
    /**
     * Each presenter is typed to its view. attachView binds the view, and detachView releases it
     * again.
     */
    interface BasePresenter<V extends BaseView> {
        /**
         * 依赖绑定
         *
         * @param view
         */
        void attachView(V view);

        /**
         * 解绑
         */
        void detachView();


        /**
         * 公共方法,请求成功之后再处理或者失败之后处理
         *
         * @param context
         * @param apiMsg
         * @param resp
         * @param methodType
         */
        void onFailInterface(Context context, String apiMsg, String resp, String methodType);

    }

    interface BaseView {
    }


}

/*
 * Defines the two sides of the home MVP pair: the View callbacks a presenter uses to report
 * results, and the Presenter requests a screen can make. Lists and single entities come back
 * through toList and toEntity, tagged with an int type code the view switches on.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.content.Context;

import com.peltanor.integrate_android.base.BasePresenter;
import com.peltanor.integrate_android.base.BaseView;

import java.util.List;

public interface HomeContract {
    interface View extends BaseView {

        void toMainActivity();

        void toNextStep(String tn);

        void showTomast(int MsgId);

        <T> void toList(List<T> list, int type, int... refreshType);

        <T> void toEntity(T entity, int type);
    }

    interface Presenter extends BasePresenter<View> {
        void getCityList(Context context);

        void proxyList(int areacode, Context context);

        void rechargGoods(Context context);

        void exchangeGoods(Context context);

        void getTn(int amount, int cityCode, int areaCode, int goodsId, Context context);

        void query(String orderId, Context context);

        void exchange(long exchangeNum, String payPassword, int id, Context context);//积分兑换
    }
}

/*
 * Declares the callbacks that the register and forget-password screens implement, and the requests
 * they send to the presenter; each request takes a Context.
 */
package com.peltanor.integrate_android.mvp.register.ui;

import android.content.Context;

import com.peltanor.integrate_android.base.BasePresenter;
import com.peltanor.integrate_android.base.BaseView;

public interface RegisterContract {

    interface View extends BaseView {

        void nextActivity();

        void toNextStep();

        void refreshData(int type);

        void showToast(int msgId);

        <T> void toEntity(T result, int requestCode);

    }

    interface Presenter extends BasePresenter<View> {

        void getVerifyCode(String phone,Context context);

        /**
         * cityCode and countyCode are the ints from CityEntity.getCityCode and
         * CountyEntity.getAreaCode of the dialog selection.
         */
        void register(String phone , String code, int cityCode, int countyCode,String address ,String loginPassword,String tranPassword,String person,Context context);

        void getCityList(Context context);

        void resetCode(String phone, Context context);

        /**
         * The phone arrives trimmed from the forget-password screen, as in resetCode.
         */
        void resetPwd(String phone, String code, String new_password, Context context);
    }
}

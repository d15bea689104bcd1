/*
 * Declares the two sides of the account feature: presenter requests, each given a Context, and
 * view callbacks that receive the outcomes. Results are tagged with a requestCode in toEntity or
 * toList, so each view decides by that code what type T holds.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.content.Context;

import com.peltanor.integrate_android.base.BasePresenter;
import com.peltanor.integrate_android.base.BaseView;

import java.util.List;

public interface MineContract {

    interface View extends BaseView {
        void nextActivity();

        void showTomast(int MsgId);

        void toNextStep();

        <T> void toEntity(T entity, int requestCode);

        <T> void toList(List<T> list, int requestCode, int... refreshType);

    }

    /**
     * FindTranActivity and MineFragment attach their view to this presenter in initInjector and
     * detach it in onDestroy.
     */
    interface Presenter extends BasePresenter<View> {

        //修改绑定银行卡信息
        void updateBankcard(int bid, String number, String cardholder, String bankName, String branch, Context context);

        //绑定银行卡
        void bondBankcard(String number, String cardholder, String bankName, String branch, Context context);

        //获取所有银行卡列表
        void bankList(Context context);

        //充值区域
        void areaRecharge(long lastId, int pageSize, Context context, int refreshType);

        //获取用户信息及区域id
        void getUser(long userId, Context context);

        //修改登陆密码
        void updateLoginPwd(String oldPass, String newPass, Context context);

        //修改交易密码
        void updateTradePwd(String oldPass, String newPass, Context context);

        //修改昵称
        void updateUserNickName(String nickName, Context context);

        //获取剩余积分
        void userIntegrate(long userId, Context context);

        //交易密码找回
        void updateTradepwdCode(String mobile, Context context);

        //交易密码找回提交
        void updatetradepwdbymobile(String mobile, String code, String password, Context context);

        //获取用户银行卡列表
        void userBankInfo(Context context);

        //交易记录
        void userOrders(int type, long lastId, int pageSize, Context context, int refreshType);

        //交易记录总数
        void userOrdersTotal(Context context);

        //更新软件
        void appversion(Context context);

    }
}

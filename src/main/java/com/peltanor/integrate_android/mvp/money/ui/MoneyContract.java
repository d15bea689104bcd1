/*
 * Pairs the money screens' requests with their callbacks: views call Presenter methods, and
 * replies come back through toEntity or toList tagged with a type constant. The views in this
 * document use only toList and toEntity.
 */
package com.peltanor.integrate_android.mvp.money.ui;

import android.content.Context;

import com.peltanor.integrate_android.base.BasePresenter;
import com.peltanor.integrate_android.base.BaseView;

import java.util.List;

public interface MoneyContract {

    interface Presenter extends BasePresenter<View> {
        void userIntegrate(long userId, Context context);

        void userTotalMoney(long userId, Context context);

        void userBankInfo(Context context);

        /**
         * recordId is the paging cursor, 0 for the first page, and refreshType is what
         * IntegralRecordActivity expects back as toList's first refreshType value.
         */
        void userRecorde(long recordId,int pageSize, Context context, int refreshType);

        void withdrawals(long userId, String money, Context context);
    }

    interface View extends BaseView {
        void toNextStep();

        void showTomast(int MsgId);

        <T> void toList(List<T> list, int type, int... refreshType);

        <T> void toEntity(T entity, int type);
    }
}

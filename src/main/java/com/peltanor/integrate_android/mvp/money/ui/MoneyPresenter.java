/*
 * Sends the money screen's network requests and passes each result to the attached view. The
 * constructor builds MoneyApi and MineApi clients from ApiManager. Each request method puts its
 * arguments into a TreeMap, runs it through ApiManager.getParameters with true, and adds the
 * subscription to one shared CompositeSubscription. Successful results reach the view through
 * toEntity, toList or toNextStep, tagged with a Contract constant. MySubscriber logs every error,
 * and most errors are also shown as toasts. attachView must come before any result arrives,
 * because every onNext calls mView directly; detachView clears the pending subscriptions and drops
 * the view.
 */
package com.peltanor.integrate_android.mvp.money.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.manager.ApiManager;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.mvp.mine.http.MineApi;
import com.peltanor.integrate_android.mvp.mine.model.BankInfoEntity;
import com.peltanor.integrate_android.mvp.mine.model.IntegrateEntity;
import com.peltanor.integrate_android.mvp.money.http.MoneyApi;
import com.peltanor.integrate_android.mvp.money.model.TotalMoneyEntity;
import com.peltanor.integrate_android.mvp.money.model.UserRecordeEntity;
import com.peltanor.integrate_android.net.BaseEntity;
import com.peltanor.integrate_android.net.MySubscriber;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class MoneyPresenter implements MoneyContract.Presenter {
    private MoneyApi moneyApi;
    private MineApi mineApi;
    private MoneyContract.View mView;

    /**
     * Holds every request's subscription so detachView can cancel them together. clear()
     * unsubscribes them but keeps the container usable, so requests made after a later attachView
     * are still tracked.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Both API interfaces come from the injected ApiManager; the presenter keeps no reference to
     * the manager itself.
     */
    @Inject
    public MoneyPresenter(ApiManager apiManager) {
        moneyApi = apiManager.createApi(MoneyApi.class);
        mineApi = apiManager.createApi(MineApi.class);
    }

    @Override
    public void attachView(@NonNull MoneyContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels in-flight requests before the view reference is dropped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }
        mView = null;
    }

    @Override
    public void userIntegrate(long userId, final Context context) {
        // A TreeMap hands the parameters to getParameters in key order, e.g. "money" before
        // "userId".
        Map<String, String> params = new TreeMap<>();
        params.put("userId", "" + userId);
        subscription.add(ApiManager.setSubscribe(
                moneyApi.userIntegrate(ApiManager.getParameters(params, true), ""),
                new MySubscriber<IntegrateEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the exception message as a short toast on the given context, after
                        // the superclass has logged it.
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(IntegrateEntity entity) {
                        // The GET_USERINTEGRATE tag lets the view's single toEntity method tell
                        // this result apart from the card and total-money results.
                        mView.toEntity(entity, Contract.GET_USERINTEGRATE);
                    }
                }));
    }

    @Override
    public void userTotalMoney(long userId, final Context context) {
        Map<String, String> params = new TreeMap<>();
        params.put("userId", "" + userId);
        subscription.add(ApiManager.setSubscribe(
                moneyApi.userTotalMoney(ApiManager.getParameters(params, true), ""),
                new MySubscriber<TotalMoneyEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(TotalMoneyEntity entity) {
                        mView.toEntity(entity, Contract.GET_TOTAL_MANEY);
                    }
                }));
    }

    @Override
    public void userBankInfo(final Context context) {
        // No request arguments are added, so the map is empty when it reaches getParameters.
        Map<String, String> params = new TreeMap<>();
        subscription.add(ApiManager.setSubscribe(
                mineApi.userBankInfo(ApiManager.getParameters(params, true), ""),
                new MySubscriber<BankInfoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the other requests, a failure here shows a toast only when the
                        // device is offline, and then the fixed network_error text; any other
                        // error is only logged.
                        if (!FastUtils.isNetworkAccessiable(context)) {
                            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(BankInfoEntity entity) {
                        mView.toEntity(entity, Contract.GET_CARD_INFO);
                    }
                }));
    }

    @Override
    public void userRecorde(long recordId, int pageSize, final Context context, final int refreshType) {
        Map<String, String> params = new TreeMap<>();
        // recordId and pageSize pick the page of records. refreshType is not sent; it is handed
        // back to toList so the view knows how to apply the list.
        params.put("recordId", "" + recordId);
        params.put("pageSize", "" + pageSize);
        subscription.add(ApiManager.setSubscribe(
                moneyApi.userRecorde(ApiManager.getParameters(params, true), ""),
                new MySubscriber<List<UserRecordeEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<UserRecordeEntity> entities) {
                        mView.toList(entities, Contract.GET_RECORD, refreshType);
                    }
                }));
    }

    @Override
    public void withdrawals(long userId, String money, final Context context) {
        Map<String, String> params = new TreeMap<>();
        params.put("userId", "" + userId);
        // The amount is sent exactly as the given string; WithdrawalsActivity validates it before
        // calling.
        params.put("money", money);
        subscription.add(ApiManager.setSubscribe(
                moneyApi.withdrawals(ApiManager.getParameters(params, true), ""),
                new MySubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // Code 0 means the withdrawal succeeded: the view first closes with its
                        // result and then shows the success text. Any other code shows the failure
                        // text and leaves the screen open.
                        if (entity.getCode() == 0) {
                            mView.toNextStep();
                            mView.showTomast(R.string.withdrawals_success);
                        } else {
                            mView.showTomast(R.string.withdrawals_failed);
                        }
                    }
                }));
    }
}

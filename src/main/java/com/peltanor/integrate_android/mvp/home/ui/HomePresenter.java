/*
 * Implements the home screen's presenter. Each request method builds a sorted parameter map,
 * passes it through ApiManager.getParameters into a HomeApi or RequestApi call, and subscribes to
 * the result with ApiManager.setSubscribe and a MySubscriber callback. Every subscription goes
 * into one CompositeSubscription, so detachView can drop all pending requests at once. Results go
 * back to the attached view tagged with a Contract constant, which lets one view callback tell the
 * requests apart. attachView must run before any response arrives, because the callbacks call view
 * directly.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.manager.ApiManager;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.bean.ProvinceEntity;
import com.peltanor.integrate_android.mvp.home.http.HomeApi;
import com.peltanor.integrate_android.mvp.home.model.GoodsEntity;
import com.peltanor.integrate_android.mvp.home.model.ProxyEntity;
import com.peltanor.integrate_android.mvp.home.model.QueryEntity;
import com.peltanor.integrate_android.mvp.home.model.TnEntity;
import com.peltanor.integrate_android.mvp.http.RequestApi;
import com.peltanor.integrate_android.net.BaseEntity;
import com.peltanor.integrate_android.net.MySubscriber;
import com.peltanor.integrate_android.util.CryptUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.View view;
    /**
     * Holds every request started by this presenter; it is created once and reused across attach
     * and detach cycles.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private HomeApi homeApi;
    private RequestApi requestApi;

    /**
     * Both API interfaces are built once from the injected ApiManager and reused for every
     * request.
     */
    @Inject
    public HomePresenter(ApiManager apiManager) {
        this.homeApi = apiManager.createApi(HomeApi.class);
        this.requestApi = apiManager.createApi(RequestApi.class);
    }

    @Override
    public void attachView(@NonNull HomeContract.View view) {

        this.view = view;
    }

    @Override
    public void detachView() {
        // clear() is used rather than unsubscribe() so the composite stays usable: requests added
        // after a clear are still tracked, while anything added after unsubscribe would be
        // unsubscribed at once.
        if ((subscription != null) && !(subscription.isUnsubscribed())) {
            subscription.clear();//解绑
        }
        // After this the presenter holds no view, so attachView is needed again before any new
        // result can be delivered.
        view = null;
    }

    @Override
    public void rechargGoods(Context context) {
        // The map has no entries here; TreeMap keeps keys in ascending order, so getParameters
        // always sees the same key order.
        Map<String, String> params = new TreeMap<>();
        subscription.add(ApiManager.setSubscribe(homeApi.rechargGoods(ApiManager.getParameters(params, true), ""), new MySubscriber<List<GoodsEntity>>() {

            @Override
            public void onNext(List<GoodsEntity> rechargGoodsListEntity) {
                // The trailing 0 selects the three-argument toList overload; proxyList uses the
                // two-argument one.
                view.toList(rechargGoodsListEntity, Contract.GET_RECHARGE_GOODS_INFO, 0);
            }
        }));
    }

    @Override
    public void exchangeGoods(Context context) {
        Map<String, String> params = new TreeMap<>();
        subscription.add(ApiManager.setSubscribe(homeApi.exchangeGoods(ApiManager.getParameters(params, true), ""), new MySubscriber<List<GoodsEntity>>() {

            @Override
            public void onNext(List<GoodsEntity> exchangeGoodsListEntity) {
                view.toList(exchangeGoodsListEntity, Contract.GET_EXCHANGE_GOODS_INFO, 0);
            }
        }));
    }

    @Override
    public void exchange(long integrate, String transactionPassword, int goodsd, final Context context) {
        Map<String, String> params = new TreeMap<>();
        params.put("integrate", integrate + "");
        params.put("goodsId", goodsd + "");
        try {
            // Only the lower-case MD5 text of the password is sent; if hashing throws, the trace
            // is printed and the request goes out without a tradePwd entry.
            params.put("tradePwd", CryptUtil.md5(transactionPassword).toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription.add(ApiManager.setSubscribe(homeApi.exchange(ApiManager.getParameters(params, true), ""), new MySubscriber<BaseEntity>() {
            @Override
            public void onNext(BaseEntity baseEntity) {
                // A code of 0 means success: the view returns to the main activity and then shows
                // the success message. Any other code only shows the failure message.
                if (baseEntity.getCode() == 0) {
                    view.toMainActivity();
                    view.showTomast(R.string.exchange_success);
                } else {
                    view.showTomast(R.string.exchange_fail);
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the shared MySubscriber handling, the error message is also toasted
                // through the caller's context, which is why that parameter is final.
                super.onError(e);
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void getCityList(Context context) {
        Map<String, String> params = new TreeMap<>();
        // Uses RequestApi rather than HomeApi; the province list comes back under the
        // GET_CITY_LIST tag.
        subscription.add(ApiManager.setSubscribe(requestApi.areaList(ApiManager.getParameters(params, true), ""), new MySubscriber<List<ProvinceEntity>>() {
            @Override
            public void onNext(List<ProvinceEntity> city) {
                view.toEntity(city, Contract.GET_CITY_LIST);
            }
        }));
    }

    @Override
    public void getTn(int amount, int cityCode, int areaCode, int goodsId, final Context context) {
        Map<String, String> params = new TreeMap<>();
        // All four integers are sent as decimal strings, e.g. amount 100 becomes "100".
        params.put("amount", amount + "");
        params.put("cityCode", cityCode + "");
        params.put("areaCode", areaCode + "");
        params.put("goodsId", goodsId + "");
        subscription.add(ApiManager.setSubscribe(homeApi.getTn(ApiManager.getParameters(params, true), ""), new MySubscriber<TnEntity>() {
            @Override
            public void onNext(TnEntity tnEntity) {
                view.toEntity(tnEntity, Contract.GET_TN);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void query(String orderId, Context context) {
        Map<String, String> params = new TreeMap<>();
        params.put("orderId", orderId);
        subscription.add(ApiManager.setSubscribe(homeApi.query(ApiManager.getParameters(params, true), ""), new MySubscriber<QueryEntity>() {
            @Override
            public void onNext(QueryEntity queryEntity) {
                view.toEntity(queryEntity, Contract.GET_QUERY);
            }
        }));
    }

    @Override
    public void proxyList(int areacode, Context context) {
        Map<String, String> params = new TreeMap<>();
        // The area code is the only filter sent; the resulting list is tagged PROXYLIST.
        params.put("areaCode", areacode + "");
        subscription.add(ApiManager.setSubscribe(homeApi.proxyList(ApiManager.getParameters(params, true), ""), new MySubscriber<List<ProxyEntity>>() {
            @Override
            public void onNext(List<ProxyEntity> proxyEntityList) {

                view.toList(proxyEntityList, Contract.PROXYLIST);
            }
        }));
    }
}

/*
 * Presenter behind the account screens. Each public method puts its arguments as strings into a
 * sorted map, passes the map through ApiManager.getParameters with the flag true, starts the
 * matching MineApi call through ApiManager.setSubscribe, and adds the returned subscription to one
 * shared CompositeSubscription. Results reach the attached view in one of two ways: data goes
 * through toEntity or toList tagged with a Contract code, and write operations go through
 * toNextStep or nextActivity plus showTomast, decided by whether the response code is 0.
 * attachView must run before any request whose success callback touches the view, and detachView
 * cancels whatever is still pending.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.manager.ApiManager;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.mvp.login.model.MyBaseInfo;
import com.peltanor.integrate_android.mvp.mine.http.MineApi;
import com.peltanor.integrate_android.mvp.mine.model.AreaRechargeEntity;
import com.peltanor.integrate_android.mvp.mine.model.BankEntity;
import com.peltanor.integrate_android.mvp.mine.model.BankInfoEntity;
import com.peltanor.integrate_android.mvp.mine.model.IntegrateEntity;
import com.peltanor.integrate_android.mvp.mine.model.OrderEntity;
import com.peltanor.integrate_android.mvp.mine.model.OrdersTotalEntity;
import com.peltanor.integrate_android.mvp.mine.model.VersionEntity;
import com.peltanor.integrate_android.net.BaseEntity;
import com.peltanor.integrate_android.net.MySubscriber;
import com.peltanor.integrate_android.util.CryptUtil;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds one view and one subscription set, so one presenter instance serves one attached screen at
 * a time.
 */
public class MinePresenter implements MineContract.Presenter {
    /**
     * Built once in the constructor; every request method below calls through this same instance.
     */
    private MineApi mineApi;
    /**
     * Null before attachView and again after detachView; every onNext callback below dereferences
     * it.
     */
    private MineContract.View mView;

    /**
     * Shared by all requests so that detachView can cancel every in-flight call at once.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @Inject
    public MinePresenter(ApiManager apiManager) {
        // The ApiManager arrives through injection, which is why the constructor carries @Inject.
        mineApi = apiManager.createApi(MineApi.class);
    }

    @Override
    public void attachView(@NonNull MineContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // clear() unsubscribes and removes every pending call but leaves the set usable, so a
        // later attachView followed by new requests still works; the view is nulled only
        // afterwards, so no callback reaches it after this point.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.clear();
        }
        mView = null;
    }

    @Override
    public void getUser(long userId, final Context context) {
        // A TreeMap iterates its keys in ascending order, so getParameters always receives them
        // sorted, e.g. {pageSize, lastId, type} is visited as lastId, pageSize, type.
        Map<String, String> params = new TreeMap<>();
        // String concatenation gives the decimal form of the long, e.g. 1024 becomes "1024".
        params.put("userId",""+userId);

        // Adding the subscription to the shared set is what lets detachView cancel this request
        // before it answers.
        subscription.add(ApiManager.setSubscribe(
                mineApi.getUser(ApiManager.getParameters(params,true),""),
                new MySubscriber<MyBaseInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so MySubscriber's own error handling still
                        // happens; the toast then shows the exception's message text.
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(MyBaseInfo entity) {
                        // Contract.GET_BASEINFO lets the view's single toEntity method tell this
                        // result apart from the other entity responses.
                        mView.toEntity(entity, Contract.GET_BASEINFO);
                    }
                }));
    }

    @Override
    public void userIntegrate(long userId, final Context context) {
        Map<String, String> params = new TreeMap<>();
        params.put("userId",""+userId);

        subscription.add(ApiManager.setSubscribe(
                mineApi.userIntegrate(ApiManager.getParameters(params,true),""),
                new MySubscriber<IntegrateEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(IntegrateEntity entity) {
                        // Same pattern as getUser, but tagged with Contract.GET_USERINTEGRATE so
                        // the view can route the integrate data.
                        mView.toEntity(entity,Contract.GET_USERINTEGRATE);
                    }
                }));
    }

    @Override
    public void updateLoginPwd(String oldPwd, String newPwd, final Context context) {
        Map<String, String> params = new TreeMap<>();
        try {
            // Both passwords are sent as the lowercased result of CryptUtil.md5, never as plain
            // text. If md5 throws, the stack trace is printed and the request is still sent,
            // without any key that was not yet put.
            params.put("oldPwd",CryptUtil.md5(oldPwd).toLowerCase());
            params.put("newPwd",CryptUtil.md5(newPwd).toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription.add(ApiManager.setSubscribe(
                mineApi.updateLoginPwd(ApiManager.getParameters(params,true),""),
                new MySubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // A code of 0 is the only outcome treated as success. toNextStep runs
                        // before the success toast, and any other code only shows change_fail.
                        if(entity.getCode() == 0){
                            mView.toNextStep();
                            mView.showTomast(R.string.change_success);
                        }else {
                            mView.showTomast(R.string.change_fail);
                        }
                    }
                }));
    }

    @Override
    public void updateTradePwd(String oldPwd, String newPwd, final Context context) {
        Map<String, String> params = new TreeMap<>();
        try {
            // Hashed the same way as for the login password; only the endpoint differs.
            params.put("oldPwd",CryptUtil.md5(oldPwd).toLowerCase());
            params.put("newPwd",CryptUtil.md5(newPwd).toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription.add(ApiManager.setSubscribe(
                mineApi.updateTradePwd(ApiManager.getParameters(params,true),""),
                new MySubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if(entity.getCode() == 0){
                            mView.toNextStep();
                            mView.showTomast(R.string.change_success);
                        }else {
                            mView.showTomast(R.string.change_fail);
                        }
                    }
                }));
    }

    @Override
    public void updatetradepwdbymobile(String mobile, String code, String pwd, final Context context) {
        Map<String, String> params = new TreeMap<>();
        try {
            // The mobile number and verification code are sent as typed; only the new password is
            // hashed.
            params.put("mobile",mobile);
            params.put("code",code);
            params.put("pwd",CryptUtil.md5(pwd).toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription.add(ApiManager.setSubscribe(
                mineApi.updatetradepwdbymobile(ApiManager.getParameters(params,true),""),
                new MySubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if(entity.getCode() == 0){
                            // Success here calls nextActivity rather than toNextStep, and the
                            // toasts use the find_ strings.
                            mView.nextActivity();
                            mView.showTomast(R.string.find_success);
                        }else {
                            mView.showTomast(R.string.find_fail);
                        }
                    }
                }));

    }

    @Override
    public void updateTradepwdCode(String mobile, final Context context) {
        Map<String, String> params = new TreeMap<>();
        try {
            // Requests a verification code for this mobile number; the code is later sent to
            // updatetradepwdbymobile.
            params.put("mobile",mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription.add(ApiManager.setSubscribe(
                mineApi.updateTradepwdCode(ApiManager.getParameters(params,true),""),
                new MySubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if(entity.getCode() == 0){
                            // A code of 0 means the verification code was requested, so the view
                            // moves to its next step and confirms with a toast.
                            mView.toNextStep();
                            mView.showTomast(R.string.register_get_vericode);
                        }else {
                            mView.showTomast(R.string.register_get_vericode_failed);
                        }
                    }
                }));
    }

    @Override
    public void updateUserNickName(String name, final Context context) {
        Map<String, String> params = new TreeMap<>();
        try {
            // The name is sent exactly as passed, with no trimming or hashing.
            params.put("name",name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscription.add(ApiManager.setSubscribe(
                mineApi.updateUserNickName(ApiManager.getParameters(params,true),""),
                new MySubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if(entity.getCode() == 0){
                            // The view is expected to keep its local copy of the name in its
                            // toNextStep handler.
                            mView.toNextStep();
                            mView.showTomast(R.string.save_success);
                        }else {
                            mView.showTomast(R.string.save_failed);
                        }
                    }
                }));
    }

    @Override
    public void userBankInfo(final Context context) {
        // There are no request-specific keys; the empty map still goes through getParameters like
        // every other call.
        Map<String, String> params = new TreeMap<>();
        subscription.add(ApiManager.setSubscribe(
                mineApi.userBankInfo(ApiManager.getParameters(params,true),""),
                new MySubscriber<BankInfoEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the calls above, this one shows no error message; it toasts
                        // network_error only when the device has no network and otherwise leaves
                        // the error to MySubscriber.
                        if(!FastUtils.isNetworkAccessiable(context)){
                            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(final BankInfoEntity bankInfoEntity) {
                        // The card info is passed straight on, tagged Contract.GET_CARD_INFO.
                        mView.toEntity(bankInfoEntity,Contract.GET_CARD_INFO);
                    }
                }));
    }

    @Override
    public void bondBankcard(String number, String cardholder, String bankName, String branch, final Context context) {
        Map<String, String> params = new TreeMap<>();

        params.put("cardholder",cardholder);
        params.put("number",number);
        params.put("bankName",bankName);
        params.put("branch",branch);
        subscription.add(ApiManager.setSubscribe(
                mineApi.bondBankcard(ApiManager.getParameters(params,true),""),
                new MySubscriber<BaseEntity>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(!FastUtils.isNetworkAccessiable(context)){
                            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if(entity.getCode() == 0){
                            // A null entity with Contract.BIND_CARD tells the view the bind
                            // succeeded without passing any data.
                            mView.toEntity(null,Contract.BIND_CARD);
                            mView.showTomast(R.string.bind_success);
                        }else {
                            mView.showTomast(R.string.bind_failed);
                        }

                    }
                }));
    }

    @Override
    public void updateBankcard(int bid, String number, String cardholder, String bankName, String branch, final Context context) {
        Map<String, String> params = new TreeMap<>();
        // bid chooses which stored card the other four fields replace; it is sent as its decimal
        // string.
        params.put("bid",""+bid);
        params.put("number",number);
        params.put("cardholder",cardholder);
        params.put("bankName",bankName);
        params.put("branch",branch);
        subscription.add(ApiManager.setSubscribe(
                mineApi.updateBankcard(ApiManager.getParameters(params,true),""),
                new MySubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(!FastUtils.isNetworkAccessiable(context)){
                            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        if(entity.getCode() == 0){
                            // Signals a successful update with no payload, as BIND_CARD does for
                            // binding.
                            mView.toEntity(null,Contract.UPDATE_CARD);
                            mView.showTomast(R.string.save_success);
                        }else {
                            mView.showTomast(R.string.save_failed);
                        }
                    }
                }));
    }

    @Override
    public void appversion(final Context context) {
        Map<String, String> params = new TreeMap<>();
        subscription.add(ApiManager.setSubscribe(
                mineApi.appversion(ApiManager.getParameters(params,true),""),
                new MySubscriber<VersionEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(VersionEntity entity) {
                        // The version info goes back unchanged; comparing it with the installed
                        // app is left to the view.
                        mView.toEntity(entity,Contract.GET_APPVERSION);
                    }
                }));
    }

    @Override
    public void userOrders(int type, long lastId, int pageSize, final Context context,final int refreshType) {
        Map<String, String> params = new TreeMap<>();
        params.put("type",""+type);
        params.put("lastId",""+lastId);
        params.put("pageSize",""+pageSize);
        subscription.add(ApiManager.setSubscribe(
                mineApi.userOrders(ApiManager.getParameters(params,true),""),
                new MySubscriber<List<OrderEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<OrderEntity> entities) {
                        // The list and the caller's refreshType reach the view together under
                        // Contract.GET_ORDERFORM.
                        mView.toList(entities,Contract.GET_ORDERFORM,refreshType);
                    }
                }));
    }

    @Override
    public void areaRecharge(long lastId, int pageSize, final Context context,final int refreshType) {
        Map<String, String> params = new TreeMap<>();
        params.put("lastId",""+lastId);
        params.put("pageSize",""+pageSize);
        subscription.add(ApiManager.setSubscribe(
                mineApi.areaRecharge(ApiManager.getParameters(params,true),""),
                new MySubscriber<AreaRechargeEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(AreaRechargeEntity entity) {
                        // The same response is delivered twice under Contract.GET_AREARECHARGE:
                        // first the whole entity, then the list from getAreaRecharge with the
                        // refreshType.
                        mView.toEntity(entity,Contract.GET_AREARECHARGE);
                        mView.toList(entity.getAreaRecharge(),Contract.GET_AREARECHARGE,refreshType);
                    }
                }));
    }

    @Override
    public void userOrdersTotal(final Context context) {
        Map<String, String> params = new TreeMap<>();
        subscription.add(ApiManager.setSubscribe(
                mineApi.userOrdersTotal(ApiManager.getParameters(params,true),""),
                new MySubscriber<OrdersTotalEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(OrdersTotalEntity entity) {
                        // Delivers the order totals, tagged Contract.USERORDERSTOTAL.
                        mView.toEntity(entity,Contract.USERORDERSTOTAL);
                    }
                }));
    }

    @Override
    public void bankList(Context context) {
        Map<String, String> params = new TreeMap<>();
        subscription.add(ApiManager.setSubscribe(
                mineApi.bankList(ApiManager.getParameters(params,true),""),
                new MySubscriber<List<BankEntity>>() {
                    @Override
                    public void onNext(List<BankEntity> entities) {
                        // Called without a refreshType, so the view's varargs parameter receives
                        // an empty array.
                        mView.toList(entities,Contract.BANKLIST);
                    }
                }));
    }
}

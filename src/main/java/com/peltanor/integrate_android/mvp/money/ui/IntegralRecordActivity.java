/*
 * Shows the user's point records in a pull-to-refresh list loaded page by page. The first page and
 * every pull-down send recordId 0 with refreshType 0. A pull-up sends the last shown record's
 * recordId with refreshType 1. toList reads that refreshType back to either replace the held list
 * or append to it, then hands the list to the adapter and ends the refresh animation. When
 * offline, each path shows a toast and makes no request.
 */
package com.peltanor.integrate_android.mvp.money.ui;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.Toast;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.money.adapter.IntegralRecordAdapter;
import com.peltanor.integrate_android.mvp.money.model.UserRecordeEntity;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 积分记录
 */
public class IntegralRecordActivity extends BaseActivity implements MoneyContract.View, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Injected in initInjector; null before that runs.
     */
    @Inject
    MoneyPresenter moneyPresenter;

    @BindView(R.id.listView)
    PullToRefreshListView listView;
    private IntegralRecordAdapter integralRecordAdapter;
    /**
     * The list the adapter displays; setEntities is given this same reference after each change.
     */
    private List<UserRecordeEntity> userRecordeEntity = new ArrayList<>();

    /**
     * Android calls this two-argument onCreate only for activities declared with persistableMode
     * persistAcrossReboots; otherwise the one-argument version runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {


        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void initInjector() {

        DaggerBaseComponent.builder()
                .appComponent(((BaseApplication) this.getApplication()).getAppComponent())
                .build()
                .inject(this);
        moneyPresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {

        initUI(R.string.integral_record, R.layout.activity_return_integral);
    }

    @Override
    public void initOther() {

        if (FastUtils.isNetworkAccessiable(this)) {

            // recordId 0 asks for the first page, and refreshType 0 makes toList replace whatever
            // is shown.
            moneyPresenter.userRecorde(0,Contract.PAGE_SIZE, this, 0);

        } else {

            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }

        integralRecordAdapter = new IntegralRecordAdapter(this);

        // Mode.BOTH enables pulling from both ends: pulling down calls onPullDownToRefresh and
        // pulling up calls onPullUpToRefresh.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(integralRecordAdapter);
        listView.setOnRefreshListener(this);

    }

    @Override
    public void toNextStep() {

    }

    @Override
    public void showTomast(int MsgId) {

    }

    @Override
    public <T> void toList(List<T> list, int type, int... refreshType) {

        // GET_RECORD is the reply type for record pages; refreshType 0 replaces the list, 1 appends to
        // it.
        if (type == Contract.GET_RECORD) {

            //0:下拉，1:上拉
            if (refreshType != null && refreshType.length > 0) {

                int myType = refreshType[0];
                if (myType == 0) {

                    // clear empties the list the adapter currently holds before the field is
                    // pointed at a new one.
                    userRecordeEntity.clear();
                    userRecordeEntity = new ArrayList<>();
                    if (list != null && list.size() > 0) {

                        // From here the presenter's list object is the held list, so later pull-up
                        // pages are added to it by addAll.
                        userRecordeEntity = (List<UserRecordeEntity>) list;
                        integralRecordAdapter.setEntities(userRecordeEntity);

                    } else {

                        // A null or empty list leaves the fresh empty list.
                        integralRecordAdapter.setEntities(userRecordeEntity);

                    }
                } else if (myType == 1) {

                    if (null != list && list.size()>0) {

                        userRecordeEntity.addAll((List<UserRecordeEntity>) list);
                        integralRecordAdapter.setEntities(userRecordeEntity);

                    } else {

                        // An empty or null page on pull-up leaves the shown records untouched and
                        // only tells the user there is nothing more.
                        Toast.makeText(this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }

        // Runs for every reply, including other types and a missing refreshType, so the pull
        // indicator always stops.
        listView.onRefreshComplete();
    }

    @Override
    public <T> void toEntity(T entity, int type) {

    }




    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        if (!FastUtils.isNetworkAccessiable(this)) {

            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            // The indicator is stopped after 1000 ms through a posted Runnable rather than inside
            // this callback.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    listView.onRefreshComplete();
                }
            }, 1000);
            return;
        } else {

            moneyPresenter.userRecorde(0,Contract.PAGE_SIZE, this, 0);
        }


    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        if (!FastUtils.isNetworkAccessiable(this)) {

            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    listView.onRefreshComplete();
                }
            }, 1000);
            return;
        } else if (null != userRecordeEntity && userRecordeEntity.size()>0) {

            // The last record's recordId is the cursor for the next page. For example, with 20
            // records shown it uses the recordId at index 19, and refreshType 1 makes toList
            // append the reply.
            moneyPresenter.userRecorde(userRecordeEntity.get(userRecordeEntity.size()-1).getRecordId(),Contract.PAGE_SIZE, this, 1);

        }else {

            // With nothing shown yet, a pull-up fetches from recordId 0, and its reply is appended
            // to the empty list.
            moneyPresenter.userRecorde(0,Contract.PAGE_SIZE, this, 1);
        }
    }
}

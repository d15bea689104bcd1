/*
 * Shows the user's bound bank card, which the presenter's userBankInfo fetches and delivers to
 * toEntity with code GET_CARD_INFO. Tapping the card opens BankCardActivity in edit mode (type 1
 * plus the serialized entity) and waits for a result; a RESULT_OK return starts a fresh fetch. If
 * no card comes back, the no-data view is shown, and onClick, the listener passed to it, hides
 * that view and fetches again.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.base.manager.AppManager;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.mine.adapter.BankCardListAdapter;
import com.peltanor.integrate_android.mvp.mine.model.BankInfoEntity;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.List;

import javax.inject.Inject;

public class BankCardListActivity extends BaseActivity implements MineContract.View,View.OnClickListener {

    @BindView(R.id.card_list)
    ListView card_list;
    @Inject
    MinePresenter minePresenter;
    private BankCardListAdapter bankCardListAdapter;
    /**
     * Request code that onActivityResult checks to pick out the edit screen's result.
     */
    private  static final int EDIT_BANK_CARD=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is made only when FastUtils reports a network; otherwise a toast on
        // AppManager.context shows, and the list stays empty until a retry.
        if(FastUtils.isNetworkAccessiable(this))
        minePresenter.userBankInfo(this);
        else Toast.makeText(AppManager.context, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initInjector() {
        DaggerBaseComponent.builder()
                .appComponent(((BaseApplication) getApplication()).getAppComponent())
                .build().inject(this);
        minePresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.bank_card, R.layout.activity_bank_card);
    }

    @Override
    public void initOther() {
        bankCardListAdapter=new BankCardListAdapter(this);
        card_list.setAdapter(bankCardListAdapter);
        card_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns Object, so the cast relies on the adapter holding BankInfoEntity
                // items, as toEntity adds them.
                BankInfoEntity bankInfoEntity = (BankInfoEntity) bankCardListAdapter.getItem(position);
                Intent intent = new Intent(BankCardListActivity.this,BankCardActivity.class);
                intent.putExtra("entity",bankInfoEntity);
                intent.putExtra("type",1);
                startActivityForResult(intent,EDIT_BANK_CARD);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Hiding the no-data view first lets the next reply, even another empty one, set the
        // screen again.
        goneNoDataView();
        if(FastUtils.isNetworkAccessiable(this))
        minePresenter.userBankInfo(this);
        else Toast.makeText(AppManager.context, R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toNextStep() {

    }

    @Override
    public void showTomast(int MsgId) {

    }

    @Override
    public <T> void toList(List<T> list, int type, int... refreshType) {

    }

    @Override
    public <T> void toEntity(T entity, int type) {
        // GET_CARD_INFO is the card info reply; a null entity means no card is bound, so the no-data view is
        // shown instead.
        if (type == Contract.GET_CARD_INFO) {
            if (entity == null)
                showNodataView(this);
            else
                bankCardListAdapter.addEntitie((BankInfoEntity) entity);
        }
    }

    @Override
    public void nextActivity() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_BANK_CARD && resultCode == RESULT_OK) {
            // The returned name and number extras are not read; the card is fetched again instead.
            minePresenter.userBankInfo(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (minePresenter != null)
            minePresenter.detachView();
    }

}

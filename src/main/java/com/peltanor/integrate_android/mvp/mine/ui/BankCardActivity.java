/*
 * Lets the user bind a new bank card or edit an existing one, chosen by the "type" extra. Edit
 * mode prefills the fields from a serialized BankInfoEntity. The bank name can only come from
 * SelectBankDialog, which this activity fills from the presenter's BANKLIST reply and listens to
 * for the pick. On submit, checkParams validates the input, then the presenter's updateBankcard or
 * bondBankcard runs, and its reply reaches toEntity, which either opens BankCardListActivity or
 * returns a result to the caller. minePresenter is used right after super.onCreate, so injection
 * must have happened by then.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.mine.model.BankEntity;
import com.peltanor.integrate_android.mvp.mine.model.BankInfoEntity;
import com.peltanor.integrate_android.view.SelectBankDialog;

import java.util.List;

import javax.inject.Inject;

public class BankCardActivity extends BaseActivity implements View.OnClickListener, MineContract.View, SelectBankDialog.OnBankSelectConfimLisener {

    @BindView(R.id.input_card_name)
    EditText input_card_name;
    @BindView(R.id.input_card_num)
    EditText input_card_num;
    @BindView(R.id.input_card_bank)
    EditText input_card_bank;
    @BindView(R.id.wallet_withdrawal)
    Button wallet_withdrawal;
    @BindView(R.id.tv_card_bank)
    TextView tv_card_bank;
    @Inject
    MinePresenter minePresenter;
    /**
     * Null until the BANKLIST reply arrives in toList; a click on the bank label uses that to
     * decide whether to request the list again.
     */
    private List<BankEntity> bankEntities;
    private SelectBankDialog selectBankDialog;
    /**
     * 0 (also the default when the extra is absent) means adding a card; 1 means editing the card
     * in bankInfoEntity.
     */
    private int type = 0;
    private BankInfoEntity bankInfoEntity;
    /**
     * The bank chosen in the dialog, or copied from the card being edited; checkParams blocks
     * submission while it is empty, because no text field holds it.
     */
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            // Read under the same "entity" key that BankCardListActivity uses when it starts this
            // screen for an edit.
            bankInfoEntity = (BankInfoEntity) intent.getSerializableExtra("entity");
        }
        // Loads the bank list early so the picker dialog already has data; the reply arrives
        // through toList with code BANKLIST.
        minePresenter.bankList(this);
        initView();
    }

    private void initView() {
        if (type == 1 && bankInfoEntity != null) {
            getTitleBarView().setTitleText(R.string.change_card);
            input_card_name.setText(bankInfoEntity.getCardholder());
            input_card_num.setText(bankInfoEntity.getNumber());
            input_card_bank.setText(bankInfoEntity.getBranch());
            tv_card_bank.setText(bankInfoEntity.getBankName());
            // Copying the name here lets an unchanged edit pass checkParams without reopening the
            // bank picker.
            bankName = bankInfoEntity.getBankName();
        }
    }

    @Override
    public void initInjector() {
        DaggerBaseComponent.builder()
                .appComponent(((BaseApplication) getApplication()).getAppComponent())
                .build().inject(this);
        // attachView comes after injection because minePresenter is null until inject(this)
        // returns.
        minePresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.add_card, R.layout.activity_addcard);
    }


    @Override
    public void initOther() {
        if (type == 1)
            getTitleBarView().setTitleText(R.string.change_card);
        wallet_withdrawal.setOnClickListener(this);
        tv_card_bank.setOnClickListener(this);
        // Built here without a list; toList later hands it the banks, so the null branch in
        // showBankDialog only runs if this has not happened yet.
        selectBankDialog = new SelectBankDialog(this);
        selectBankDialog.setOnBankSelectConfimLisener(this);
    }

    @Override
    public void toNextStep() {

    }

    @Override
    public void showTomast(int MsgId) {
        Toast.makeText(this, MsgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public <T> void toList(List<T> list, int type, int... refreshType) {
        // BANKLIST marks the bank list reply; any other list code is ignored.
        if (type == Contract.BANKLIST) {
            bankEntities = (List<BankEntity>) list;
            // The dialog is handed the list each time a BANKLIST reply arrives, including a reply
            // to a retry from the bank label click.
            selectBankDialog.setbankEntitys(bankEntities);
        }
    }

    @Override
    public <T> void toEntity(T entity, int type) {
        // BIND_CARD means a new card was bound: the user is flagged as bound and sent on to the card
        // list. UPDATE_CARD means an edit succeeded: the trimmed name and number go back to the caller as
        // the result.
        if (type == Contract.BIND_CARD) {
            // Marks the cached user as having a bound card before leaving, so code that reads
            // UserInfoManager sees the new state.
            UserInfoManager.getInstance().setisBond(1);
            startActivity(new Intent(BankCardActivity.this, BankCardListActivity.class));
            finishActivity();
        } else if (type == Contract.UPDATE_CARD) {
            Intent intent = new Intent();
            // These trimmed values match what was submitted; BankCardListActivity only tests for
            // RESULT_OK and fetches the card again, without reading these extras.
            intent.putExtra("name", input_card_name.getText().toString().trim());
            intent.putExtra("number", input_card_num.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finishActivity();
        }

    }

    @Override
    public void nextActivity() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_card_bank:
                // A missing list is requested again, but the dialog still opens at once and
                // receives the list later through toList.
                if (bankEntities == null) {
                    minePresenter.bankList(this);
                }
                showBankDialog();
                break;
            case R.id.wallet_withdrawal:
                if (checkParams()) {
                    // Edit mode without the entity has no card id, so it binds as in add mode.
                    if (type == 1 && bankInfoEntity != null) {
                        minePresenter.updateBankcard(bankInfoEntity.getBid(), input_card_num.getText().toString().trim(),
                                input_card_name.getText().toString().trim(), bankName, input_card_bank.getText().toString().trim(), this);
                    } else
                        minePresenter.bondBankcard(input_card_num.getText().toString().trim(), input_card_name.getText().toString().trim(), bankName, input_card_bank.getText().toString().trim(), this);
                }
                break;
            default:
                break;
        }
    }

    private void showBankDialog() {
        if (selectBankDialog == null)
            selectBankDialog = new SelectBankDialog(this, bankEntities);
        // A dialog that is already on screen is dismissed and then shown again, so each tap ends
        // with it showing.
        if (selectBankDialog.isShowing()) {
            selectBankDialog.dismiss();
        }
        selectBankDialog.show();
    }

    /**
     * Checks run in order and stop at the first failure, which gets its own toast; the card number
     * must be 16 to 19 characters after trimming. For example, "1234 5678 9012 3456" keeps its
     * inner spaces, counts 19 characters and passes, while 15 or 20 characters show
     * please_input_card_num_amount.
     */
    private boolean checkParams() {
        boolean valid = false;
        if (TextUtils.isEmpty(input_card_name.getText().toString().trim())) {
            showTomast(R.string.please_input_card_name);
        } else if (TextUtils.isEmpty(input_card_num.getText().toString().trim())) {
            showTomast(R.string.please_input_card_num);
        } else if (input_card_num.getText().toString().trim().length() < 16) {
            showTomast(R.string.please_input_card_num_amount);
        } else if (input_card_num.getText().toString().trim().length() > 19) {
            showTomast(R.string.please_input_card_num_amount);
        } else if (TextUtils.isEmpty(bankName)) {
            showTomast(R.string.please_choose_card_bank);
        } else if (TextUtils.isEmpty(input_card_bank.getText().toString().trim())) {
            showTomast(R.string.please_input_card_bank);
        } else {
            valid = true;
        }
        return valid;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (minePresenter != null)
            minePresenter.detachView();
    }

    @Override
    public void onBankSelectConfim(BankEntity bankEntity) {
        // Only the bank name is kept; the chosen BankEntity itself is not stored.
        bankName = bankEntity.getBankName();
        tv_card_bank.setText(bankEntity.getBankName());
    }
}

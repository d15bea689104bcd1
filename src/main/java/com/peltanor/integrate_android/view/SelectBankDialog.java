/*
 * Bottom-anchored dialog with a single wheel listing bank names taken from a list of BankEntity.
 * Each wheel change updates the chosen bank. The confirm button passes that bank to the listener
 * and dismisses the dialog, or shows a toast while no bank is chosen. The constructors build the
 * views, then the listeners, then the data, because the last two use the views.
 */
package com.peltanor.integrate_android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.mine.model.BankEntity;
import com.peltanor.integrate_android.util.FastUtils;
import com.peltanor.integrate_android.view.wheel.OnWheelChangedListener;
import com.peltanor.integrate_android.view.wheel.WheelView;
import com.peltanor.integrate_android.view.wheel.adapters.ArrayWheelAdapter;

import java.util.List;

/**
 * 选择银行卡对话框
 */
public class SelectBankDialog extends Dialog implements View.OnClickListener,
        OnWheelChangedListener {
    private OnBankSelectConfimLisener onBankSelectConfimLisener;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Kept index for index with banks, so a wheel position picks both the name and the entity.
     */
    private List<BankEntity> bankEntitys;

    /**
     * Null until a bank is chosen; onClick refuses to confirm while it is null.
     */
    private BankEntity mCurrentBank;

    private String[] banks;

    private WheelView mViewBank;

    private Button mBtnConfirm;

    public SelectBankDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
        initListener();
        initData();
    }

    /**
     * The name array is built before initData shows it on the wheel.
     */
    public SelectBankDialog(Context context, List<BankEntity> bankEntitys) {
        super(context, R.style.Dialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        banks = new String[bankEntitys.size()];
        for (int i = 0; i < bankEntitys.size(); i++) {
            banks[i] = bankEntitys.get(i).getBankName();
        }
        this.bankEntitys = bankEntitys;
        initView();
        initListener();
        initData();
    }

    /**
     * Replaces the list after construction, rebuilding the names and matching the selection to the
     * wheel again.
     */
    public void setbankEntitys(List<BankEntity> bankEntitys) {
        banks = new String[bankEntitys.size()];
        for (int i = 0; i < bankEntitys.size(); i++) {
            banks[i] = bankEntitys.get(i).getBankName();
        }
        this.bankEntitys = bankEntitys;
        initData();
    }

    private void chooseBank() {
        // 设置当前选中的银行
        int pCurrent = mViewBank.getCurrentItem();
        // Keeps the selection matched to the wheel; an empty list leaves no bank chosen.
        mCurrentBank = pCurrent < bankEntitys.size() ? bankEntitys.get(pCurrent) : null;
    }

    /**
     * Does nothing while banks is null, which holds after the one-argument constructor until
     * setbankEntitys runs.
     */
    private void initData() {
        if (null != banks) {
            mViewBank.setViewAdapter(new ArrayWheelAdapter<String>(context,
                    banks));
            mViewBank.setVisibleItems(7);
            chooseBank();
        }
    }

    private void initListener() {
        mBtnConfirm.setOnClickListener(this);
        mViewBank.addChangingListener(this);
    }

    private void initView() {
        View view = inflater.inflate(R.layout.select_bank_pop_layout, null);

        mViewBank = (WheelView) view.findViewById(R.id.id_bank);

        mBtnConfirm = (Button) view.findViewById(R.id.btn_confirm);

        setContentView(view);

        final Window window = this.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.AnimBottom);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Full screen width from FastUtils, content height, anchored to the bottom.
        wl.width = FastUtils.SCREEN_WIDTH;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.alpha = 1.0f;
        window.setAttributes(wl);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * The listener must be set before a bank is confirmed, since it is called without a check.
     */
    @Override
    public void onClick(View v) {
        if (mCurrentBank == null) {
            Toast.makeText(context, R.string.please_choose_card_bank, Toast.LENGTH_SHORT)
                    .show();
        } else {
            onBankSelectConfimLisener.onBankSelectConfim(mCurrentBank);
            dismiss();
        }
    }

    public void setOnBankSelectConfimLisener(
            OnBankSelectConfimLisener onBankSelectConfimLisener) {
        this.onBankSelectConfimLisener = onBankSelectConfimLisener;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewBank) {
            chooseBank();
        }
    }

    public interface OnBankSelectConfimLisener {
        void onBankSelectConfim(BankEntity bankEntity);
    }

}

/*
 * A centered confirm/cancel dialog built from wallet_withdrawal_layout, with a default title.
 * Construction inflates the layout, finds the title and the two buttons, picks the title text,
 * registers the dialog for clicks and sizes the window. Confirm calls the stored listener and then
 * dismisses; cancel only dismisses. setListener and setOnConfimClickListerner both replace the
 * same listener field, so whichever runs last wins.
 */
package com.peltanor.integrate_android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.util.FastUtils;

public class WalletWithDrawalDialog extends Dialog implements View.OnClickListener {

  @BindView(R.id.dialog_title) TextView dialog_title;
  @BindView(R.id.confim) TextView confim;
  @BindView(R.id.cancle) TextView cancle;
  private Context context;
  LayoutInflater inflater;
  private int content;
  /**
   * String resource id for the title; 0 selects the no_card string in initView.
   */
  private int title;

    private OnConfimClickListerner onConfimClickListerner;

    public interface OnConfimClickListerner {
        void OnConfimClick();

    }
    public WalletWithDrawalDialog(Context context){
        super(context, R.style.Dialog);

        this.context = context;

        inflater = LayoutInflater.from(context);

        initView();
    }
    public WalletWithDrawalDialog(Context context, int title, int content,OnConfimClickListerner onConfimClickListerner){
        super(context, R.style.Dialog);

        this.context = context;
        this.inflater = LayoutInflater.from(context);

         this.title = title;
        this.content = content;
        this.onConfimClickListerner = onConfimClickListerner;

        initView();
    }

    public void setListener(OnConfimClickListerner listerner){
        this.onConfimClickListerner = listerner;
    }

    private void initView() {
        View view = inflater.inflate(R.layout.wallet_withdrawal_layout, null);
        setContentView(view);

        dialog_title = (TextView)view.findViewById(R.id.dialog_title);
        cancle = (TextView) view.findViewById(R.id.cancle);
        confim = (TextView) view.findViewById(R.id.confim);

        // A title of 0, which the one-argument constructor always leaves, shows the no_card
        // string. Any other value is shown as given.
        if (title == 0){
            dialog_title.setText(context.getResources().getString(R.string.no_card));
        } else {
            dialog_title.setText(title);
        }

        cancle.setOnClickListener(this);
        confim.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // Four fifths of FastUtils.SCREEN_WIDTH, dividing after the multiply, so a width of 720
        // gives 2880 / 5 = 576 pixels. The height wraps the content.
        wl.width = FastUtils.SCREEN_WIDTH * 4 / 5;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.alpha = 1.0f;
        window.setAttributes(wl);
        // Touching outside or pressing back closes the dialog as a cancel, without calling the
        // listener.
        setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public void setOnConfimClickListerner(
            OnConfimClickListerner onConfimClickListerner) {
        this.onConfimClickListerner = onConfimClickListerner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confim:
                // The one-argument constructor sets no listener, so one of the two setters must
                // run before confirm is clicked.
                onConfimClickListerner.OnConfimClick();
                dismiss();
                break;
            // Cancel only closes the dialog; the listener is not told.
            case R.id.cancle:
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
    }
}

/*
 * A centered confirm/cancel dialog. Construction inflates simple_yesnodialog_layout, finds the
 * title and the two buttons, optionally sets the title from a string resource id, registers the
 * dialog as their click handler and sizes the window. A confirm click calls the stored
 * OnConfimClickListerner and then dismisses. A cancel click only dismisses. Tapping outside or
 * pressing back also closes the dialog, and neither calls the listener.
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

public class SimpleYesNoDialog extends Dialog implements View.OnClickListener {

  @BindView(R.id.dialog_title)
  TextView dialog_title;
  @BindView(R.id.confim)
  TextView confim;
  @BindView(R.id.cancle)
  TextView cancle;
  private Context context;
  LayoutInflater inflater;
  /**
   * String resource id for the title, or 0 when none was given.
   */
  private int title;

  private OnConfimClickListerner onConfimClickListerner;

  public interface OnConfimClickListerner {
    void OnConfimClick();
  }

  public SimpleYesNoDialog(Context context) {
    super(context, R.style.Dialog);

    this.context = context;
    this.inflater = LayoutInflater.from(context);
    initView();
  }

  public SimpleYesNoDialog(Context context, int title,
      OnConfimClickListerner onConfimClickListerner) {
    super(context, R.style.Dialog);

    this.context = context;
    this.inflater = LayoutInflater.from(context);

    this.title = title;
    this.onConfimClickListerner = onConfimClickListerner;

    initView();
  }

  private void initView() {
    View view = inflater.inflate(R.layout.simple_yesnodialog_layout, null);
    setContentView(view);

    confim = (TextView) view.findViewById(R.id.confim);
    cancle = (TextView) view.findViewById(R.id.cancle);

    dialog_title = (TextView) view.findViewById(R.id.dialog_title);
    // The one-argument constructor leaves title 0, which keeps the layout's own text.
    if (title != 0) {
      dialog_title.setText(title);
    }

    cancle.setOnClickListener(this);
    confim.setOnClickListener(this);

    Window window = getWindow();
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.gravity = Gravity.CENTER;
    // Four fifths of FastUtils.SCREEN_WIDTH in integer arithmetic, multiplying first: 1080 gives
    // 4320 / 5 = 864 pixels. The height follows the content.
    wl.width = FastUtils.SCREEN_WIDTH * 4 / 5;
    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    wl.alpha = 1.0f;
    window.setAttributes(wl);
    setCanceledOnTouchOutside(true);
    this.setCancelable(true);
  }

  public void setOnConfimClickListerner(OnConfimClickListerner onConfimClickListerner) {
    this.onConfimClickListerner = onConfimClickListerner;
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.confim:
        // The listener is called before dismissing. The one-argument constructor sets no listener,
        // so setOnConfimClickListerner must run before a confirm click reaches this branch.
        onConfimClickListerner.OnConfimClick();
        dismiss();
        break;
      // Cancel closes the dialog without notifying the listener.
      case R.id.cancle:
        if (isShowing()) {
          dismiss();
        }
        break;
    }
  }
}

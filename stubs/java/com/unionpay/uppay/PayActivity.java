// Stand-in for the UnionPay SDK's pay screen (com.unionpay.uppay.PayActivity), which no registry
// serves: shows the order's tn and at once answers the caller with the extra "pay_result"
// ("fail" unless a test set otherwise via UPPayAssistEx.setTestResult).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("银联支付（模拟） " + getIntent().getStringExtra("tn"));
        setContentView(textView);

        Intent data = new Intent();
        data.putExtra("pay_result", UPPayAssistEx.getPayResult());
        setResult(RESULT_OK, data);
        finish();
    }
}

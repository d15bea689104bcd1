// Stand-in for the UnionPay payment SDK's UPPayAssistEx, which no registry serves: startPay opens
// the simulated pay screen com.unionpay.uppay.PayActivity for a result. Nothing is charged; the
// screen answers "fail" (unpaid) unless a test called setTestResult("success" or "cancel").
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;

    private static String sTestResult;

    public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * For tests only: the answer the pay screen gives from now on ("success" or "cancel";
     * anything else, or null, means "fail").
     */
    public static void setTestResult(String result) {
        sTestResult = result;
    }

    /**
     * The pay_result the pay screen answers with.
     */
    public static String getPayResult() {
        return "success".equals(sTestResult) || "cancel".equals(sTestResult) ? sTestResult : "fail";
    }
}

/*
 * Collects a recipient's name, phone and address for exchanging a points product, shows the
 * product summary, and submits the exchange. The product and quantity come from the intent, and
 * the total shown is the unit points times the count. Submitting checks the three fields and then
 * opens a dialog for the trade password. Every edit in the dialog stores the text in tradePwd, and
 * confirming with a non-empty value posts the order with the lower-case MD5 of that password. On
 * success the exchange-success screen takes its place.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.home.model.IntegralProduct;
import com.peltanor.integrate_android.okhttp.HttpClient;
import com.peltanor.integrate_android.okhttp.model.BasePost;
import com.peltanor.integrate_android.okhttp.model.BaseReturn;
import com.peltanor.integrate_android.util.CryptUtil;
import com.peltanor.integrate_android.util.DisplayUtil;
import com.peltanor.integrate_android.util.FastUtils;
import com.peltanor.integrate_android.util.ToastUtil;

public class OrderFillActivity extends BaseActivity {


    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_integral_total)
    TextView tvIntegralTotal;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * Quantity from the intent, 1 by default; it multiplies the unit points for the total and is
     * sent as amount.
     */
    private int count;
    private IntegralProduct integralProduct;
    /**
     * The latest text typed in the password dialog; it is reset to null each time the dialog
     * opens, so an earlier entry is not reused.
     */
    private String tradePwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = getIntent().getIntExtra("product_num", 1);
        // The product arrives as a Parcelable extra, and updateProductView reads it right away.
        integralProduct = getIntent().getParcelableExtra("product");
        updateProductView();
    }

    private void updateProductView() {
        tvProductName.setText(integralProduct.getName());
        tvIntegral.setText(integralProduct.getIntegrate() + "积分");
        tvCount.setText("x" + count);
        // The total is computed only when the points text passes FastUtils.isInteger: "200" with
        // count 3 shows 600, and anything else shows 0.
        if (FastUtils.isInteger(integralProduct.getIntegrate())){
            tvIntegralTotal.setText((Integer.valueOf(integralProduct.getIntegrate()) * count)+"");
        }else {
            tvIntegralTotal.setText("0");
        }


        int roundRadius = DisplayUtil.dip2px(this, 5.0F);
        // The thumbnail takes 30% of the screen width with a 4:3 shape; on a 1080-px screen that
        // is 324 by 243 px.
        int width = (int) (DisplayUtil.getWindowDisplayMetrics(this).widthPixels * 0.3F);
        int height = (int) (width * 0.75F);
        // Eight values, a radius pair for each of the four corners, all equal.
        float[] outerRadii = new float[]{roundRadius, roundRadius, roundRadius, roundRadius,
                roundRadius, roundRadius, roundRadius, roundRadius};
        // A rounded placeholder is shown first and replaced when the remote thumbnail finishes
        // loading; a failed or cancelled load leaves the placeholder in place.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_rectangle);
        ivProduct.setImageBitmap(DisplayUtil.toRoundCorner(bitmap, width, height, outerRadii));
        ImageLoader.getInstance().loadImage(integralProduct.getThumbnail(), new ImageSize(width, height),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                        if (loadedImage != null) {
                            ivProduct.setImageBitmap(DisplayUtil.toRoundCorner(loadedImage, width, height,
                                    outerRadii));
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    @Override
    public void initInjector() {
        // The title and content layout are set here, and initCustomerUI is left empty.
        initUI(R.string.order_write, R.layout.activity_order_fill, new int[0]);
    }

    @Override
    public void initCustomerUI() {

    }

    @Override
    public void initOther() {

    }

    /**
     * 兑换商品
     */
    private void exchangeProductReq() {
        BasePost basePost = new BasePost();
        // The user id comes from the shared UserInfoManager instance, not from the form.
        basePost.putParam("userId", String.valueOf(UserInfoManager.getInstance().getUserId()));
        basePost.putParam("productId", String.valueOf(integralProduct.getId()));
        basePost.putParam("amount", String.valueOf(count));
        basePost.putParam("userName", etName.getText().toString());
        basePost.putParam("mobile", etPhone.getText().toString());
        basePost.putParam("address", etAddress.getText().toString());
        try {
            // Hashed the same way as in HomePresenter.exchange, as lower-case MD5 of the typed
            // password; if hashing throws, the trace is printed and tradePwd is left out of the
            // request.
            basePost.putParam("tradePwd", CryptUtil.md5(tradePwd).toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(this).doRequestPost("/user/exchange2/", basePost,
                BaseReturn.class, new HttpClient.OnRequestListener<BaseReturn>() {
                    @Override
                    public void onRequestFail(String msg) {
                        ToastUtil.getInstance(OrderFillActivity.this).showToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseReturn entity) {
                        // Any response that reaches onRequestSuccess goes to the success screen;
                        // the returned body is not inspected.
                        skipActivity(OrderFillActivity.this, ExchangeSuccessActivity.class);
                    }
                });
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // The fields are checked in the order name, phone, address, and only the first empty one
        // is reported; the dialog opens only when all three hold text.
        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtil.getInstance(this).showToast("姓名不能为空");
        } else if (TextUtils.isEmpty(etPhone.getText())) {
            ToastUtil.getInstance(this).showToast("手机号码不能为空");
        } else if (TextUtils.isEmpty(etAddress.getText())) {
            ToastUtil.getInstance(this).showToast("地址不能为空");
        } else {
            showTipsDialog();
        }

    }


    //输入支付密码
    public void showTipsDialog() {
        // Cleared first so the confirm check fails until the user types in this dialog.
        tradePwd = null;
        try {
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_input_exchange_password, null);
            final EditText inputExchangeEt = (EditText) layout.findViewById(R.id.et_exchange_password);
            TextView tvSure = (TextView) layout.findViewById(R.id.tv_sure);
            ImageView ivClose = (ImageView) layout.findViewById(R.id.iv_close);
            final Dialog mDialog = new Dialog(this, R.style.dialog);
            mDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty or untouched field keeps the dialog open and shows a prompt; a
                    // non-empty one closes the dialog and sends the request.
                    if (TextUtils.isEmpty(tradePwd)) {
                        ToastUtil.getInstance(OrderFillActivity.this).showToast("请输入交易密码");
                    } else {
                        mDialog.dismiss();
                        exchangeProductReq();
                    }
                }
            });
            inputExchangeEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Copied on every change, so tradePwd always matches the field when confirm is
                    // tapped.
                    tradePwd = editable.toString();
                }
            });
            mDialog.setCancelable(false);//点击屏幕时  不退出该界面
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

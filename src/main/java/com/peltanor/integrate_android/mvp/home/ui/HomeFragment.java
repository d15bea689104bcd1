/*
 * Home tab that fills three areas: an auto-sliding ad pager with dot indicators, a scrolling
 * notice view, and a three-column grid of service shortcuts. The ad images and notices are fetched
 * over HttpClient when the view is created and are applied in the callbacks only while the views
 * are still bound. Tapping a grid cell opens the matching screen by position, and the cash-out and
 * card entries first require a bound bank card, else a dialog offers to bind one, whose confirm
 * callback opens BankCardActivity.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseFragment;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.component.ItemClickSupport;
import com.peltanor.integrate_android.mvp.home.adapter.AdLayoutAdapter;
import com.peltanor.integrate_android.mvp.home.adapter.JDViewAdapter;
import com.peltanor.integrate_android.mvp.home.adapter.ServiceCategoryListAdapter;
import com.peltanor.integrate_android.mvp.home.model.AdImageEntity;
import com.peltanor.integrate_android.mvp.home.model.ImageName;
import com.peltanor.integrate_android.mvp.home.model.NoticeModel;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardActivity;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardListActivity;
import com.peltanor.integrate_android.mvp.mine.ui.OrderActivity;
import com.peltanor.integrate_android.mvp.money.ui.WithdrawalsActivity;
import com.peltanor.integrate_android.okhttp.HttpClient;
import com.peltanor.integrate_android.okhttp.model.AdImageListReturn;
import com.peltanor.integrate_android.okhttp.model.NewsListReturn;
import com.peltanor.integrate_android.util.DisplayUtil;
import com.peltanor.integrate_android.util.ToastUtil;
import com.peltanor.integrate_android.view.AdViewPager;
import com.peltanor.integrate_android.view.GridSpacingItemDecoration;
import com.peltanor.integrate_android.view.JDAdverView;
import com.peltanor.integrate_android.view.WalletWithDrawalDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements WalletWithDrawalDialog.OnConfimClickListerner {
    @BindView(R.id.ad_view_pager)
    AdViewPager adViewPager;
    @BindView(R.id.dotLayout)
    LinearLayout dotLayout;
    @BindView(R.id.service_recyclerview)
    RecyclerView serviceRecyclerview;

    @BindView(R.id.jdaverView)
    JDAdverView jdaverView;
    /**
     * One dot per ad image, or null when there are fewer than two images.
     */
    private ImageView[] mDots;

    Unbinder unbinder;
    private JDViewAdapter jdViewAdapter;

    //dialog
    private WalletWithDrawalDialog walletWithDrawalDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the root's layout params from XML are not applied
        // here; the fragment container sets them when the view is added.
        View view = inflater.inflate(R.layout.fargment_home, null);
        // Binding has to come before anything below touches the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The spacing decoration assumes 3 columns, matching the GridLayoutManager span set in
        // setServiceList.
        serviceRecyclerview.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_2), false));
        getImageRequest();
        getNewsListRequest();
        setServiceList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind before the view is gone; the bound fields are null afterwards, so late network
        // callbacks check them first.
        unbinder.unbind();
    }

    // 设置广告轮播图
    private void setAdImage(List<AdImageEntity> adImageList) {

        // A null list is treated as zero images.
        mDots = initDots(adImageList == null ? 0 : adImageList.size(),
                dotLayout);

        DisplayMetrics dm = DisplayUtil.getWindowDisplayMetrics(getActivity());
        int width = dm.widthPixels;
        // Height keeps a 750:460 ratio to the screen width, e.g. 1080 px wide gives 1080 / 750 *
        // 460 = 662.4, truncated to 662.
        int height = (int) (width / 750f * 460);//跑马灯的规格

        AdLayoutAdapter adLayoutAdapter = new AdLayoutAdapter(getActivity(), adImageList, width, height);
        adViewPager.setAdapter(adLayoutAdapter);
        adViewPager.setSlideAuto(true);

        // Each page change re-highlights the dots; with no dots the listener does nothing.
        adViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                if (mDots != null && mDots.length != 0) {
                    setCurrentDot(mDots, newPosition);
                }
            }
        });
    }

    /**
     * 初始化底部用来广告滚动时的reds指示小点
     */
    private ImageView[] initDots(int dotNum, ViewGroup dotsView) {
        // Returns null for zero or one image, so a single ad shows no indicator; otherwise it
        // rebuilds dotLayout's children from scratch.
        ImageView[] dots = null;
        if (dotNum <= 1) {
            return dots;
        }
        // The cast requires dotLayout to sit directly in a FrameLayout, else it throws
        // ClassCastException.
        FrameLayout.LayoutParams parentLp = (FrameLayout.LayoutParams) dotsView
                .getLayoutParams();
        parentLp.setMargins(0, 0, 0, DisplayUtil.dip2px(getActivity(), 3));
        dotsView.setLayoutParams(parentLp);

        dots = new ImageView[dotNum];

        // Clearing the old dots keeps a second call from appending to the previous set.
        if (dotsView.getChildCount() > 0) {
            dotsView.removeAllViews();
        }

        DisplayMetrics dm = DisplayUtil.getWindowDisplayMetrics(getActivity());
        int width = dm.widthPixels;
        // Dot size and margins are 18 and 9 times the factor DisplayUtil.divideWidth derives from
        // the screen width and 1080, so they scale with the screen.
        int dotWidth = (int) (18 * DisplayUtil.divideWidth(width, 1080, 6));
        int margin = (int) (9 * DisplayUtil.divideWidth(width, 1080, 6));

        for (int j = 0; j < dotNum; j++) {
            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotWidth,
                    dotWidth);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            lp.topMargin = margin;
            lp.bottomMargin = margin;
            iv.setLayoutParams(lp);
            iv.setImageResource(R.drawable.circle_white_little);
            dotsView.addView(iv);
            dots[j] = iv;
        }

        // The first dot starts highlighted for page 0; dotNum is at least 2 here, so index 0
        // exists.
        dots[0].setImageResource(R.drawable.circle_blue_little);

        return dots;
    }

    /**
     * 广告滚动时，底部reds指示小点滚动效果
     */
    private void setCurrentDot(ImageView[] dots, int position) {
        for (int i = 0; i < dots.length; i++) {
            // The modulo maps any page position onto a dot, e.g. with 3 dots position 4 highlights
            // dot 1 and every other dot turns white.
            if (i == position % (dots.length)) {
                dots[i].setImageResource(R.drawable.circle_blue_little);
            } else {
                dots[i].setImageResource(R.drawable.circle_white_little);
            }
        }
    }

    /**
     * 获取广告列表
     */
    private void getImageRequest() {
        HttpClient.getInstance(getActivity()).doRequestGet("/news/images", null, AdImageListReturn.class,
                new HttpClient.OnRequestListener<AdImageListReturn>() {
                    @Override
                    public void onRequestFail(String msg) {
                        // Failures only show the message; the ad area stays as laid out.
                        ToastUtil.getInstance(getActivity()).showToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(AdImageListReturn entity) {
                        // Callbacks can arrive after the view is destroyed, when the bound views
                        // are null and the reply is dropped.
                        if (adViewPager != null) {
                            setAdImage(entity.getData());
                        }
                    }
                });
    }

    /**
     * 获取系统公告
     */
    private void getNewsListRequest() {
        HttpClient.getInstance(getActivity()).doRequestGet("/articles/titles", null, NewsListReturn.class,
                new HttpClient.OnRequestListener<NewsListReturn>() {
                    @Override
                    public void onRequestFail(String msg) {
                        ToastUtil.getInstance(getActivity()).showToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(NewsListReturn entity) {
                        // Same guard as the ad reply: a destroyed view skips the notices.
                        if (jdaverView != null) {
                            setAnnouncementData(entity.getData());
                        }
                    }
                });
    }

    private void setAnnouncementData(List<NoticeModel> noticeModelList) {
        // A new adapter is created for each reply, then start begins the notice animation.
        jdViewAdapter = new JDViewAdapter(getActivity(), noticeModelList);
        jdaverView.setAdapter(jdViewAdapter);
        jdaverView.start();
    }

    //填充服务列表
    private void setServiceList() {
        // Icons and titles come from two parallel resource arrays read by the same index, so the
        // title array must have at least as many entries as the image array.
        List<ImageName> imageNameList = new ArrayList<>();
        TypedArray ar = getResources().obtainTypedArray(R.array.category_image_list);
        String[] titleArray = getResources().getStringArray(R.array.category_name_list);
        for (int i = 0; i < ar.length(); i++) {
            // getResourceId returns the default 0 when an entry is not a resource.
            ImageName imageName = new ImageName(ar.getResourceId(i, 0), titleArray[i]);
            imageNameList.add(imageName);
        }
        // The TypedArray is released once all ids are read, as Android requires.
        ar.recycle();
        ServiceCategoryListAdapter serviceAdapter = new ServiceCategoryListAdapter(getContext(), imageNameList);
        serviceRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        serviceRecyclerview.setAdapter(serviceAdapter);
        // Turning nested scrolling off lets an enclosing scroll container handle the grid's
        // scrolling.
        serviceRecyclerview.setNestedScrollingEnabled(false);
        ItemClickSupport.addTo(serviceRecyclerview).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // Grid position maps straight to a screen, so reordering the resource
                        // arrays changes which cell opens which screen.
                        skipToActivity(position);

                    }
                });
    }

    private void skipToActivity(int position) {
        // Positions 0 to 4 are handled; any other cell does nothing.
        switch (position) {
            case 0:
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(getActivity(), OrderActivity.class);//个人订单
                startActivity(intent1);
                break;
            case 2:
                Intent intent3 = new Intent(getActivity(), IntegralExchangeActivity.class);
                startActivity(intent3);
                break;
            case 3:
                // A getisBond of 0 means no bank card is bound, so the dialog is shown instead of
                // the cash-out screen; position 4 applies the same check to the card list.
                if (UserInfoManager.getInstance().getisBond() == 0) {
                    showDialog();
                } else {
                    Intent intent2 = new Intent(getActivity(), WithdrawalsActivity.class);
                    startActivity(intent2);
                }
                break;
            case 4:
                if (UserInfoManager.getInstance().getisBond() == 0) {
                    showDialog();
                } else {
                    startActivity(new Intent(getActivity(), BankCardListActivity.class));
                }
                break;
        }
    }

    /**
     * 显示绑定银行卡dialog
     */
    private void showDialog() {
        // The dialog is built once and reused, with this fragment as its confirm listener.
        if (walletWithDrawalDialog == null) {
            walletWithDrawalDialog = new WalletWithDrawalDialog(getActivity());
            walletWithDrawalDialog.setListener(this);// 设置回调
        }
        // A dialog that is already showing is dismissed first, so show restarts it.
        if (walletWithDrawalDialog.isShowing()) {
            walletWithDrawalDialog.dismiss();
        }
        walletWithDrawalDialog.show();

    }


    /**
     * 去绑定银行卡
     */
    @Override
    public void OnConfimClick() {
        // The null check holds once showDialog has run, which is the only place this fragment
        // registers itself as the listener.
        if (walletWithDrawalDialog != null) {
            Intent intent = new Intent(getActivity(), BankCardActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

}

/*
 * Shows the same profile tab as MineFragment on the same frag_mine layout, but without the ad
 * slot, the medal request or a city picker body. On each visible load it draws the cached user,
 * then requests a fresh copy, saves it to UserDataCacheManager and redraws from the cache.
 * Pull-to-refresh repeats that request only when logged in. A "USER_DATA_UPDATE" bus event redraws
 * the header through the registration made in initData and removed in onDestroy.
 */
package com.callano.myu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.widget.CircleImageView;

import com.callano.myu.R;
import com.callano.myu.activity.medal.SheepClockMineMedalActivity;
import com.callano.myu.activity.user.AboutActivity;
import com.callano.myu.activity.user.FeedbackActivity;
import com.callano.myu.activity.user.RewardActivity;
import com.callano.myu.activity.user.UserSetActivity;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.UserInfo;
import com.callano.myu.entity.medal.MedalItem;
import com.callano.myu.net.ESRetrofitUtil;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.utils.CommonBizUtils;
import com.callano.myu.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的 - 1
 */
public class MineFragment1 extends AbsTemplateTitleBarFragment {

    @BindView(R.id.frag_mine_iv_headImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.frag_mine_tv_name)
    TextView tvName;
    @BindView(R.id.frag_mine_tv_account)
    TextView tvAccount;
    @BindView(R.id.frag_n_mine_ll_zfbred)
    LinearLayout llZfbRed;
    @BindView(R.id.frag_n_mine_ll_reward)
    LinearLayout llReward;
    @BindView(R.id.frag_mine_srl_view)
    SmartRefreshLayout mSrlView;

    @BindView(R.id.frag_mine_hsl_medal)
    HorizontalScrollView hslMedal;
    @BindView(R.id.frag_mine_ll_medal)
    LinearLayout llMedal;
    @BindView(R.id.frag_mine_tv_medal_number)
    TextView tvMedalNumber;
    @BindView(R.id.frag_mine_rv_medal)
    RecyclerView rvMedal;

    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    //城市选择器
    private final JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();

    private final List<MedalItem> medalItems = new ArrayList<>();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Lets onUpdateUserInfo receive bus events until onDestroy unregisters it.
        RxBus.get().register(this);
        MobclickAgent.onEvent(getActivity(), "MineFragment");
    }

    private void loadData() {
        // Attached once from lazyLoad's first-load branch.
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When logged out nothing is requested, so the spinner is stopped here directly.
                if (UserDataCacheManager.getInstance().isLogin()) {
                    loadUserInfo();
                }else {
                    mSrlView.finishRefresh();
                }
            }
        });
    }


    @OnClick({R.id.frag_mine_iv_headImg, R.id.frag_mine_ll_name, R.id.frag_mine_ll_feelback, R.id.frag_mine_ll_bangCity, R.id.frag_mine_ll_setting, R.id.frag_mine_ll_medal, R.id.frag_n_mine_ll_reward, R.id.frag_mine_ll_pay_method, R.id.frag_mine_ll_abount})
    public void onViewClicked(View view) {
        // All cases except About and reward return early when CommonBizUtils.isLogin is false;
        // bound ids with no case do nothing.
        switch (view.getId()) {
            case R.id.frag_mine_iv_headImg:
            case R.id.frag_mine_ll_name:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                UserSetActivity.startActivity(mContext);
                break;
            case R.id.frag_mine_ll_abount:
                AboutActivity.startActivity(mContext);
                break;
            case R.id.frag_mine_ll_feelback:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                FeedbackActivity.startActivity(mContext);
                break;
            case R.id.frag_mine_ll_setting:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, UserSetActivity.class));
                break;
            case R.id.frag_n_mine_ll_reward:
                RewardActivity.startAct(mContext);
                break;
            case R.id.frag_mine_ll_medal:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                SheepClockMineMedalActivity.startAct(mContext);
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Nothing happens until the view is both initialised and visible.
        if (!isInit || !isVisible) {
            return;
        }
        Log.i("ttttttt", "mine");
        // isLoad is still false only on the first qualifying pass, so the refresh listener is
        // attached once.
        if (!isLoad) {

            loadData();
        }

        // The cached user fills the header at once; loadUserInfo then replaces it with server
        // data.
        if (UserDataCacheManager.getInstance().isLogin()) {
            UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
            showUserData(userInfo);
            loadUserInfo();
        }

        initCityPickerAsync();
        // Set last so the branch above never repeats.
        isLoad = true;
    }

    private void loadUserInfo() {
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance().getUserInfo().subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                // Called on both the success and error paths so a pull-to-refresh spinner always
                // ends.
                mSrlView.finishRefresh();
                UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                // Redraws from the cache after saving, so the header matches later cache reads.
                showUserData(UserDataCacheManager.getInstance().getUserInfo());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mSrlView.finishRefresh();
                hideLoadDialog();
                // APIException carries its own message field; other throwables use getMessage.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }



    @Subscribe(
            tags = {
                    @Tag("USER_DATA_UPDATE"),
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onUpdateUserInfo(UserInfo userInfo) {
        // Delivered on the main thread, so the views can be updated directly.
        showUserData(userInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    private void showUserData(UserInfo userInfo) {
        // Also stops the spinner when the caller is the bus event or lazyLoad.
        mSrlView.finishRefresh();
        // A null or empty URL gets the default head directly; otherwise the same image serves as
        // placeholder and error fallback.
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance().load(userInfo.avatarUrl).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(ivHeadImg);
        } else {
            ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        tvName.setText(String.valueOf(userInfo.nickname));
        // An id of 1024 shows as "ID: 1024".
        tvAccount.setText("ID: " + userInfo.id);
    }


    private void initCityPickerAsync() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so analytics sessions follow the host activity.
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter; network calls go through EncryptionRetrofitWrapper from this fragment.
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        // Same layout as MineFragment, so every @BindView id here resolves against frag_mine.
        return R.layout.frag_mine;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}

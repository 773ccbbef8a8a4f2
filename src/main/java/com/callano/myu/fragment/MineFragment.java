/*
 * Drives the "mine" profile tab. Each time the tab becomes visible it shows or hides an ad slot by
 * MApp.isCanAd, draws the cached user at once, then asks the server for a fresh user and for the
 * received medals, and prepares a province/city picker on a background thread. Pull-to-refresh,
 * the "USER_DATA_UPDATE" bus event and the user request all end in showUserData, which also stops
 * the refresh spinner. The medal list and its adapter are kept between responses, and every
 * request is added to mSubscriptions. Row clicks open other screens, most of them only after a
 * login check.
 */
package com.callano.myu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.widget.CircleImageView;

import com.callano.myu.MApp;
import com.callano.myu.R;
import com.callano.myu.activity.medal.SheepClockMineMedalActivity;
import com.callano.myu.activity.user.AboutActivity;
import com.callano.myu.activity.user.FeedbackActivity;
import com.callano.myu.activity.user.RewardActivity;
import com.callano.myu.activity.user.UserSetActivity;
import com.callano.myu.adapter.RVAbstractAdapter;
import com.callano.myu.adapter.medal.MineMedalRvAdapter;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.UserInfo;
import com.callano.myu.entity.medal.MedalItem;
import com.callano.myu.net.ESRetrofitUtil;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.utils.ADCallBackUtils;
import com.callano.myu.utils.CommonBizUtils;
import com.callano.myu.widget.ItemDecoration;
import com.callano.myu.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的
 */
public class MineFragment extends AbsTemplateTitleBarFragment {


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
    @BindView(R.id.frag_mine_fl_ad)
    FrameLayout flAd;
    @BindView(R.id.frag_mine_hsl_medal)
    HorizontalScrollView hslMedal;
    @BindView(R.id.frag_mine_ll_medal)
    LinearLayout llMedal;
    @BindView(R.id.frag_mine_tv_medal_number)
    TextView tvMedalNumber;
    @BindView(R.id.frag_mine_rv_medal)
    RecyclerView rvMedal;

    /**
     * Stays null until the first successful medal response creates it. That null check is how
     * loadUserMineMedal knows the grid still needs its layout manager and decoration; later
     * responses reuse this adapter.
     */
    private MineMedalRvAdapter mineMedalRvAdapter;


    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");



    //城市选择器
    private JDCityPicker cityPicker;
    /**
     * Built once with defaults; initCityPicker sets its show type before passing it to the picker.
     */
    private final JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();

    private String province;
    private String city;


    /**
     * Cleared and refilled in place on each medal response rather than replaced. The error path
     * reads its size to decide whether the medal strip stays shown.
     */
    private final List<MedalItem> medalItems = new ArrayList<>();



    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Lets onUpdateUserInfo receive bus events; the unregister in onDestroy undoes it.
        RxBus.get().register(this);
        MobclickAgent.onEvent(getActivity(), "MineFragment");
    }

    /**
     * Runs only on the first visible load. It attaches the pull-to-refresh handler and creates the
     * picker that initCityPicker later configures.
     */
    private void loadData() {
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When logged out the request is skipped, and finishRefresh is called here so the
                // spinner does not stay up.
                if (UserDataCacheManager.getInstance().isLogin()) {
                    loadUserInfo();
                }else {
                    mSrlView.finishRefresh();
                }
            }
        });
        // This must run before the first initCityPickerAsync call, since initCityPicker
        // dereferences cityPicker.
        cityPicker = new JDCityPicker();
    }


    @OnClick({R.id.frag_mine_iv_headImg, R.id.frag_mine_ll_name, R.id.frag_mine_ll_feelback, R.id.frag_mine_ll_bangCity, R.id.frag_mine_ll_abount, R.id.frag_mine_ll_setting, R.id.frag_mine_ll_medal, R.id.frag_n_mine_ll_reward, R.id.frag_mine_ll_pay_method})
    public void onViewClicked(View view) {
        // Every case except About and reward returns early when CommonBizUtils.isLogin is false.
        // Ids bound in the annotation that have no case fall out of the switch and do nothing.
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
            case R.id.frag_mine_ll_bangCity:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // cityPicker is null until loadData has run on the first visible load, so a tap
                // before that is ignored.
                if (cityPicker != null) {
                    cityPicker.showCityPicker();
                }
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
        // Work runs only when the view is both initialised and visible; otherwise the call is a
        // no-op.
        if (!isInit || !isVisible) {
            return;
        }
        // Visibility is set again on every visible pass, so a change in isCanAd shows up the next
        // time the tab appears, while the ad itself is requested only on the first pass below.
        if (MApp.getInstance().isCanAd(true)) {
            flAd.setVisibility(View.VISIBLE);
        } else {
            flAd.setVisibility(View.GONE);
        }


        Log.i("ttttttt", "mine");
        if (!isLoad) {
            ADCallBackUtils.showInfoCSJAD(mContext, flAd,false,true);

            loadData();
        }

        // The cached user is drawn first so the header fills at once; loadUserInfo then replaces
        // it with server data. Medals are requested only for a logged-in user.
        if (UserDataCacheManager.getInstance().isLogin()) {
            UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
            showUserData(userInfo);
            loadUserInfo();
            loadUserMineMedal();
        }

        // Runs on every visible pass; loadData has already created cityPicker on the first one.
        initCityPickerAsync();
        // Set last, so the first-load branch above runs exactly once.
        isLoad = true;
    }

    private void loadUserInfo() {
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance().getUserInfo().subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                // finishRefresh is called on both success and error, so a pull-to-refresh spinner
                // always ends.
                mSrlView.finishRefresh();
                UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                // Shows the value read back after saving, so the header matches what later cache
                // reads return.
                showUserData(UserDataCacheManager.getInstance().getUserInfo());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mSrlView.finishRefresh();
                hideLoadDialog();
                // Server errors wrapped as APIException carry their own message field; any other
                // throwable falls back to getMessage.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }


    private void loadUserMineMedal(){
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance().getMineReceivedMedal().subscribe(new Consumer<ArrayList<MedalItem>>() {
            @Override
            public void accept(ArrayList<MedalItem> receivedMedals) throws Exception {
                medalItems.clear();

                // only medals of type 13 are shown here
                for (MedalItem medalItem : receivedMedals){
                    if (medalItem.medalType == 13){
                        medalItems.add(medalItem);
                    }
                }

                if (mineMedalRvAdapter == null){
                    // The span count is fixed here to the first response's medal count, with one
                    // column when empty, because a grid needs at least one span. With vertical
                    // orientation, 4 medals give one row of 4 columns. Later responses do not
                    // change the column count.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,medalItems.size() == 0 ? 1 :medalItems.size(),RecyclerView.VERTICAL,false);
                    rvMedal.setLayoutManager(gridLayoutManager);

                    ItemDecoration itemDecoration  = new ItemDecoration(mContext, getResources().getColor(R.color.transparent), 10, 10);
                    rvMedal.addItemDecoration(itemDecoration);

                    mineMedalRvAdapter = new MineMedalRvAdapter(mContext);
                    mineMedalRvAdapter.setOnItemClickListener(new RVAbstractAdapter.OnItemClickListener<MedalItem>() {
                        @Override
                        public void onItemClick(MedalItem model, int position) {

                        }
                    });


                    mineMedalRvAdapter.setList(medalItems);

                    rvMedal.setAdapter(mineMedalRvAdapter);
                }
                // Runs on every response, the first included, to push the refilled list into the
                // adapter.
                mineMedalRvAdapter.refreshData(medalItems);

                // With zero kept medals the whole strip is hidden rather than left empty.
                hslMedal.setVisibility(medalItems.size() > 0 ? View.VISIBLE :View.GONE);

                // Two kept medals give the text "共2枚".
                tvMedalNumber.setText(new StringBuffer().append("共").append(medalItems.size()).append("枚").toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request leaves medalItems from the last success, so the strip stays
                // shown if that list had medals.
                hslMedal.setVisibility(medalItems.size() > 0 ? View.VISIBLE :View.GONE);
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
        // MAIN_THREAD delivery lets this touch the views directly whichever thread posted the
        // event.
        showUserData(userInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    private void showUserData(UserInfo userInfo) {
        // Stops the spinner for every caller, including the bus event and lazyLoad, not only
        // refresh.
        mSrlView.finishRefresh();
        // A null or empty URL sets the default head directly; otherwise the loader uses the same
        // image as placeholder and error fallback.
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
        // Each call starts a new thread, so the picker's init work runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initCityPicker();
            }
        }).start();
    }

    private void initCityPicker() {
        //省市区三级，显示Province和city
        cityPicker.init(mContext);
        // PRO_CITY limits the picker to province and city, which is why only those two names are
        // sent in onSelected.
        jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY);
        cityPicker.setConfig(jdCityConfig);

        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {


            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                // The dialog opens before the request, and both the success and error paths close
                // it.
                showLoadDialog();
                // Success only closes the dialog; the header is not redrawn from the returned
                // UserInfo here.
                mSubscriptions.add(EncryptionRetrofitWrapper.getInstance()
                        .changeProvinceCity(province.getName(), city.getName())
                        .subscribe(new Consumer<UserInfo>() {
                            @Override
                            public void accept(UserInfo userInfo) throws Exception {
                                hideLoadDialog();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                hideLoadDialog();
                                if (e instanceof ESRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) e).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, e.getMessage(), false);
                                }
                            }

                        }));

            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics session follows the host activity's
        // pause and resume.
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is used; this fragment calls EncryptionRetrofitWrapper itself.
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_mine;
    }

    @Override
    protected IView getIView() {
        return null;
    }
}

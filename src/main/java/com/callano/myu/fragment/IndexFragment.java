/*
 * Drives the home screen: it shows or hides the ad container whenever the fragment becomes
 * visible, loads the signed-in user's avatar on resume, and routes each tapped tile to an activity
 * or a WeChat mini program. IndexFragment_ViewBinding fills the four view fields and forwards
 * every click to onViewClicked. RxBus registration in initData is paired with unregistration in
 * onDestroy, and login state is read from UserDataCacheManager for the avatar and from
 * CommonBizUtils before feedback and user settings.
 */
package com.callano.myu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;
import cn.frank.androidlib.widget.CircleImageView;

import com.callano.myu.MApp;
import com.callano.myu.R;
import com.callano.myu.activity.muyu.BowlActivity;
import com.callano.myu.activity.muyu.ChanDaoActivity;
import com.callano.myu.activity.muyu.JingWenActivity;
import com.callano.myu.activity.muyu.MuYuActivity;
import com.callano.myu.activity.muyu.NianZhuActivity;
import com.callano.myu.activity.muyu.RankingActivity;
import com.callano.myu.activity.user.AboutActivity;
import com.callano.myu.activity.user.FeedbackActivity;
import com.callano.myu.activity.user.RewardActivity;
import com.callano.myu.activity.user.UserSetActivity;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.UserInfo;
import com.callano.myu.utils.ADCallBackUtils;
import com.callano.myu.utils.CommonBizUtils;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * mContext and the isInit, isVisible and isLoad flags are not declared here; they come from the
 * title-bar base class, which also calls the initData and lazyLoad hooks.
 */
public class IndexFragment extends AbsTemplateTitleBarFragment {


    /**
     * The four view fields are assigned by the binding class and nulled by its unbind, so they
     * hold views only between those two calls.
     */
    @BindView(R.id.frag_index_llTitleJinWen)
    LinearLayout llTitleJinWen;
    @BindView(R.id.frag_index_hsvTitleJinWen)
    HorizontalScrollView hsvTitleJinWen;
    @BindView(R.id.frag_index_fl_ad)
    FrameLayout flAd;
    @BindView(R.id.frag_index_iv_headImg)
    CircleImageView ivHeadImg;

    /**
     * Registers this fragment on the RxBus; onDestroy unregisters it, so the two calls must stay
     * paired or the bus keeps a reference to the destroyed fragment.
     */
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        RxBus.get().register(this);
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_index;
    }


    /**
     * Returns early until the view exists and the fragment is visible, so it may be called often;
     * each visible pass asks isCanAd(true) again, so a change in ad permission shows on the next
     * visit.
     */
    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }
        if (MApp.getInstance().isCanAd(true)) {
            flAd.setVisibility(View.VISIBLE);
        } else {
            flAd.setVisibility(View.GONE);
        }
        // The strip hiding below runs on every visible pass, not only the first one.
        if (!isLoad) {
            isLoad = true;
        }
        hsvTitleJinWen.setVisibility(View.GONE);
        llTitleJinWen.setVisibility(View.GONE);
    }


    /**
     * An ad is requested into flAd on every resume, even if lazyLoad hid the container; the avatar
     * is refreshed only when logged in, so a logged-out user keeps whatever image ivHeadImg
     * already shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        ADCallBackUtils.showInfoCSJAD(mContext, flAd, false, true);
        if (UserDataCacheManager.getInstance().isLogin()) {
            UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
            showUserData(userInfo);
        }
    }

    /**
     * A non-empty avatarUrl goes to the loader with the default head as both placeholder and error
     * image, so a slow or failed load still shows a head; a null or empty URL sets the default
     * directly.
     */
    private void showUserData(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance().load(userInfo.avatarUrl).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(ivHeadImg);
        } else {
            ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }


    private void showView() {
    }

    @OnClick({R.id.frag_index_foshuo_sishier, R.id.frag_index_anituojing, R.id.frag_index_ChanDao, R.id.frag_index_jinggangjing,
            R.id.frag_index_wuliangjing, R.id.frag_index_ivMu, R.id.frag_index_ivBowl, R.id.act_muyu_tvRanking, R.id.frag_index_yundong,
            R.id.frag_index_songzhufu, R.id.frag_index_ivNianZhu, R.id.frag_index_music, R.id.frag_index_shixiang, R.id.frag_index_jizhang,
            R.id.frag_index_ivMember, R.id.frag_index_ivFeelback, R.id.frag_index_ivAbout, R.id.frag_index_iv_headImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_index_foshuo_sishier:
                JingWenActivity.startActivity(mContext, "佛说四十二章经");
                break;
            case R.id.frag_index_anituojing:
                JingWenActivity.startActivity(mContext, "阿弥陀经");
                break;
            case R.id.frag_index_ChanDao:
                ChanDaoActivity.startActivity(mContext);
                break;
            case R.id.frag_index_jinggangjing:
                JingWenActivity.startActivity(mContext, "金刚经");
                break;
            case R.id.frag_index_wuliangjing:
                JingWenActivity.startActivity(mContext, "无量寿经");
                break;
            case R.id.frag_index_ivMu:
                MuYuActivity.startActivity(mContext);
                break;
            case R.id.frag_index_ivBowl:
                BowlActivity.startActivity(mContext);
                break;
            // This id uses the act_muyu_ prefix rather than frag_index_, yet the binding looks it
            // up in this fragment's view, so this layout must keep that exact id.
            case R.id.act_muyu_tvRanking:
                RankingActivity.startActivity(mContext);
                break;
            case R.id.frag_index_ivNianZhu:
                NianZhuActivity.startActivity(mContext);
                break;
            case R.id.frag_index_music:
                // The check uses the app's shared API object; when WeChat is missing, a toast asks
                // the user to install it and no request is sent.
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                // A fresh IWXAPI is created from MApp.WX_APP_ID for each launch rather than
                // reusing the shared instance from getWxapi().
                IWXAPI api1 = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
                // userName picks which mini program WeChat opens; the five launch cases differ
                // only in this value.
                req1.userName = "YOUR_MINI_PROGRAM_ID_MUSIC";
                req1.path = "";
                // The empty path asks for no particular page.
                req1.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api1.sendReq(req1);
                break;
            case R.id.frag_index_shixiang:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api2 = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req2 = new WXLaunchMiniProgram.Req();
                req2.userName = "YOUR_MINI_PROGRAM_ID_SHIXIANG";
                req2.path = "";
                req2.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api2.sendReq(req2);
                break;
            case R.id.frag_index_jizhang:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_JIZHANG";
                req.path = "";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
            case R.id.frag_index_yundong:   //运动
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api3 = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req3 = new WXLaunchMiniProgram.Req();
                req3.userName = "YOUR_MINI_PROGRAM_ID_YUNDONG";
                req3.path = "";
                req3.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api3.sendReq(req3);
                break;
            case R.id.frag_index_songzhufu:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api4 = WXAPIFactory.createWXAPI(mContext, MApp.WX_APP_ID);
                WXLaunchMiniProgram.Req req4 = new WXLaunchMiniProgram.Req();
                req4.userName = "YOUR_MINI_PROGRAM_ID_SONGZHUFU";
                req4.path = "";
                req4.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api4.sendReq(req4);
                break;
            case R.id.frag_index_ivMember:
                RewardActivity.startAct(mContext);
                break;
            case R.id.frag_index_ivFeelback:
                // When isLogin returns false, the tap ends here and FeedbackActivity is not
                // opened.
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                FeedbackActivity.startActivity(mContext);
                break;
            case R.id.frag_index_ivAbout:
                AboutActivity.startActivity(mContext);
                break;
            // The avatar also opens user settings, behind the same login check as feedback,
            // whereas the member entry above has no such check.
            case R.id.frag_index_iv_headImg:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                UserSetActivity.startActivity(mContext);
                break;
        }
    }
}

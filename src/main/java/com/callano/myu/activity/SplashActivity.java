/*
 * Runs the launch screen. It refreshes the cached AES key and server config when the key is near
 * expiry, shows a consent dialog on first use, then walks a chain of splash-ad providers before
 * opening MuYuNActivity. Control moves through SDK callbacks and short RxJava timers observed on
 * the main thread, and every subscription is kept in mSubscriptions so onDestroy can dispose it.
 * Three flags keep the chain single-shot: isLoad lets loadAd run once, isCSJJump lets
 * goToMainActivity start the second ad round once, and isJumpMain lets toJumpMain open the main
 * screen once. The first round tries loadSplashAdGroMore, then requestSplashScreenKSAdOne, then
 * requestSplashScreenGDTAdOne; the second tries requestSplashScreenKSAd, then
 * loadSplashAdGroMore2, then requestSplashScreenGDTAdTwo.
 */
package com.callano.myu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.callano.myu.MApp;
import com.callano.myu.R;
import com.callano.myu.activity.muyu.MuYuNActivity;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.config.TTAdManagerHolder;
import com.callano.myu.config.UIUtils;
import com.callano.myu.config.manager.AdSplashManager;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.net.resp.InitResp;
import com.callano.myu.utils.AdCommonBizUtils;
import com.callano.myu.utils.FStatusBarUtil;
import com.callano.myu.utils.OaidHelper;
import com.callano.myu.widget.dialog.PermissionTipsDialogView;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.lxj.xpopup.XPopup;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * Implements OaidHelper.AppIdsUpdater so the device-id lookup started in loadAdWithCallback
 * reports back through onIdsValid.
 */
public class SplashActivity extends AbsTemplateActivity implements OaidHelper.AppIdsUpdater {

    /**
     * Hosts whichever splash view is showing. The TTAdNative and SplashAD paths clear it before
     * adding their view; the Ks paths add without clearing, and in the second round the container
     * was already emptied by goToMainActivity.
     */
    @BindView(R.id.activity_two_splash_container_csj)
    FrameLayout mSplashContainer; //开屏广告加载需要的布局

    private static final String TAG = "SplashTwoActivity";

    //是否强制跳转到主页面
    private final boolean mForceLoadBottom = true;

    /**
     * Kept as fields so each round's loader stays referenced by the activity after its load method
     * returns.
     */
    private AdSplashManager mAdSplashManager, mAdSplashManager2;
    /**
     * Holds every timer and network subscription started here so onDestroy can dispose them; the
     * list is also handed to AdCommonBizUtils.uploadActiveNextDay.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    /**
     * Set by toJumpMain so the main screen starts at most once, even when several ad callbacks try
     * to end the flow.
     */
    private boolean isJumpMain = false;

    /**
     * Set by the first goToMainActivity call that passes the isFinish check; later calls return at
     * once, so the second ad round can start only once.
     */
    private boolean isCSJJump = false;

    //视频时长
    private long onADTick = 0;

    /**
     * Guards delayLoadAd: the 100 ms timer, the 300 ms fallback timer and mSettingConfigCallback
     * can all reach it, and only the first call runs loadAd.
     */
    private boolean isLoad = false;


    @BindView(R.id.activity_csj_splash_pb_step)
    ZzHorizontalProgressBar pbStep;

    @BindView(R.id.activity_csj_splash_tvFuli)
    TextView tvFuli;



    /**
     * Created only once; the null check stops a second dialog from stacking if showFirstDialog
     * runs again.
     */
    private PermissionTipsDialogView permissionTipsDialogView;

    /**
     * Supplies no presenter or view contract; all of the logic lives in this activity.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_splash;
    }

    /**
     * Starts the launch flow: config refresh first, then the consent dialog, then ads.
     */
    @Override
    protected void initData() {
        getConfig();

    }


    /**
     * Keeps the screen on while a splash ad plays and makes the status bar transparent over the
     * layout.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FStatusBarUtil.setTransparentForImageView(SplashActivity.this, null);


    }

    /**
     * Whether the request succeeds, fails or is skipped, the flow always goes on to
     * showFirstDialog, so a network error never blocks startup.
     */
    private void getConfig() {
        // Refreshes once the time since the last fetch exceeds the server-given lifetime minus one
        // hour. With expiresIn 7200 s the limit is (7200 − 3600) × 1000 = 3,600,000 ms, so a key
        // fetched 61 minutes ago is refreshed and one fetched 59 minutes ago is reused.
        if (System.currentTimeMillis() - UserDataCacheManager.getInstance().getAesKeyTime() > (UserDataCacheManager.getInstance().getAesKeyTimeExpiresInTime() - 3600L) * 1000L) {
            Log.i("tttt", "time:"+System.currentTimeMillis());
            mSubscriptions.add(EncryptionRetrofitWrapper.getInstance().init().subscribe(new Consumer<InitResp>() {
                @Override
                public void accept(InitResp initResp) throws Exception {
                    Log.i("tttt", "time1:"+System.currentTimeMillis());
                    if (initResp != null) {
                        // A response with a null configure still updates the key, its fetch time
                        // and its lifetime.
                        if (initResp.configure != null) {
                            MApp.getInstance().setConfigureItems(initResp.configure);
                        }
                        MApp.getInstance().setAeskey(initResp.aesKey);
                        UserDataCacheManager.getInstance().setTempAesKey(initResp.aesKey);
                        UserDataCacheManager.getInstance().setAesKeyTime(System.currentTimeMillis());
                        UserDataCacheManager.getInstance().setAesKeyTimeExpiresInTime(initResp.expiresIn);
                        // Offset is taken from local time in seconds: a local 1,000,100 minus a
                        // server timestamp of 1,000,000 stores 100.
                        Long timestamp = System.currentTimeMillis() / 1000;
                        MApp.getInstance().setDiffTime(timestamp - initResp.timestamp);
                    }
                    showFirstDialog();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                    showFirstDialog();
                }
            }));
        } else {
            showFirstDialog();
        }

    }

    /**
     * On first use the consent dialog gates everything; later launches run initAllConfig and
     * loadAdWithCallback directly, the same two steps that accepting the dialog runs.
     */
    private void showFirstDialog() {
        if (UserDataCacheManager.getInstance().isFirst()) {
            if (permissionTipsDialogView == null) {
                permissionTipsDialogView = new PermissionTipsDialogView(mContext);
                permissionTipsDialogView.setOnClickSubmitListener(new PermissionTipsDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        MApp.getInstance().initAllConfig();
                        loadAdWithCallback();
                    }

                    @Override
                    public void onClickClose() {
                        // Declining leaves the app unusable, so the splash is finished without
                        // loading ads or opening the main screen.
                        Toast.makeText(getApplicationContext(), "阅读并同意协议后才能正常使用", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(permissionTipsDialogView)
                        .show();
            }
        } else {
            MApp.getInstance().initAllConfig();
            loadAdWithCallback();
        }
    }

    /**
     * Shows 2 of 10 steps, but only once the bar is attached to a window; an earlier call does
     * nothing.
     */
    private void showpbStep(){
        if (pbStep!=null && pbStep.isAttachedToWindow()){
            pbStep.setMax(10);
            pbStep.setProgress(2);
        }

    }


    /**
     * Starts the ad flow after consent. The OAID lookup runs only on API 29 and above when none is
     * cached, and its result arrives later through onIdsValid; any exception there is logged and
     * ignored so ads still load.
     */
    private void loadAdWithCallback() {
        showpbStep();
        try {
            if (TextUtils.isEmpty(UserDataCacheManager.getInstance().getOaid()) && Build.VERSION.SDK_INT >= 29) {
                OaidHelper helper = new OaidHelper(this);
                helper.getDeviceIds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // After 100 ms on the main thread: if ads are allowed and the SDK is already initialized,
        // load at once; if it is not, register mSettingConfigCallback to load when init finishes.
        // If ads are not allowed, go straight to goToMainActivity.
        mSubscriptions.add(Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {

            @Override
            public void onNext(Long aLong) {
                // uploadActiveNextDay is called only on the ads-allowed path.
                if (MApp.getInstance().isCanAd(true)) {
                    AdCommonBizUtils.uploadActiveNextDay(mSubscriptions);
                    if (TTAdManagerHolder.isIsInitSuccess()) {
                        Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
                        delayLoadAd();
                    } else {
                        Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                        TTAdManagerHolder.setInitCallback(mSettingConfigCallback);
                    }
                } else {
                    goToMainActivity();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        }));

        // Fallback at 300 ms: if the SDK still has not initialized, proceed anyway rather than
        // wait for the callback. If it has, the 100 ms timer already handled it and nothing
        // happens here; isLoad and isCSJJump absorb any double trigger.
        mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {

            @Override
            public void onNext(Long aLong) {
                if (!TTAdManagerHolder.isIsInitSuccess()) {
                    if (MApp.getInstance().isCanAd(true)) {
                        delayLoadAd();
                    } else {
                        goToMainActivity();
                    }
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        }));

    }


    /**
     * Both success and failure go on to load ads after a 10 ms timer that moves the call onto the
     * main thread; an init failure does not skip ads but leaves it to each provider's own
     * fallbacks.
     */
    private final TTAdSdk.Callback mSettingConfigCallback = new TTAdSdk.Callback() {
        @Override
        public void success() {
            Log.i(TAG, "mSettingConfigCallback success");
            mSubscriptions.add(Observable.timer(10, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                    delayLoadAd();
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }
            }));
        }

        @Override
        public void fail(int code, String msg) {
            Log.e(TAG, "init fail" + code + msg);
            mSubscriptions.add(Observable.timer(10, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                    delayLoadAd();
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }
            }));
        }
    };

    /**
     * Decides whether splash ads run at all. With isNeedNextDay set, ads are skipped on the
     * install day itself: the cached install date is compared as a yyyy-MM-dd string with today's
     * date, and a match goes to goToMainActivity.
     */
    private void loadAd() {
        if (MApp.getInstance().isCanAd(true)) {
            if (MApp.getInstance().isNeedNextDay()) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                Date d = new Date();
                if (UserDataCacheManager.getInstance().getInstallDate().equals(f.format(d))) {
                    goToMainActivity();
                } else {
                    loadSplashAdGroMore();
                }
            } else {
                loadSplashAdGroMore();
            }

        } else {
            goToMainActivity();
        }
    }

    //************************************ 穿山甲开屏广告逻辑**********************************************************

    private void loadSplashAdGroMore() {
        // First round, first provider. A load or render failure falls through to
        // requestSplashScreenKSAdOne. A rendered ad replaces the container content, and closing it
        // calls goToMainActivity, which may start the second round.
        Log.i(TAG, "loadSplashAdGroMore");
        //监听开屏广告的网络请求过程
        mAdSplashManager = new AdSplashManager(this, new TTAdNative.CSJSplashAdListener() {
            //adn 加载广告，加载成功的回调
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashLoadSuccess");
            }

            //adn 加载广告，加载失败的回调
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.i(TAG, "onSplashLoadFail");
                requestSplashScreenKSAdOne();

            }


            //adn 开屏广告，渲染成功的回调
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashRenderSuccess");
                View splashAdView = ad.getSplashView();
                // A View can have only one parent, and addView throws if it still has one, so the
                // ad view is detached first.
                UIUtils.removeFromParent(splashAdView);
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(splashAdView);
            }

            //adn 开屏广告，渲染失败的回调
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.i(TAG, "onSplashRenderFail");
                requestSplashScreenKSAdOne();
            }

        }, new CSJSplashAd.SplashAdListener() {
            //开屏广告展示监听器

            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.i(TAG, "onSplashAdShow");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.i(TAG, "onSplashAdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.i(TAG, "onSplashAdClose" + closeType);
                    // Closing goes through goToMainActivity rather than toJumpMain, giving the
                    // second round its chance.
                    goToMainActivity();
            }

        });
        mAdSplashManager.loadSplashAd("102374068");//代码位ID
    }


    /**
     * Ends the first round. It returns if isFinish closed a duplicate launcher instance or if it
     * already ran. When isCanHAd allows it, the container is emptied and load2ad starts the second
     * round 100 ms later; otherwise toJumpMain opens the main screen.
     */
    private void goToMainActivity() {
        if (isFinish()) {
            return;
        }
        if (isCSJJump) {
            return;
        }
        isCSJJump = true;
        if (MApp.getInstance().isCanHAd()) {
            mSplashContainer.removeAllViews();
            mSubscriptions.add(Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {

                @Override
                public void onNext(Long aLong) {
                    load2ad();
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }
            }));
        } else {
            toJumpMain();
        }
    }


    /**
     * Re-checks isCanAd before the second round and falls back to the main screen if ads are no
     * longer allowed.
     */
    private void load2ad(){
        if (MApp.getInstance().isCanAd(true)) {
            requestSplashScreenKSAd();
        } else {
            toJumpMain();
        }

    }




    //************************************** 快手 **********************************************************


    public void requestSplashScreenKSAd() {

        // Second round, first provider. A load error, a show error or a missing load manager falls
        // through to loadSplashAdGroMore2; the ad ending or being skipped goes straight to
        // toJumpMain.
        SplashAdExtraData extraData = new SplashAdExtraData();

        extraData.setDisableShakeStatus(true);
        KsScene scene = new KsScene.Builder(8341000075L)
                .build();
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "load feed ks ad error : " + i + ", " + s);
                    loadSplashAdGroMore2();

                }

                @Override
                public void onRequestResult(int i) {
                    Log.e(TAG, "load feed ks ad error :开屏⼴告⼴告请求填充 " + i);
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ks) {
                    //开屏广告可自定义视图，下面仅提供默认的示例
                    View splashView = ks.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdShowError(int code, String extra) {
                            loadSplashAdGroMore2();
                        }

                        @Override
                        public void onAdShowEnd() {
                            toJumpMain();
                        }

                        @Override
                        public void onSkippedAd() {
                            toJumpMain();
                        }
                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShowStart() {
                        }
                    });
                    // Sized to fill the container before being added.
                    final ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    splashView.setLayoutParams(layoutParams);
                    mSplashContainer.addView(splashView);
                }
            });

        } else {
            loadSplashAdGroMore2();
        }
    }


    //************************************** 穿山甲 2 **********************************************************

    private void loadSplashAdGroMore2() {
        // Second round, second provider. It handles the ad the same way as loadSplashAdGroMore,
        // but failures fall through to requestSplashScreenGDTAdTwo and closing goes straight to
        // toJumpMain, so no further round can start.
        Log.i(TAG, "loadSplashAdGroMore2");

        //监听开屏广告的网络请求过程
        mAdSplashManager2 = new AdSplashManager(this, new TTAdNative.CSJSplashAdListener() {
            //adn 加载广告，加载成功的回调
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashLoadSuccess2");
            }

            //adn 加载广告，加载失败的回调
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.i(TAG, "onSplashLoadFail2");
                requestSplashScreenGDTAdTwo();

            }
            //adn 开屏广告，渲染成功的回调
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.i(TAG, "onSplashRenderSuccess2");
                View splashAdView = ad.getSplashView();
                UIUtils.removeFromParent(splashAdView);
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(splashAdView);
            }

            //adn 开屏广告，渲染失败的回调
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.i(TAG, "onSplashRenderFail2");
                requestSplashScreenGDTAdTwo();
            }

        }, new CSJSplashAd.SplashAdListener() {
            //开屏广告展示监听器

            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                toJumpMain();
            }

        });
        mAdSplashManager2.loadSplashAd("102374068");//代码位ID
    }


    /**
     * Single-entry wrapper around loadAd; see isLoad.
     */
    private void delayLoadAd() {
        if (!isLoad) {
            isLoad = true;
            loadAd();
        }
    }


    //************************** 快手 1 **********************************

    public void requestSplashScreenKSAdOne() {

        // First round, second provider. Failures in loading or showing, or a missing load manager,
        // fall through to requestSplashScreenGDTAdOne. The ad ending calls goToMainActivity, which
        // may start the second round, while skipping it goes straight to toJumpMain.
        SplashAdExtraData extraData = new SplashAdExtraData();

        extraData.setDisableShakeStatus(true);
        KsScene scene = new KsScene.Builder(8341000075L)
                .build();
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "load feed ks ad error : " + i + ", " + s);
                    requestSplashScreenGDTAdOne();

                }

                @Override
                public void onRequestResult(int i) {
                    Log.e(TAG, "load feed ks ad error :开屏⼴告⼴告请求填充 " + i);
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ks) {
                    //开屏广告可自定义视图，下面仅提供默认的示例
                    View splashView = ks.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdShowError(int code, String extra) {
                            requestSplashScreenGDTAdOne();
                        }

                        @Override
                        public void onAdShowEnd() {
                            goToMainActivity();
                        }

                        @Override
                        public void onSkippedAd() {
                            toJumpMain();
                        }
                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShowStart() {
                        }
                    });
                    final ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    splashView.setLayoutParams(layoutParams);
                    mSplashContainer.addView(splashView);
                }
            });

        } else {
            requestSplashScreenGDTAdOne();
        }
    }


    //************************** 广点通 **********************************

    public void requestSplashScreenGDTAdOne() {
        // First round, last provider. No fill goes to goToMainActivity. On dismiss, the last value
        // onADTick reported picks the exit: with 1500 stored, 1500 > 1000 sends it to toJumpMain;
        // with 800, or 0 if no tick arrived, goToMainActivity runs and may start the second round.
        SplashAD splashAD = new SplashAD(mContext, "8085192907634444", new SplashADListener() {

            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "全屏视频⼴告请求失败" + adError.getErrorCode() + adError.getErrorMsg());
                goToMainActivity();
            }

            @Override
            public void onADDismissed() {
                if (onADTick > 1000) {
                    toJumpMain();
                } else {
                    goToMainActivity();
                }
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long l) {
                onADTick = l;
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long l) {

            }
        }, 0);
        // The container is cleared and then handed to showAd for display.
        mSplashContainer.removeAllViews();
        splashAD.showAd(mSplashContainer);
    }



    public void requestSplashScreenGDTAdTwo() {
        // Second round, last provider: no fill and dismiss both end in toJumpMain.
        SplashAD splashAD = new SplashAD(mContext, "8085192907634444", new SplashADListener() {

            @Override
            public void onNoAD(AdError adError) {
                Log.d(TAG, "全屏视频⼴告请求失败" + adError.getErrorCode() + adError.getErrorMsg());

                toJumpMain();
            }

            @Override
            public void onADDismissed() {
                toJumpMain();
            }


            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long l) {
            }
        }, 0);
        mSplashContainer.removeAllViews();
        splashAD.showAd(mSplashContainer);
    }




    /**
     * The only place the main screen is opened; finishing afterwards removes the splash from the
     * back stack.
     */
    private void toJumpMain() {
        if (isJumpMain) {
            return;
        }
        isJumpMain = true;
        Intent intent = new Intent(this, MuYuNActivity.class);
        startActivity(intent);
        finish();
    }

    //从桌面图标启动、但当前activity不是任务栈的根时，直接关闭该界面
    public boolean isFinish() {
        // A splash opened from the launcher icon while the task already has another root is closed
        // here, and the true result makes goToMainActivity return before it sets isCSJJump.
        if (!isTaskRoot()) {
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = getIntent().getAction();
                if (action != null && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return true;
                }
            }

        }
        return false;
    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending timer and request, so none of their navigation or ad callbacks
        // fire after the activity is gone.
        if (mSubscriptions != null) {
            for (Disposable mSubscription : mSubscriptions) {
                if (mSubscription != null && !mSubscription.isDisposed()) {
                    mSubscription.dispose();
                }
            }
            mSubscriptions.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed so these keys cannot leave the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onIdsValid(String oaid) {
        // Empty results are ignored, so the cached OAID is never replaced with an empty value.
        if (!TextUtils.isEmpty(oaid)) {
            UserDataCacheManager.getInstance().setOaid(oaid);
        }
    }

    private String getToken() {
        return null;
    }

}

/*
 * Hosts a two-page pager, the home page and the "mine" page, switched by a radio group. initView
 * builds the pages, wires the radio group to the pager and registers with RxBus so other code can
 * switch tabs with tagged string events. For a logged-in user it also fetches reward and gongde
 * info from the server, and the gongde info cached in MApp is what onResume later compares with
 * the local count before uploading. Network and timer subscriptions are kept in mSubscriptions,
 * and a back press sends the user to the home screen, sometimes after a rating prompt, instead of
 * finishing.
 */
package com.callano.myu.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateMActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.widget.NoScrollViewPager;
import cn.frank.androidlib.widget.viwpager.MainViewPagerAdapter;

import com.callano.myu.MApp;
import com.callano.myu.R;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.RewardTotalMoneyInfo;
import com.callano.myu.entity.muyu.UserGongDeInfo;
import com.callano.myu.fragment.IndexFragment;
import com.callano.myu.fragment.MineFragment;
import com.callano.myu.net.ESRetrofitUtil;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.net.req.UpdateUserGongDeRequest;
import com.callano.myu.utils.ADCallBack;
import com.callano.myu.utils.ADCallBackUtils;
import com.callano.myu.utils.AdCommonBizUtils;
import com.callano.myu.utils.FStatusBarUtil;
import com.callano.myu.widget.dialog.HighPraiseDialogView;
import com.callano.myu.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AbsTemplateMActivity {
    private static final String TAG = "MainActivity1";
    private static final int REQUEST_SIGN_IN_LOGIN = 1002;
    private final boolean showWm = true;
    @BindView(R.id.act_main_vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.act_main_tab_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.act_main_tab_rb_mine)
    RadioButton mRbMine;
    @BindView(R.id.act_main_tab_rb_sheep)
    RadioButton mSheep;
    private List<Fragment> mFragmentList;
    private MainViewPagerAdapter mMainViewPagerAdapter;
    /**
     * Index of the shown page, written by the radio listener and by showTab; it starts at 0.
     */
    private int position = 0;
    /**
     * Time in milliseconds of the last back press that was accepted, used by the two-second
     * debounce in onBackPressed; 0 means there has been none yet.
     */
    private Long lastClick = 0L;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // Returns null because the activity has no presenter and makes its network calls itself.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        //上传激活留存数据
        AdCommonBizUtils.uploadActiveNextDay(mSubscriptions);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "index" extra gives -1, which showTab treats as page 0, so a new intent
        // without an index resets the screen to the first page.
        int index = intent.getIntExtra("index", -1);
        showTab(index);
    }

    @Override
    protected void initView() {
        //设置透明状态栏
        FStatusBarUtil.setTransparentForImageView(this, null);

        // This is paired with unregister in onDestroy, so the bus stops delivering tab events to
        // this activity after it is destroyed.
        RxBus.get().register(this);
        mFragmentList = new ArrayList<>();
        // List order sets the tab indexes: 0 is IndexFragment, shown by mSheep, and 1 is
        // MineFragment, shown by mRbMine. Both showTab and the radio listener rely on this order.
        mFragmentList.add(new IndexFragment());
        mFragmentList.add(new MineFragment());
        mMainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mMainViewPagerAdapter);
        // A limit of 2 is more than the number of other pages, so both pages stay alive as the
        // user switches between them.
        mViewPager.setOffscreenPageLimit(2);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button id to a page index. An unknown id leaves position
                // unchanged, and passing false to setCurrentItem jumps to the page without
                // animation.
                switch (i) {
                    case R.id.act_main_tab_rb_sheep:
                        position = 0;
                        break;
                    case R.id.act_main_tab_rb_mine:
                        position = 1;
                        break;
                }
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position, false);
                }
            }
        });

        // Runs after the listener is set, so when showTab checks a button the listener also fires
        // and moves the pager to the same page.
        showTab(getIntent().getIntExtra("index", -1));
        // onResume uploads only once MApp holds gongde info, and getUserGongDeInfo is what sets
        // it.
        if (UserDataCacheManager.getInstance().isLogin()) {
            getRewardTotalMoney();
            getUserGongDeInfo();
        }
    }

    /**
     * 登陆后获取当前用户功德信息
     */
    private void getUserGongDeInfo() {
        // Each callback hides the dialog before doing anything else, so the dialog is cleared on
        // success and on failure alike.
        showLoadDialog();
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance()
                .getUserGongDeInfo()
                .subscribe(new Consumer<UserGongDeInfo>() {
                    @Override
                    public void accept(UserGongDeInfo userGongDeInfo) throws Exception {
                        hideLoadDialog();
                        //单例缓存信息
                        MApp.getInstance().setUserGongDeInfo(userGongDeInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // An APIException carries the server's text in its message field. Any
                        // other error shows the throwable's own getMessage().
                        if (throwable instanceof ESRetrofitUtil.APIException) {  //自定义异常处理
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                            return;
                        }
                        CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("TO_NEW_TAB")
            }
    )
    public void toNewTab(String tabIndex) {
        // The posted string is parsed as the index: "1" shows page 1, "-1" shows page 0, and a
        // non-numeric string throws NumberFormatException inside the handler.
        int index = Integer.parseInt(tabIndex);
        showTab(index);
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("TO_SPORT_FITNESS_TAB")
            }
    )
    public void toSportFitness(String tabIndex) {
        // Always shows page 0 whatever tabIndex is, then posts an empty string on the
        // "TO_FITNESS_TAB" tag for any subscriber to that tag.
        showTab(0);
        RxBus.get().post("TO_FITNESS_TAB", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * For index -1, this shows page 0 and checks its button. For 0 or 1, it also
     * checks the matching button. Any other value is still stored in position and passed to the
     * pager, with no button checked.
     */
    private void showTab(int index) {
        if (index != -1) {
            position = index;
            mViewPager.setCurrentItem(index);
            switch (index) {
                case 0:
                    mSheep.setChecked(true);
                    break;
                case 1:
                    mRbMine.setChecked(true);
                    break;
                default:
                    break;
            }
        } else {
            position = 0;
            mViewPager.setCurrentItem(0);
            mSheep.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");
        // updateUserGongDeInfo reads todayGongde from MApp's cached info, so it runs only after
        // that info has been cached.
        if (MApp.getInstance().getUserGongDeInfo() != null) {
            //每隔 30个功德 更新服务端
            updateUserGongDeInfo();
        }
        // When isNeedNextDay is true, the ad loads only if today's date, formatted as yyyy-MM-dd
        // in the device's default time zone, differs from the stored install date, so it is
        // skipped on install day. When it is false, the ad loads on every resume.
        if (MApp.getInstance().isNeedNextDay()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            if (!UserDataCacheManager.getInstance().getInstallDate().equals(format.format(date))) {
                // Waits 1500 ms on the io scheduler and then loads the full-screen ad on the main
                // thread. Errors and completion from the timer are ignored.
                mSubscriptions.add(Observable.timer(1500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                //加载全屏
                                ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "YOUR_CSJ_AD_ID", 8341000076L, new ADCallBack() {
                                    @Override
                                    public void onClick() {

                                    }

                                    @Override
                                    public void onClose() {

                                    }
                                }, true);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }
        } else {
            // Same delayed ad load as the branch above, without the install-date check.
            mSubscriptions.add(Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            //加载全屏
                            ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "YOUR_CSJ_AD_ID", 8341000076L, new ADCallBack() {
                                @Override
                                public void onClick() {

                                }

                                @Override
                                public void onClose() {

                                }
                            }, true);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    private void getRewardTotalMoney() {
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance()
                .getRewardTotalMoney()
                .subscribe(new Consumer<RewardTotalMoneyInfo>() {
                    @Override
                    public void accept(RewardTotalMoneyInfo rewardTotalMoneyInfo) throws Exception {
                        // Any amount above 0 sets the reward flag. An amount of 0 or less leaves
                        // the flag as it was, so this method never clears it, and errors are
                        // dropped without a message.
                        double totalRewardMoney = rewardTotalMoneyInfo.money;
                        if (totalRewardMoney > 0) {
                            //提现高亮
                            UserDataCacheManager.getInstance().setReward(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.d(TAG, "onPause");

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    /**
     * 返回拦截事件
     */
    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the last accepted one is ignored. For example, with lastClick
        // at 10000 and a press at 11500, the gap is 1500 < 2000, so the method returns without
        // updating lastClick.
        if (System.currentTimeMillis() - lastClick < 2000) {
            return;
        }

        lastClick = System.currentTimeMillis();

        // While isShowhaop is true, the rating dialog is shown on each accepted back press.
        // Otherwise the press goes straight to the home screen.
        if (UserDataCacheManager.getInstance().isShowhaop()) {
            HighPraiseDialogView highPraiseDialogView = new HighPraiseDialogView(mContext);
            highPraiseDialogView.setOnClickSubmitListener(new HighPraiseDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    //点击确定
                    //好评后不再显示
                    UserDataCacheManager.getInstance().setShowhaop(false);
                    // Opens the store page for this app's own package. If no app can handle the
                    // market: URI, the ActivityNotFoundException is only logged and the user stays
                    // on this screen.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClickCancel() {
                    // Cancelling goes to the home screen, the same as when no dialog is shown.
                    doHomeKey(mContext);
                }
            });
            new XPopup.Builder(getContext()).asCustom(highPraiseDialogView).show();
        } else {
            doHomeKey(mContext);
        }
    }

    private void doHomeKey(Context context) {
        // Brings up the launcher like a Home press, leaving this activity alive instead of
        // finishing it. FLAG_ACTIVITY_NEW_TASK lets the intent start from any Context.
        Intent backHome = new Intent(Intent.ACTION_MAIN);
        backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backHome.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(backHome);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({})
    public void onViewClicked(View view) {
    }

    /**
     * 更新用户功德信息到服务端
     */
    private void updateUserGongDeInfo() {
        // Uploads only when the server's count and the local count for today differ by 30 or more
        // in either direction. For example, server 40 and local 69 differ by 29, so it returns;
        // local 70 differs by 30, so it uploads.
        long netCount = MApp.getInstance().getUserGongDeInfo().todayGongde;
        long unNetCount = UserDataCacheManager.getInstance().getTodayGongDe();
        if (Math.abs(netCount - unNetCount) < 30) {
            return;
        }
        UpdateUserGongDeRequest updateUserGongDeRequest = new UpdateUserGongDeRequest();
        // Sends the local today and total counts. The server's reply replaces MApp's cached info
        // and becomes the baseline for the next comparison.
        updateUserGongDeRequest.todayGongde = UserDataCacheManager.getInstance().getTodayGongDe();
        updateUserGongDeRequest.totalGongde = UserDataCacheManager.getInstance().getTotalGongDe();
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance()
                .updateUserGongDeInfo(updateUserGongDeRequest)
                .subscribe(new Consumer<UserGongDeInfo>() {
                    @Override
                    public void accept(UserGongDeInfo userGongDeInfo) throws Exception {
                        MApp.getInstance().setUserGongDeInfo(userGongDeInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same error handling as getUserGongDeInfo, but no loading dialog is shown
                        // for this request.
                        if (throwable instanceof ESRetrofitUtil.APIException) {  //自定义异常处理
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                            return;
                        }
                        CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));
    }
}

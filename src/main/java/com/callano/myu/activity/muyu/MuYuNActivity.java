/*
 * Runs a tap-to-gain-merit screen: each strike, from a tap or from a once-per-second timer when
 * auto mode is on, plays a short sound, runs scale, float-up and Lottie animations, and adds one
 * to today's and the total merit counters in UserDataCacheManager. The scene number stored there
 * picks which tap target is shown, which image it loads and which click sound asset plays. A
 * looping background track is chosen from a fixed list and can be swapped through a "HUXI_MUSIC"
 * RxBus event. When logged in, the server merit snapshot kept in MApp serves as the baseline for
 * batched uploads of the counters. reset() reapplies the scene and refreshes the ads on every
 * resume and when the settings dialog exits.
 */
package com.callano.myu.activity.muyu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.widget.CircleImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.callano.myu.MApp;
import com.callano.myu.R;
import com.callano.myu.activity.user.UserSetActivity;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.RewardTotalMoneyInfo;
import com.callano.myu.entity.UserInfo;
import com.callano.myu.entity.muyu.HuxiMusic;
import com.callano.myu.entity.muyu.UserGongDeInfo;
import com.callano.myu.net.ESRetrofitUtil;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.net.req.UpdateUserGongDeRequest;
import com.callano.myu.utils.ADCallBack;
import com.callano.myu.utils.ADCallBackUtils;
import com.callano.myu.utils.AdCommonBizUtils;
import com.callano.myu.utils.CommonBizUtils;
import com.callano.myu.utils.FStatusBarUtil;
import com.callano.myu.widget.dialog.MuYuNSettingControllerDialogView;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MuYuNActivity extends AbsTemplateActivity {

    /**
     * Floating merit label. objectAnimatorGongDe moves it up and fades it in and out on each
     * strike.
     */
    @BindView(R.id.act_muyu_tvGongDe)
    TextView tvGongDe;
    @BindView(R.id.frag_mine_fl_ad)
    FrameLayout flAd;

    @BindView(R.id.act_muyu_tvTodayGongDe)
    TextView tvTodayGongDe;
    @BindView(R.id.act_muyu_tvTotalGongDe)
    TextView tvTotalGongDe;
    @BindView(R.id.act_muyu_tvToLogin)
    TextView tvTologin;

    @BindView(R.id.frag_index_iv_headImg)
    CircleImageView ivHeadImg;

    /**
     * Tap area for scene 2, which holds the Lottie animation. flClick is the tap area for scenes 1
     * and 3.
     */
    @BindView(R.id.act_nianzhu_llClick)
    LinearLayout llClick;
    @BindView(R.id.act_nianzhu_ivClick)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.act_muyu_llClick)
    FrameLayout flClick;
    @BindView(R.id.act_muyu_ivClick)
    ImageView ivClick;
    /**
     * Recreated on every strike by playClick, so at most one click player is held at a time.
     * Released in onDestroy.
     */
    private MediaPlayer clickMediaPlayer;
    /**
     * Looping background player. playBg rebuilds it on each track change, and onDestroy releases
     * it.
     */
    private MediaPlayer bgMediaPlayer;
    /**
     * Filled once in initData. onMusicSelectCallBack searches it by id to pick the next background
     * track.
     */
    private final List<HuxiMusic> huxiMusics = new ArrayList<>();
    private ObjectAnimator objectAnimatorMuYu = null;
    private ObjectAnimator objectAnimatorGongDe = null;
    /**
     * Track that playBg reads audioUrl from. It is null only until initData sets it to the first
     * list entry.
     */
    private HuxiMusic curHuxiMusic=null;
    public static void startActivity(final Context context) {
        final Intent intent = new Intent(context, MuYuNActivity.class);
        context.startActivity(intent);
    }

    private CommonTitleBarHelp mCommonTitleBarHelp;


    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_muyu_n;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    /**
     * Registering here lets onMusicSelectCallBack receive events. The matching unregister is in
     * onDestroy. The keep-screen-on flag stops the display sleeping while auto mode strikes.
     */
    @Override
    protected void initView(final Bundle savedInstanceState) {
        RxBus.get().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {

        AdCommonBizUtils.uploadActive(mSubscriptions);

        AdCommonBizUtils.uploadActiveNextDay(mSubscriptions);


        // The login prompt is shown only to users who are not logged in. It is hidden otherwise.
        tvTologin.setVisibility(UserDataCacheManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);

        // The counters start from the locally cached values, so merit carries across launches
        // without a network call.
        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
        lottieAnimationView.setAnimation("nianzhu.json");
        lottieAnimationView.setRepeatMode(ValueAnimator.RESTART);
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        // The Lottie view is set to repeat forever. The listener below pauses it at each cycle
        // boundary, so every playAnimation call shows exactly one cycle per strike.
        lottieAnimationView.pauseAnimation();
        // Stop after each full cycle so one tap plays the animation once
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(final Animator animation) {
                super.onAnimationRepeat(animation);
                lottieAnimationView.pauseAnimation();

            }

        });
        // Scene 1 shows the image tap target with the mu yu image, scene 2 shows the Lottie tap
        // area, and scene 3 reuses the image target with the bowl image. Any other value leaves
        // both visibilities as set in the layout. reset() repeats this same choice later.
        if (UserDataCacheManager.getInstance().getScenes() == 1) {
            flClick.setVisibility(View.VISIBLE);
            llClick.setVisibility(View.GONE);
            CommonImageLoader.getInstance().load(R.mipmap.icon_mu_yu)
                    .error(R.mipmap.icon_mu_yu)
                    .placeholder(R.mipmap.icon_mu_yu)
                    .into(ivClick);
        } else if (UserDataCacheManager.getInstance().getScenes() == 2) {
            flClick.setVisibility(View.GONE);
            llClick.setVisibility(View.VISIBLE);

        }else if (UserDataCacheManager.getInstance().getScenes() == 3) {
            flClick.setVisibility(View.VISIBLE);
            llClick.setVisibility(View.GONE);
            CommonImageLoader.getInstance().load(R.mipmap.icon_bowl)
                    .error(R.mipmap.icon_bowl)
                    .placeholder(R.mipmap.icon_bowl)
                    .into(ivClick);
        }


        // Strike pulse: scale goes 1 → 1.5 → 1 linearly over 300 ms. Because the values are fixed,
        // each start() replays from scale 1 even if the previous run is still going.
        final PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f, 1f);
        final PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f, 1f);
        objectAnimatorMuYu = ObjectAnimator.ofPropertyValuesHolder(ivClick, pvhX, pvhY);
        objectAnimatorMuYu.setRepeatCount(0);
        objectAnimatorMuYu.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorMuYu.setInterpolator(new LinearInterpolator());
        objectAnimatorMuYu.setDuration(300);

         // startY is read once, so every run goes from startY to startY-200. For example, a label
         // at 0 rises to -200 px while its alpha goes 0 → 1 → 0 over 600 ms, which leaves it
         // invisible between strikes.
         final float startY = tvGongDe.getTranslationY();
        final PropertyValuesHolder pvhTranslateY = PropertyValuesHolder.ofFloat("translationY",startY, startY-200);
        final PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);
        objectAnimatorGongDe = ObjectAnimator.ofPropertyValuesHolder(tvGongDe, pvhTranslateY, pvhAlpha);
        objectAnimatorGongDe.setRepeatCount(0);
        objectAnimatorGongDe.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorGongDe.setInterpolator(new LinearInterpolator());
        objectAnimatorGongDe.setDuration(600);


        // Each entry's first argument is the id matched in onMusicSelectCallBack and passed to
        // ChanMusicListActivity.
        huxiMusics.add(new HuxiMusic(1, "无", "", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_no.png", false, true));
        huxiMusics.add(new HuxiMusic(9, "古琴佛曲", "https://media.example/bg_image/muyu/audio/古琴佛曲.m4a", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(10, "静思禅曲", "https://media.example/bg_image/muyu/audio/静思禅曲.m4a", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(13, "禅音2", "https://media.example/bg_image/muyu/audio/禅音2.mp3", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));

        // The first entry, id 1, is the starting selection. playBg loads its audioUrl right away.
        curHuxiMusic = huxiMusics.get(0);
        playBg();


        // Auto mode: strike once per second
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {

                    // interval(0, 1000) fires at once and then every second on the main thread.
                    // Checking the auto switch on each tick means a toggle from the settings
                    // dialog takes effect within one second without resubscribing.
                    @Override
                    public void onNext(final Long aLong) {

                        if (UserDataCacheManager.getInstance().getMuYuAutoSwitch()) {

                            playClick();
                            lottieAnimationView.playAnimation();
                            objectAnimatorMuYu.start();
                            objectAnimatorGongDe.start();
                            // Today and total each rise by exactly one per strike.
                            // updateUserGongDeInfo then decides whether the new gap from the
                            // server baseline is large enough to upload.
                            UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);

                            UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);
                            tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                            tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));

                            updateUserGongDeInfo();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        // The avatar and both server requests run only for a logged-in user. Otherwise the MApp
        // merit baseline is never filled here and updateUserGongDeInfo returns early.
        if (UserDataCacheManager.getInstance().isLogin()) {

            final UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();

            if (!TextUtils.isEmpty(userInfo.avatarUrl))
            {
                CommonImageLoader.getInstance().load(userInfo.avatarUrl)
                        .error(R.mipmap.icon_defaut_head)
                        .placeholder(R.mipmap.icon_defaut_head)
                        .into(ivHeadImg);
            }else
            {
                ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
            }
            getRewardTotalMoney();
            getUserGongDeInfo();
        }


    }

    /**
     * Sets the reward flag to true only when the reported money is above zero. It never sets it
     * back to false, and errors are dropped.
     */
    private void getRewardTotalMoney() {
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance().getRewardTotalMoney().
                subscribe(new Consumer<RewardTotalMoneyInfo>() {
                              @Override
                              public void accept(RewardTotalMoneyInfo result) throws Exception {
                                  if (result.money > 0) {
                                      UserDataCacheManager.getInstance().setReward(true);
                                  }
                              }
                          },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
    }


    /**
     * Stores the server merit snapshot in MApp, where it becomes the baseline compared against in
     * updateUserGongDeInfo. On failure, a toast shows the APIException message if the error is of
     * that type, or the throwable's own message otherwise.
     */
    private void getUserGongDeInfo() {
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance().getUserGongDeInfo().

                subscribe(new Consumer<UserGongDeInfo>() {
                    @Override
                    public void accept(UserGongDeInfo userGongDeInfo) throws Exception {

                        MApp.getInstance().setUserGongDeInfo(userGongDeInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * Stops and releases any current background player, then builds a new looping one for
     * curHuxiMusic.audioUrl. Playback starts only through onPrepared → playMediaBg. Any exception
     * is printed and swallowed, so the track simply stays silent.
     */
    private void playBg() {

        try {

            if (bgMediaPlayer != null) {
                bgMediaPlayer.stop();
                bgMediaPlayer.release();

                bgMediaPlayer = null;
            }


            if (bgMediaPlayer == null) {


                bgMediaPlayer = new MediaPlayer();

                bgMediaPlayer.setLooping(true);

                bgMediaPlayer.setDataSource(curHuxiMusic.audioUrl);
                bgMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                bgMediaPlayer.prepareAsync();

                bgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(final MediaPlayer mp) {
                        playMediaBg();
                    }
                });

            }
        } catch (final Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Receives the chosen track id as a string on the main thread.
     */
    @Subscribe(
            tags = {
                    @Tag("HUXI_MUSIC")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onMusicSelectCallBack(final String musicId) {
        // musicId must parse as an integer. If no entry matches, curHuxiMusic stays unchanged, and
        // the same track is rebuilt and restarted after the delay.
        for (final HuxiMusic model : huxiMusics) {

            if (model.id == Integer.parseInt(musicId)) {
                curHuxiMusic = model;

                break;
            }
        }
        // playBg runs from a single 300 ms timer emission on the main thread, not directly inside
        // the event callback.
        mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {

                    @Override
                    public void onNext(final Long aLong) {

                        playBg();

                    }

                    @Override
                    public void onError(final Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @OnClick({R.id.act_muyu_llClick, R.id.act_muyu_iv_music, R.id.act_muyu_iv_setting, R.id.act_muyu_tvToLogin, R.id.act_nianzhu_llClick, R.id.frag_index_iv_headImg, R.id.act_muyu_ivRanking})
    public void onViewClicked(final View view) {
        switch (view.getId()) {


            case R.id.act_muyu_ivRanking:
                RankingActivity.startActivity(mContext);
                break;
            case R.id.act_muyu_iv_back:
                finish();
                break;
            // Opens the music list with the current track id, or with id 1, the first list entry,
            // when nothing is selected.
            case R.id.act_muyu_iv_music:
                if (curHuxiMusic != null) {
                    ChanMusicListActivity.startActivity(mContext, curHuxiMusic.id);
                } else {
                    ChanMusicListActivity.startActivity(mContext, 1);
                }
                break;
            case R.id.act_muyu_iv_setting:
                // The dialog's exit callback calls reset(), so a scene chosen inside the dialog is
                // applied as soon as it closes.
                final MuYuNSettingControllerDialogView settingDialog = new MuYuNSettingControllerDialogView(mContext);
                settingDialog.setOnClick(new MuYuNSettingControllerDialogView.ClickListener() {
                    @Override
                    public void exit() {
                        reset();
                    }
                });
                new XPopup.Builder(getContext()).asCustom(settingDialog).show();

                break;

            // This case falls through to the next one, so scene 2's tap area and the image tap
            // area share one strike path.
            case R.id.act_nianzhu_llClick:

            case R.id.act_muyu_llClick:


                // While auto mode is on, manual taps are ignored, so the timer is the only source
                // of strikes and taps cannot add extra counts.
                if (UserDataCacheManager.getInstance().getMuYuAutoSwitch())
                {
                    return;
                }

                // Same strike steps as the auto timer: sound, three animations, both counters plus
                // one, labels refreshed, then the sync check.
                playClick();
                lottieAnimationView.playAnimation();
                objectAnimatorMuYu.start();
                objectAnimatorGongDe.start();
                UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);

                UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);
                tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));

                updateUserGongDeInfo();

                break;

            case R.id.frag_index_iv_headImg:
                // The settings screen opens only when CommonBizUtils.isLogin returns true.
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                UserSetActivity.startActivity(mContext);
                break;

            case R.id.act_muyu_tvToLogin:

                // The boolean result is discarded. The call is made only for what isLogin does
                // when the user is not logged in.
                CommonBizUtils.isLogin(mContext);


                break;

        }
    }

    /**
     * Releases the previous click player before building a new one, so rapid taps cut the prior
     * sound short instead of stacking players. Failures, including an asset that cannot be opened,
     * are printed and swallowed, and the strike continues silently.
     */
    private void playClick() {
        try {

            if (clickMediaPlayer != null) {
                clickMediaPlayer.stop();
                clickMediaPlayer.release();

                clickMediaPlayer = null;
            }


            if (clickMediaPlayer == null) {


                clickMediaPlayer = new MediaPlayer();
                clickMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                AssetFileDescriptor fileDescriptor = null;
                // The sound asset follows the same scene numbers as the tap target: 1 gives
                // muyu_0.wav, 2 gives nianzhu.wav, 3 gives bowl.mp3.
                if (UserDataCacheManager.getInstance().getScenes()==1) {
                    fileDescriptor = mContext.getAssets().openFd("muyu_0.wav");
                }else  if (UserDataCacheManager.getInstance().getScenes()==2)
                {
                    fileDescriptor = mContext.getAssets().openFd("nianzhu.wav");
                }else  if (UserDataCacheManager.getInstance().getScenes()==3)
                {
                    fileDescriptor = mContext.getAssets().openFd("bowl.mp3");
                }

                clickMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(), fileDescriptor.getLength());

                // Synchronous prepare on the main thread. The clip comes from a local asset
                // descriptor, not a network source.
                clickMediaPlayer.prepare();

                clickMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(final MediaPlayer mp) {
                        playMediaClick();
                    }
                });

                // The descriptor is closed once setDataSource and prepare have both run.
                fileDescriptor.close();

            }
        } catch (final Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 播放音频
     */
    public void playMediaClick() {
        // The null check covers the case where playClick threw before assigning a working player.
        if (clickMediaPlayer != null) {
            clickMediaPlayer.start();

        }
    }

    public void playMediaBg() {
        if (bgMediaPlayer != null) {
            bgMediaPlayer.start();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Calls reset on every resume, so scene and ad state changed elsewhere are picked up when the
     * screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("ddd", "ddddddddd onResume");
        reset();
    }

    /**
     * Reapplies the scene's tap target and image exactly as initData does, then requests an
     * interstitial ad with empty callbacks. It shows the inline ad container only when
     * MApp.isCanAd(true) allows it, and hides it otherwise.
     */
    private void reset() {
        if (UserDataCacheManager.getInstance().getScenes() == 1) {
            flClick.setVisibility(View.VISIBLE);
            llClick.setVisibility(View.GONE);
            CommonImageLoader.getInstance().load(R.mipmap.icon_mu_yu)
                    .error(R.mipmap.icon_mu_yu)
                    .placeholder(R.mipmap.icon_mu_yu)
                    .into(ivClick);
        } else if (UserDataCacheManager.getInstance().getScenes() == 2) {
            flClick.setVisibility(View.GONE);
            llClick.setVisibility(View.VISIBLE);

        }else if (UserDataCacheManager.getInstance().getScenes() == 3) {
            flClick.setVisibility(View.VISIBLE);
            llClick.setVisibility(View.GONE);
            CommonImageLoader.getInstance().load(R.mipmap.icon_bowl)
                    .error(R.mipmap.icon_bowl)
                    .placeholder(R.mipmap.icon_bowl)
                    .into(ivClick);
        }

        ADCallBackUtils.loadCSJInteractionCSJAd(
                mContext, "CSJ_AD_CODE_ID", 0L,
                new ADCallBack() {
                    @Override
                    public void onClose() {


                    }

                    @Override
                    public void onClick() {

                    }
                }, true
        );

        // The ad container's visibility is set on each call in both branches, so a change in ad
        // permission between resumes is reflected.
        if (MApp.getInstance().isCanAd(true)) {
            flAd.setVisibility(View.VISIBLE);


            ADCallBackUtils.showInfoCSJAD(mContext, flAd, false, true);

        } else {
            flAd.setVisibility(View.GONE);

        }
    }

    /**
     * Syncs the merit counters to the server once the local today count
     * differs from the last synced value by at least 300.
     */
    private void updateUserGongDeInfo() {

        // The baseline is null until getUserGongDeInfo, or an earlier upload, has succeeded. Until
        // then nothing is sent, and the local counters keep growing.
        if (MApp.getInstance().getUserGongDeInfo() == null) {
            return;
        }
        // Example: with a baseline of 100 today, a local count of 399 gives a gap of 299 and is
        // skipped, while 400 gives 300 and is uploaded. The absolute value also lets a local count
        // that is 300 or more below the baseline trigger an upload.
        if (Math.abs(MApp.getInstance().getUserGongDeInfo().todayGongde - UserDataCacheManager.getInstance().getTodayGongDe()) < 300) {

            return;

        }

        final UpdateUserGongDeRequest updateUserGongDeRequest = new UpdateUserGongDeRequest();
        updateUserGongDeRequest.todayGongde = UserDataCacheManager.getInstance().getTodayGongDe();

        updateUserGongDeRequest.totalGongde = UserDataCacheManager.getInstance().getTotalGongDe();


        // The response replaces the MApp baseline, so the next upload waits for another gap of
        // 300. Until the response arrives, each strike that is still 300 or more away sends
        // another request.
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance().updateUserGongDeInfo(updateUserGongDeRequest)
                .subscribe(new Consumer<UserGongDeInfo>() {
                    @Override
                    public void accept(UserGongDeInfo userGongDeInfo) throws Exception {

                        MApp.getInstance().setUserGongDeInfo(userGongDeInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }

                    }
                }));
    }


    /**
     * Unregisters from RxBus so no more track events reach a destroyed activity, then stops and
     * releases both players so no audio keeps playing after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (clickMediaPlayer != null) {
            clickMediaPlayer.stop();
            clickMediaPlayer.release();

            clickMediaPlayer = null;
        }


        if (bgMediaPlayer != null) {
            bgMediaPlayer.stop();
            bgMediaPlayer.release();

            bgMediaPlayer = null;
        }
    }
}

/*
 * Runs a counter screen where each step plays a short sound, advances a Lottie animation by one
 * cycle, floats and fades the tvGongDe label, and adds one to the today and total counts kept in
 * UserDataCacheManager. A step comes from a tap on the click area when the stored auto switch is
 * off, or from a one-second timer when the switch is on. initData builds the animation, the label
 * animator, the background-track list and the timer, and adds the timer to mSubscriptions. A track
 * choice arrives as a string id on the RxBus tag HUXI_MUSIC and restarts a looping background
 * player 300 ms later. onDestroy unregisters from RxBus and releases both media players.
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
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.airbnb.lottie.LottieAnimationView;
import com.callano.myu.R;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.muyu.HuxiMusic;
import com.callano.myu.utils.ADCallBack;
import com.callano.myu.utils.ADCallBackUtils;
import com.callano.myu.utils.AdCommonBizUtils;
import com.callano.myu.utils.CommonBizUtils;
import com.callano.myu.utils.FStatusBarUtil;
import com.callano.myu.widget.dialog.NianZhuSettingControllerDialogView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NianZhuActivity extends AbsTemplateActivity {
    @BindView(R.id.act_nianzhu_ivClick)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.act_nianzhu_tvToLogin)
    TextView tvTologin;
    @BindView(R.id.act_nianzhu_tvTodayGongDe)
    TextView tvTodayGongDe;
    @BindView(R.id.act_nianzhu_tvTotalGongDe)
    TextView tvTotalGongDe;
    @BindView(R.id.act_nianzhu_tvGongDe)
    TextView tvGongDe;

    /**
     * Built in initData, so initData must run before any step starts it.
     */
    private ObjectAnimator objectAnimatorGongDe = null;

    /**
     * clickMediaPlayer is rebuilt on every step and bgMediaPlayer on every track choice. Both are
     * released in onDestroy.
     */
    private MediaPlayer clickMediaPlayer, bgMediaPlayer;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Filled once in initData. onMusicSelectCallBack searches it by id, and curHuxiMusic always
     * points into it.
     */
    private final List<HuxiMusic> huxiMusics = new ArrayList<HuxiMusic>();
    private HuxiMusic curHuxiMusic = null;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NianZhuActivity.class);
        context.startActivity(intent);
    }

    /*** 初始化view ***/
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering lets onMusicSelectCallBack receive HUXI_MUSIC events. The registration is
        // undone in onDestroy.
        RxBus.get().register(this);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_nianzhu;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }


    /*** 初始化数据 ***/
    @Override
    protected void initData() {
        AdCommonBizUtils.uploadActive(mSubscriptions);

        // The login prompt is visible only while the user is not logged in.
        tvTologin.setVisibility(UserDataCacheManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));

        lottieAnimationView.setAnimation("nianzhu.json");
        lottieAnimationView.setRepeatMode(ValueAnimator.RESTART);
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        // Paused straight away so the beads stay still until the first step.
        lottieAnimationView.pauseAnimation();

        // With infinite RESTART repeats, pausing at each repeat turns the loop into one cycle per
        // step. A playAnimation call runs until the animation wraps, then halts.
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                lottieAnimationView.pauseAnimation();
            }
        });

        // Both ends are taken from the label's current offset. If the label starts at 0, each step
        // moves it from 0 to -200 pixels (upward) while alpha goes 0, 1, 0, over 600 ms at
        // constant speed.
        final float fromY = tvGongDe.getTranslationY();
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", fromY, fromY - 200);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);
        objectAnimatorGongDe = ObjectAnimator.ofPropertyValuesHolder(tvGongDe, translationY, alpha);
        // Repeat count 0 means one run per start call, so the RESTART mode has no effect here.
        objectAnimatorGongDe.setRepeatCount(0);
        objectAnimatorGongDe.setRepeatMode(ValueAnimator.RESTART);
        objectAnimatorGongDe.setInterpolator(new LinearInterpolator());
        objectAnimatorGongDe.setDuration(600);

        // Id 1 is the first entry and the initial choice. An id that is not in this list leaves
        // curHuxiMusic unchanged when a HUXI_MUSIC event arrives.
        huxiMusics.add(new HuxiMusic(1, "无", "", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_no.png", false,true));
        huxiMusics.add(new HuxiMusic(9, "古琴佛曲", "https://media.example/bg_image/muyu/audio/古琴佛曲.m4a", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false,false));
        huxiMusics.add(new HuxiMusic(10, "静思禅曲", "https://media.example/bg_image/muyu/audio/静思禅曲.m4a", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false,false));
        huxiMusics.add(new HuxiMusic(13, "禅音2", "https://media.example/bg_image/muyu/audio/禅音2.mp3", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false,false));
        curHuxiMusic = huxiMusics.get(0);

        // Ticks every 1000 ms, starting at once, and delivers each tick on the main thread. The
        // auto switch is read fresh on each tick, so flipping it takes effect within one second
        // without resubscribing.
        mSubscriptions.add(Observable
                .interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if(UserDataCacheManager.getInstance().getNianZhuAutoSwitch()){
                            playClick();

                            lottieAnimationView.playAnimation();
                            objectAnimatorGongDe.start();

                            // Read-modify-write of the stored counts. With today at 5 and total at
                            // 120, one step stores 6 and 121, and both labels are then refreshed
                            // from the stored values.
                            UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
                            UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);

                            tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                            tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @OnClick({R.id.act_nianzhu_iv_back, R.id.act_nianzhu_iv_music, R.id.act_nianzhu_llClick, R.id.act_nianzhu_iv_setting,R.id.act_nianzhu_tvToLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_nianzhu_iv_back:
                finish();
                break;
            // The fallback id 1 equals the id of the first list entry, which is also the initial
            // selection.
            case R.id.act_nianzhu_iv_music:
                if(curHuxiMusic != null){
                    ChanMusicListActivity.startActivity(mContext, curHuxiMusic.id);
                }else{
                    ChanMusicListActivity.startActivity(mContext, 1);
                }
                break;
            case R.id.act_nianzhu_iv_setting:{
                // A new dialog instance is built and shown for each click on the setting view.
                NianZhuSettingControllerDialogView dialogView = new NianZhuSettingControllerDialogView(mContext);
                new XPopup.Builder(getContext())
                        .asCustom(dialogView)
                        .show();
            }
                break;
            case R.id.act_nianzhu_llClick:{
                // Taps are ignored while the auto switch is on, so the timer is then the only
                // source of steps. Otherwise a tap performs the same step as one timer tick.
                if(UserDataCacheManager.getInstance().getNianZhuAutoSwitch()){
                    return;
                }

                playClick();

                lottieAnimationView.playAnimation();
                objectAnimatorGongDe.start();

                UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
                UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);

                tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
            }
                break;
            case R.id.act_nianzhu_tvToLogin:
                // This branch returns instead of breaking. No code follows the switch, so the two
                // behave the same.
                CommonBizUtils.isLogin(mContext);
                return;
            default:break;

        }
    }

    /**
     * Stops and releases the previous player before building a new one, so rapid steps cut off the
     * earlier sound instead of stacking players. The sound comes from the nianzhu.wav asset, read
     * through a descriptor slice of the packaged assets, and prepare() runs synchronously. Every
     * exception is caught and printed, so a sound failure never keeps the caller from updating the
     * counts.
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
                AssetFileDescriptor fd = mContext.getAssets().openFd("nianzhu.wav");
                clickMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                clickMediaPlayer.prepare();
                clickMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        playMediaClick();
                    }
                });
                // Closed only after the player has been given the descriptor's offset and length.
                fd.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playMediaClick() {
        if (clickMediaPlayer != null) {
            clickMediaPlayer.start();
        }
    }

    /**
     * Delivered on the main thread. The payload is the track id as text, so a non-numeric string
     * makes Integer.parseInt throw NumberFormatException before the search finishes.
     */
    @Subscribe(tags = {
            @Tag("HUXI_MUSIC")
    }, thread = EventThread.MAIN_THREAD)
    public void onMusicSelectCallBack(String id) {
        for(HuxiMusic huxiMusic : huxiMusics){
            if(huxiMusic.id == Integer.parseInt(id)){
                curHuxiMusic = huxiMusic;
                break;
            }
        }
        // Playback is started 300 ms later on the main thread. The delayed subscription joins the
        // timer in mSubscriptions.
        mSubscriptions.add(Observable
                .timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        playBg();
                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Replaces any existing background player with a new looping one for curHuxiMusic's audio URL.
     * prepareAsync loads the URL without blocking the caller, and the prepared listener then
     * starts playback. Exceptions thrown while setting it up are caught and printed.
     */
    private void playBg(){
        try {
            if(bgMediaPlayer != null){
                bgMediaPlayer.stop();
                bgMediaPlayer.release();
                bgMediaPlayer = null;
            }
            if(bgMediaPlayer == null){
                bgMediaPlayer  = new MediaPlayer();
                bgMediaPlayer .setLooping(true);
                bgMediaPlayer .setDataSource(curHuxiMusic.audioUrl);
                bgMediaPlayer .setAudioStreamType(AudioManager.STREAM_MUSIC);
                bgMediaPlayer .prepareAsync();
                bgMediaPlayer .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        playMediaBg();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void playMediaBg(){
        if(bgMediaPlayer != null){
            bgMediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Requests the ad through ADCallBackUtils on every resume, including on return from the music
     * list or login screens. Both callbacks do nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "CSJ_AD_ID_PLACEHOLDER", 0L, new ADCallBack() {
            @Override
            public void onClose() {
            }

            @Override
            public void onClick() {
            }
        }, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further HUXI_MUSIC events from reaching this finished instance.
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

/*
 * The activity runs a wooden-fish tapping screen. Each knock plays a short click from assets,
 * pulses the fish image, floats the merit text up, and adds one to today's and the total count
 * held in UserDataCacheManager. Knocks come from taps on the click area or, while the cached auto
 * switch is on, from a one-second interval started in initData. Taps are ignored in auto mode, so
 * only one source counts at a time. A looping background track streams from curHuxiMusic's URL,
 * and a "HUXI_MUSIC" bus event picks a new track by id and restarts playback. onDestroy releases
 * both MediaPlayers and undoes the bus registration made in initView.
 */
package com.callano.myu.activity.muyu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.myu.R;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.muyu.HuxiMusic;
import com.callano.myu.utils.ADCallBack;
import com.callano.myu.utils.ADCallBackUtils;
import com.callano.myu.utils.AdCommonBizUtils;
import com.callano.myu.utils.CommonBizUtils;
import com.callano.myu.utils.FStatusBarUtil;
import com.callano.myu.widget.dialog.MuYuSettingControllerDialogView;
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

public class MuYuActivity extends AbsTemplateActivity {

    /**
     * Both players are null whenever they hold nothing. clickMediaPlayer is rebuilt on every knock
     * and bgMediaPlayer on every track change, and onDestroy releases whichever still exists.
     */
    private MediaPlayer clickMediaPlayer, bgMediaPlayer;

    /**
     * Starts the screen with no extras; every displayed value is read back from
     * UserDataCacheManager in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MuYuActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.act_muyu_tvToLogin)
    TextView tvTologin;
    @BindView(R.id.act_muyu_ivClick)
    ImageView ivClick;
    @BindView(R.id.act_muyu_tvTodayGongDe)
    TextView tvTodayGongDe;
    @BindView(R.id.act_muyu_tvTotalGongDe)
    TextView tvTotalGongDe;
    @BindView(R.id.act_muyu_tvGongDe)
    TextView tvGongDe;

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * Track catalogue filled once in initData; onMusicSelectCallBack matches event ids against the
     * id field of these entries.
     */
    private final List<HuxiMusic> huxiMusics = new ArrayList<>();

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_muyu;
    }

    /**
     * No MVP view or presenter is used here, so both factories return null and all logic stays in
     * this activity.
     */
    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration must happen before a HUXI_MUSIC post, or onMusicSelectCallBack never fires;
        // it is paired with unregister in onDestroy.
        RxBus.get().register(this);

        // Keeps the display awake so auto mode keeps knocking while the screen is left alone.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {
        AdCommonBizUtils.uploadActive(mSubscriptions);

        // The login prompt is shown only for a logged-out user.
        tvTologin.setVisibility(UserDataCacheManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);

        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));

        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));

        CommonImageLoader.getInstance()
                .load(R.mipmap.icon_mu_yu)
                .error(R.mipmap.icon_mu_yu)
                .placeholder(R.mipmap.icon_mu_yu)
                .into(ivClick);

        // Scale runs 1.0 → 1.5 → 1.0 over 300 ms, so the fish swells by half and returns to normal
        // size on each knock.
        PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.5f, 1.0f);
        PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.5f, 1.0f);

        objectAnimatorMuYu = ObjectAnimator.ofPropertyValuesHolder(ivClick, holderScaleX, holderScaleY);
        objectAnimatorMuYu.setRepeatCount(0);
        objectAnimatorMuYu.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimatorMuYu.setInterpolator(new LinearInterpolator());
        objectAnimatorMuYu.setDuration(300);

        // startY is read once here, so every run rises exactly 200 px from the same origin. Alpha
        // 0 → 1 → 0 over 600 ms fades the text in and out along the way.
        float startY = tvGongDe.getTranslationY();
        PropertyValuesHolder holderTranslationY = PropertyValuesHolder.ofFloat("translationY", startY, startY - 200f);
        PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);

        objectAnimatorGongDe = ObjectAnimator.ofPropertyValuesHolder(tvGongDe, holderTranslationY, holderAlpha);
        objectAnimatorGongDe.setRepeatCount(0);
        objectAnimatorGongDe.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimatorGongDe.setInterpolator(new LinearInterpolator());
        objectAnimatorGongDe.setDuration(600);

        huxiMusics.add(new HuxiMusic(1, "无", "", "https://www.media-host.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_no.png", false, true));
        huxiMusics.add(new HuxiMusic(9, "古琴佛曲", "https://www.media-host.example/bg_image/muyu/audio/古琴佛曲.m4a", "https://www.media-host.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(10, "静思禅曲", "https://www.media-host.example/bg_image/muyu/audio/静思禅曲.m4a", "https://www.media-host.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(13, "禅音2", "https://www.media-host.example/bg_image/muyu/audio/禅音2.mp3", "https://www.media-host.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        // The first entry is the default track until a bus event selects another; playBg reads its
        // audioUrl.
        curHuxiMusic = huxiMusics.get(0);

        playBg();

        // Auto mode: knock once per second while the switch is on
        mSubscriptions.add(Observable.interval(0, 1_000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long l) {
                        // The switch is checked on every tick rather than by starting and stopping
                        // the stream, so it can change at any time without touching this
                        // subscription. The initial delay of 0 makes the first tick immediate.
                        if (UserDataCacheManager.getInstance().getMuYuAutoSwitch()) {
                            playClick();

                            objectAnimatorMuYu.start();
                            objectAnimatorGongDe.start();

                            // Read-modify-write through the cache: a stored today count of 41
                            // becomes 42, and the text views then show the stored values rather
                            // than a local copy.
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

    /**
     * Releases any previous player before building a new one, so at most one background stream
     * exists. prepareAsync keeps the network load off the main thread, and playback begins from
     * onPrepared via playMediaBg. Any exception, such as an unreachable URL, is only printed and
     * leaves the screen silent.
     */
    private void playBg() {
        try {
            if (bgMediaPlayer != null) {
                bgMediaPlayer.stop();
                bgMediaPlayer.release();
                bgMediaPlayer = null;
            }

            // Always true at this point, because the block above has just cleared the field.
            if (bgMediaPlayer == null) {
                bgMediaPlayer = new MediaPlayer();
                bgMediaPlayer.setLooping(true);

                bgMediaPlayer.setDataSource(curHuxiMusic.audioUrl);
                bgMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                bgMediaPlayer.prepareAsync();
                bgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        playMediaBg();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HuxiMusic curHuxiMusic = null;

    @Subscribe(tags = {@Tag("HUXI_MUSIC")}, thread = EventThread.MAIN_THREAD)
    public void onMusicSelectCallBack(String musicId) {
        for (HuxiMusic huxiMusic : huxiMusics) {
            if (huxiMusic.id == Integer.parseInt(musicId)) {
                curHuxiMusic = huxiMusic;
                break;
            }
        }

        // Restarts background playback 300 ms later on the main thread; the timer joins
        // mSubscriptions like the knock interval.
        mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long l) {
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

    @OnClick({R.id.act_muyu_iv_back, R.id.act_muyu_llClick, R.id.act_muyu_tvToLogin, R.id.act_muyu_iv_music, R.id.act_muyu_iv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_muyu_iv_back:
                finish();
                break;
            case R.id.act_muyu_llClick:
                // In auto mode the interval is the only counter source, so a tap here does
                // nothing.
                if (UserDataCacheManager.getInstance().getMuYuAutoSwitch()) {
                    return;
                }

                playClick();

                objectAnimatorMuYu.start();
                objectAnimatorGongDe.start();

                // Same counting sequence as the auto tick: increment both cached counts, then
                // redisplay the stored values.
                UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
                UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);

                tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                break;
            case R.id.act_muyu_tvToLogin:
                CommonBizUtils.isLogin(mContext);
                break;
            case R.id.act_muyu_iv_music:
                // The picker receives the current track id, or 1 (the id of the first catalogue
                // entry) when no track is set.
                if (curHuxiMusic != null) {
                    ChanMusicListActivity.startActivity(mContext, curHuxiMusic.id);
                } else {
                    ChanMusicListActivity.startActivity(mContext, 1);
                }
                break;
            case R.id.act_muyu_iv_setting:
                // A fresh settings dialog is built on each tap and shown as a custom popup.
                MuYuSettingControllerDialogView muYuSettingControllerDialogView = new MuYuSettingControllerDialogView(mContext);
                new XPopup.Builder(getContext()).asCustom(muYuSettingControllerDialogView).show();
                break;
        }
    }

    /**
     * Each knock releases the previous click player and loads muyu_0.wav from assets into a new
     * one, so a rapid knock cuts off the earlier sound instead of layering it. prepare() loads
     * synchronously on the main thread, and failures are only printed.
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

                AssetFileDescriptor assetFileDescriptor = mContext.getAssets().openFd("muyu_0.wav");

                clickMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                clickMediaPlayer.prepare();
                clickMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        playMediaClick();
                    }
                });
                // setDataSource has already been given the descriptor, offset and length, so the
                // asset descriptor is closed here.
                assetFileDescriptor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check covers callbacks that arrive after onDestroy has released and cleared the
     * player.
     */
    public void playMediaClick() {
        if (clickMediaPlayer != null) {
            clickMediaPlayer.start();
        }
    }

    /**
     * Same guard as playMediaClick, for a background prepare that completes after onDestroy.
     */
    public void playMediaBg() {
        if (bgMediaPlayer != null) {
            bgMediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("ddd", "ddddddddd onResume");
        // Requests an interstitial ad on every resume, including returns from the music picker or
        // login; the click and close callbacks do nothing.
        ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "YOUR_CSJ_AD_CODE_ID", 8341000076L, new ADCallBack() {
            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }
        }, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering stops track-change events from reaching a destroyed activity; the players
        // are then stopped and released so later callbacks find null.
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

    /**
     * Built once in initData and shared by both knock paths; calling start() on a running animator
     * restarts it from the beginning.
     */
    private ObjectAnimator objectAnimatorMuYu = null;
    private ObjectAnimator objectAnimatorGongDe = null;
}

/*
 * Runs a tap-to-knock screen. Each knock comes from a tap on the click area, or from a
 * once-per-second timer while the cached auto switch is on. A knock plays a short asset sound,
 * scales the image, makes the label rise and fade, and adds one to the today and total counters
 * kept in UserDataCacheManager. A looping background track plays from the chosen entry of a fixed
 * in-memory list, and a HUXI_MUSIC bus event swaps that track after 300 ms. initData must run
 * before any knock because it builds both animators, and onDestroy releases both media players and
 * unregisters from the bus.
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
import com.callano.myu.widget.dialog.BowlSettingControllerDialogView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BowlActivity extends AbsTemplateActivity {


    @BindView(R.id.act_bowl_ivClick)
    ImageView ivClick;
    @BindView(R.id.act_bowl_tvGongDe)
    TextView tvGongDe;
    @BindView(R.id.act_bowl_tvToLogin)
    TextView tvTologin;
    @BindView(R.id.act_bowl_tvTodayGongDe)
    TextView tvTodayGongDe;
    @BindView(R.id.act_bowl_tvTotalGongDe)
    TextView tvTotalGongDe;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    private MediaPlayer clickMediaPlayer;
    private MediaPlayer bgMediaPlayer;
    /**
     * Fixed catalogue of background tracks, filled once in initData; onMusicSelectCallBack matches
     * its ids against the string id it receives.
     */
    private final List<HuxiMusic> huxiMusics = new ArrayList<>();
    /**
     * Both animators are built in initData and stay null until then; every knock restarts them
     * from their first frame.
     */
    private ObjectAnimator objectAnimatorMuYu = null;
    private ObjectAnimator objectAnimatorGongDe = null;
    /**
     * Track that is playing now; its id is passed to the music list screen when that screen is
     * opened.
     */
    private HuxiMusic curHuxiMusic = null;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BowlActivity.class);
        context.startActivity(intent);
    }

    /**
     * No presenter is used here, so the view interface and the presenter are both null and all
     * logic lives in the activity itself.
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
    protected int getChildContentLayoutRes() {
        return R.layout.act_bowl;
    }

    /**
     * One handler serves five views. The knock case returns early while auto mode is on, so a
     * manual tap never adds a count on top of the timer's.
     */
    @OnClick({R.id.act_bowl_iv_back, R.id.act_bowl_llClick,R.id.act_bowl_iv_music,R.id.act_bowl_iv_setting,R.id.act_bowl_tvToLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_bowl_iv_back:
                finish();
                break;
            case R.id.act_bowl_tvToLogin:
                CommonBizUtils.isLogin(mContext);
                break;
            case R.id.act_bowl_iv_music:
                // Falls back to id 1, the id of the first list entry, when no track is set.
                if (curHuxiMusic != null) {
                    ChanMusicListActivity.startActivity(mContext, curHuxiMusic.id);
                } else {
                    ChanMusicListActivity.startActivity(mContext, 1);
                }
                break;
            case R.id.act_bowl_iv_setting:
                BowlSettingControllerDialogView settingView = new BowlSettingControllerDialogView(mContext);
                // The settings dialog is shown as a custom XPopup view, and nothing in this method
                // reads a result from it.
                new XPopup.Builder(getContext()).asCustom(settingView).show();
                break;
            case R.id.act_bowl_llClick:
                if (UserDataCacheManager.getInstance().getBowlAutoSwitch()) {
                    return;
                }
                // Order is sound, then both animations, then the counters. Each counter is read
                // from the cache, raised by one and written back, so a today value of 5 becomes 6
                // and the label shows 6.
                playClick();
                objectAnimatorMuYu.start();
                objectAnimatorGongDe.start();
                UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
                UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);
                tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers for the HUXI_MUSIC event handled in onMusicSelectCallBack; onDestroy
        // unregisters it.
        RxBus.get().register(this);
        // Keeps the display from turning off while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {
        AdCommonBizUtils.uploadActive(mSubscriptions);
        // The login hint is shown only when the cache reports the user as logged out.
        tvTologin.setVisibility(UserDataCacheManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
        tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
        CommonImageLoader.getInstance()
                .load(R.mipmap.icon_bowl)
                .error(R.mipmap.icon_bowl)
                .placeholder(R.mipmap.icon_bowl)
                .into(ivClick);
        //木鱼放大缩小动画
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1F, 1.5F, 1F);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1F, 1.5F, 1F);
        // Keyframes 1, 1.5, 1 over 300 ms with a linear interpolator: the image reaches 150% size
        // at 150 ms and is back to normal size at 300 ms.
        objectAnimatorMuYu = ObjectAnimator.ofPropertyValuesHolder(ivClick, scaleX, scaleY);
        //设置动画的播放次数，-1代表一直循环
        objectAnimatorMuYu.setRepeatCount(0);
        //设置动画播放的模式
        objectAnimatorMuYu.setRepeatMode(ObjectAnimator.RESTART);
        //设置属性变化的时间插值器，也可在xml文件里设置
        objectAnimatorMuYu.setInterpolator(new LinearInterpolator());
        //设置动画播放的时间
        objectAnimatorMuYu.setDuration(300);

        // The label's offset is read once here, so each knock's rise starts from the same place
        // even when a knock restarts the animation part way through.
        float beforeTranslationYGongDe = tvGongDe.getTranslationY();
        //功德向上移动并且消失动画
        PropertyValuesHolder propertyValuesHolderGongDe = PropertyValuesHolder.ofFloat("translationY", beforeTranslationYGongDe, beforeTranslationYGongDe - 200);
        // Over 600 ms the label climbs 200 pixels while fading in and out. At 300 ms it is fully
        // opaque and 100 pixels up; at 600 ms it is invisible and 200 pixels up.
        PropertyValuesHolder propertyValuesHolderGongDeAlpha = PropertyValuesHolder.ofFloat("alpha", 0F, 1F, 0F);
        objectAnimatorGongDe = ObjectAnimator.ofPropertyValuesHolder(tvGongDe, propertyValuesHolderGongDe, propertyValuesHolderGongDeAlpha);
        objectAnimatorGongDe.setRepeatCount(0);
        objectAnimatorGongDe.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimatorGongDe.setInterpolator(new LinearInterpolator());
        objectAnimatorGongDe.setDuration(600);

        // Entry id 1 comes first and is selected by default below; it is also the id the music
        // button falls back to.
        huxiMusics.add(new HuxiMusic(1, "无", "", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_no.png", false, true));
        huxiMusics.add(new HuxiMusic(9, "古琴佛曲", "https://media.example/bg_image/muyu/audio/古琴佛曲.m4a", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(10, "静思禅曲", "https://media.example/bg_image/muyu/audio/静思禅曲.m4a", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        huxiMusics.add(new HuxiMusic(13, "禅音2", "https://media.example/bg_image/muyu/audio/禅音2.mp3", "https://media.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png", false, false));
        curHuxiMusic = huxiMusics.get(0);
        playBg();

        // Emits at once and then every 1000 ms on the main thread. Each tick knocks only while the
        // auto switch is on, so toggling the switch takes effect on the next tick without a new
        // subscription.
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(@NonNull Long aLong) {
                if (UserDataCacheManager.getInstance().getBowlAutoSwitch()) {
                    playClick();
                    objectAnimatorMuYu.start();
                    objectAnimatorGongDe.start();
                    UserDataCacheManager.getInstance().setTodayGongde(UserDataCacheManager.getInstance().getTodayGongDe() + 1);
                    UserDataCacheManager.getInstance().setTotalGongde(UserDataCacheManager.getInstance().getTotalGongDe() + 1);
                    tvTodayGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTodayGongDe()));
                    tvTotalGongDe.setText(String.valueOf(UserDataCacheManager.getInstance().getTotalGongDe()));
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Discards any existing player before creating a new one, so switching tracks never leaves two
     * background players running. The new player loops and is started from its prepared callback
     * through playMediaBg.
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
                // Preparation is asynchronous, so playback begins only once onPrepared fires.
                bgMediaPlayer.prepareAsync();
                bgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        playMediaBg();
                    }
                });
            }
        } catch (Exception e) {
            // Setup failures are only logged and are not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Receives the chosen track id as a string on the main thread; the string must parse as an int
     * or Integer.parseInt throws.
     */
    @Subscribe(
            tags = {
                    @Tag("HUXI_MUSIC")
            }, thread = EventThread.MAIN_THREAD
    )
    public void onMusicSelectCallBack(String musicId) {
        // Linear search by id. If no entry matches, curHuxiMusic keeps its old value and the
        // current track is restarted.
        for (HuxiMusic huxiMusic : huxiMusics) {
            if (huxiMusic.id == Integer.parseInt(musicId)) {
                curHuxiMusic = huxiMusic;
                break;
            }
        }
        // Playback switches 300 ms after the event, on the main thread, through a timer kept in
        // mSubscriptions.
        mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(@NonNull Long aLong) {
                playBg();
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Each knock releases the previous click player and builds a new one, so a knock during a
     * sound cuts that sound off and plays from the start.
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
                // The sound comes from the bowl.mp3 asset; the descriptor's offset and length
                // select its bytes inside the packaged file.
                AssetFileDescriptor resFd = mContext.getAssets().openFd("bowl.mp3");
                clickMediaPlayer.setDataSource(resFd.getFileDescriptor(), resFd.getStartOffset(), resFd.getLength());
                // Preparation is synchronous for this local data, and start is triggered from the
                // prepared callback through playMediaClick.
                clickMediaPlayer.prepare();
                clickMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        playMediaClick();
                    }
                });
                resFd.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check covers calls after the player has been released and cleared.
     */
    public void playMediaClick() {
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

    @Override
    public void onResume() {
        super.onResume();
        // An ad is requested on every resume, and both callbacks are empty, so clicking or closing
        // the ad changes nothing on this screen.
        ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "YOUR_CSJ_AD_CODE_ID", 0L, new ADCallBack() {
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
        // Unregistering stops music events from reaching this instance. Both players are then
        // stopped, released and cleared to free their native resources.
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

/*
 * Shows a fixed list of four background-audio choices, marks the one whose id came in with the
 * launch intent, and reports the user's pick to the rest of the app. startActivity stores the
 * current id under "select", and initData reads it back and fills the list through the adapter
 * that initView created. A tapped row must pass a one-second click filter. update then marks it as
 * the only selected entry, posts its id as text on the RxBus tag "HUXI_MUSIC" and closes the
 * screen.
 */
package com.callano.myu.activity.muyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.myu.R;
import com.callano.myu.adapter.HuxiMusicListRvAdapter;
import com.callano.myu.entity.muyu.HuxiMusic;
import com.callano.myu.utils.FStatusBarUtil;
import com.callano.myu.widget.recy.GridItemDecoration;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class ChanMusicListActivity extends AbsTemplateActivity {

    private static final String ICON_MUSIC_NO =
            "https://cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_no.png";
    private static final String ICON_MUSIC_HAILANG =
            "https://cdn.example/bg_image/health_audio/small_pic/icon_zhuanzhu_music_hailang.png";
    /**
     * Audio for the entries with ids 9, 10 and 13, in that order.
     */
    private static final String AUDIO_PURE_1 = "https://cdn.example/bg_image/muyu/audio/\u53e4\u7434\u4f5b\u66f2.m4a";
    private static final String AUDIO_PURE_2 = "https://cdn.example/bg_image/muyu/audio/\u9759\u601d\u7985\u66f2.m4a";
    private static final String AUDIO_PURE_3 = "https://cdn.example/bg_image/muyu/audio/\u7985\u97f32.mp3";

    @BindView(R.id.act_huxi_music_list_rvList)
    RecyclerView recyclerView;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    private HuxiMusicListRvAdapter huxiMusicListRvAdapter;

    /**
     * Backing list for the adapter; its order is the display order, and update changes its items
     * in place.
     */
    private final List<HuxiMusic> huxiMusics = new ArrayList<>();
    /**
     * Id of the entry marked as chosen on open; it is 1, the entry without audio, when the intent
     * has no value.
     */
    private int select = 1;

    /**
     * Callers pass the id of the current choice; the "select" key must match the one read in
     * initData.
     */
    public static void startActivity(Context context, int select) {
        Intent intent = new Intent(context, ChanMusicListActivity.class);
        intent.putExtra("select", select);
        context.startActivity(intent);
    }

    @OnClick({R.id.act_huxi_music_list_ivBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.act_huxi_music_list_ivBack) {
            this.finish();
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_huxi_music_list;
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
    protected void initTitleBar() {
        // With any other helper type, mCommonTitleBarHelp stays null and the title bar is left as
        // it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.hiddenTitleBar();
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * Time of the last accepted row click in milliseconds; starting at 0 lets the first click
     * through.
     */
    private long lastClick = 0;


    @Override
    public void initData() {
        select = getIntent().getIntExtra("select", 1);

        // An entry starts selected only if its id equals select. With 10, only the second audio
        // entry is marked, and an id other than 1, 9, 10 or 13 leaves every row unmarked.
        huxiMusics.add(new HuxiMusic(1, "无", "", ICON_MUSIC_NO, false, select == 1));

        huxiMusics.add(new HuxiMusic(9, "纯音1", AUDIO_PURE_1, ICON_MUSIC_HAILANG, false, select == 9));
        huxiMusics.add(new HuxiMusic(10, "纯音2", AUDIO_PURE_2, ICON_MUSIC_HAILANG, false, select == 10));
        huxiMusics.add(new HuxiMusic(13, "纯音3", AUDIO_PURE_3, ICON_MUSIC_HAILANG, false, select == 13));
        // Needs the adapter built in initView, so initView must have run before this.
        huxiMusicListRvAdapter.setChangedData(huxiMusics);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_active_line));
        recyclerView.addItemDecoration(gridItemDecoration);

        huxiMusicListRvAdapter = new HuxiMusicListRvAdapter(mContext);
        huxiMusicListRvAdapter.setOnItemClickListener(new HuxiMusicListRvAdapter.OnItemClickListener<HuxiMusic>() {
            @Override
            public void onClickItem(HuxiMusic data, int position) {
                // ignore clicks within one second of the previous one
                Long time = System.currentTimeMillis();
                // Rejected clicks leave lastClick alone: after an accepted click at 5000 ms, one
                // at 5600 ms is dropped and one at 6100 ms goes through.
                if (time - lastClick < 1000) {
                    return;
                }
                lastClick = time;
                update(data);
            }
        });
        recyclerView.setAdapter(huxiMusicListRvAdapter);
    }

    private void update(HuxiMusic huxiMusic) {
        for (int i = 0; i < huxiMusics.size(); i++) {
            HuxiMusic huxiMusic1 = huxiMusics.get(i);
            // Matching by id clears the flag on all other entries, so exactly one row ends up
            // selected.
            huxiMusic1.isSelect = huxiMusic1.id == huxiMusic.id;
            huxiMusics.set(i, huxiMusic1);
        }
        huxiMusicListRvAdapter.setChangedData(huxiMusics);

        // Subscribers to "HUXI_MUSIC" get the id as text, for example "13" for the third audio
        // entry.
        RxBus.get().post("HUXI_MUSIC", String.valueOf(huxiMusic.id));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

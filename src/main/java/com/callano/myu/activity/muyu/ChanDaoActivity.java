/*
 * Shows a screen built from the act_chandao layout with no presenter, click handling or data
 * loading; only the title bar is set up, with the title 禅道 and a left button that closes the
 * activity.
 */
package com.callano.myu.activity.muyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.myu.R;
import com.callano.myu.utils.FStatusBarUtil;

public class ChanDaoActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChanDaoActivity.class);
        context.startActivity(intent);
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
    protected int getChildContentLayoutRes() {
        return R.layout.act_chandao;
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initData() {

    }

    /**
     * The title bar is configured only when the base class supplies a CommonTitleBarHelp; with any
     * other helper, or none, mCommonTitleBarHelp stays null and nothing below runs.
     */
    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }

        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("禅道");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            // The left button finishes the activity and returns to the previous screen.
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }
            });
        }
    }
}

/*
 * Shows the application label and the installed version name, both read from the package manager
 * in initData. Nothing is fetched over the network, and initView has no work to do. A failed
 * version lookup only prints the stack trace, and the version view keeps whatever its layout
 * holds.
 */
package com.callano.myu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.myu.R;

/**
 * The app's name and version.
 */
public class AboutActivity extends AbsTemplateActivity {

    /**
     * Bound from act_about_tv_name by AboutActivity_ViewBinding.
     */
    @BindView(R.id.act_about_tv_name)
    TextView tvName;
    @BindView(R.id.act_about_tv_version)
    TextView tvVersion;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_about;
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
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        // Without a CommonTitleBarHelp the title and back button are not configured.
        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("关于我们");
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        PackageManager pm = getPackageManager();
        // loadLabel resolves the application label, localised through the package manager.
        tvName.setText(getApplicationInfo().loadLabel(pm));
        // The flags value 0 requests only the basic PackageInfo fields, which include versionName.
        // NameNotFoundException is checked, so it must be caught even though the lookup is for
        // this app's own package.
        try {
            tvVersion.setText("版本 " + pm.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}

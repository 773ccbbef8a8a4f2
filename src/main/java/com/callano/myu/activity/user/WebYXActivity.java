/*
 * Shows a web page under a title, both chosen by the caller. startActivity puts them into the
 * intent as the "title" and "url" extras; initTitleBar reads the title and initData loads the URL
 * into the WebView. Setting a WebViewClient in initView keeps links opening inside this screen.
 */
package com.callano.myu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.myu.R;

/**
 * A web page (privacy policy, user agreement) under its title.
 */
public class WebYXActivity extends AbsTemplateActivity {

    /**
     * Bound from act_web_yx_webview by WebYXActivity_ViewBinding.
     */
    @BindView(R.id.act_web_yx_webview)
    WebView webView;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * The extra keys written here must match the ones read in initTitleBar and initData.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebYXActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_web_yx;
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
        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.showTiTleBar();
            // A missing title extra is passed as null.
            mCommonTitleBarHelp.setTitle(getIntent().getStringExtra("title"));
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
        // With a WebViewClient that does not override URL handling, links clicked in the page load
        // in this WebView instead of in an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // The URL is taken exactly as the caller passed it; no check is done here.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

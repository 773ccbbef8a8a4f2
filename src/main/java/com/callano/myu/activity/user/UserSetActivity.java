/*
 * Shows the signed-in user's avatar, nickname and id, all read from the local UserDataCacheManager
 * without any network call. The logout button, routed here by the binding, clears the session
 * through the cache manager and closes the screen. When no user is cached, initData returns early
 * and the views keep their layout defaults.
 */
package com.callano.myu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.callano.myu.entity.UserInfo;

/**
 * Profile of the signed-in user, with sign-out.
 */
public class UserSetActivity extends AbsTemplateActivity {

    /**
     * The three view fields are filled by UserSetActivity_ViewBinding and cleared on unbind.
     */
    @BindView(R.id.act_user_set_iv_head)
    ImageView ivHead;
    @BindView(R.id.act_user_set_tv_name)
    TextView tvName;
    @BindView(R.id.act_user_set_tv_id)
    TextView tvId;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserSetActivity.class));
    }

    @OnClick({R.id.act_user_set_btn_logout})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.act_user_set_btn_logout) {
            // logout runs before finish, so the cache has already changed by the time the previous
            // screen comes back.
            UserDataCacheManager.getInstance().logout();
            finish();
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_user_set;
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
            mCommonTitleBarHelp.setTitle("设置");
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
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        // With no cached user, every view keeps its layout default.
        if (userInfo == null) {
            return;
        }
        // An empty or null URL skips loading and keeps the layout's image. Otherwise the default
        // head icon shows while loading and stays if loading fails.
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance().load(userInfo.avatarUrl).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(ivHead);
        }
        // String.valueOf turns a null nickname into the text "null" instead of throwing.
        tvName.setText(String.valueOf(userInfo.nickname));
        // String concatenation also prints a null id as "null"; for example id 1024 shows "ID:
        // 1024".
        tvId.setText("ID: " + userInfo.id);
    }
}

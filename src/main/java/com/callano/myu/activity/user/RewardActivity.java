/*
 * Asks the backend for the signed-in user's reward total and shows it with two decimals and the
 * yuan unit. The request runs in initData through the encrypted wrapper, and its subscription is
 * kept in the base activity's mSubscriptions. Errors become toasts: the backend's message for API
 * errors, and the throwable's message otherwise. The layout needs no setup, so initView is empty.
 */
package com.callano.myu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.myu.R;
import com.callano.myu.entity.RewardTotalMoneyInfo;
import com.callano.myu.net.ESRetrofitUtil;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;

/**
 * The signed-in user's reward total.
 */
public class RewardActivity extends AbsTemplateActivity {

    /**
     * Bound from act_reward_tv_money by RewardActivity_ViewBinding.
     */
    @BindView(R.id.act_reward_tv_money)
    TextView tvMoney;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, RewardActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_reward;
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
        // The title and back button are only configured when the helper is a CommonTitleBarHelp.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("会员中心");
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
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance().getRewardTotalMoney().subscribe(new Consumer<RewardTotalMoneyInfo>() {
            @Override
            public void accept(RewardTotalMoneyInfo info) throws Exception {
                // The pattern "0.00" has no grouping, keeps at least one integer digit and exactly
                // two decimals, and rounds half-even by default. For example 12.5 gives "12.50 元",
                // 0 gives "0.00 元", 3.456 gives "3.46 元" and 12345.6 gives "12345.60 元".
                tvMoney.setText(new DecimalFormat("0.00").format(info.money) + " 元");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // API errors carry the backend's text in message; any other error falls back to
                // getMessage, which can be null.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }
}

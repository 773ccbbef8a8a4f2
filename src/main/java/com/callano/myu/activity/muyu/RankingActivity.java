/*
 * Shows the backend's merit ranking as a vertical list. initView sets up a top-to-bottom
 * LinearLayoutManager and the adapter, and initData requests the ranking through the encrypted
 * wrapper and passes the received rows to the adapter unchanged, so the order on screen is the
 * backend's order. The subscription goes into the base activity's mSubscriptions. Errors become
 * toasts: the backend's message for API errors, and the throwable's message otherwise. There is no
 * presenter; both MVP hooks return null.
 */
package com.callano.myu.activity.muyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.myu.R;
import com.callano.myu.adapter.RankingRvAdapter;
import com.callano.myu.entity.muyu.GongDeRankingItem;
import com.callano.myu.net.ESRetrofitUtil;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * The backend's merit ranking, one row per user.
 */
public class RankingActivity extends AbsTemplateActivity {

    /**
     * Filled from act_ranking_rv by RankingActivity_ViewBinding and cleared by its unbind.
     */
    @BindView(R.id.act_ranking_rv)
    RecyclerView recyclerView;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    private RankingRvAdapter adapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RankingActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_ranking;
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
        // The title, back arrow and back action are only set when the base class supplied a
        // CommonTitleBarHelp; with any other helper this method does nothing.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("功德排行榜");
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
        // false keeps the list unreversed, so the first item the backend sends appears at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new RankingRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The callback uses the adapter built in initView, so this request must not start before
        // initView has run.
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance().getGongDeRanking().subscribe(new Consumer<ArrayList<GongDeRankingItem>>() {
            @Override
            public void accept(ArrayList<GongDeRankingItem> items) throws Exception {
                adapter.refreshData(items);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // APIException exposes the backend's error text in its message field; any other
                // throwable uses getMessage, which may be null.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }
}

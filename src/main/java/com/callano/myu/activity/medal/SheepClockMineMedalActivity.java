/*
 * Shows every medal in a three-column grid. initView attaches the adapter, then initData asks the
 * encrypted backend wrapper for the full medal list and hands the result to that adapter. The
 * request's subscription is added to the base activity's mSubscriptions. A failure shows a toast
 * with the backend's message for API errors, and the throwable's own message for any other error.
 * The screen has no presenter or view interface: both factory methods return null.
 */
package com.callano.myu.activity.medal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.myu.R;
import com.callano.myu.adapter.medal.AllMedalRvAdapter;
import com.callano.myu.entity.medal.MedalItem;
import com.callano.myu.net.ESRetrofitUtil;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * All medals; received ones show their lit picture, the others the grey one.
 */
public class SheepClockMineMedalActivity extends AbsTemplateActivity {

    /**
     * Filled from act_mine_medal_rv by SheepClockMineMedalActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.act_mine_medal_rv)
    RecyclerView recyclerView;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    private AllMedalRvAdapter adapter;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, SheepClockMineMedalActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_mine_medal;
    }

    /**
     * Returning null here and from createPresenter runs the screen without an MVP layer; loading
     * is done directly in initData.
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
    protected void initTitleBar() {
        // Only a CommonTitleBarHelp exposes the title and back-button calls used below; any other
        // helper leaves the field null and skips the whole title bar setup.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("我的勋章");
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
        // Three medals per row; the adapter decides what each cell shows.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new AllMedalRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The success callback uses the adapter created in initView, so initData depends on
        // initView having run first. The whole received list replaces the adapter's data.
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance().getAllMedal().subscribe(new Consumer<ArrayList<MedalItem>>() {
            @Override
            public void accept(ArrayList<MedalItem> items) throws Exception {
                adapter.refreshData(items);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An APIException carries the backend's own error text in its message field; other
                // failures, such as network or parsing errors, fall back to getMessage, which can
                // be null.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }
}

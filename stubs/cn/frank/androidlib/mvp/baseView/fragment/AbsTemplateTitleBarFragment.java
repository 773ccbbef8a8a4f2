// Stand-in for cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment: base page that inflates
// its layout, binds it and calls lazyLoad() once the view exists and the page is visible.
package cn.frank.androidlib.mvp.baseView.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class AbsTemplateTitleBarFragment extends Fragment {
    protected Context mContext;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    protected boolean isInit;
    protected boolean isVisible;
    protected boolean isLoad;
    protected AbsBasePresenter mPresenter;

    protected abstract int getChildViewLayoutRes();

    protected abstract AbsBasePresenter createPresenter();

    protected abstract IView getIView();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void lazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPresenter = createPresenter();
        View view = inflater.inflate(getChildViewLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        isInit = true;
        initData(savedInstanceState);
        return view;
    }

    /** Driven by the pager adapter (legacy visible-hint behaviour). */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        }
    }

    /** The load dialog is the hosting activity's. */
    public void showLoadDialog() {
        ((AbsTemplateActivity) getActivity()).showLoadDialog();
    }

    public void hideLoadDialog() {
        ((AbsTemplateActivity) getActivity()).hideLoadDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable d : mSubscriptions) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
        mSubscriptions.clear();
    }
}

// Stand-in for cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity: base screen with a title bar
// above the child layout, ButterKnife binding, a Disposable list, a load dialog and popup-aware back handling.
package cn.frank.androidlib.mvp.baseView.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.AbsTitleBarHelp;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;
import com.lxj.xpopup.core.BasePopupView;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class AbsTemplateActivity extends AppCompatActivity {
    protected Context mContext;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    protected AbsTitleBarHelp mAbsTitleBarHelp;
    protected AbsBasePresenter mPresenter;
    private ProgressDialog mLoadDialog;

    protected abstract int getChildContentLayoutRes();

    protected abstract AbsBasePresenter createPresenter();

    protected abstract IView getIView();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected void initTitleBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ToastUtil.init(this);
        mPresenter = createPresenter();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        CommonTitleBarHelp titleBar = new CommonTitleBarHelp(this);
        mAbsTitleBarHelp = titleBar;
        root.addView(titleBar.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View child = getLayoutInflater().inflate(getChildContentLayoutRes(), root, false);
        root.addView(child, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initTitleBar();
        initData();
    }

    public Context getContext() {
        return this;
    }

    public void showLoadDialog() {
        if (mLoadDialog == null) {
            mLoadDialog = new ProgressDialog(this);
        }
        mLoadDialog.show();
    }

    public void hideLoadDialog() {
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
        }
    }

    /** A back key goes to an open popup first (screens that override onBackPressed get it here). */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && BasePopupView.onBack(this, event.getAction() == KeyEvent.ACTION_UP)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (!BasePopupView.onBack(this, true)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadDialog();
        for (Disposable d : mSubscriptions) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
        mSubscriptions.clear();
    }
}

/*
 * Lets the user type feedback and send it to the backend. The submit button's click reaches
 * onViewClicked through the binding, which then calls submit. submit trims the text and rejects
 * empty input with a toast without contacting the backend; otherwise it posts the text through the
 * encrypted wrapper. On success a toast is shown and the screen closes; on failure the error is
 * shown and the typed text stays for another attempt.
 */
package com.callano.myu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.myu.R;
import com.callano.myu.net.ESRetrofitUtil;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

/**
 * Sends a feedback text to the backend.
 */
public class FeedbackActivity extends AbsTemplateActivity {

    /**
     * Filled by FeedbackActivity_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.act_feedback_et_content)
    EditText etContent;
    private CommonTitleBarHelp mCommonTitleBarHelp;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @OnClick({R.id.act_feedback_btn_submit})
    public void onViewClicked(View view) {
        // The id check lets more ids be added to the OnClick list without each one triggering
        // submit.
        if (view.getId() == R.id.act_feedback_btn_submit) {
            submit();
        }
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_feedback;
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
        // If the base helper is not a CommonTitleBarHelp, no title or back arrow is set up.
        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle("意见反馈");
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
    }

    private void submit() {
        // Trimming makes input of only spaces or line breaks count as empty; for example "  good
        // " is sent as "good".
        String text = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            CustomerToast.showToast(mContext, "请输入反馈内容", false);
            return;
        }
        // Each tap that passes the empty check starts its own request, and its subscription is
        // kept in mSubscriptions.
        mSubscriptions.add(EncryptionRetrofitWrapper.getInstance().feedback(text).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The response body is ignored; any successful emission counts as accepted
                // feedback.
                CustomerToast.showToast(mContext, "提交成功", false);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // API errors show the backend's message field; other throwables use getMessage,
                // which may be null.
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }
}

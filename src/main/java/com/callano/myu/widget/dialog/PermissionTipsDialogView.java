/*
 * Centered consent dialog with two links that open web pages, an agree button and a cancel button,
 * reported through an optional SubmitListener. Tapping either link sets a flag with setKeyYinSi
 * and opens WebYXActivity without closing the dialog. Agree disables itself, calls setFirst,
 * dismisses and calls onClickSubmit. Cancel calls onClickClose, logs an analytics event through
 * MobclickAgent and dismisses. Drag, back press and outside touch are turned off, so only these
 * two buttons close it.
 */
package com.callano.myu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.myu.R;
import com.callano.myu.activity.user.WebYXActivity;
import com.callano.myu.common.UserDataCacheManager;
import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.analytics.MobclickAgent;

public class PermissionTipsDialogView extends CenterPopupView implements View.OnClickListener {

    private Context mContext;
    @BindView(R.id.diolog_permission_tips_btn_agree2)
    LinearLayout tvAgree;

    @BindView(R.id.checkBox2)
    CheckBox checkBox2;
    @BindView(R.id.checkBox3)
    CheckBox checkBox3;

    private PermissionTipsDialogView permissionTipsDialogView2;
    @BindView(R.id.textView3)
    TextView textView3;

    public interface SubmitListener {
        void onClickSubmit();

        void onClickClose();

    }

    /**
     * Optional; when it is null, agree and cancel still dismiss and do their other steps.
     */
    private SubmitListener submitListener;

    public PermissionTipsDialogView(Context context) {
        super(context);
        mContext = context;
    }


    @OnClick({R.id.diolog_permission_tips_tv_user_yisi, R.id.diolog_permission_tips_tv_user_Agreement,
            R.id.diolog_permission_tips_btn_agree2, R.id.diolog_permission_tips_btn_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diolog_permission_tips_tv_user_yisi:
                // Both links set the same cached flag before opening their page, and neither
                // dismisses the dialog.
                UserDataCacheManager.getInstance().setKeyYinSi(true);
                WebYXActivity.startActivity(mContext, "隐私政策", "https://www.app.example/muyuprivacy.html");
                break;

            case R.id.diolog_permission_tips_tv_user_Agreement:
                UserDataCacheManager.getInstance().setKeyYinSi(true);
                WebYXActivity.startActivity(mContext, "用户协议", "https://www.app.example/muyuuserAgreement.html");
                break;

            case R.id.diolog_permission_tips_btn_agree2:
                // The agree button is turned off before dismissing, so a second tap while the
                // dialog closes cannot call setFirst or onClickSubmit again.
                tvAgree.setClickable(false);
                tvAgree.setEnabled(false);
                UserDataCacheManager.getInstance().setFirst();
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }

                break;

            case R.id.diolog_permission_tips_btn_cancel:
                // Here the listener runs before the analytics event and the dismiss, the reverse
                // of agree, where dismiss comes first.
                if (submitListener != null) {
                    submitListener.onClickClose();
                }
                MobclickAgent.onEvent(mContext, "diolog_permission_tips_btn_cancel");
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These three flags leave agree and cancel as the only ways to close the dialog.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // checkBox3 is hidden each time the dialog is created, right after binding makes it
        // available.
        checkBox3.setVisibility(View.GONE);
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_permission_request;
    }
}

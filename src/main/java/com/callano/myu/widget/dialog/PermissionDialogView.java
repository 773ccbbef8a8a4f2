/*
 * Bottom sheet with content text and cancel and submit buttons. Either button first dismisses the
 * sheet and then calls the matching SubmitListener method. Only drag is turned off here; back
 * press and outside-touch settings are left as they are. A listener must be set through
 * setOnClickSubmitListener before either button can be tapped, since onClick calls it directly.
 */
package com.callano.myu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.myu.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PermissionDialogView extends BottomPopupView implements View.OnClickListener {
    private Context mContext;
    private String content;
    @BindView(R.id.layout_high_praise_tip_dialog_content)
    TextView tvContent;
    @BindView(R.id.layout_high_praise_tip_dialog_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_high_praise_tip_dialog_commit)
    TextView tvSubmit;

    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }

    private SubmitListener submitListener;

    public PermissionDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @OnClick({R.id.layout_high_praise_tip_dialog_cancel, R.id.layout_high_praise_tip_dialog_commit})
    @Override
    public void onClick(View v) {
        // Both branches dismiss before calling the listener, so the callback runs after the sheet
        // has started closing.
        switch (v.getId()) {
            case R.id.layout_high_praise_tip_dialog_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;

            case R.id.layout_high_praise_tip_dialog_commit:
                dismiss();
                submitListener.onClickSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        // Views are bound after the popup's own onCreate, so the bound fields are null before this
        // runs.
        ButterKnife.bind(this);
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_permission_tip;
    }
}

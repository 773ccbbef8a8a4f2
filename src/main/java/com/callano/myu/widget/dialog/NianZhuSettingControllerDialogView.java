/*
 * Bottom sheet with one audio auto switch, stored through UserDataCacheManager's NianZhu setting,
 * and a finish button that only dismisses the sheet. onCreate locks the sheet against drag, back
 * press and outside touch, binds the views, sets the switch from the cache, and then writes each
 * later toggle straight back to the cache.
 */
package com.callano.myu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.myu.R;
import com.callano.myu.common.UserDataCacheManager;
import com.lxj.xpopup.core.BottomPopupView;

public class NianZhuSettingControllerDialogView extends BottomPopupView {

    private final Context mContext;

    public interface ClickListener {
        void exit();
    }

    @BindView(R.id.dialog_nianzhu_controller_audio)
    Switch switchAudio;

    public NianZhuSettingControllerDialogView(Context context) {
        super(context);
        mContext = context;
    }

    @OnClick({R.id.dialog_nianzhu_controller_finish})
    public void onClick(View view) {
        // Only the finish id is bound, so any other id reaches the default branch and does
        // nothing.
        switch (view.getId()) {
            case R.id.dialog_nianzhu_controller_finish:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With drag, back press and outside touch off, the finish button is the user's only way to
        // close the sheet.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        // The switch is set before its listener exists, so the starting state is not written back
        // to the cache.
        switchAudio.setChecked(UserDataCacheManager.getInstance().getNianZhuAutoSwitch());
        switchAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setNianZhuAutoSwitch(isChecked);
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_nianzhu_setting_controller;
    }
}

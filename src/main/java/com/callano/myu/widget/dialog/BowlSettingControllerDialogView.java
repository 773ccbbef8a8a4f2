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

/**
 * BowlActivity's bottom popup; its switch reads and writes the bowl auto flag.
 */
public class BowlSettingControllerDialogView extends BottomPopupView {

    @BindView(R.id.dialog_bowl_controller_audio)
    Switch switchAudio;

    public BowlSettingControllerDialogView(Context context) {
        super(context);
    }

    @OnClick({R.id.dialog_bowl_controller_finish})
    public void onClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);
        switchAudio.setChecked(UserDataCacheManager.getInstance().getBowlAutoSwitch());
        switchAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setBowlAutoSwitch(isChecked);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bowl_setting_controller;
    }
}

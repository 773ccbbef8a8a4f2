/*
 * Bottom sheet for settings: an audio auto switch and three scene choices, all stored through
 * UserDataCacheManager, plus buttons that close the sheet, open RewardActivity or open
 * AboutActivity. onCreate binds the views with ButterKnife, sets the switch from the cache and
 * paints the scene backgrounds. Each scene click writes its scene number to the cache and then
 * repaints, so the cache alone decides which row is highlighted. The finish button dismisses the
 * sheet and then notifies the ClickListener given to setOnClick, if there is one.
 */
package com.callano.myu.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callano.myu.R;
import com.callano.myu.activity.user.AboutActivity;
import com.callano.myu.activity.user.RewardActivity;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.utils.CommonBizUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class MuYuNSettingControllerDialogView extends BottomPopupView {

    private final Context mContext;

    /**
     * Optional; while it is null, the finish button only dismisses the sheet.
     */
    private ClickListener clickListener;
    @BindView(R.id.dialog_muyu_controller_audio)
    Switch switchAudio;
    @BindView(R.id.dialog_muyu_setting_llScenes_muyu)
    TextView tvScenesMuyu;
    @BindView(R.id.dialog_muyu_setting_llScenes_nianzhu)
    TextView tvScenesNianzhu;
    @BindView(R.id.dialog_muyu_setting_llScenes_bowl)
    TextView tvScenesBowl;

    public MuYuNSettingControllerDialogView(Context context) {
        super(context);
        mContext = context;
    }

    public void setOnClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void exit();
    }

    /**
     * Scene buttons store 1, 2 or 3 and repaint at once. For example, tapping the bowl row stores
     * 3, so after setScenesView only tvScenesBowl gets the select background.
     */
    @OnClick({R.id.dialog_muyu_controller_finish, R.id.dialog_muyu_setting_llScenes_muyu, R.id.dialog_muyu_setting_llScenes_nianzhu,
            R.id.dialog_muyu_setting_llScenes_bowl, R.id.dialog_muyu_setting_tvMemberCenter, R.id.dialog_muyu_setting_tvAbout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_muyu_controller_finish:
                dismiss();
                if (clickListener != null) {
                    clickListener.exit();
                }
                break;
            case R.id.dialog_muyu_setting_llScenes_muyu:
                UserDataCacheManager.getInstance().setScenes(1);
                setScenesView();
                break;
            case R.id.dialog_muyu_setting_llScenes_nianzhu:
                UserDataCacheManager.getInstance().setScenes(2);
                setScenesView();
                break;
            case R.id.dialog_muyu_setting_llScenes_bowl:
                UserDataCacheManager.getInstance().setScenes(3);
                setScenesView();
                break;
            case R.id.dialog_muyu_setting_tvMemberCenter:
                // When isLogin returns false, the click ends here and RewardActivity is not
                // started.
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                RewardActivity.startAct(mContext);
                break;
            case R.id.dialog_muyu_setting_tvAbout:
                AboutActivity.startActivity(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the cached scene once per row and highlights the row whose number matches. A stored
     * value other than 1, 2 or 3 leaves all three rows on the default background.
     */
    private void setScenesView() {
        tvScenesMuyu.setBackgroundResource(UserDataCacheManager.getInstance().getScenes() == 1 ? R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
        tvScenesNianzhu.setBackgroundResource(UserDataCacheManager.getInstance().getScenes() == 2 ? R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
        tvScenesBowl.setBackgroundResource(UserDataCacheManager.getInstance().getScenes() == 3 ? R.drawable.bg_muyu_auto_select : R.drawable.bg_muyu_auto_default);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back press and outside touch are all turned off, so the finish button is the only
        // control here that closes the sheet and calls exit().
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        // Binding must come before the switch and scene rows are used, since those fields are null
        // until it runs.
        ButterKnife.bind(this);
        switchAudio.setChecked(UserDataCacheManager.getInstance().getMuYuAutoSwitch());
        // The listener is attached after setChecked, so setting the starting state does not write
        // the same value back to the cache.
        switchAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserDataCacheManager.getInstance().setMuYuAutoSwitch(isChecked);
            }
        });

        setScenesView();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_muyu_n_setting_controller;
    }
}

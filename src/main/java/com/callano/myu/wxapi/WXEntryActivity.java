package com.callano.myu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.callano.myu.MApp;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.UserInfo;
import com.callano.myu.net.ESRetrofitUtil;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.widget.view.CustomerToast;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * WeChat's callback activity: a sign-in reply with a code signs in at the backend.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MApp.getInstance().getWxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MApp.getInstance().getWxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && !TextUtils.isEmpty(((SendAuth.Resp) resp).code)) {
            login(((SendAuth.Resp) resp).code);
            return;
        }
        CustomerToast.showToast(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消登录" : "登录失败", false);
        finish();
    }

    private void login(String code) {
        disposable = EncryptionRetrofitWrapper.getInstance().login(code).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                RxBus.get().post("USER_DATA_UPDATE", userInfo);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(WXEntryActivity.this, ((ESRetrofitUtil.APIException) throwable).message, false);
                } else {
                    CustomerToast.showToast(WXEntryActivity.this, throwable.getMessage(), false);
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}

package com.callano.myu.utils;

import android.content.Context;

import com.callano.myu.MApp;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.widget.view.CustomerToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class CommonBizUtils {

    /**
     * True when signed in. Otherwise asks WeChat for sign-in (the reply comes to WXEntryActivity)
     * and returns false.
     */
    public static boolean isLogin(Context context) {
        if (UserDataCacheManager.getInstance().isLogin()) {
            return true;
        }
        IWXAPI api = MApp.getInstance().getWxapi();
        if (!api.isWXAppInstalled()) {
            CustomerToast.showToast(context, "请先安装微信客户端！", false);
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "myu_login";
        api.sendReq(req);
        return false;
    }
}

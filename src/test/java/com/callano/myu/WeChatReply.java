package com.callano.myu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.callano.myu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** WeChat's part, which can't run here: its sign-in reply to the app, as WeChat hands it to WXEntryActivity. */
public final class WeChatReply {
    private static final String CONTENT = "weixin://sendresp";
    private static final int SDK_VERSION = 638058496;
    private static final String WECHAT = "com.tencent.mm";

    private WeChatReply() {
    }

    /** An auth reply with that code, or a cancelled one when code is null. */
    public static Intent auth(Context context, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "myu_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent(context, WXEntryActivity.class).putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", CONTENT);
        intent.putExtra("_mmessage_sdkVersion", SDK_VERSION);
        intent.putExtra("_mmessage_appPackage", WECHAT);
        intent.putExtra("_mmessage_checksum", checksum(CONTENT + SDK_VERSION + WECHAT + "mMcShCsTr"));
        return intent;
    }

    private static byte[] checksum(String signed) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signed.substring(1, 9).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().getBytes(StandardCharsets.US_ASCII);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * All app calls to the backend go through here. getInstance builds one Retrofit client per backend
 * URL, each public method calls one ApiService endpoint and unwraps the reply, and
 * EncryptInterceptor rewrites every outgoing request except init. The interceptor takes the AES
 * key from MApp, fetching it through a blocking init call when none is held, then encrypts the
 * JSON body and adds the headers. Errors arrive as APIException for non-zero codes and IOException
 * for encryption failures.
 */
package com.callano.myu.net;

import android.text.TextUtils;

import com.callano.myu.MApp;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.RewardTotalMoneyInfo;
import com.callano.myu.entity.UserInfo;
import com.callano.myu.entity.medal.MedalItem;
import com.callano.myu.entity.muyu.GongDeRankingItem;
import com.callano.myu.entity.muyu.UserGongDeInfo;
import com.callano.myu.net.req.UpdateUserGongDeRequest;
import com.callano.myu.net.resp.InitResp;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Backend calls. After init every request body is sent as {"data": NetCrypto.encrypt(json, aesKey)} with the
 * headers X-Key-Id (NetCrypto.keyId of the key), X-Time-Diff (MApp's clock offset) and X-Token (when signed in).
 */
public class EncryptionRetrofitWrapper {

    /**
     * Guarded by the synchronized getInstance; replaced, not changed, when the URL property
     * changes.
     */
    private static EncryptionRetrofitWrapper instance;
    private final String baseUrl;
    private final ApiService api;

    /** Built again when the backend address setting changes (tests start the stand-in on a free port). */
    public static synchronized EncryptionRetrofitWrapper getInstance() {
        // Read on every call, so setting the myu.backend.url system property makes later calls
        // build a new client; wrappers already handed out keep their old URL.
        String url = System.getProperty("myu.backend.url", "http://127.0.0.1:8666/");
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new EncryptionRetrofitWrapper(url);
        }
        return instance;
    }

    private EncryptionRetrofitWrapper(String baseUrl) {
        this.baseUrl = baseUrl;
        // The interceptor sits on the client, so every call through api, including the init it
        // makes itself, passes through it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new EncryptInterceptor()).build();
        api = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    public Observable<InitResp> init() {
        return api.init().compose(ESRetrofitUtil.<InitResp>unwrap());
    }

    public Observable<UserInfo> login(String wxCode) {
        // Sent before encryption as the one-key JSON object {"code": wxCode}.
        return api.login(Collections.singletonMap("code", wxCode)).compose(ESRetrofitUtil.<UserInfo>unwrap());
    }

    public Observable<UserInfo> getUserInfo() {
        return api.getUserInfo().compose(ESRetrofitUtil.<UserInfo>unwrap());
    }

    public Observable<UserInfo> changeProvinceCity(String province, String city) {
        // A HashMap because this body needs two keys, unlike the singletonMap bodies.
        Map<String, String> body = new HashMap<>();
        body.put("province", province);
        body.put("city", city);
        return api.changeProvinceCity(body).compose(ESRetrofitUtil.<UserInfo>unwrap());
    }

    public Observable<UserGongDeInfo> getUserGongDeInfo() {
        return api.getUserGongDeInfo().compose(ESRetrofitUtil.<UserGongDeInfo>unwrap());
    }

    public Observable<UserGongDeInfo> updateUserGongDeInfo(UpdateUserGongDeRequest request) {
        return api.updateUserGongDeInfo(request).compose(ESRetrofitUtil.<UserGongDeInfo>unwrap());
    }

    public Observable<ArrayList<GongDeRankingItem>> getGongDeRanking() {
        return api.getGongDeRanking().compose(ESRetrofitUtil.<ArrayList<GongDeRankingItem>>unwrap());
    }

    public Observable<ArrayList<MedalItem>> getAllMedal() {
        return api.getAllMedal().compose(ESRetrofitUtil.<ArrayList<MedalItem>>unwrap());
    }

    public Observable<ArrayList<MedalItem>> getMineReceivedMedal() {
        return api.getMineReceivedMedal().compose(ESRetrofitUtil.<ArrayList<MedalItem>>unwrap());
    }

    public Observable<RewardTotalMoneyInfo> getRewardTotalMoney() {
        return api.getRewardTotalMoney().compose(ESRetrofitUtil.<RewardTotalMoneyInfo>unwrap());
    }

    public Observable<Object> feedback(String content) {
        return api.feedback(Collections.singletonMap("content", content)).compose(ESRetrofitUtil.<Object>unwrap());
    }

    public Observable<Object> uploadActive(String oaid) {
        return api.uploadActive(Collections.singletonMap("oaid", oaid)).compose(ESRetrofitUtil.<Object>unwrap());
    }

    public Observable<Object> uploadActiveNextDay(String oaid) {
        return api.uploadActiveNextDay(Collections.singletonMap("oaid", oaid)).compose(ESRetrofitUtil.<Object>unwrap());
    }

    private class EncryptInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Matched on the end of the path, so any path ending in /init is sent plain.
            if (request.url().encodedPath().endsWith("/init")) {
                return chain.proceed(request);   // init is sent plain
            }
            // The key is held by MApp, so all requests share it and one fetched below serves later
            // requests too.
            String key = MApp.getInstance().getAeskey();
            if (TextUtils.isEmpty(key)) {
                // A launch that skips the splash (MainActivity's own entry) has no key yet: init gives one.
                ESRetrofitUtil.Result<InitResp> init = api.init().blockingFirst();
                if (init.code != 0) {
                    // A failed init aborts this request with init's code and message; the key
                    // stays unset, so the next request tries init again.
                    throw new ESRetrofitUtil.APIException(init.code, init.message);
                }
                key = init.data.aesKey;
                MApp.getInstance().setAeskey(key);
            }
            // The original body is copied into a buffer to read it as text; a request without a
            // body leaves the buffer empty.
            Buffer plain = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(plain);
            }
            JsonObject body = new JsonObject();
            try {
                // An empty body is encrypted as "{}", so the plaintext is always a JSON object:
                // getUserInfo's empty POST goes out as {"data": encrypt("{}", key)}.
                body.addProperty("data", NetCrypto.encrypt(plain.size() == 0 ? "{}" : plain.readUtf8(), key));
            } catch (Exception e) {
                // Wrapped as IOException, the only checked type intercept may throw, so crypto
                // failures reach onError like network errors.
                throw new IOException(e);
            }
            // newBuilder keeps the URL and other headers; post replaces the body and header
            // replaces any existing value under the same name.
            Request.Builder builder = request.newBuilder()
                    .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body.toString()))
                    .header("X-Key-Id", NetCrypto.keyId(key))
                    .header("X-Time-Diff", String.valueOf(MApp.getInstance().getDiffTime()));
            // isLogin and getUserInfo each read the stored user again; X-Token is added only when
            // the stored token is non-empty.
            if (UserDataCacheManager.getInstance().isLogin()) {
                builder.header("X-Token", UserDataCacheManager.getInstance().getUserInfo().token);
            }
            return chain.proceed(builder.build());
        }
    }
}

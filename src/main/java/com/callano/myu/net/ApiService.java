/*
 * Retrofit interface for the backend: each method is a POST to a path relative to the base URL and
 * yields one reply wrapped in ESRetrofitUtil.Result, which EncryptionRetrofitWrapper unwraps.
 * Methods with a @Body send a map or request object that Gson turns into JSON; methods without one
 * post an empty body, which the interceptor encrypts as "{}".
 */
package com.callano.myu.net;

import com.callano.myu.entity.RewardTotalMoneyInfo;
import com.callano.myu.entity.UserInfo;
import com.callano.myu.entity.medal.MedalItem;
import com.callano.myu.entity.muyu.GongDeRankingItem;
import com.callano.myu.entity.muyu.UserGongDeInfo;
import com.callano.myu.net.req.UpdateUserGongDeRequest;
import com.callano.myu.net.resp.InitResp;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Backend endpoints; every body but init's is encrypted by EncryptionRetrofitWrapper's interceptor. */
public interface ApiService {
    /**
     * Sent plain; its data carries the AES key the other calls are encrypted with.
     */
    @POST("init")
    Observable<ESRetrofitUtil.Result<InitResp>> init();

    /**
     * The body holds the single key "code".
     */
    @POST("user/wxLogin")
    Observable<ESRetrofitUtil.Result<UserInfo>> login(@Body Map<String, String> body);

    @POST("user/info")
    Observable<ESRetrofitUtil.Result<UserInfo>> getUserInfo();

    @POST("user/city")
    Observable<ESRetrofitUtil.Result<UserInfo>> changeProvinceCity(@Body Map<String, String> body);

    @POST("gongde/info")
    Observable<ESRetrofitUtil.Result<UserGongDeInfo>> getUserGongDeInfo();

    @POST("gongde/update")
    Observable<ESRetrofitUtil.Result<UserGongDeInfo>> updateUserGongDeInfo(@Body UpdateUserGongDeRequest body);

    /**
     * The list is shown in the order received, and RankingRvAdapter numbers rows from that order.
     */
    @POST("gongde/ranking")
    Observable<ESRetrofitUtil.Result<ArrayList<GongDeRankingItem>>> getGongDeRanking();

    @POST("medal/all")
    Observable<ESRetrofitUtil.Result<ArrayList<MedalItem>>> getAllMedal();

    /**
     * Same item type as medal/all, so both medal adapters can show either list.
     */
    @POST("medal/mine")
    Observable<ESRetrofitUtil.Result<ArrayList<MedalItem>>> getMineReceivedMedal();

    @POST("reward/total")
    Observable<ESRetrofitUtil.Result<RewardTotalMoneyInfo>> getRewardTotalMoney();

    @POST("feedback")
    Observable<ESRetrofitUtil.Result<Object>> feedback(@Body Map<String, String> body);

    @POST("active/upload")
    Observable<ESRetrofitUtil.Result<Object>> uploadActive(@Body Map<String, String> body);

    @POST("active/nextDay")
    Observable<ESRetrofitUtil.Result<Object>> uploadActiveNextDay(@Body Map<String, String> body);
}

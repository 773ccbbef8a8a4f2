/*
 * One ranking entry as Gson maps it from JSON: user identity, display fields, todayGongde and
 * totalGongde counts, like data, location and memberTag.
 */
package com.callano.myu.entity.muyu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GongDeRankingItem implements Serializable {

    /**
     * The id and counts are boxed Long, so a key missing from the JSON leaves them null, while the
     * int isLike stays 0.
     */
    @SerializedName("userId")
    public Long userId;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("todayGongde")
    public Long todayGongde;
    @SerializedName("totalGongde")
    public Long totalGongde;
    @SerializedName("likeCount")
    public Long likeCount;
    @SerializedName("isLike")
    public int isLike;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;
    @SerializedName("memberTag")
    public String memberTag;
}

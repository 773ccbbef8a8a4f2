/*
 * Holds one medal record as Gson maps it from JSON, each field filled from the key named in its
 * annotation, and renders every field as one line of text in toString.
 */
package com.callano.myu.entity.medal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedalItem implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("medalType")
    public int medalType;
    @SerializedName("medalLevel")
    public int medalLevel;
    @SerializedName("day")
    public int day;
    @SerializedName("medalPicUrl")
    public String medalPicUrl;
    @SerializedName("medalPicDUrl")
    public String medalPicDUrl;
    @SerializedName("medalName")
    public String medalName;
    @SerializedName("medalDes")
    public String medalDes;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("step")
    public int step;
    /**
     * Filled from the JSON key "received", not "isReceived", so renaming the Java field leaves the
     * mapping unchanged.
     */
    @SerializedName("received")
    public boolean isReceived;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an empty name prints as '' while a null
        // one prints as 'null', which keeps the two cases apart.
        return "MedalItem{" +
                "id=" + id +
                ", medalType=" + medalType +
                ", medalLevel=" + medalLevel +
                ", day=" + day +
                ", medalPicUrl='" + medalPicUrl + '\'' +
                ", medalPicDUrl='" + medalPicDUrl + '\'' +
                ", medalName='" + medalName + '\'' +
                ", medalDes='" + medalDes + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", step=" + step +
                ", isReceived=" + isReceived +
                '}';
    }
}

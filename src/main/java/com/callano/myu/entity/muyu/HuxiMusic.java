/*
 * Describes one audio track with id, title, audio and image URLs mapped by Gson, plus isVip and
 * isSelect flags that the constructor also sets.
 */
package com.callano.myu.entity.muyu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HuxiMusic implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("audioUrl")
    public String audioUrl;
    @SerializedName("imgUrl")
    public String imgUrl;
    /**
     * No SerializedName here, so Gson's default naming maps these two only from keys spelled
     * exactly "isVip" and "isSelect".
     */
    public boolean isVip;
    public boolean isSelect;

    public HuxiMusic(int id, String title, String audioUrl, String imgUrl, boolean isVip,boolean isSelect) {
        this.id = id;
        this.title = title;
        this.audioUrl = audioUrl;
        this.imgUrl = imgUrl;
        this.isVip = isVip;
        this.isSelect=isSelect;
    }
}

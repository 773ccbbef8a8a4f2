/*
 * Carries only the received flag, read by Gson from the JSON key "received".
 */
package com.callano.myu.entity.medal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedalOperationItem implements Serializable {

    @SerializedName("received")
    public boolean isReceived;
}

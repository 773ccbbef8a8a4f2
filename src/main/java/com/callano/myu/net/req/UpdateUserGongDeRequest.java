package com.callano.myu.net.req;

public class UpdateUserGongDeRequest {
    public long todayGongde;
    public long totalGongde;
}

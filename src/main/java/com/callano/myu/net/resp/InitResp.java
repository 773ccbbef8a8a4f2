package com.callano.myu.net.resp;

import java.util.List;

public class InitResp {
    public String aesKey;
    public long expiresIn;   //s
    public long timestamp;   //epoch s
    public List<ConfigureItem> configure;

    public static class ConfigureItem {
        public String key;
        public String value;
    }
}

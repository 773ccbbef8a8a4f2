/*
 * User returned by the login, info and city endpoints and stored as JSON by UserDataCacheManager,
 * where a non-empty token means signed in.
 */
package com.callano.myu.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public long id;
    public String nickname;
    public String avatarUrl;
    public String province;
    public String city;
    public String token;
}

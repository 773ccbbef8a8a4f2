/*
 * Holds a user's id, todayGongde and totalGongde counts, and a lastGongDeDatetag string.
 */
package com.callano.myu.entity.muyu;

import java.io.Serializable;

public class UserGongDeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public Long userId;
    public Long todayGongde;   //当天功德数
    public Long totalGongde;   //总功德
    public String lastGongDeDatetag;
}

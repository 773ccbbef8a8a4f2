/*
 * Gson target for the data of the reward/total reply; money is 0.0 when the key is absent.
 */
package com.callano.myu.entity;

public class RewardTotalMoneyInfo {
    public double money;
}

// Stand-in for com.lljjcoder.style.cityjd.JDCityPicker: a bottom popup listing a few provinces, then the chosen
// province's cities. init/setConfig/setOnCityItemClickListener may run off the main thread; showCityPicker on it.
package com.lljjcoder.style.cityjd;

import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lxj.xpopup.XPopup;

public class JDCityPicker {
    /** Each row: a province, then its cities. */
    static final String[][] TABLE = {
            {"北京市", "北京市"},
            {"上海市", "上海市"},
            {"广东省", "广州市", "深圳市", "珠海市", "佛山市"},
            {"浙江省", "杭州市", "宁波市", "温州市"},
            {"江苏省", "南京市", "苏州市", "无锡市"},
            {"四川省", "成都市", "绵阳市"},
    };

    private volatile Context mContext;
    private volatile JDCityConfig mConfig;
    private volatile OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(JDCityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        if (mContext == null) {
            return;
        }
        new XPopup.Builder(mContext).asCustom(new CityPickerPopup(mContext, mListener)).show();
    }
}

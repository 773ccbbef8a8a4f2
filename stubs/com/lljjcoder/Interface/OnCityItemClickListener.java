// Stand-in for com.lljjcoder.Interface.OnCityItemClickListener: the city picker's result.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    /** district is null: the picker offers provinces and cities only. */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}

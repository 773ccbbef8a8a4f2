// Stand-in for com.lljjcoder.style.cityjd.JDCityConfig: the picker's options (province + city only).
package com.lljjcoder.style.cityjd;

public class JDCityConfig {
    public enum ShowType {
        PRO_CITY
    }

    private ShowType showType = ShowType.PRO_CITY;

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}

// Stand-in for com.lxj.xpopup.XPopup: only Builder(Context).asCustom(popup), then popup.show().
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * Unlike XPopup, applies no builder options.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}

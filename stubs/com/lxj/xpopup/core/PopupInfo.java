// Stand-in for com.lxj.xpopup.core.PopupInfo: the popup options the app sets.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Kept for the callers; they all turn it off, so no drag gesture is implemented. */
    public boolean enableDrag = true;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
}

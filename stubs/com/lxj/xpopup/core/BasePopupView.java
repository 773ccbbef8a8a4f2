// Stand-in for com.lxj.xpopup.core.BasePopupView: a dimmed full-screen overlay added to the activity's content
// view, holding the inflated getImplLayoutId() at the given gravity.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    protected PopupInfo popupInfo = new PopupInfo();
    private final int mGravity;
    private boolean mCreated;

    public BasePopupView(Context context, int gravity) {
        super(context);
        mGravity = gravity;
        setBackgroundColor(0x80000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The popup's content; by default the inflated getImplLayoutId(). */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Called once, when first shown, after the content is in place. */
    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!mCreated) {
            View content = createContent();
            content.setClickable(true);
            LayoutParams lp = content.getLayoutParams() instanceof LayoutParams ? (LayoutParams) content.getLayoutParams()
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = mGravity;
            addView(content, lp);
        }
        ViewGroup root = ((Activity) getContext()).findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    /**
     * Back handling for the base activities: if a popup is open in the activity, it takes the press (and
     * dismisses itself when act is true and its popupInfo allows it). Returns whether a popup is open.
     */
    public static boolean onBack(Activity activity, boolean act) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        for (int i = root == null ? -1 : root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i) instanceof BasePopupView) {
                BasePopupView popup = (BasePopupView) root.getChildAt(i);
                if (act && popup.popupInfo.isDismissOnBackPressed) {
                    popup.dismiss();
                }
                return true;
            }
        }
        return false;
    }
}

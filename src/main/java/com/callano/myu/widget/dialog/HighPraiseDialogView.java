package com.callano.myu.widget.dialog;

import android.content.Context;

/**
 * MainActivity's rating popup: PermissionDialogView (layout_permission_tip) under its own name.
 * ButterKnife finds the superclass's binding.
 */
public class HighPraiseDialogView extends PermissionDialogView {

    public HighPraiseDialogView(Context context) {
        super(context);
    }
}

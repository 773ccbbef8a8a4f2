package com.callano.myu.widget.view;

import android.content.Context;
import android.widget.Toast;

public class CustomerToast {

    public static void showToast(Context context, String msg, boolean isLong) {
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

// Stand-in for cn.frank.androidlib.utils.ToastUtil: centred toasts through the application context.
package cn.frank.androidlib.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static Context sContext;

    /** Called by the base activity. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showMidleToast(String msg) {
        Toast toast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

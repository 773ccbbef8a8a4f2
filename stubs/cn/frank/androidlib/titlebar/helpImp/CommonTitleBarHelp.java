// Stand-in for cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp: a plain title bar built in code
// (back arrow on the left, centred title), hidden until showTiTleBar().
package cn.frank.androidlib.titlebar.helpImp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.frank.androidlib.titlebar.AbsTitleBarHelp;

public class CommonTitleBarHelp extends AbsTitleBarHelp {

    public interface LeftClickListener {
        void onLeftClick(View view);
    }

    private final FrameLayout mBar;
    private final TextView mLeft;
    private final TextView mTitle;

    public CommonTitleBarHelp(Context context) {
        float d = context.getResources().getDisplayMetrics().density;
        mBar = new FrameLayout(context);
        mBar.setBackgroundColor(Color.WHITE);
        mBar.setMinimumHeight((int) (48 * d));
        mBar.setVisibility(View.GONE);
        mLeft = new TextView(context);
        mLeft.setText("〈");
        mLeft.setTextSize(20);
        mLeft.setTextColor(Color.BLACK);
        mLeft.setPadding((int) (16 * d), 0, (int) (16 * d), 0);
        mLeft.setGravity(Gravity.CENTER);
        mLeft.setVisibility(View.GONE);
        mBar.addView(mLeft, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mTitle = new TextView(context);
        mTitle.setTextSize(18);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mBar.addView(mTitle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The bar's view, placed above the screen's content by the base activity. */
    public View getView() {
        return mBar;
    }

    public void showTiTleBar() {
        mBar.setVisibility(View.VISIBLE);
    }

    public void hiddenTitleBar() {
        mBar.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftImageVisibility(int visibility) {
        mLeft.setVisibility(visibility);
    }

    public void setOnLeftClickListener(final LeftClickListener listener) {
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(v);
            }
        });
    }
}

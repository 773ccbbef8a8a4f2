// Stand-in for the popup of com.lljjcoder.style.cityjd.JDCityPicker, built in code. Picking a city reports
// onSelected; closing it any other way (取消, back, outside touch) reports onCancel.
package com.lljjcoder.style.cityjd;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lxj.xpopup.core.BottomPopupView;

class CityPickerPopup extends BottomPopupView {
    private final OnCityItemClickListener mListener;
    private final float mDensity;
    private TextView mTitle;
    private LinearLayout mList;
    private boolean mPicked;

    CityPickerPopup(Context context, OnCityItemClickListener listener) {
        super(context);
        mListener = listener;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected View createContent() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        LinearLayout head = new LinearLayout(getContext());
        mTitle = text("", 18);
        head.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView cancel = text("取消", 16);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        head.addView(cancel);
        box.addView(head);
        mList = new LinearLayout(getContext());
        mList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(mList);
        box.addView(scroll, LinearLayout.LayoutParams.MATCH_PARENT, (int) (320 * mDensity));
        showProvinces();
        box.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return box;
    }

    private TextView text(String s, int sp) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (14 * mDensity);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private void showProvinces() {
        mTitle.setText("选择省份");
        mList.removeAllViews();
        for (final String[] row : JDCityPicker.TABLE) {
            TextView item = text(row[0], 16);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCities(row);
                }
            });
            mList.addView(item);
        }
    }

    private void showCities(final String[] row) {
        mTitle.setText(row[0] + " · 选择城市");
        mList.removeAllViews();
        for (int i = 1; i < row.length; i++) {
            final String city = row[i];
            TextView item = text(city, 16);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicked = true;
                    dismiss();
                    if (mListener != null) {
                        // The district is always null here, as the list stops at cities, while the
                        // library's picker also offers districts.
                        mListener.onSelected(new ProvinceBean(row[0]), new CityBean(city), null);
                    }
                }
            });
            mList.addView(item);
        }
    }

    @Override
    protected void onDismiss() {
        if (!mPicked && mListener != null) {
            mListener.onCancel();
        }
    }
}

package com.callano.myu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around grid items, filled with the given colour. horizontalSpace and verticalSpace are
 * the gaps (dp) between neighbouring items; each item gets half of them on each side.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int halfH;
    private final int halfV;

    public ItemDecoration(Context context, int color, int horizontalSpace, int verticalSpace) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setColor(color);
        halfH = Math.round(horizontalSpace * density / 2);
        halfV = Math.round(verticalSpace * density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfH, halfV, halfH, halfV);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.save();
            c.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), Region.Op.DIFFERENCE);
            c.drawRect(child.getLeft() - halfH, child.getTop() - halfV, child.getRight() + halfH, child.getBottom() + halfV, paint);
            c.restore();
        }
    }
}

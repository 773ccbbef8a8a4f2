/*
 * Lists background tracks on top of RVAbstractAdapter. Each row comes from item_huxi_music and
 * shows the track's title, plus a selection mark that is visible only when the item's isSelect
 * flag is set. This adapter's own click interface is wrapped into the base adapter's listener, so
 * callers receive the tapped track and its position.
 */
package com.callano.myu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.callano.myu.R;
import com.callano.myu.entity.muyu.HuxiMusic;

import java.util.List;

/**
 * Background track rows: title, and a mark on the selected one.
 */
public class HuxiMusicListRvAdapter extends RVAbstractAdapter<HuxiMusic> {

    public interface OnItemClickListener<T> {
        void onClickItem(T data, int position);
    }

    public HuxiMusicListRvAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the whole list through refreshData. The selection mark is taken from each item's
     * isSelect when the row is bound, so to move the mark, callers change the flags and pass the
     * list in again.
     */
    public void setChangedData(List<HuxiMusic> list) {
        refreshData(list);
    }

    /**
     * The listener passed in is wrapped, not checked: a null listener makes the wrapper throw
     * NullPointerException on the first click.
     */
    public void setOnItemClickListener(final OnItemClickListener<HuxiMusic> listener) {
        super.setOnItemClickListener(new RVAbstractAdapter.OnItemClickListener<HuxiMusic>() {
            @Override
            public void onItemClick(HuxiMusic model, int position) {
                listener.onClickItem(model, position);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_huxi_music;
    }

    @Override
    protected void bindData(View itemView, HuxiMusic model, int position) {
        ((TextView) itemView.findViewById(R.id.item_huxi_music_tv_title)).setText(model.title);
        // GONE rather than INVISIBLE, so rows without the selection take up no space for it.
        itemView.findViewById(R.id.item_huxi_music_tv_select).setVisibility(model.isSelect ? View.VISIBLE : View.GONE);
    }
}

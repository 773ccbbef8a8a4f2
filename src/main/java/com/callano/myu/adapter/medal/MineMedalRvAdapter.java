/*
 * Binds one cell of the user's medal strip from a MedalItem, choosing the received or
 * not-yet-received picture by isReceived and setting only the name as text, on the item_mine_medal
 * layout.
 */
package com.callano.myu.adapter.medal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.callano.myu.R;
import com.callano.myu.adapter.RVAbstractAdapter;
import com.callano.myu.entity.medal.MedalItem;

/**
 * Medal cells: image (received or not-yet-received picture) and name.
 */
public class MineMedalRvAdapter extends RVAbstractAdapter<MedalItem> {

    public MineMedalRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_mine_medal;
    }

    @Override
    protected void bindData(View itemView, MedalItem model, int position) {
        ImageView ivMedal = itemView.findViewById(R.id.item_mine_medal_iv);
        // A received medal loads medalPicUrl, any other medalPicDUrl; the default head image is
        // shown while loading and if loading fails.
        CommonImageLoader.getInstance().load(model.isReceived ? model.medalPicUrl : model.medalPicDUrl)
                .error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(ivMedal);
        ((TextView) itemView.findViewById(R.id.item_mine_medal_tv_name)).setText(model.medalName);
    }
}

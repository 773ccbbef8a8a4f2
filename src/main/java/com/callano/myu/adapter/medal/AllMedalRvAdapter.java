/*
 * Binds one all-medals cell from a MedalItem: the picture address is picked by isReceived and
 * handed to CommonImageLoader with the default head image as placeholder and error image, then
 * name and description are set as text.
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
 * All-medal cells: received picture or the not-yet-received one, name and description.
 */
public class AllMedalRvAdapter extends RVAbstractAdapter<MedalItem> {

    public AllMedalRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_medal_all;
    }

    @Override
    protected void bindData(View itemView, MedalItem model, int position) {
        ImageView ivPic = itemView.findViewById(R.id.item_medal_all_iv_pic);
        // isReceived true loads medalPicUrl, false loads medalPicDUrl; the choice is made again on
        // every bind, so a reused cell follows the new item.
        CommonImageLoader.getInstance().load(model.isReceived ? model.medalPicUrl : model.medalPicDUrl)
                .error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(ivPic);
        ((TextView) itemView.findViewById(R.id.item_medal_all_tv_name)).setText(model.medalName);
        ((TextView) itemView.findViewById(R.id.item_medal_all_tv_des)).setText(model.medalDes);
    }
}

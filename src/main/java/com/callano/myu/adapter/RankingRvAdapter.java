/*
 * Called by RVAbstractAdapter for each row, bindData turns one GongDeRankingItem into the row's
 * texts and avatar. The rank comes from the zero-based position, not from the item, and the avatar
 * falls back to the default head image when there is no address to load.
 */
package com.callano.myu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.callano.myu.R;
import com.callano.myu.entity.muyu.GongDeRankingItem;

/**
 * Ranking rows: rank, avatar, nickname, province and city, today's and total merit, likes.
 */
public class RankingRvAdapter extends RVAbstractAdapter<GongDeRankingItem> {

    public RankingRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_ranking;
    }

    @Override
    protected void bindData(View itemView, GongDeRankingItem model, int position) {
        ((TextView) itemView.findViewById(R.id.item_ranking_tv_rank)).setText(String.valueOf(position + 1));
        ImageView ivHead = itemView.findViewById(R.id.item_ranking_iv_head);
        // A null or empty headImg skips the loader; otherwise the default head image stands in
        // while loading and after a failed load.
        if (!TextUtils.isEmpty(model.headImg)) {
            CommonImageLoader.getInstance().load(model.headImg).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(ivHead);
        } else {
            // Set explicitly because rows are reused, so a recycled row would otherwise keep the
            // previous user's avatar.
            ivHead.setImageResource(R.mipmap.icon_defaut_head);
        }
        ((TextView) itemView.findViewById(R.id.item_ranking_tv_name)).setText(model.nickName);
        ((TextView) itemView.findViewById(R.id.item_ranking_tv_area)).setText(orEmpty(model.province) + " " + orEmpty(model.city));
        ((TextView) itemView.findViewById(R.id.item_ranking_tv_gongde)).setText("今日功德 " + model.todayGongde + "  总功德 " + model.totalGongde);
        ((TextView) itemView.findViewById(R.id.item_ranking_tv_like)).setText("赞 " + model.likeCount);
    }

    /**
     * Keeps a null province or city from printing as "null"; with both null the area text is a
     * single space.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}

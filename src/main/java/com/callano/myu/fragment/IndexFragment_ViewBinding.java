/*
 * Connects an IndexFragment to its inflated layout. The constructor finds the four field views by
 * id and casts them to their declared types, then attaches a debouncing click listener to each of
 * the eighteen clickable views, and every listener forwards to target.onViewClicked. Each
 * clickable view is also stored in its own field so unbind can detach its listener later. unbind
 * reverses all of this once, clearing the fragment's fields, removing every listener and dropping
 * the stored views; calling it a second time throws.
 */
package com.callano.myu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.callano.myu.R;

public class IndexFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null first, which is how a repeated unbind is
     * detected.
     */
    private IndexFragment target;

    /**
     * One field per clickable view, kept so unbind can remove that view's listener; each name must
     * match between its assignment in the constructor and its release in unbind.
     */
    private View view7f09022f;
    private View view7f090224;
    private View view7f09022d;
    private View view7f09022e;
    private View view7f090227;
    private View view7f090230;
    private View view7f090237;
    private View view7f090225;
    private View view7f09022a;
    private View view7f09008b;
    private View view7f090238;
    private View view7f090236;
    private View view7f09022c;
    private View view7f090234;
    private View view7f090235;
    private View view7f090231;
    private View view7f09022b;
    private View view7f090229;

    /**
     * source is the fragment's root view. Every lookup is required, so a layout missing any listed
     * id makes construction fail at once instead of leaving a null field.
     */
    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step; the quoted description names the
        // field in the error raised for a missing id or a wrong view type.
        target.llTitleJinWen = Utils.findRequiredViewAsType(source, R.id.frag_index_llTitleJinWen, "field 'llTitleJinWen'", LinearLayout.class);
        target.hsvTitleJinWen = Utils.findRequiredViewAsType(source, R.id.frag_index_hsvTitleJinWen, "field 'hsvTitleJinWen'", HorizontalScrollView.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_index_fl_ad, "field 'flAd'", FrameLayout.class);
        // The head image is both a field and a click target, so it is found once, then cast, and
        // that same view object also receives the listener.
        view = Utils.findRequiredView(source, R.id.frag_index_iv_headImg, "field 'ivHeadImg' and method 'onViewClicked'");
        target.ivHeadImg = Utils.castView(view, R.id.frag_index_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
        view7f09022f = view;
        // DebouncingOnClickListener ignores further clicks, on this or any other debouncing
        // listener, until the main thread has handled the current one, so a fast double tap opens
        // one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining clickable views have no field in the fragment, so they are found without a
        // cast and kept here only for unbinding.
        view = Utils.findRequiredView(source, R.id.frag_index_ChanDao, "method 'onViewClicked'");
        view7f090224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_ivMu, "method 'onViewClicked'");
        view7f09022d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_ivNianZhu, "method 'onViewClicked'");
        view7f09022e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_foshuo_sishier, "method 'onViewClicked'");
        view7f090227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_jinggangjing, "method 'onViewClicked'");
        view7f090230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_wuliangjing, "method 'onViewClicked'");
        view7f090237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_anituojing, "method 'onViewClicked'");
        view7f090225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_ivBowl, "method 'onViewClicked'");
        view7f09022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ranking id is looked up in this fragment's view despite its act_muyu_ prefix; if the
        // layout lacks it, construction fails here.
        view = Utils.findRequiredView(source, R.id.act_muyu_tvRanking, "method 'onViewClicked'");
        view7f09008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_yundong, "method 'onViewClicked'");
        view7f090238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_songzhufu, "method 'onViewClicked'");
        view7f090236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_ivMember, "method 'onViewClicked'");
        view7f09022c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_music, "method 'onViewClicked'");
        view7f090234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_shixiang, "method 'onViewClicked'");
        view7f090235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frag_index_jizhang, "method 'onViewClicked'");
        view7f090231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Feedback and head image taps reach onViewClicked even when logged out; the login check
        // runs there, not in the listener.
        view = Utils.findRequiredView(source, R.id.frag_index_ivFeelback, "method 'onViewClicked'");
        view7f09022b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Every listener passes the clicked view itself, so onViewClicked tells them apart by
        // getId, not by which listener fired.
        view = Utils.findRequiredView(source, R.id.frag_index_ivAbout, "method 'onViewClicked'");
        view7f090229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Allowed once per binding; the second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        IndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before touching the views means that even if a later step fails, this
        // binding still counts as cleared.
        this.target = null;

        // After this, code in the fragment that reads llTitleJinWen, hsvTitleJinWen, flAd or
        // ivHeadImg gets null.
        target.llTitleJinWen = null;
        target.hsvTitleJinWen = null;
        target.flAd = null;
        target.ivHeadImg = null;

        // Removing each listener detaches the anonymous listener, which captures target, from its
        // view; nulling the field then leaves this object holding no views.
        view7f09022f.setOnClickListener(null);
        view7f09022f = null;
        view7f090224.setOnClickListener(null);
        view7f090224 = null;
        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
        view7f09022e.setOnClickListener(null);
        view7f09022e = null;
        view7f090227.setOnClickListener(null);
        view7f090227 = null;
        view7f090230.setOnClickListener(null);
        view7f090230 = null;
        view7f090237.setOnClickListener(null);
        view7f090237 = null;
        view7f090225.setOnClickListener(null);
        view7f090225 = null;
        view7f09022a.setOnClickListener(null);
        view7f09022a = null;
        view7f09008b.setOnClickListener(null);
        view7f09008b = null;
        view7f090238.setOnClickListener(null);
        view7f090238 = null;
        view7f090236.setOnClickListener(null);
        view7f090236 = null;
        view7f09022c.setOnClickListener(null);
        view7f09022c = null;
        view7f090234.setOnClickListener(null);
        view7f090234 = null;
        view7f090235.setOnClickListener(null);
        view7f090235 = null;
        view7f090231.setOnClickListener(null);
        view7f090231 = null;
        view7f09022b.setOnClickListener(null);
        view7f09022b = null;
        // The about button is the last of the eighteen; a new click id needs its own field, a
        // lookup in the constructor and a release pair here.
        view7f090229.setOnClickListener(null);
        view7f090229 = null;
    }
}

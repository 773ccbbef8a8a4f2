// Stand-in for cn.frank.androidlib.mvp.baseView.activity.AbsTemplateMActivity: AbsTemplateActivity whose
// initView takes no arguments.
package cn.frank.androidlib.mvp.baseView.activity;

import android.os.Bundle;

public abstract class AbsTemplateMActivity extends AbsTemplateActivity {

    protected abstract void initView();

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }
}

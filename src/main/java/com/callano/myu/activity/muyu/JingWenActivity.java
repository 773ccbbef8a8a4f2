/*
 * Shows a text page whose name arrives as the "title" intent extra. initView reads that value,
 * loads the asset file of the same name with a ".txt" suffix through readAssets, and puts the text
 * into the bound TextView. initTitleBar shows the title bar with that title and a back action that
 * closes the screen.
 */
package com.callano.myu.activity.muyu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.callano.myu.R;
import com.callano.myu.utils.FStatusBarUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class JingWenActivity extends AbsTemplateActivity {

    @BindView(R.id.act_jingwen_content)
    TextView tvContent;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Set from the intent in initView and used both as the title text and as the asset name stem.
     */
    private String title;
    private String content;

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }


    /**
     * The title doubles as the asset file name, so passing "X" makes the screen load X.txt from
     * the assets.
     */
    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, JingWenActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_jingwen;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        // With any other helper type, mCommonTitleBarHelp stays null and no title or back action
        // is set.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (null != mCommonTitleBarHelp) {
            mCommonTitleBarHelp.showTiTleBar();
            mCommonTitleBarHelp.setTitle(title);
            mCommonTitleBarHelp.setLeftImageVisibility(View.VISIBLE);
            mCommonTitleBarHelp.setOnLeftClickListener(new CommonTitleBarHelp.LeftClickListener() {
                @Override
                public void onLeftClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        title = getIntent().getStringExtra("title");
        // If the asset is missing or cannot be read, readAssets returns null and that null is
        // passed to setText.
        tvContent.setText(readAssets(mContext, title + ".txt"));
    }


    /**
     * Copies the whole asset into memory in 1024-byte chunks, then decodes it with the platform
     * default charset; a 2500-byte file is read as 1024, 1024 and 452 bytes before read returns
     * -1. Any IOException, including a missing file, is printed and yields null.
     */
    public static String readAssets(Context context, String name) {
        InputStream is = null;
        try {
            is = context.getAssets().open(name);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len = 0;
            //接收数据
            while (-1 != (len = is.read(buffer))) {
                //从buffer这个字节数组中，从0开始写入len个字节
                bos.write(buffer, 0, len);
            }
            is.close();
            bos.close();
            return new String(bos.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on the error paths; on success it has already been closed once
            // above.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}

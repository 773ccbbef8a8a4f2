// Stand-in for cn.frank.androidlib.imageloader.CommonImageLoader: load(resId | url).error().placeholder().into().
// A URL is fetched off the main thread (HttpURLConnection + BitmapFactory); the result is set on the main thread.
package cn.frank.androidlib.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class CommonImageLoader {
    /** Latest URL request per view (main thread only), so a late reply does not overwrite a newer one. */
    private static final Map<ImageView, Object> LATEST = new WeakHashMap<>();
    private int mResId;
    private String mUrl;
    private boolean mIsUrl;
    private int mError;
    private int mPlaceholder;

    /** Each call gives a fresh request. */
    public static CommonImageLoader getInstance() {
        return new CommonImageLoader();
    }

    public CommonImageLoader load(int resId) {
        mResId = resId;
        return this;
    }

    public CommonImageLoader load(String url) {
        mUrl = url;
        mIsUrl = true;
        return this;
    }

    public CommonImageLoader error(int resId) {
        mError = resId;
        return this;
    }

    public CommonImageLoader placeholder(int resId) {
        mPlaceholder = resId;
        return this;
    }

    public void into(final ImageView view) {
        if (!mIsUrl) {
            LATEST.remove(view);
            view.setImageResource(mResId);
            return;
        }
        if (mPlaceholder != 0) {
            view.setImageResource(mPlaceholder);
        }
        final String url = mUrl;
        final int error = mError;
        final Handler main = new Handler(Looper.getMainLooper());
        final Object token = new Object();
        LATEST.put(view, token);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    Log.w("CommonImageLoader", "load failed: " + url + " " + e);
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (LATEST.get(view) != token) {
                            return;
                        }
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else if (error != 0) {
                            view.setImageResource(error);
                        }
                    }
                });
            }
        });
        t.setDaemon(true);
        t.start();
    }
}

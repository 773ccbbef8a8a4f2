package com.callano.myu.utils;

import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.net.EncryptionRetrofitWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Activation reports: one per install, and one on a day after the install date. Each is marked done only
 * when the backend accepts it; errors are ignored and the report is tried again on a later call.
 */
public class AdCommonBizUtils {

    private static final Consumer<Throwable> IGNORE_ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
        }
    };

    public static void uploadActive(List<Disposable> subscriptions) {
        if (UserDataCacheManager.getInstance().isUploadActive()) {
            return;
        }
        subscriptions.add(EncryptionRetrofitWrapper.getInstance().uploadActive(UserDataCacheManager.getInstance().getOaid())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UserDataCacheManager.getInstance().setUploadActive();
                    }
                }, IGNORE_ERROR));
    }

    public static void uploadActiveNextDay(List<Disposable> subscriptions) {
        if (UserDataCacheManager.getInstance().isUploadActiveNextDay()
                || UserDataCacheManager.getInstance().getInstallDate().equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
            return;
        }
        subscriptions.add(EncryptionRetrofitWrapper.getInstance().uploadActiveNextDay(UserDataCacheManager.getInstance().getOaid())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UserDataCacheManager.getInstance().setUploadActiveNextDay();
                    }
                }, IGNORE_ERROR));
    }
}

package com.callano.myu.utils;

import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.net.EnpcryptionRetrofitWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Activation reports: one per install, and one on a day after the install date. Each is marked done only
 * when the backend accepts it; errors are ignored and the report is tried again on a later call.
 * A report in flight is shared (cache) so that a second caller sends none and a caller's dispose (e.g. the
 * splash finishing) does not lose the mark.
 */
public class AdCommonBizUtils {
    private static Observable<Object> sActive;
    private static Observable<Object> sActiveNextDay;

    private static final Consumer<Object> IGNORE = new Consumer<Object>() {
        @Override
        public void accept(Object o) {
        }
    };
    private static final Consumer<Throwable> IGNORE_ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
        }
    };

    public static void uploadActive(List<Disposable> subscriptions) {
        if (UserDataCacheManager.getInstance().isUploadActive()) {
            return;
        }
        if (sActive == null) {
            sActive = EnpcryptionRetrofitWrapper.getInstance().uploadActive(UserDataCacheManager.getInstance().getOaid())
                    .doOnNext(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            UserDataCacheManager.getInstance().setUploadActive();
                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            sActive = null;
                        }
                    })
                    .cache();
        }
        subscriptions.add(sActive.subscribe(IGNORE, IGNORE_ERROR));
    }

    public static void uploadActiveNextDay(List<Disposable> subscriptions) {
        if (UserDataCacheManager.getInstance().isUploadActiveNextDay()
                || UserDataCacheManager.getInstance().getInstallDate().equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
            return;
        }
        if (sActiveNextDay == null) {
            sActiveNextDay = EnpcryptionRetrofitWrapper.getInstance().uploadActiveNextDay(UserDataCacheManager.getInstance().getOaid())
                    .doOnNext(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            UserDataCacheManager.getInstance().setUploadActiveNextDay();
                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            sActiveNextDay = null;
                        }
                    })
                    .cache();
        }
        subscriptions.add(sActiveNextDay.subscribe(IGNORE, IGNORE_ERROR));
    }
}

/*
 * Holds the envelope the backend wraps every answer in, and a transformer that turns a stream of
 * envelopes into a stream of their data. The transformer also sets the threads: the request runs
 * on the io scheduler and results arrive on the Android main thread, so subscribers may update
 * views directly.
 */
package com.callano.myu.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The backend's reply envelope {code, message, data}: code 0 gives data, any other code an APIException.
 */
public class ESRetrofitUtil {

    public static class Result<T> {
        public int code;
        public String message;
        public T data;
    }

    /**
     * Keeps the backend's non-zero code so a subscriber's onError can tell a backend refusal from
     * a network error.
     */
    public static class APIException extends RuntimeException {
        public int code;
        public String message;

        public APIException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }

    /** Unwraps the envelope; subscribed on io, observed on the main thread. */
    public static <T> ObservableTransformer<Result<T>, T> unwrap() {
        return new ObservableTransformer<Result<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<Result<T>> upstream) {
                return upstream.map(new Function<Result<T>, T>() {
                    @Override
                    public T apply(Result<T> result) {
                        // Thrown inside map, so RxJava delivers it to onError instead of onNext; a
                        // reply with code 3 and message m arrives as APIException(3, m).
                        if (result.code != 0) {
                            throw new APIException(result.code, result.message);
                        }
                        return result.data;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

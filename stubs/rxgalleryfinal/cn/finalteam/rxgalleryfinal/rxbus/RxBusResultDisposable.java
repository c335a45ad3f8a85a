// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.rxbus), written for this project: the
// subscriber a gallery's result is handed to, on the main thread. An exception from onEvent is
// logged.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T event) throws Exception;

    /** Hands a result to onEvent. */
    public final void onNext(T event) {
        try {
            onEvent(event);
        } catch (Exception e) {
            Log.e("RxGalleryFinal", "the gallery result's handler failed", e);
        }
    }
}

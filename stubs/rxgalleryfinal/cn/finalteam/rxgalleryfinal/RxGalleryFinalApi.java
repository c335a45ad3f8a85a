// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), written for this project: where the crop
// result of the next radio pick made with crop() goes. onCrop(true) and onCropImageResult(listener)
// send it to the listener's cropAfter (once; register again before the next pick).
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

public class RxGalleryFinalApi {

    private static final RxGalleryFinalApi INSTANCE = new RxGalleryFinalApi();
    private static boolean cropResults;
    private static IRadioImageCheckedListener cropListener;

    private RxGalleryFinalApi() {
    }

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return INSTANCE;
    }

    public static RxGalleryFinalApi onCrop(boolean listen) {
        cropResults = listen;
        return INSTANCE;
    }

    public void onCropImageResult(IRadioImageCheckedListener listener) {
        cropListener = listener;
    }

    /** The listener waiting for a crop result, once; null when none is. */
    static IRadioImageCheckedListener takeCropListener() {
        IRadioImageCheckedListener listener = cropResults ? cropListener : null;
        cropListener = null;
        return listener;
    }
}

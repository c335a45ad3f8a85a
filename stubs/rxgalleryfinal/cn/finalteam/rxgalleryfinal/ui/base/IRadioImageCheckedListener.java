// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.ui.base), written for this project: gets the
// cropped image (a file Uri) of a radio pick made with crop(); isActivityFinish says whether the
// gallery closes then.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    void cropAfter(Object croppedUri);

    boolean isActivityFinish();
}

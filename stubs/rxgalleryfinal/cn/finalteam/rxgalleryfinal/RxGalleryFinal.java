// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), written for this project: a request for
// images from the device. openGallery() opens GalleryActivity, which lists the device's image files;
// the pick reaches the subscriber's onEvent on the main thread: radio() gives an
// ImageRadioResultEvent, multiple() an ImageMultipleResultEvent of at most maxSize images (default 9).
// There is no cropping here: crop() hands the picked file itself, as a file Uri, to the listener set
// with RxGalleryFinalApi.onCropImageResult (the aspect ratio options and image loader change nothing).
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yalantis.ucrop.model.AspectRatio;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

public class RxGalleryFinal {

    /** The request the open gallery screen answers. */
    static RxGalleryFinal opened;

    private final Context context;
    boolean multiple;
    int maxSize = 9;
    boolean crop;
    private RxBusResultDisposable<?> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /** Images are all the stand-in picks. */
    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        multiple = false;
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal crop() {
        crop = true;
        return this;
    }

    public RxGalleryFinal cropAspectRatioOptions(int selected, AspectRatio... ratios) {
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<?> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        opened = this;
        Intent intent = new Intent(context, GalleryActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    void deliver(Object event) {
        if (subscriber != null) {
            ((RxBusResultDisposable<Object>) subscriber).onNext(event);
        }
    }
}

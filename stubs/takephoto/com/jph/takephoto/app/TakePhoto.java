/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), written for this project: the members the base
 * library calls, picking images from the device's files (or a camera app), with square crop and compression.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Picks up to limit images from the device's files. */
    void onPickMultiple(int limit);

    /** Takes one picture with a camera app. */
    void onPickFromCapture();

    void onPickFromGalleryWithCrop(CropOptions options);

    void onPickFromCaptureWithCrop(CropOptions options);

    /** Each result image also gets a compressed copy (TImage.getCompressPath()). */
    void onEnableCompress(CompressConfig config);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}

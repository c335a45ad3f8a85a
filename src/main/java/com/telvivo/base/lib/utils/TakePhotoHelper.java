/*
 * Starts TakePhoto picks with the shared compression setting enabled first, so every route
 * delivers compressed pictures to TakePhoto's result listener.
 */
package com.telvivo.base.lib.utils;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

/**
 * 选图、拍照的常用方式；结果都带压缩后的图片
 */
public class TakePhotoHelper {

    private static final CompressConfig COMPRESS = new CompressConfig(1280, 200 * 1024);

    /** 拍一张（camera为true）或选一张 */
    public void takePhotoClick_common(TakePhoto takePhoto, boolean camera) {
        takePhoto.onEnableCompress(COMPRESS);
        if (camera) {
            takePhoto.onPickFromCapture();
        } else {
            // Gallery picks go through onPickMultiple with a limit of 1, which yields a single
            // picture.
            takePhoto.onPickMultiple(1);
        }
    }

    /** 选最多limit张 */
    public void takePhotoClick_multi(TakePhoto takePhoto, int limit) {
        takePhoto.onEnableCompress(COMPRESS);
        takePhoto.onPickMultiple(limit);
    }

    /** 头像：拍照或选图，裁成正方形 */
    public void takePhotoClick_head(TakePhoto takePhoto, boolean camera) {
        takePhoto.onEnableCompress(COMPRESS);
        // The crop options are built on each call and passed to both the camera route and the
        // gallery route.
        CropOptions square = new CropOptions(1, 1);
        if (camera) {
            takePhoto.onPickFromCaptureWithCrop(square);
        } else {
            takePhoto.onPickFromGalleryWithCrop(square);
        }
    }
}

/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), written for this project: the members the base
 * library calls, picking images from the device's files (or a camera app), with square crop and compression.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Picks through the system's document picker (ACTION_GET_CONTENT) or a camera app, for a fragment. */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_PICK = 0x7101;
    private static final int REQUEST_CAPTURE = 0x7102;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private int limit = 1;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit, null);
    }

    @Override
    public void onPickFromCapture() {
        capture(null);
    }

    @Override
    public void onPickFromGalleryWithCrop(CropOptions options) {
        pick(1, options);
    }

    @Override
    public void onPickFromCaptureWithCrop(CropOptions options) {
        capture(options);
    }

    @Override
    public void onEnableCompress(CompressConfig config) {
        compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            limit = savedInstanceState.getInt("takephoto_limit", 1);
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto_crop");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto_compress");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("takephoto_limit", limit);
        outState.putSerializable("takephoto_crop", cropOptions);
        outState.putSerializable("takephoto_compress", compressConfig);
    }

    private void pick(int limit, CropOptions crop) {
        this.limit = Math.max(1, limit);
        this.cropOptions = crop;
        // Picking goes through the system's document picker, and limit only cuts the returned list
        // short, unlike the library, which opens its own album screen where at most limit images
        // can be ticked.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, this.limit > 1);
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    private void capture(CropOptions crop) {
        this.limit = 1;
        this.cropOptions = crop;
        // No EXTRA_OUTPUT is given, so the camera app returns only its small preview bitmap in the
        // "data" extra, unlike the library, which has the camera write a full-size image to the
        // Uri it is handed.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
    }

    /** Results of other request codes are left to their owner. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            Context context = fragment.requireContext();
            if (requestCode == REQUEST_CAPTURE) {
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    throw new IOException("没有拍到照片");
                }
                images.add(TImage.of(write(bitmap, newFile(context, ".jpg"), 90)));
            } else {
                for (Uri uri : uris(data)) {
                    if (images.size() == limit) {
                        break;
                    }
                    images.add(TImage.of(copy(context, uri)));
                }
                if (images.isEmpty()) {
                    throw new IOException("没有选择图片");
                }
            }
            for (TImage image : images) {
                if (cropOptions != null) {
                    crop(image);
                }
                if (compressConfig != null) {
                    image.setCompressPath(compress(context, image.getOriginalPath()));
                }
            }
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(images), e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(images));
    }

    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private static File newFile(Context context, String suffix) throws IOException {
        File dir = new File(context.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法保存图片");
        }
        return File.createTempFile("img", suffix, dir);
    }

    /** The picked file, copied into the app's cache. */
    private static String copy(Context context, Uri uri) throws IOException {
        File file = newFile(context, ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("无法读取图片");
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private static String write(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file.getAbsolutePath();
    }

    private static Bitmap decode(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("不是图片");
        }
        return bitmap;
    }

    /** Cuts the middle of the image to the crop's shape, in place. */
    private void crop(TImage image) throws IOException {
        // The middle is cut without showing the user anything, unlike the library, which opens a
        // crop screen where the user chooses the area.
        Bitmap bitmap = decode(image.getOriginalPath());
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cw = Math.min(w, h * cropOptions.getAspectX() / cropOptions.getAspectY());
        int ch = Math.min(h, cw * cropOptions.getAspectY() / cropOptions.getAspectX());
        Bitmap cut = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        write(cut, new File(image.getOriginalPath()), 95);
    }

    private String compress(Context context, String path) throws IOException {
        Bitmap bitmap = decode(path);
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > compressConfig.getMaxPixel()) {
            float scale = (float) compressConfig.getMaxPixel() / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = newFile(context, "_compress.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file.getAbsolutePath();
    }
}

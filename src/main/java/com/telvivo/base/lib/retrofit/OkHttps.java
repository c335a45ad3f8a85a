package com.telvivo.base.lib.retrofit;

import android.content.Context;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class OkHttps {

    private OkHttps() {
    }

    /** 文本表单项；null按空串发送 */
    public static RequestBody createPartFromString(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /** 文件表单项，文件名取文件本身的名字 */
    public static MultipartBody.Part prepareFilePart(Context context, String partName, String filePath) {
        File file = new File(filePath);
        // The file is only referenced here; OkHttp reads it when the request is written, so a
        // missing file fails at send time, not at this call.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}

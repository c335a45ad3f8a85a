/*
 * Uploads a list of images and fills each item's ossUrl with the address the server returns. Items
 * whose filepath already starts with http are passed back at once. Every other item gets its own
 * multipart request, all started together, so their callbacks arrive on the main thread in
 * completion order. A failed upload only shows a toast, so the number of callbacks can be lower
 * than the list size.
 */
package com.telvivo.side.android.jd_core.utils;

import android.content.Context;

import com.telvivo.side.android.jd_core.bean.OssImageUrl;
import com.telvivo.side.android.jd_core.bean.YcResponse;
import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;

import java.io.File;
import java.util.List;

import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 图片上传：逐张上传到服务器，每张成功后在主线程回调一次（顺序不定），失败时提示；已是网址的直接回调
 */
public class PhotoImageController {

    private final Context context;

    public PhotoImageController(Context context) {
        this.context = context;
    }

    public void getOssInfoFromServer(List<OssImageUrl> list, final OssReturn ossReturn) {
        UploadApi api = RetrofitFactory.getInstance().create(UploadApi.class);
        for (final OssImageUrl item : list) {
            // This callback runs synchronously on the calling thread, before any upload result
            // arrives.
            if (item.filepath.startsWith("http")) {
                // 修改信息时已上传的图片：地址不变
                item.ossUrl = item.filepath;
                ossReturn.onOssReturn(item);
                continue;
            }
            File file = new File(item.filepath);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            api.upload(part)
                    .compose(new YcLocalResponseTransformer<String>())
                    .subscribe(url -> {
                        item.ossUrl = url;
                        ossReturn.onOssReturn(item);
                    }, throwable -> ToastUtil.ToastMsg(context, "图片上传失败：" + throwable.getMessage()));
        }
    }

    public interface OssReturn {
        void onOssReturn(OssImageUrl ossImageUrl);
    }

    interface UploadApi {
        @Multipart
        @POST("upload/image")
        Single<Response<UploadResponse>> upload(@Part MultipartBody.Part file);
    }

    /**
     * The payload is the data field, which YcLocalResponseTransformer returns on success.
     */
    static class UploadResponse extends YcResponse<String> {
        public String data;

        @Override
        public String getResult() {
            return data;
        }
    }
}

// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), written for this project: how a recognition
// reports (the stand-in only ever reports onError: it can't read).
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}

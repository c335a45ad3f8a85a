// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model), written for this project: what to read
// from an ID card photo (the stand-in OCR reads nothing, so the settings change nothing).
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {

    public void setImageFile(File imageFile) {
    }

    public void setIdCardSide(String idCardSide) {
    }

    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageQuality(int imageQuality) {
    }
}

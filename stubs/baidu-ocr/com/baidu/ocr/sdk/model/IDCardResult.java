// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model), written for this project: the fields read
// from an ID card (the stand-in OCR reads none, so it makes no result).
package com.baidu.ocr.sdk.model;

public class IDCardResult {

    private final Word idNumber;
    private final Word name;

    IDCardResult(Word idNumber, Word name) {
        this.idNumber = idNumber;
        this.name = name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getName() {
        return name;
    }
}

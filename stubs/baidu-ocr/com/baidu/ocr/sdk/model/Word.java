// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model), written for this project: one field read
// from a card; toString gives its text.
package com.baidu.ocr.sdk.model;

public class Word {

    private final String words;

    Word(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words;
    }
}

/*
 * Input filter that removes emoji code points from text as it is entered or pasted.
 */
package com.telvivo.side.android.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 不让输入表情符号
 */
public class EmojiInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // kept stays null while nothing has been dropped, and returning null tells Android to
        // accept the input unchanged.
        StringBuilder kept = null;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            // Stepping by charCount keeps a surrogate pair together, so a character above U+FFFF
            // is tested as one code point.
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    // On the first emoji, kept is seeded with everything before it; later
                    // non-emoji code points are appended. For example, a, b, 0x1F600, c yields ab
                    // followed by c.
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(codePoint);
            }
            i += length;
        }
        return kept;
    }

    private static boolean isEmoji(int codePoint) {
        // A code point counts as emoji if it falls in one of the three ranges or equals the single
        // listed value. For example, 0x1F600 lies in the first range.
        return codePoint >= 0x1F000 && codePoint <= 0x1FAFF
                || codePoint >= 0x2600 && codePoint <= 0x27BF
                || codePoint >= 0xFE00 && codePoint <= 0xFE0F
                || codePoint == 0x200D;
    }
}

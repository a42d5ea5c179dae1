/*
 * Maps each character of the text to one char: ASCII is upper-cased, a two-byte GB2312 character
 * is looked up in CODES to find its initial, and anything else is returned unchanged.
 */
package com.selrozo.ngariandroidgz.utils;

import java.io.UnsupportedEncodingException;

/**
 * Head letters of Chinese text, e.g. "儿科" gives "EK". GB2312 orders its level-1 characters
 * (sections 16-55) by pinyin, so the section-position code of a character says its initial.
 * Letters are upper-cased; other characters (level-2 characters included) are kept as they are.
 */
public class PinYinUtils {

    /** First section-position code of each initial; the last entry ends the level-1 range. */
    private static final int[] CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * One letter per range, so it is one shorter than CODES and CODES[i + 1] never runs past the
     * end; the two must change together.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static String getPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        // text must not be null.
        for (char c : text.toCharArray()) {
            sb.append(headLetter(c));
        }
        return sb.toString();
    }

    private static char headLetter(char c) {
        if (c < 128) {
            return Character.toUpperCase(c);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                // Subtracting 160 from each byte gives section and position, e.g. bytes 0xB0 0xA1
                // give 16 * 100 + 1 = 1601, the first CODES entry, so 'A'.
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                for (int i = 0; i < LETTERS.length(); i++) {
                    if (code >= CODES[i] && code < CODES[i + 1]) {
                        return LETTERS.charAt(i);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return c;
    }
}

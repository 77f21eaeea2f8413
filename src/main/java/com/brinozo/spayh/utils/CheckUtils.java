package com.brinozo.spayh.utils;

public class CheckUtils {
    /**
     * True when the text holds something: neither null nor empty nor "null".
     */
    public static boolean checkStringNoNull(String text) {
        return text != null && text.trim().length() > 0 && !"null".equals(text);
    }
}

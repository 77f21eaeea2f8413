/*
 * Matches a string against a wildcard pattern in which '*' stands for any run of characters and
 * '?' for any single character. checkStar splits the pattern on '*' and asks checkSubPattern for
 * the leftmost match of each piece, starting after the end of the previous match. It then pins the
 * first piece to the start and the last piece to the end, unless the pattern begins or ends with
 * '*'.
 */
package com.brinozo.spayh;

public class Test {
    public static void main(String[] args) {
       // The pattern here is longer than the text, so checkSubPattern returns -1 for the only
       // piece and this prints false.
       boolean checkStar = checkStar("aaa","aaab");
        System.out.print(checkStar+",");
    }

    public static boolean checkStar(String str, String sourceStr) {
        // split drops trailing empty strings, so "a*" gives just ["a"], and the trailing '*' has
        // to be read from sourceStr itself; a leading '*' leaves an empty first piece that matches
        // at 0.
        String[] patternArray = sourceStr.split("\\*");
        int lastInexOf = 0;
        int from = 0;
        for (int i = 0; i < patternArray.length; i++) {
            lastInexOf = checkSubPattern(str, from, patternArray[i]);
            if (lastInexOf == -1) {
                return false;
            }
            from = lastInexOf + patternArray[i].length();
            if (i == 0) {
                if (sourceStr.charAt(i) != '*' && lastInexOf != 0) {
                    return false;
                }
            }
            if (i == patternArray.length - 1) {
                // Without a trailing '*', the last piece has to match where it ends exactly at
                // the end of str, after the previous pieces.
                int end = str.length() - patternArray[i].length();
                if ((sourceStr.charAt(sourceStr.length() - 1) != '*') && (end < lastInexOf
                        || (i == 0 && end != lastInexOf) || checkSubPattern(str, end, patternArray[i]) != end)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the first start at or after index where substring fits, with '?' matching any
     * character, or -1; e.g. "abcd", 1, "?d" fails at 1 (c is not d) and returns 2.
     */
    public static int checkSubPattern(String str, int index, String substring) {
        if (str.length() - index < substring.length()) {
            return -1;
        }
        // an empty sub-pattern matches at the first candidate position
        boolean yes = true;
        for (int i = index; i < str.length() - substring.length() + 1; i++) {
            for (int j = 0; j < substring.length(); j++) {
                if (substring.charAt(j) == '?') {
                    yes = true;
                    continue;
                }
                if (str.charAt(i + j) == substring.charAt(j)) {
                    yes = true;
                    continue;
                }
                yes = false;

                break;
            }
            if (yes) {
                return i;
            }
        }
        return -1;
    }
}

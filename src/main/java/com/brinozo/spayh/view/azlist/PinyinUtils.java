package com.brinozo.spayh.view.azlist;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin helpers (pinyin4j) for the A-Z list.
 */
public final class PinyinUtils {
    /** Place names whose first character's usual reading is not pinyin4j's first one. */
    private static final String[][] PLACE_READINGS = {
            {"重庆", "CQ"}, {"长春", "CC"}, {"长沙", "CS"}, {"长治", "CZ"}, {"厦门", "XM"}, {"蚌埠", "BB"}};

    private PinyinUtils() {
    }

    /**
     * Returns the upper-case first pinyin letter of each Chinese character, keeping every other
     * character as it is, e.g. "北京市" -> "BJS", "A1区" -> "A1Q". Each input character gives one
     * output character, so a non-empty input gives a non-empty result.
     */
    public static String converterToFirstSpell(String chinese) {
        if (chinese == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder result = new StringBuilder();
        int start = 0;
        for (String[] place : PLACE_READINGS) {
            if (chinese.startsWith(place[0])) {
                result.append(place[1]);
                start = place[0].length();
                break;
            }
        }
        for (char c : chinese.substring(start).toCharArray()) {
            String[] spellings = null;
            if (c > 128) {
                try {
                    spellings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    spellings = null;
                }
            }
            if (spellings != null && spellings.length > 0 && spellings[0].length() > 0) {
                result.append(spellings[0].charAt(0));
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}

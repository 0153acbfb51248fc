/*
 * Turns a name into lower-case pinyin without tones, one character at a time through pinyin4j, for
 * the contact table's sort column. toSearchKey strips that result down to letters and digits for
 * matching user input.
 */
package data;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

/**
 * Names in pinyin, for sorting and searching contacts.
 */
public final class PinyinUtils {
    /**
     * Set once in the static block and only read afterwards; WITH_V writes ü as v.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The name with each Chinese character in pinyin, lower case; "" for no name. */
    public static String toSortKey(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder key = new StringBuilder();
        for (char c : name.trim().toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // Characters pinyin4j has no reading for, such as Latin letters or spaces, are kept
            // and lower-cased. A character with several readings takes the first one. So "Li Na"
            // gives "li na".
            key.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c).toLowerCase(Locale.ROOT));
        }
        return key.toString();
    }

    /** The letters and digits of the input, Chinese in pinyin; "" when it holds nothing searchable. */
    public static String toSearchKey(String input) {
        // For example, " Zhang Wei!" becomes "zhang wei!" and then "zhangwei".
        return toSortKey(input).replaceAll("[^a-z0-9]", "");
    }
}

/*
 * String helpers that truncate text with an ellipsis or keep only its ASCII digits.
 */
package cn.elromex.common;

public class StringUtil {

    public static String subString(String srcString, int length) {
        if (srcString.length() <= length) {
            return srcString;
        } else {
            // The ellipsis is added after cutting, so subString("abcdef", 3) gives "abc...", six
            // characters long.
            srcString = srcString.substring(0, length);
            srcString += "...";

            return srcString;
        }
    }

    public static String getNumberString(String str) {
        // 临时存取
        char[] chars = str.toCharArray();
        StringBuffer sb = new StringBuffer();

        // Only '0' to '9' pass, so "a1-2" gives "12", and full-width or other non-ASCII digits are
        // dropped.
        for (char c : chars) {
            // 判断是否为数字
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

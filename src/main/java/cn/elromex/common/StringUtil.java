package cn.elromex.common;

public class StringUtil {

    public static String subString(String srcString, int length) {
        // srcString must not be null; e.g. ("abcdef", 3) gives "abc...", so the result can be up
        // to 3 chars longer than length.
        if (srcString.length() <= length) {
            return srcString;
        } else {
            srcString = srcString.substring(0, length);
            srcString += "...";

            return srcString;
        }
    }

    public static String getNumberString(String str) {
        // 临时存取
        char[] fi = str.toCharArray();
        StringBuffer sb = new StringBuffer();

        for (char f : fi) {
            // 判断是否为数字
            if (f >= '0' && f <= '9') {
                sb.append(f);
            }
        }
        return sb.toString();
    }
}

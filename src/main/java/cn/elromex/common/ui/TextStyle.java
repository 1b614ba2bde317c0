/*
 * Builds the plain text by joining the pieces before, between and after the markers, then adds one
 * foreground span at the offset where the opening marker stood. Only the first marker pair is
 * handled. Input that is null or lacks a marker throws inside the try and is returned as it came
 * in.
 */
package cn.elromex.common.ui;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * 把文本中 [color] 与 [/color] 之间的内容着色，并去掉这两个标记；
 * 格式不对时原样返回文本。
 */
public class TextStyle {

    public static CharSequence getStyleTextCharSequence(String content, int color){
        String str = content;
        CharSequence result;
        try {
            String startflag="[color]";
            String endflag="[/color]";
            StringBuffer buf = new StringBuffer();
            buf.append(str.substring(0, str.indexOf(startflag)));
            buf.append(str.substring(str.indexOf(startflag) + startflag.length(), str.indexOf(endflag)));
            buf.append(str.substring(str.indexOf(endflag) + endflag.length(), str.length()));

            SpannableStringBuilder builder = new SpannableStringBuilder(buf.toString());

            int start = str.indexOf(startflag);
            // Example: "ab[color]cd[/color]e" gives start 2, end-marker index 11, length 11 - (7 +
            // 2) = 2, and end 4, so the span covers "cd" in "abcde".
            int lenght = str.indexOf(endflag) - (startflag.length() + start);
            int end = start + lenght;
            builder.setSpan(new ForegroundColorSpan(color), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = builder;
        } catch (Exception e) {
            result = str;
        }
        return result;
    }
}

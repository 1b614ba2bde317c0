/*
 * Static helpers for the notice dialog: they fetch a text page, extract the text between a pair of
 * tags, and download an image as a Bitmap. Both network calls use 2-second connect and read
 * timeouts and block the calling thread.
 */
package com.solleno.notice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyNotice {
	public static String getMessage(String urlPath) throws IOException {
        // A random UUID in the r parameter makes each request URL distinct, so caches along the
        // way cannot serve a stale copy.
        URL myurl = new URL(urlPath + "?r=" + UUID.randomUUID().toString()); 
        URLConnection connection = myurl.openConnection();
        // Connecting and each read are limited to 2 seconds.
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        InputStream inputStream = connection.getInputStream();
        StringBuffer data = new StringBuffer();
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        // readLine strips line terminators and they are not added back, so the '.' patterns in
        // getPartMessage can span what were separate lines.
        while ((line = br.readLine()) != null) {
                data.append(line);
        }
        br.close();
        inputStream.close();
        return data.toString();
    }
	/*获得文本中标签<s></s>中的内容
	 * p:被搜索的文本
	 * s:标签
	 * */
	public static String getPartMessage(String p,String s) {
		StringBuffer data = new StringBuffer();
		// The tag name goes into the regex unescaped, so it must contain no regex metacharacters.
		// For s "T" and p "x<T>Hi</T>y", the match is "x<T>Hi</T>", and the two replaceAll calls
		// strip "x<T>" and "</T>", leaving "Hi".
		Pattern pattern = Pattern.compile(".*?<" + s + ">.*?</" + s + ">.*?");
		Matcher matcher = pattern.matcher(p);
		// Only the first tagged pair is used; with no match, the result is the empty string.
		if (matcher.find()) {
			data.append((matcher.group().replaceAll(".*?<" + s + ">", "")).replaceAll("</" + s + ">.*?", ""));
		}
		return data.toString(); 
	}
	
	 /*
     * 获取网络图片
     * url_ima-图片地址
     * myUrl-图片url
     * */
    public static Bitmap getBitMap(String url_ima){
    	
    	// Returns null when the address, the download or the decoding fails.
    	URL myUrl = null;
    	Bitmap bitmap = null;
		try { 
			myUrl = new URL(url_ima);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return bitmap;
		}
		try{
			HttpURLConnection conn =(HttpURLConnection)myUrl.openConnection();
			conn.setConnectTimeout(2000);
			conn.setReadTimeout(2000);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
    }
	
}

/*
 * Network helpers built on URLConnection. One downloads a URL to a file while reporting progress.
 * Others read a response body as joined text lines or as bytes, or save it to a file, optionally
 * sending request headers. Another checks whether the active network is Wi-Fi.
 * getInputStreamConnection is the shared step that opens a connection and applies the headers; the
 * text, byte and file helpers feed its stream into readers or into getbytesFromInputStream. Most
 * failures are printed and turned into null or partial results rather than thrown.
 */
package cn.elromex.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * Net 工具类
 */
public class Net_Util {


    /**
     * 下载资源
     *
     * @param urlWeb
     * @param targetFilePath 下载到的文件路径
     * @param observer     下载进度观察器 参数值 为 DLInfo 有两个值fileLen   dlSize
     *                     (fileLen <= dlSize) 下载完成 see Net_Util.DLInfo
     * @return 下载成功返回文件路径，失败返回 null
     */
    public static String dlFile(URL urlWeb, String targetFilePath, Observer observer) {

        FileOutputStream fileOutputStream = null;
        InputStream inputStreamConn = null;
        File file = new File(targetFilePath);

        try {

            // The target file is created or truncated before the connection opens, so if the
            // connection fails the file still exists until the catch deletes it.
            fileOutputStream = new FileOutputStream(file);


            URLConnection urlConnection = urlWeb.openConnection();
            inputStreamConn = urlConnection.getInputStream();
            byte[] b = new byte[4096];
            int len = 0;

            DLInfo dInfo = new DLInfo();
            // getContentLength gives -1 when the server sends no length, so observers then see
            // fileLen -1, and the fileLen <= dlSize completion check holds from the first chunk.
            dInfo.fileLen = urlConnection.getContentLength();

            while ((len = (inputStreamConn).read(b)) != -1) {

                fileOutputStream.write(b, 0, len);

                dInfo.dlSize += len;
                if (observer != null) {
                    // The same DLInfo instance is passed on every update, with a null Observable.
                    // For a 10000-byte body read in full 4096-byte chunks, dlSize would go 4096,
                    // 8192, 10000, though a read may return fewer bytes.
                    observer.update(null, dInfo);
                }
            }

            Net_Util.close(fileOutputStream, inputStreamConn);

            return (targetFilePath);

        } catch (Exception e) {

            // On any failure both streams are closed and the partial file is deleted, so callers
            // get either the full path or null.
            Net_Util.close(fileOutputStream, inputStreamConn);

            file.delete();

            e.printStackTrace();

            return (null);
        }


    }


    private static void close(FileOutputStream fos, InputStream in) {
        try {
            // The input is closed before the output; if the first close throws, the second is
            // skipped.
            if (in != null) {
                in.close();
            }
            if (fos != null) {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class DLInfo {
        public int fileLen = 0;
        public int dlSize = 0;
    }


    public static boolean isWifi(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which counts as not Wi-Fi.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }


    public static String getStringFromUrl(URL url) {

        StringBuffer result = new StringBuffer();

        InputStream inStream = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try {
            inStream = url.openStream();
            // The reader uses the platform default charset, and readLine strips line breaks, so a
            // body of "a\nb" comes back as "ab".
            isr = new InputStreamReader(inStream);
            br = new BufferedReader(isr);

            String line;
            while ((line = br.readLine()) != null) {
                result.append(line);
            }

        } catch (Exception e) {
            // On failure, whatever was read so far is returned, possibly an empty string, but
            // never null.
            e.printStackTrace();
        } finally {
            try {
                if (br != null)
                    br.close();

                if (isr != null)
                    isr.close();

                if (inStream != null)
                    inStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result.toString();
    }

    public static String getStringFromUrl(URL url, HashMap<String, String> dataParam) {

        StringBuffer result = new StringBuffer();

        InputStream inStream = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try {
            inStream = Net_Util.getInputStreamConnection(url, dataParam);
            isr = new InputStreamReader(inStream);
            br = new BufferedReader(isr);

            String line;
            while ((line = br.readLine()) != null) {
                result.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null)
                    br.close();

                if (isr != null)
                    isr.close();

                if (inStream != null)
                    inStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result.toString();
    }

    public static void getUrl2File(URL url, HashMap<String, String> dataParam, String filePath) throws Exception {

        // b is null when reading fails partway through, in which case fos.write throws after the
        // file has already been created.
        byte[] b = Net_Util.getbytesFromUrl(url, dataParam);
        FileOutputStream fos = new FileOutputStream(filePath);
        fos.write(b);
        fos.close();

    }

    public static byte[] getbytesFromUrl(URL url, HashMap<String, String> dataParam) throws Exception {

        // Failures while opening the connection propagate as IOException; read failures are caught
        // further down and yield null.
        InputStream inStream = Net_Util.getInputStreamConnection(url, dataParam);

        byte[] b = null;

        try {
            b = Net_Util.getbytesFromInputStream(inStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {

                if (inStream != null)
                    inStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return b;
    }

    public static byte[] getbytesFromInputStream(InputStream inStream) {

        byte[] b = null;

        byte[] vb = new byte[1024];
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();

        try {

            int len = 0;
            // read returns -1 only at the end of the stream. A failure midway leaves b null,
            // discarding the bytes already buffered.
            while ((len = inStream.read(vb)) != -1) {

                outSteam.write(vb, 0, len);
            }

            b = outSteam.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {

                if (outSteam != null)
                    outSteam.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return b;
    }

    /**
     * 获取字节流 通道
     */
    public static InputStream getInputStreamConnection(URL url, HashMap<String, String> dataParam) throws IOException {
        URLConnection urlConnection = url.openConnection();

        if (dataParam != null) {
            Set<Map.Entry<String, String>> entrySet = dataParam.entrySet();

            for (Map.Entry<String, String> entry : entrySet) {
                // setRequestProperty replaces any earlier value for the same key. Properties must
                // be set before getInputStream connects, which is why this loop runs first.
                urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return urlConnection.getInputStream();
    }
}

/*
 * Gzip-compresses a whole byte array in memory and expands it again, so unZip(zip(x)) gives back
 * the bytes of x.
 */
package cn.elromex.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses a byte array as gzip and back.
 */
public class Zip_Uitl {

	/**
	 * 压缩
	 */
	public static byte[] zip(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(data);
		// close() finishes the gzip stream and writes its trailer, so the bytes must be taken only
		// after it.
		gzip.close();
		return out.toByteArray();
	}

	/**
	 * 解压；不是gzip的数据抛出IOException
	 */
	public static byte[] unZip(byte[] data) throws IOException {
		GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		// Copies up to 1024 bytes per read until read returns -1 at the end of the gzip data.
		while ((count = gzip.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		gzip.close();
		return out.toByteArray();
	}
}

/*
 * File-system helpers that share no state: build a directory path level by level, collect files
 * recursively through a filter, rename within the same folder, write one object with Java
 * serialization, and delete a tree or a single directory entry.
 */
package cn.elromex.common.io;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.StringTokenizer;

public class FileCommon {
	public static void mkDir(String dir) {
		Log.i("FileCommon.mkDir", dir);
		// The path is rebuilt from its "/"-separated parts and always rooted at "/": "/sdcard/a/b"
		// creates "/sdcard/a/" then "/sdcard/a/b/". An empty string makes nextToken throw
		// NoSuchElementException.
		File minbox = new File(dir);
		if (!minbox.exists()) {
			String dirs = "";
			StringTokenizer st = new StringTokenizer(dir, "/");
			dirs = new StringBuilder(String.valueOf(st.nextToken())).append("/")
					.toString();
			while (st.hasMoreTokens()) {
				String content = new StringBuilder(String.valueOf(st
						.nextToken())).append("/").toString();
				dirs += content;
				File inbox = new File("/" + dirs);
				if (!inbox.exists())
					inbox.mkdirs();
			}
			new File("/" + dirs).mkdirs();

		}
	}

	public static int getFiles(File file, List<File> list,
			FilenameFilter filenameFilter) {
		// The filter applies to directories too, so a rejected directory is not searched; a null
		// listing counts as zero. Returns the number of files this call tree added.
		File[] lists = file.listFiles(filenameFilter);
		int count = 0;
		if (lists != null)
			for (File filetmp : lists) {
				if (filetmp.isDirectory())
					count += getFiles(filetmp, list, filenameFilter);
				else {
					list.add(filetmp);
					count++;
				}
			}
		return count;

	}

	public static boolean reName(File file, String newFileName) {
		boolean renamed = false;
		if (file != null && newFileName != null) {
			File newFile = new File(
					new StringBuilder(String.valueOf(file.getParent()))
							.append("/").append(newFileName).toString());
			renamed = file.renameTo(newFile);
		}
		return renamed;
	}

	public static void saveObj(Object aimObject, String filenamepath)
			throws IOException, FileNotFoundException {
		if (aimObject != null) {
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					new FileOutputStream(filenamepath));
			objectOutputStream.writeObject(aimObject);
			objectOutputStream.close();
		}
	}

	/**
	 * Children go first, so each directory is empty when its own delete runs.
	 */
	public static void deleteTree(File path) {
		if (path.exists()) {

			if (!path.isFile()) {
				File[] files = path.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteTree(files[i]);
				}
				path.delete();
			} else
				path.delete();
		}
	}
	/**
	 * Deletes only the first entry listFiles returns, in no defined order; false if the path is
	 * missing, not a directory, empty, or the entry could not be deleted, such as a non-empty
	 * subdirectory.
	 */
	public static boolean clearFiles(File path){
		boolean deleted=false;
		if(path.exists() && path.isDirectory()){
			File[] files=path.listFiles();
			if(files.length!=0){
				File file=files[0];
				deleted=file.delete();
			}
		}
		return deleted;
	}

}

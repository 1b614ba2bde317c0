/*
 * Fetches the saved game for the current OpenFeint user on a background thread and hands it back
 * to MainView_Template on the UI thread. A null result triggers failnet; otherwise the bytes are
 * unzipped and passed to loading with the engine.
 */
package com.ralrezo.save;

import android.os.AsyncTask;

import cn.elromex.gamEngine.Engine;

import com.ralrezo.fish_new.MainView_Template;
import com.openfeint.api.OpenFeint;

import java.net.URL;

public class Asy_LoadServer extends AsyncTask<URL, String, byte[]> {
	
	/**
	 * The user id is read when the task is constructed, not when it runs.
	 */
	String userid = OpenFeint.getCurrentUser().userID();
	private MainView_Template mainViewTemplate = null;
	
	private Engine engine;
	public Asy_LoadServer(MainView_Template mainViewTemplate, Engine engine) {
		super();
		this.engine = engine;
		this.mainViewTemplate = mainViewTemplate;
	}

	@Override
	protected byte[] doInBackground(URL... urls) {
		byte[] bytes = null;
		try {
			// Any exception leaves bytes null, which onPostExecute then reports as a network
			// failure.
			bytes = mainViewTemplate.loadServer(userid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	@Override
	protected void onPostExecute(byte[] result) {
		super.onPostExecute(result);
		if (result == null) {
			mainViewTemplate.failnet();
		} else {
			try {
				mainViewTemplate.loading(engine, mainViewTemplate.getUnZipByte(result));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

package com.ralrezo.save;

import android.os.AsyncTask;

import java.net.URL;

/**
 * Saves the game data and seashells on a background thread, and makes one more attempt on another
 * background thread if that fails.
 */
public class Asy_Save2Server extends AsyncTask<URL, String, Boolean>{
	
	private SaveGame_Manage sManage = null;
	private String userId = null;
	private byte[] gameDat = null;
	private String userName = null;
	private long gold = 0;
	private int seashells;
	
	public Asy_Save2Server(SaveGame_Manage saveGame_Manage, String userId, byte[] gameDat, String userName,
			long gold, int seashells) {
		super();
		this.sManage = saveGame_Manage;
		this.userId = userId;
		this.gameDat = gameDat;
		this.userName = userName;
		this.gold = gold;
		this.seashells = seashells;
	}

	@Override
	protected Boolean doInBackground(URL... arg0) {
		Boolean flag = false;
		try {
			// Integer.parseInt(String.valueOf(gold)) throws NumberFormatException when gold is
			// outside the int range, for example 3000000000; the catch below then leaves flag
			// false.
			flag = sManage.saveGameDataAndShells(userId, gameDat, userName,
					Integer.parseInt(String.valueOf(gold)), seashells);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		try {
			// The retry runs off the UI thread and its result is not checked, so at most two
			// attempts are ever made.
			if(!result){
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							sManage.saveGameDataAndShells(userId, gameDat, userName,
									Integer.parseInt(String.valueOf(gold)), seashells);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

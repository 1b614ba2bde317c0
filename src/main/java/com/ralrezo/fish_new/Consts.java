/*
 * Holds app-wide static state and constants, vibration helpers, and OpenFeint calls that post
 * leaderboard scores and unlock achievements. The display metrics, vibrator and top height are
 * static fields that this class never assigns, so they keep their defaults until other code sets
 * them. post_leaderboard first posts an active-users entry when it is given a save object, then
 * posts the score to the named board. Its submission callbacks ignore every outcome except a
 * failed blob upload on the active-users board. post_achievement asks the user whether to open the
 * achievements dashboard, but only when the unlock is new.
 */
package com.ralrezo.fish_new;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.ralrezo.save.SaveGameNet;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

public class Consts {
	public static final String WALL_SERVICE_START = "wall_service_start";
	public static final String WALL_SERVICE_STOP = "wall_service_stop";
	public static final String WALL_SERVICE_REPEAT = "wall_service_repeat";
	
	public static DisplayMetrics dmDisplayMetrics = null;
	/**
	 * Shared by stopVib and startVib, which both do nothing while it is still null.
	 */
	public static Vibrator vibrator = null;
	
	public static float topHeight = 0.0f;

	public static final int PICK_CONTACT = 3;
	public static final String SMSACTION = "android.provider.Telephony.SMS_RECEIVED";
	public static final int DIALOG_SMS = 2;
	public static final int DIALOG_ATTACH = 1;
	public static final int DIALOG_DELETE = 2;
	public static final int DIALOG_UPDATE = 3;
	public static final int DIALOG_RELEASE = 4;
	public static final int DIALOG_GAMES = 5;
	
	public static final int DIALOG_MOVE = 1;
	
	public static void stopVib() {
		if(vibrator!=null)
			vibrator.cancel();
	}
	
	/**
	 * Vibrator.vibrate takes a duration in milliseconds, so passing 200 gives a 200 ms buzz.
	 */
	public static void startVib(int int_time){
  		if(vibrator != null)
  			vibrator.vibrate(int_time);
	}
	
	public final static class SoundID {

		public static int sound_boom;

	}
	
    public static final String Leaderboards_ID_GOLD = "713547";
    public static final String Leaderboards_ID_COUNT = "713557";
    public static final String Leaderboards_ID_Active_Users = "713567";
    
	public static final String Achievement_ID_full = "926832";
	public static final String Achievement_ID_gold1 = "926842";
	public static final String Achievement_ID_gold2 = "926852";
	public static final String Achievement_ID_gold3 = "926862";
	public static final String Achievement_ID_sea1 = "926872";
	public static final String Achievement_ID_sea2 = "926882";
	public static final String Achievement_ID_sea3 = "926892";

	public static void post_leaderboard(final Context context, String mLeaderboardID, 
			long score, SaveGameNet SaveNet) {
		
		// The display text is the score's decimal form, so a score of 1500 shows as "1500".
		Score myscore = new Score(score, ""+score);
		// The active-users entry is submitted before the main score is built into a board request;
		// a null save skips it entirely.
		if(SaveNet!=null) {
			post_leaderboard_user(context, SaveNet);
		}
		Leaderboard myleaderboard = new Leaderboard(mLeaderboardID);
		myscore.submitTo(myleaderboard, new Score.SubmitToCB() {
			@Override
			public void onSuccess(boolean newHighScore) {}
			@Override
			public void onFailure(String exceptionMessage) {}
			@Override
			public void onBlobUploadSuccess() {}
			@Override
			public void onBlobUploadFailure(String exceptionMessage) {}
		});
	}
	
	// Submits the current time to the active-users board, with the serialized save attached as the score blob
	private static void post_leaderboard_user(final Context context, SaveGameNet SaveNet) {
		Date date = new Date(System.currentTimeMillis());
		// The sortable value is the current epoch time in milliseconds, while the shown text is
		// the same moment formatted in GMT.
		Score score = new Score(System.currentTimeMillis(), ""+date.toGMTString());
		try {
			if(SaveNet!=null) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// writeObject needs SaveGameNet and everything it references to be Serializable;
				// otherwise it throws, the catch below logs it, and the score is still submitted
				// with no blob.
				ObjectOutputStream os = new ObjectOutputStream(bos);
				os.writeObject(SaveNet);
				score.blob = bos.toByteArray();
				bos.close();
				os.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		Leaderboard leaderboard = new Leaderboard(Leaderboards_ID_Active_Users);
		score.submitTo(leaderboard, new Score.SubmitToCB() {
			@Override
			public void onSuccess(boolean newHighScore) {}
			@Override
			public void onFailure(String exceptionMessage) {}
			@Override
			public void onBlobUploadSuccess() {}
			@Override
			public void onBlobUploadFailure(String exceptionMessage) {
				// This is the only outcome the user is told about; success and plain submission
				// failure pass silently.
				Toast.makeText(context, "BlobUploadFailure:"+exceptionMessage.toString(), Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	public static void post_achievement(final Context context, String mAchievementID) {
		Achievement achievement = new Achievement(mAchievementID);
		achievement.unlock(new Achievement.UnlockCB() {
			@Override
			public void onSuccess(boolean newUnlock) {
				// OpenFeint reports newUnlock as false for an achievement already held, so repeat
				// calls do not show the dialog again.
				if (newUnlock) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("Achievement");
					builder.setMessage("A achievement unlocked, go and check it?");
					builder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Opens OpenFeint's own achievements screen on top of the
									// game.
									Dashboard.openAchievements();
								}
							});
					builder.setNegativeButton("Cannel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.show();
				}
			}
		});
	}
}

/*
 * Ends the game when the timer finishes, sends message code 2 to the SmallGame handler and clears
 * timeLength so that later draws freeze the label.
 */
package com.ralrezo.fish.game.obj;

import android.os.Message;
import android.util.Log;

import com.ralrezo.fish.game.AimHitArbitration;
import com.ralrezo.fish_new.SmallGame;

public class Obj_Draw_Time_Impl extends Obj_Draw_Time
{
	@Override
	protected void onFinished () {
		AimHitArbitration.getInitand().EndGame();
		
		
		Message message=new Message();
		message.what = 2;
		Log.v("02", "02");
		SmallGame.getInstaion().getHandler().sendMessage(message);
		this.timeLength = null;
	}
}

/*
 * Loads the fam_fish state machine through FamBulider and walks it. The start state faces left,
 * turning moves between the left and right states, and speeding up leads from the right state to
 * its fast state. An unknown action leaves the state as it is, and two states with one id are
 * equal and hash alike.
 */
package cn.elromex.gamEngine.bulider;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.elromex.common.fam.State_Fam_String;

import com.ralrezo.fish_new.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamBuliderTest {
	@Test
	public void actionsMoveTheFishBetweenStatesAndAnUnknownOneLeavesIt() throws Exception {
		Activity context = Robolectric.setupActivity(Activity.class);
		State_Fam_String start = new FamBulider(context).loadFam(R.xml.fam_fish);
		assertEquals("@+id/game_fam_fish_l", start.mStateID);

		State_Fam_String right = start.getState("@+id/act_fam_turnround_r");
		assertEquals("@+id/game_fam_fish_r", right.mStateID);
		assertEquals("@+id/game_fam_fish_r_speed", right.getState("@+id/game_fam_fish_r_speedUp").mStateID);
		assertEquals("@+id/game_fam_fish_l", right.getState("@+id/act_fam_turnround_l").mStateID);
		// getState returns the current state for an action that has no transition.
		assertEquals(right, right.getState("@+id/no_such_action"));
		// equal states hash alike
		assertEquals(1, new HashSet<State_Fam_String>(Arrays.asList(right, new State_Fam_String(right.mStateID))).size());
	}
}

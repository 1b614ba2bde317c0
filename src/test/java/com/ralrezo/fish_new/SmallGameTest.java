/*
 * Drives the mini game end to end under Robolectric: an aquarium fish's option 5 launches
 * SmallGame, and each test then advances it by calling the view's Heart on an offscreen canvas
 * instead of waiting for real frames. Accelerometer readings are injected through the shadow
 * SensorManager. The game's timer and the killer's attack wait are reached by reflection, so a win
 * or a catch happens on demand. startSmallGame jumps the opening dialogue to its end before the
 * first frame, and result dialogs are read back through ShadowAlertDialog.
 */
package com.ralrezo.fish_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.elromex.common.TimeLength;
import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Fam;
import cn.elromex.gamEngine.obj.Obj_Model;

import com.ralrezo.fish.game.assist.SensorFishEvent;
import com.ralrezo.fish.game.obj.Obj_Draw_Time;
import com.ralrezo.message.Interlocution;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The mini game: reached through fish option 5, played, and its reward taken back to the aquarium. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SmallGameTest {
	/**
	 * Layer that holds both the player's fish and the killer, looked up by id in the engine's
	 * object map.
	 */
	private static final String ROLE_LAYER = "@+id/game_layer_main_role";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * A new shadow sensor for each test instance; setUp registers it with the SensorManager so
	 * that tilt can address readings to it.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void setUp() {
		GameScreen.signIn(tmp.getRoot(), "1", "Player1");
		// the device's accelerometer, at rest
		shadowOf(sensors()).addSensor(accelerometer);
		// InitData is run before every test on the SensorFishEvent that the static accessor
		// returns, so each test starts from its initial data.
		SensorFishEvent.getIntantion().InitData();
	}

	@Test
	public void optionFiveStartsTheMiniGame() {
		ActivityController<GameActivity> controller = GameScreen.start(true);
		Intent intent = chooseMiniGame(controller.get());
		assertEquals(SmallGame.class.getName(), intent.getComponent().getClassName());
		// 200 less game_cost
		assertEquals(150, controller.get().getOldGoldCount());
	}

	@Test
	public void anAccelerometerReadingMovesTheRoleFish() throws Exception {
		// The intent carries no extras, unlike the one chooseMiniGame returns from the aquarium.
		SmallGameView view = startSmallGame(new Intent(RuntimeEnvironment.getApplication(), SmallGame.class));
		Rect before = new Rect(obj(view, ROLE_LAYER, "@+id/game_obj_protagonist").getBounds());
		// The y reading of 10 moves the fish right by 10+5=15 and the x reading of 3 moves it down
		// by 3+5=8, so the two axes are crossed.
		tilt(3, 10);
		frame(view);
		// each axis moves by the reading plus the fish's own push of 5
		Rect after = obj(view, ROLE_LAYER, "@+id/game_obj_protagonist").getBounds();
		assertEquals(before.left + 15, after.left);
		assertEquals(before.top + 8, after.top);

		// at the floor, a level reading leaves it there
		tilt(30, 0);
		// Forty frames at a reading of 30 are taken as enough to reach the bottom; the top read
		// afterwards is the floor.
		for (int i = 0; i < 40; i++) {
			frame(view);
		}
		int floor = obj(view, ROLE_LAYER, "@+id/game_obj_protagonist").getBounds().top;
		// With a level reading the fish's own push would still move it down, so an unchanged top
		// shows that it is held at the floor.
		tilt(0, 0);
		frame(view);
		assertEquals(floor, obj(view, ROLE_LAYER, "@+id/game_obj_protagonist").getBounds().top);
	}

	@Test
	public void theTimersEndWinsTheRewardAndPaysForAgain() throws Exception {
		SmallGameView view = startSmallGame(new Intent(RuntimeEnvironment.getApplication(), SmallGame.class));
		SmallGame game = (SmallGame) view.getContext();
		AlertDialog dialog = win(view);
		// Message and title are the string resources with the reward of 100 appended.
		assertEquals(game.getString(R.string.toast_game_result_success) + 100, shadowOf(dialog).getMessage().toString());
		assertEquals(game.getString(R.string.toast_game_title) + 100, shadowOf(dialog).getTitle().toString());
		// a late catch after the win changes nothing
		game.getHandler().sendEmptyMessage(1);
		GameScreen.idle(0);
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// The negative button is Again, which starts SmallGame again and pays the game cost out of
		// the gold won.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameScreen.idle(0);
		Intent again = shadowOf(game).getNextStartedActivity();
		assertEquals(SmallGame.class.getName(), again.getComponent().getClassName());
		// The 100 won, less a game cost of 50 (the 200 to 150 step in
		// optionFiveStartsTheMiniGame), leaves 50; the default of -1 makes a missing extra fail.
		assertEquals(50, again.getLongExtra("GoldCount", -1));
	}

	@Test
	public void aCatchLoses() throws Exception {
		SmallGameView view = startSmallGame(new Intent(RuntimeEnvironment.getApplication(), SmallGame.class));
		SmallGame game = (SmallGame) view.getContext();
		// the role fish keeps to the top left corner
		tilt(-1, -1);
		// Read once by reflection from the arbitration instance; the loop below marks it before
		// each frame, so the killer does not wait on real time.
		TimeLength wait = (TimeLength) field(com.ralrezo.fish.game.AimHitArbitration.getInitand(), "_attackTime");
		// Runs frames until a result dialog shows, at most 100; if none shows, the asserts below
		// fail on a null dialog.
		for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			// the killer's wait is over
			wait.mark(1);
			frame(view);
			GameScreen.idle(0);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.toast_game_result_failure), shadowOf(dialog).getMessage().toString());
		assertEquals(game.getString(R.string.toast_game_title) + 0, shadowOf(dialog).getTitle().toString());
		// 0 gold does not cover game_cost: no Again
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		// having dashed left, the killer swims on facing left
		assertEquals("@+id/game_fam_fish_l", ((Obj_Fam) obj(view, ROLE_LAYER, "@+id/game_obj_Killer")).mFam.mStateID);
		// the caught game stays over, and a late win changes nothing
		frame(view);
		// over is the arbitration's flag for a finished game; it is still set after one more
		// frame.
		assertTrue(com.ralrezo.fish.game.AimHitArbitration.getInitand().over);
		// Message 2 stands for a win; a late win must not replace the failure dialog.
		game.getHandler().sendEmptyMessage(2);
		GameScreen.idle(0);
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void theRewardReachesGameActivitysGold() throws Exception {
		ActivityController<GameActivity> controller = GameScreen.start(true);
		Intent intent = chooseMiniGame(controller.get());
		// Pollution is read before the aquarium is destroyed, so the returned aquarium can be
		// compared with it.
		long pollution = controller.get().getOldPollutionCount();
		// the finished aquarium goes
		controller.pause().stop().destroy();
		SmallGameView view = startSmallGame(intent);
		// The positive button takes the reward back to the aquarium.
		win(view).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameScreen.idle(0);
		// The aquarium is rebuilt from the exact intent that SmallGame started, which carries the
		// gold back.
		ActivityController<GameActivity> back = Robolectric.buildActivity(GameActivity.class,
				shadowOf((SmallGame) view.getContext()).getNextStartedActivity()).setup();
		MainView main = back.get().getView();
		// The reloaded view sets up its arbitrations later, so the test idles up to 400 times
		// until they exist before drawing a frame.
		for (int i = 0; i < 400 && main.getArbitrations() == null; i++) {
			GameScreen.idle(25);
		}
		GameScreen.frame(main);
		GameScreen.idle(0);
		// 150 left after game_cost, and the reward of 100
		assertEquals("250", ((TextView) back.get().findViewById(R.id.GoldCountView)).getText().toString());
		assertEquals(String.valueOf(pollution), ((TextView) back.get().findViewById(R.id.PollutionCountView)).getText().toString());
		back.pause().stop().destroy();
	}

	/** Taps a fish and picks option 5 in its dialog; the next frame starts the mini game. */
	private static Intent chooseMiniGame(GameActivity game) {
		MainView view = game.getView();
		GameScreen.frame(view);
		// Keeps the last visible object in the main layer's iteration order; the cast assumes that
		// object is a model.
		Obj_Model fish = null;
		for (Obj o : ((Layer) view.getEngine().getObjs().get("@+id/game_layer_main")).getObjs().values()) {
			if (o.isVisible()) {
				fish = (Obj_Model) o;
			}
		}
		Rect b = fish.getBounds();
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point and time make a tap at the fish's centre.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, b.centerX(), b.centerY(), 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, b.centerX(), b.centerY(), 0));
		GridView options = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.Gay_select);
		// Position 4 is the fifth option; its row is built from the adapter so its label can be
		// checked before the click.
		View row = options.getAdapter().getView(4, null, options);
		assertEquals(game.getString(R.string.dialog_explain_games), ((TextView) row.findViewById(R.id.Explain)).getText().toString());
		options.performItemClick(row, 4, 4);
		// The choice takes effect on the next frame, which finishes the aquarium and starts
		// SmallGame.
		GameScreen.frame(view);
		assertTrue(game.isFinishing());
		return shadowOf(game).getNextStartedActivity();
	}

	/** Starts SmallGame from the given intent and runs its first frame after the dialogue's lines. */
	private static SmallGameView startSmallGame(Intent intent) throws Exception {
		SmallGame game = Robolectric.buildActivity(SmallGame.class, intent).setup().get();
		SmallGameView view = (SmallGameView) game.findViewById(R.id.gameview);
		((Interlocution) field(com.ralrezo.fish.game.AimHitArbitration.getInitand(), "interlocution")).setIndex(Interlocution.END);
		frame(view);
		return view;
	}

	/** Moves the game clock's start 30 s back and runs a frame: the result dialog. */
	private static AlertDialog win(SmallGameView view) throws Exception {
		Obj_Draw_Time time = (Obj_Draw_Time) obj(view, "@+id/game_layer_other", "@+id/game_obj_timeText");
		// _SECOND holds the timer's start; lowering it by 30 makes the timer count 30 seconds more
		// than have passed.
		Field second = Obj_Draw_Time.class.getDeclaredField("_SECOND");
		second.setAccessible(true);
		second.setInt(time, second.getInt(time) - 30);
		frame(view);
		GameScreen.idle(0);
		// Returns null when no dialog has been shown.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** An accelerometer reading, to the listeners the game registered. */
	private void tilt(float x, float y) {
		// Delivered to every listener on the shadow manager as one event with a z value of 0.
		shadowOf(sensors()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { x, y, 0 }).build());
	}

	/** One frame, as the view's Heart runs it. */
	private static void frame(SmallGameView view) {
		// 800 by 480 matches the configured screen in pixels at mdpi; each call draws on a new
		// bitmap, so no pixels carry over from earlier frames.
		view.getHeart().action(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
	}

	private static Obj_Model obj(SmallGameView view, String layer, String id) {
		// An unknown layer id gives a null layer and a NullPointerException; an unknown object id
		// returns null.
		return (Obj_Model) ((Layer) view.getEngine().getObjs().get(layer)).getObjs().get(id);
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField sees only the fields declared on the object's own class, not inherited
		// ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}

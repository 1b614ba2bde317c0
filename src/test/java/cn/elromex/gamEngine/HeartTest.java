/*
 * Runs Heart's loop on a real thread against a SurfaceHolder whose lockCanvas returns one 8x8
 * canvas, and counts the frames that action is called for. The tests check that nothing is drawn
 * while paused, frames come once suspend is true, setFish(true) ends the loop for good, and a
 * surface created again restarts it. They wait with sleeps and polling, so their timings depend on
 * the loop's 30 ms sleep.
 */
package cn.elromex.gamEngine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartTest {
	private final AtomicInteger frames = new AtomicInteger();
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
	/**
	 * A dynamic proxy implements SurfaceHolder: only lockCanvas answers, and unlockCanvasAndPost
	 * and every other method do nothing.
	 */
	private final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(
			SurfaceHolder.class.getClassLoader(), new Class<?>[] { SurfaceHolder.class },
			(proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
	private final Heart heart = new Heart(holder) {
		@Override
		public void action(Canvas c) {
			frames.incrementAndGet();
		}
	};

	@Test
	public void drawsWhileSuspendedSkipsWhilePausedAndEndsForGood() throws Exception {
		heart.surfaceCreated(holder);
		Thread.sleep(200);
		assertEquals("paused: no frame", 0, frames.get());

		heart.setSuspend(true);
		// Polls at most 50 times 20 ms, about one second, until three frames are counted.
		for (int i = 0; i < 50 && frames.get() < 3; i++) {
			Thread.sleep(20);
		}
		assertTrue("suspended is true: frames are drawn", frames.get() >= 3);

		heart.setFish(true);
		Thread.sleep(200);
		// fish is true now and the loop has ended; surfaceCreated starts no thread because it
		// checks fish first.
		int ended = frames.get();
		heart.surfaceCreated(holder);
		Thread.sleep(200);
		assertEquals("after setFish(true) nothing restarts it", ended, frames.get());
	}

	@Test
	public void aNewSurfaceRestartsTheLoop() throws Exception {
		heart.setSuspend(true);
		heart.surfaceCreated(holder);
		// surfaceDestroyed clears surface and joins the thread, so no frame can follow once it
		// returns.
		heart.surfaceDestroyed(holder);
		int stopped = frames.get();
		Thread.sleep(150);
		assertEquals("no surface: no frame", stopped, frames.get());

		heart.surfaceCreated(holder);
		for (int i = 0; i < 50 && frames.get() == stopped; i++) {
			Thread.sleep(20);
		}
		assertTrue(frames.get() > stopped);
		// Ends the loop so the thread does not outlive the test.
		heart.setFish(true);
	}
}

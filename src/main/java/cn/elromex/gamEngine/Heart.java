package cn.elromex.gamEngine;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * @ClassName: Heart
 * @Description: 心脏，游戏循环。
 * When the surface is created a thread loops: lock the canvas, hand it to action, post it, sleep a
 * little. Frames are drawn only while suspend is true (false pauses); fish true ends the loop for
 * good. A surface created again starts a new loop.
 */
public abstract class Heart implements SurfaceHolder.Callback, Runnable {
	/** Milliseconds between two frames. */
	private static final long SLEEP = 30;
	private final SurfaceHolder holder;
	/**
	 * All three flags are written by the UI thread and read by the loop thread, hence volatile.
	 */
	private volatile boolean suspend = false;// /true 绘图，false 暂停
	private volatile boolean fish = false;// /true 循环结束
	private volatile boolean surface = false;// /surface 存在
	private Thread thread = null;

	public Heart(SurfaceHolder holder) {
		this.holder = holder;
	}

	/**
	 * One frame: judge and draw on the canvas.
	 */
	public abstract void action(Canvas canvas);

	public void run() {
		// Checked once per pass, so a stop takes effect after at most one frame plus SLEEP (30
		// ms).
		while (!fish && surface) {
			if (suspend) {
				// lockCanvas() returns null while the surface cannot be drawn on; that frame is
				// skipped.
				Canvas canvas = holder.lockCanvas();
				if (canvas != null) {
					try {
						// Other code that locks on the holder cannot run in the middle of a frame.
						synchronized (holder) {
							action(canvas);
						}
					} finally {
						// In finally, so a throwing action still releases the canvas.
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
			try {
				Thread.sleep(SLEEP);
			} catch (InterruptedException e) {
				// An interrupt ends the loop at once.
				return;
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surface = true;
		// Once fish is true, no thread is started again. A thread still alive is reused rather
		// than doubled.
		if (!fish && (thread == null || !thread.isAlive())) {
			thread = new Thread(this);
			thread.start();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// surface is cleared before the join so that the loop leaves and the join can return.
		surface = false;
		if (thread != null) {
			try {
				// Blocks the calling thread until the loop ends, at most one frame plus SLEEP. No
				// frame is drawn after this returns.
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public boolean isSuspend() {
		return suspend;
	}

	public void setSuspend(boolean suspend) {
		this.suspend = suspend;
	}

	public boolean isFish() {
		return fish;
	}

	public void setFish(boolean fish) {
		this.fish = fish;
	}
}

package com.ralrezo.fish.game.assist;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * The one accelerometer listener of the mini game: keeps the last tilt on x and y.
 */
public class SensorFishEvent implements SensorEventListener {
	/**
	 * The only instance, created eagerly; the constructor is private.
	 */
	private static final SensorFishEvent intantion = new SensorFishEvent();
	private float x = 0;
	private float y = 0;

	private SensorFishEvent() {
	}

	public static SensorFishEvent getIntantion() {
		return intantion;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// For the accelerometer these are m/s² along x and y. values[2], the z axis, is ignored.
		x = event.values[0];
		y = event.values[1];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Forgets the last tilt.
	 */
	public void InitData() {
		// Back to 0, the same as before any reading arrives.
		x = 0;
		y = 0;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}

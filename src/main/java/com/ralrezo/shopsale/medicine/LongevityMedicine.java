/*
 * A medicine item whose touch and default callbacks each return false; applying it lengthens the
 * fish's life time by a fixed amount.
 */
package com.ralrezo.shopsale.medicine;

import android.view.MotionEvent;

import com.ralrezo.flish.entity.Flish;

/**
 *category: LongevityMedicine(Drug)
 *
 */
public class LongevityMedicine extends FishMedicine {
	private final long Longer = 86400;   // 1 days = 1 * 24 * 60 * 60

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDrag(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDefault() {
		return false;
	}

	@Override
	// Effect: Life time + 1 Days
	public void Effect(Flish flish) {

		// Added to the raw value with no scaling, unlike the foods' hungry time, so 100000 becomes
		// 186400.
		long liftTime = Longer + flish.getLifeTime();

		flish.setLifeTime(liftTime);
	}
}

/*
 * A medicine item whose onDown, onUp, onDrag and onDefault each return false without acting on the
 * event, and whose Effect body is empty.
 */
package com.ralrezo.shopsale.medicine;

import android.view.MotionEvent;

import com.ralrezo.flish.entity.Flish;

/**
 * category: GrowthMedicine(Drug)
 *
 */
public class GrowthMedicine extends FishMedicine {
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
	// Effect: none
	public void Effect(Flish flish) {
	}
}

/*
 * A medicine item whose touch and default callbacks each return false; applying it only sets the
 * fish's excited flag, and nothing here clears it again.
 */
package com.ralrezo.shopsale.medicine;

import android.view.MotionEvent;

import com.ralrezo.flish.entity.Flish;

/**
 * ExcitedMedicine
 */
public class ExcitedMedicine extends FishMedicine {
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

	// Effect: Set Excited state = Flish fish
	@Override
	public void Effect(Flish flish) {
		flish.setExcited(true);
	}
}

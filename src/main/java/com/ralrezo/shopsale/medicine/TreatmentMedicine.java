/*
 * A medicine item whose touch and default callbacks each return false; applying it only calls
 * FlishTakMedication on the fish and changes nothing else here.
 */
package com.ralrezo.shopsale.medicine;

import android.view.MotionEvent;

import com.ralrezo.flish.entity.Flish;

/**
 * Category: TreatmentMedicine(Drug)
 *
 */
public class TreatmentMedicine extends FishMedicine {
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
	// Effect: FlishTakMedication
	public void Effect(Flish flish) {
		flish.FlishTakMedication();
	}
}

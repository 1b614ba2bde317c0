/*
 * A food item whose touch and default callbacks each return false; its Effect only makes the fish
 * eat and, unlike AdvancedFood and SuperFood, leaves hungry time as it is.
 */
package com.ralrezo.shopsale.food;

import android.view.MotionEvent;

import com.ralrezo.flish.entity.Flish;

/**
 * Category: GeneralFood(Food kind)
 *
 */
public class GeneralFood extends FlishFood {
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

	/**
	 * Effect : FlishEating() .
	 */
	@Override
	public void Effect(Flish flish) {
		flish.FlishEating();
	}
}

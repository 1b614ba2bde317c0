/*
 * A food item whose onDown, onUp, onDrag and onDefault each return false without acting; its
 * Effect makes the fish eat, then rewrites its hungry time.
 */
package com.ralrezo.shopsale.food;

import android.view.MotionEvent;

import com.ralrezo.flish.entity.Flish;

/**
 * Category: AdvancedFood(Food kind)
 *
 */
public class AdvancedFood extends FlishFood {
	private final long Extended = 18000;   //5 hours = 5 * 60 * 60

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
	 *  Effect : FlishEating() , set extended Hungry's time = 5 Hours .
	 */
	@Override
	public void Effect(Flish flish) {
		flish.FlishEating();
		// The current hungry time is divided by 1000 before 18000 is added, so 3,600,000 becomes
		// 21,600.
		flish.setHungryTime(Extended + flish.getHungryTime() / 1000);
	}

}

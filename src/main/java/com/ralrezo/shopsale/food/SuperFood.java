/*
 * A food item whose onDown, onUp, onDrag and onDefault each return false without acting; its
 * Effect makes the fish eat, then rewrites its hungry time.
 */
package com.ralrezo.shopsale.food;

import android.view.MotionEvent;

import com.ralrezo.flish.entity.Flish;

/**
 * Category: SuperFood(Food kind) 
 *
 */
public class SuperFood extends FlishFood {
	private final long Extended = 43200;   // 12 hours = 12 * 60 * 60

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
	 *  Effect : FlishEating() , set extended Hungry's time = 12 Hours .
	 */
	@Override
	public void Effect(Flish flish) {
		flish.FlishEating();
		// The current hungry time is divided by 1000 before 43200 is added, so 3,600,000 becomes
		// 46,800.
		flish.setHungryTime(Extended + flish.getHungryTime() / 1000);
	}
}

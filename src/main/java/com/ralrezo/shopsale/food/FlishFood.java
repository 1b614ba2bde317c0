/*
 * Base for food items; subclasses define Effect, what eating does to a Flish.
 */
package com.ralrezo.shopsale.food;

import com.ralrezo.fish.obj.Obj_Item;
import com.ralrezo.flish.entity.Flish;

/**
 * Category: Food
 */
public abstract class FlishFood extends Obj_Item {
	public abstract void Effect(Flish flish);
}

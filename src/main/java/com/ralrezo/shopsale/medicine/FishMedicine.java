/*
 * Base for medicine items; subclasses define Effect, their action on a Flish.
 */
package com.ralrezo.shopsale.medicine;

import com.ralrezo.fish.obj.Obj_Item;
import com.ralrezo.flish.entity.Flish;

public abstract class FishMedicine extends Obj_Item {
	public abstract void Effect(Flish flish);
}

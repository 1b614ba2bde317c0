/*
 * Callback taking the pond coordinates and the StopItem put there.
 */
package com.ralrezo.flish.Interface.engine;

import com.ralrezo.shopsale.StopItem;

public interface Obj_Shop_ItemListenter
{
	void PutInToPond(float x ,float y,StopItem stopItem);
}

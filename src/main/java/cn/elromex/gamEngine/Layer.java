/*
 * Container that draws its child objects in list order and draws nothing at all when invisible.
 * The no-argument constructor gives a null id, visible, not controllable, sort value 0.
 */
package cn.elromex.gamEngine;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;

import cn.elromex.gamEngine.obj.Obj;

public class Layer extends Obj {
	public Layer() {
		super(null, true,false,0);
	}
	public Layer(String id,boolean visible, boolean ctrlable,int sort) {
		super(id,visible,ctrlable,sort);
	}

	@Override
	public void draw(Canvas canvas) {
		// Visibility hides the whole subtree, whatever the children's own flags are.
		if (!this.isVisible())
			return;
		for (int i = 0; i < this.getObjDrawLists().size(); i++) {
			this.getObjDrawLists().get(i).draw(canvas);
		}
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}
}

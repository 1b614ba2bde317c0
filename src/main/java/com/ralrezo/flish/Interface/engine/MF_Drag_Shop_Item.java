/*
 * Makes the model follow the touch while dragging, then moves it once back to the first touch-down
 * coordinates after release. beforeDraw applies the position each frame and clears baseP after the
 * return, so the next press records a new base, while a second press during a drag keeps the old
 * one. The touch methods lock on objModel, so it must be non-null there.
 */
package com.ralrezo.flish.Interface.engine;

import android.graphics.PointF;

import cn.elromex.gamEngine.obj.Obj_Model;
import cn.elromex.gamEngine.obj.mobileFeatures.IMobileFeatures;

public class MF_Drag_Shop_Item  implements IMobileFeatures
{

	protected PointF baseP = null;

	protected PointF newP = new PointF(0, 0);

	protected boolean isDrag = false;

	protected Obj_Model objModel = null;

	public MF_Drag_Shop_Item(Obj_Model objModel)
	{
		this.objModel = objModel;
		
	}





	@Override
	public void beforeDraw()
	{
		if (objModel != null&&isDrag) {
			objModel.moveTo(newP.x, newP.y);
		} else if (objModel != null &&baseP != null) {
			objModel.moveTo(baseP.x, baseP.y);
			baseP = null;
		}
	}

	public void setTouchDownCoor(float x, float y)
	{
		synchronized (objModel) {
			isDrag = true;
			if (baseP == null) {
				baseP = new PointF(x, y);
			}

			setTouchDragCoor(x, y);

		}

	}

	public void setTouchDragCoor(float x, float y)
	{

		synchronized (objModel) {
			newP.x = x;
			newP.y = y;
		}
	}

	public void setTouchUpCoor(float x, float y) {
		synchronized (objModel) {
			isDrag = false;
		}
	}



	public boolean isDrag() {
		return isDrag;
	}

	public void setDrag(boolean isDrag) {
		this.isDrag = isDrag;
	}

}

/*
 * Handles physics and dragging for goods items. moveAction matches the falling item's, but with a
 * vertical step of 0, so only horizontal speed moves the object. Once its bottom is within 30
 * pixels of the screen bottom, EatItemAim is called and physics stops. willHit returns the first
 * other hitable engine object whose sense rect overlaps or contains the projected rect, or null.
 * The drag part makes the object follow the touch while pressed and move back once to the first
 * touch-down coordinates after release.
 */
package com.ralrezo.flish.Interface.engine;

import android.graphics.PointF;
import android.graphics.Rect;

import cn.elromex.common.Generic;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Draw_mobileFeatures;
import cn.elromex.gamEngine.obj.Obj_Model;
import cn.elromex.gamEngine.obj.mobileFeatures.MF_Physical;

import com.ralrezo.fish_new.Consts;

import java.util.List;

public class MF_PhysicalImpl_Goods extends MF_Physical
{
	private Obj_Draw_mobileFeatures thisObj = null;

	/**
	 * A zero vertical step means moveAction never moves the object down.
	 */
	private float v=0.0f;

	public MF_PhysicalImpl_Goods(Obj_Draw_mobileFeatures thisObj)
	{
		super();
		this.thisObj = thisObj;
	}

	@Override
	protected void moveAction()
	{
		
		if (thisObj.getBounds().bottom >= Consts.dmDisplayMetrics.heightPixels-30)
		{
			((com.ralrezo.fish.obj.Obj_Item) thisObj).EatItemAim();
			mPhysicaling = false;
		}
		thisObj.move(speedValue(mSpeed_X),v);
	}
	
	@Override
	public Obj_Model willHit(float speed_X, float speed_Y) 
	{
		boolean ok = false;
		if (thisObj.getRootObj()!=null)
		{
			Rect rect = thisObj.virtualMove_Rect(speed_X, speed_Y);
			if (rect!=null) 
			{
				Engine engine = (Engine)thisObj.getRootObj().getRootObj();
				List<Obj> listTmp = engine.getAllObj();
				for (int j=0;j<listTmp.size();j++)
				{
					Obj_Model amModel = (Obj_Model) listTmp.get(j);
					if (amModel.isHitable() &&  amModel.getSenseRect()!=null &&
							!Generic.same(thisObj,amModel))
					{
						if (ok||Rect.intersects(rect, amModel.getSenseRect()) || 
								amModel.getSenseRect().contains(rect))
						{
							ok = true;
						}
						else
						{
							ok = false;
						}
						
						if (ok) 
						{
							return amModel;
						}
						
						
						
					}
				}
			}
		}
		return null;
	}



	/**
	 * Drag state is guarded by locking thisObj in the touch methods, while beforeDraw reads it
	 * without the lock.
	 */
	protected boolean isDrag = false;

	protected PointF baseP = null;

	protected PointF newP = new PointF(0, 0);



	@Override
	public void beforeDraw()
	{
		if (thisObj != null&&isDrag) {
			thisObj.moveTo(newP.x, newP.y);
		} else if (thisObj != null &&baseP != null) {
			thisObj.moveTo(baseP.x, baseP.y);
			// Clearing baseP makes the return happen once and lets the next press record a fresh
			// base.
			baseP = null;
		}


	}


	public void setTouchDownCoor(float x, float y)
	{
		synchronized (thisObj) {
			isDrag = true;
			if (baseP == null) {
				baseP = new PointF(x, y);
			}

			setTouchDragCoor(x, y);

		}

	}

	public void setTouchDragCoor(float x, float y)
	{

		synchronized (thisObj) {
			newP.x = x;
			newP.y = y;
		}
	}

	public void setTouchUpCoor(float x, float y) {
		synchronized (thisObj) {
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

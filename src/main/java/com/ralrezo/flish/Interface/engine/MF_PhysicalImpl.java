/*
 * Gives an item a falling motion. Each physics step moves it by the horizontal speed and a fixed 1
 * down, and once its bottom nears the screen bottom it calls EatItemAim and ends physics. willHit
 * projects the move and returns the first other hitable engine object whose sense rect overlaps or
 * contains the result, or null.
 */
package com.ralrezo.flish.Interface.engine;

import android.graphics.Rect;

import cn.elromex.common.Generic;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Draw_mobileFeatures;
import cn.elromex.gamEngine.obj.Obj_Model;
import cn.elromex.gamEngine.obj.mobileFeatures.MF_Physical;

import com.ralrezo.fish_new.Consts;

import java.util.List;

public class MF_PhysicalImpl extends MF_Physical
{
	private Obj_Draw_mobileFeatures thisObj = null;
	
	private float v=1.0f;

	public MF_PhysicalImpl(Obj_Draw_mobileFeatures thisObj)
	{
		super();
		this.thisObj = thisObj;
	}

	@Override
	protected void moveAction()
	{
		
		// Example: on a display 1920 pixels high the stop line is 1890, and the move below still
		// runs on that step.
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
				// The root's root is cast to Engine, and each listed object is cast to Obj_Model.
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
}

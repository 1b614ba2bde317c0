/*
 * Adds fish handling to the engine's drag feature. Before each draw, a fish that is not being
 * dragged runs its own mailoop, so a drag pauses that motion. Touch down records the press point
 * and goes through the drag path at once. Drag positions go to the parent feature and to the fish
 * through MotionEventToFlish. A release near the press point calls setDisplay.
 */
package com.ralrezo.flish.Interface.engine;

import android.graphics.PointF;

import cn.elromex.gamEngine.obj.Obj_Model;
import cn.elromex.gamEngine.obj.mobileFeatures.MF_Drag;

public class Engine_MF_Drag extends MF_Drag{
	/**
	 * Static, so every instance shares one press point, and a release is compared with the latest
	 * press of any instance.
	 */
	private static PointF down_point = new PointF();
	public Engine_MF_Drag(Obj_Model objModel) {
		super(objModel);
	}
	@Override
	public void beforeDraw() {
		super.beforeDraw();
		if(objModel == null)return;
		if(!isDrag()&&objModel instanceof com.ralrezo.fish.obj.Obj_Fish){
			((com.ralrezo.fish.obj.Obj_Fish)objModel).mailoop();
		}
		
	}
	
	@Override
	public void setTouchDragCoor(float x, float y) 
	{
		// Models that are not Obj_Fish get no drag handling at all.
		if(objModel instanceof com.ralrezo.fish.obj.Obj_Fish){
			if(((com.ralrezo.fish.obj.Obj_Fish)objModel).isshadowThreshold(y)){
				if(y<((com.ralrezo.fish.obj.Obj_Fish)objModel).getshadow_Y()){
					super.setTouchDragCoor(x, y);
					((com.ralrezo.fish.obj.Obj_Fish)objModel).MotionEventToFlish(x, y);
				}
				else {
					// Past the threshold, y is held at the shadow y. Example: with a shadow y of
					// 800, a touch y of 850 gives 800 to both calls.
					super.setTouchDragCoor(x, (float)((com.ralrezo.fish.obj.Obj_Fish)objModel).getshadow_Y());
					((com.ralrezo.fish.obj.Obj_Fish)objModel).MotionEventToFlish(x, (float)((com.ralrezo.fish.obj.Obj_Fish)objModel).getshadow_Y());
				}
			}
			else {
				super.setTouchDragCoor(x, y);
				((com.ralrezo.fish.obj.Obj_Fish)objModel).MotionEventToFlish(x, y);
			}
		}
		
	}
	@Override
	public void setTouchDownCoor(float x, float y) { 
		down_point.x=x;
		down_point.y=y;
		isDrag = true;
		setTouchDragCoor(x, y);
	}
 
	@Override
	public void setTouchUpCoor(float x, float y) {
		isDrag = false;
		// A tap counts if both axes moved by 5 or less.
		if((Math.abs(Math.abs(down_point.x)-Math.abs(x))<=5&&Math.abs(Math.abs(down_point.y)-Math.abs(y))<=5)&&
				objModel instanceof com.ralrezo.fish.obj.Obj_Fish
				){
			((com.ralrezo.fish.obj.Obj_Fish)objModel).setDisplay();
		}
		
		
	}
}

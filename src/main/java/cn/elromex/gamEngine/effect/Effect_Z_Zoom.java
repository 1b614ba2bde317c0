/*
 * Shrinks or grows the owning object's bounds by its Z value while keeping the bounds' center
 * fixed.
 */
package cn.elromex.gamEngine.effect;

import android.graphics.Rect;

import cn.elromex.gamEngine.obj.Obj_Model;

/**
 * 用Z 坐标轴缩放,Z 坐标越大,图像越小.
 * 缩放后对象的中心点保持不变.
 */
public class Effect_Z_Zoom extends Effect_Z{
	public Effect_Z_Zoom(Obj_Model obj,int min_z,int max_z){
		super(obj,min_z,max_z);
	}//constuction
	
	public void zoomBound(){
		Rect rect=mObj.getBounds();
		int cx=rect.centerX();
		int cy=rect.centerY();
		mObj.setBounds(zoomBound(rect,mObj.getZ()));
		// The center was read before zoomBound resized rect in place, so the new width and height
		// give the top-left: center 100 and new width 40 give left 80.
		mObj.moveTo(cx-rect.width()/2, cy-rect.height()/2);	//左上角点的平移公式
	}
}//Effect_Z_Zoom

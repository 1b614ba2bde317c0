package cn.elromex.gamEngine.common;

import android.graphics.Rect;
import android.graphics.RectF;

public class DrawCommon {
	/**
	 * 矩型缩放
	 * 缩放的标准是以矩形的中心点为基准
	 * @param sRect 原始矩形
	 * @param k	缩放倍数
	 * @return Rect 缩放后的矩形
	 */
	public static final Rect zoomRect_Mid(Rect sRect,float k){
		// Scales sRect in place about its centre and returns the same object. For 0,0,10,10 with
		// k=2: centre 5, dx=round(5*2)=10, result -5,-5,15,15.
		k=Math.abs(k);	//缩放负数没意义,缩放绝对值就可以
		int cx=sRect.centerX();		//矩形的中心点为缩放基准
		int cy=sRect.centerY();		//矩形的中心点为缩放基准
		int dx=Math.round(((cx-sRect.left)*k));	//取整计算
		int dy=Math.round(((cy-sRect.top)*k));	//取整计算
		sRect.set(cx-dx,cy-dy,cx+dx,cy+dy);
		return sRect;
	}
	
	/**
	 * 矩型缩放
	 * 缩放的标准是以矩形的中心点为基准
	 * @param sRect 原始矩形
	 * @param k	缩放倍数
	 * @return RectF 缩放后的矩形
	 */
	public static final RectF zoomRect_Mid(RectF sRect,float k){
		// Same as the Rect version but without rounding, so it keeps fractional edges.
		k=Math.abs(k);	//缩放负数没意义,缩放绝对值就可以
		float cx=sRect.centerX();
		float cy=sRect.centerY();
		float dx=((cx-sRect.left)*k);
		float dy=((cy-sRect.top)*k);
		sRect.set(cx-dx,cy-dy,cx+dx,cy+dy);
		return sRect;
	}
	
	/**计算点1 到点2的 距离
	 */
	public static final double distance(int x1, int y1, int x2, int y2) {
		// Straight-line distance, e.g. (0,0) to (3,4) gives 5.
		return Math.pow(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2), 0.5);
	}

	/**
	 * 计算过P1,P2两个点的角度
	 */
	public static final double angle(int x1, int y1, int x2, int y2) {
		int dx = x1 - x2;
		int dy = y1 - y2;
		// Both differences are made non-negative, so the result always lies between 0 and π/2
		// radians.
		int ax = Math.abs(dx);
		int ay = Math.abs(dy);
		return Math.atan2(ax, ay);
	}
}

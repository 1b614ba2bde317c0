/*
 * A falling prop that moves and is drawn on each FallPosition call, and that can test whether any
 * fish sits near a touch point. Each call moves y down by v, sets visible once the bitmap's top
 * passes ny minus its height, and outlines a gray circle of radius scanR around the bitmap's
 * center. ScanFood_Flish uses the same scanR and bitmap size but centers its check on the touch
 * event, not on x and y.
 */
package com.ralrezo.shopsale.food;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.ralrezo.flish.entity.Flish;

import java.util.List;

/**
 * Category : FishProps (Animator)
 *
 */
public abstract class FishProps {
	private double x;   // X coordinate
	private double y;   // Y coordinate
	private Bitmap bitmap ;  // Fish_Props Skin
	/**
	 * Set true by FallPosition and never set back to false there.
	 */
	private boolean visible; // Reach the water level to be displayed
	private double nx;  // Max X
	private double ny;  // Max Y
	private double v = 0.8;  // velocity
	private boolean selected = false;
	private float scanR = 100 ;  // Fish Identify Range ( Pix )

	public FishProps(double maxX,double maxY, Bitmap bitmap) {
		this.nx= maxX ;
		this.ny = maxY;

		this.visible = false ;
		this.bitmap = bitmap; 
	}
	public void FallPosition(Canvas canvas) {  // Affected by gravity , fall down
		y += v ;
		// With ny 800 and a 50-pixel-high bitmap, visible turns true once y exceeds 750; y keeps
		// growing after that.
		if(y > ny - bitmap.getHeight()) {
			visible = true;
		}
		canvas.drawBitmap(bitmap, (float) x, (float) y, new Paint());

		Paint pinkPaint = new Paint();
		pinkPaint.setColor(Color.GRAY);
		pinkPaint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle((float) (x + bitmap.getWidth()/2), (float) (y + bitmap.getHeight()/2), scanR, pinkPaint);
	}
	public boolean ScanFood_Flish(MotionEvent event, List<Flish> entitys) { // Scan the Flish's coordinate
		double scanX = event.getX() + bitmap.getWidth()/2;
		double scanY = event.getY() + bitmap.getHeight()/2;
		boolean yes = false ;

		for(Flish entity : entitys) {
			// Gap from the scan point to the fish's corner; when the scan point lies past the
			// corner, the bounds size is taken off, e.g. scanX 300, fish x 200, width 80 gives 20.
			double valX = Math.abs(scanX) - Math.abs(entity.getX());
			double valY = Math.abs(scanY) - Math.abs(entity.getY());
			if(Math.abs(scanX) > Math.abs(entity.getX())) {
				valX = Math.abs(valX) - entity.getObjFish().getBounds().width();
			}
			if(Math.abs(scanY) > Math.abs(entity.getY())) {
				valY = Math.abs(valY) - entity.getObjFish().getBounds().height();  
			}

			// Determine coordinates of the Flish are in the circle of consumption .
			double val = (Math.abs(valX) * Math.abs(valX) + Math.abs(valY) * Math.abs(valY));
			if(val <= (scanR * scanR) ) {
				yes = true ;
				// The first fish in range ends the scan; an empty list returns false.
				break;
			}
		}
		return yes;
	}
	public double getX() {
		return x;
	}
	public void setX(double x) {
		this.x = x;
	}
	public double getY() {
		return y;
	}
	public void setY(double y) {
		this.y = y;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public double getNx() {
		return nx;
	}
	public void setNx(double nx) {
		this.nx = nx;
	}
	public double getNy() {
		return ny;
	}
	public void setNy(double ny) {
		this.ny = ny;
	}
	public double getV() {
		return v;
	}
	public void setV(double v) {
		this.v = v;

	}
	public float getScanR() {
		return scanR;
	}
	public void setScanR(float scanR) {
		this.scanR = scanR;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

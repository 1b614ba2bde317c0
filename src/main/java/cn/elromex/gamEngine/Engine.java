/*
 * Root drawable of the scene: it flattens its children's own child objects into one list, sorts
 * them, and collects the ones that handle touch, and on each frame it paints a white background,
 * draws its direct children in list order and counts frames into an FPS value roughly once a
 * second. sort() builds allObj and touchAbleObj, so their getters return null until sort() has run
 * once. sort() and draw() both lock this object, so a rebuild never runs during a frame.
 */
package cn.elromex.gamEngine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.View.OnTouchListener;

import cn.elromex.common.Generic;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: Engine
 * @Description: TODO(游戏引擎，绘图类)
 */
public class Engine extends Obj implements Runnable {
	public Engine(String id,boolean visible, boolean ctrlable,int sort) {
		super(id,visible,ctrlable,sort);
	}

	public final static String ID = "@+id/engine";
	private int fps = 0;
	private int fpsPool = 0;
	private Obj_Model aimObj = null;
	private DisplayMetrics dm = null;// /窗体信息（大小，密度）
	private List<Obj> allObj = null;// /所有可绘制对象
	private List<OnTouchListener> touchAbleObj = null;// 所有可触屏事件。

	/**
	 * Flattens exactly two levels: only items in each child's own draw list are added, never the
	 * direct children themselves; the existing list is cleared and reused.
	 */
	private void initAllObjList() {
		if (allObj == null) {
			allObj = new ArrayList<Obj>();
		} else {
			allObj.clear();
		}
		List<Obj> list = getObjDrawLists();
		for (int i = 0; i < list.size(); i++) {
			List<Obj> childList = list.get(i).getObjDrawLists();
			for (int j = 0; j < childList.size(); j++) {
				allObj.add(childList.get(j));
			}
		}
	}

	private void initTouchAbleList() {
		if (touchAbleObj == null) {
			touchAbleObj = new ArrayList<OnTouchListener>();
		} else {
			touchAbleObj.clear();
		}

		// allObj is replaced by the inherited sort helper's result before scanning, so
		// touchAbleObj keeps that same order.
		allObj = sort(allObj);
		for (Obj obj : allObj) {
			// Only objects that pass the interface check are cast, so the cast cannot meet an
			// object that fails it.
			if (Generic.hasInterface(obj, OnTouchListener.class)) {
				touchAbleObj.add((OnTouchListener) obj);
			}
		}
	}

	@Override
	public void sort() {
		// Same lock as draw(), so a frame never walks half-rebuilt lists.
		synchronized (this) {
			// Must come first so the per-object sort loop below covers the current objects;
			// initTouchAbleList comes last because it reads allObj.
			initAllObjList();
			super.sort();
			for (Obj obj : allObj) {
				obj.sort();
			}
			initTouchAbleList();
		}
	}

	/**
	 * lasTime of 0 means no frame has been drawn yet; dTime accumulates elapsed milliseconds since
	 * the last FPS update.
	 */
	private long lasTime = 0;
	private long dTime = 0;

	@Override
	public void draw(Canvas canvas) {
		synchronized (this) {
			try {
				// On the first frame lasTime is set to now, so the first delta is 0 rather than
				// the whole clock value.
				if (lasTime == 0) {
					lasTime = System.currentTimeMillis();
				}
				long newTime = System.currentTimeMillis();
				dTime += newTime - lasTime;
				fpsPool++;
				// At 16 ms per frame, 62 frames give 992 ms and 63 give 1008 ms, so fps becomes
				// 63; resetting dTime to 0 drops the 8 ms overshoot.
				if (dTime > 1000) {
					setFps(fpsPool);
					fpsPool = 0;
					dTime = 0;
				}
				// The background is cleared even when the engine is invisible, giving a blank
				// white frame.
				canvas.drawColor(Color.WHITE);
				if (this.isVisible()) {
					List<Obj> list = getObjDrawLists();
					int size = list.size();
					for (int i = 0; i < size; i++) {
						list.get(i).draw(canvas);
					}
				}
				// Skipped if drawing throws, so the next delta then spans both frames.
				lasTime = newTime;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public int getOpacity() {
		// Opacity is reported as unknown, and alpha and colour filter calls are ignored.
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public void run() {

	}

	public String toXml() {
		return null;
	}

	public void setFps(int fps) {
		this.fps = fps;
	}

	public int getFps() {
		return fps;
	}

	public void setAimObj(Obj_Model aimObj) {
		this.aimObj = aimObj;
	}

	public Obj_Model getAimObj() {
		return aimObj;
	}

	public DisplayMetrics getDm() {
		return dm;
	}

	public void setDm(DisplayMetrics dm) {
		this.dm = dm;
	}

	public List<Obj> getAllObj() {
		return this.allObj;
	}

	public void setAllObj(List<Obj> allObj) {
		this.allObj = allObj;
	}

	public List<OnTouchListener> getTouchAbleObj() {
		return touchAbleObj;
	}

	public void setTouchAbleObj(List<OnTouchListener> touchAbleObj) {
		this.touchAbleObj = touchAbleObj;
	}

}

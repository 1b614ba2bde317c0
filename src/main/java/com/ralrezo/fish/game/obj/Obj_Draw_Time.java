/*
 * Draws an elapsed-time label and keeps fps maximum, minimum and running totals read from the
 * Engine two levels up the object tree; subclasses react through onFinished once 30 seconds pass.
 * startTime creates the TimeLength and clears the captured start clock, and stopTime drops it.
 * While timeLength is null, the label text and the fps statistics stop changing.
 */
package com.ralrezo.fish.game.obj;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import cn.elromex.common.TimeLength;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.obj.Obj_Draw;

import java.util.Calendar;

public abstract class Obj_Draw_Time extends Obj_Draw 
{
	private boolean inTime = false;
	private int _SECOND = 0;
	private int _Millisecond = 0;
	private int _MINUTE = 0;
	protected TimeLength timeLength = null;
	private static final String TIME_FORMAT = "%s:%s:%s";
	private static final String S_TIME = "%s Time";
	private static final String ZERO = "0";
    protected long _fps = 0;
    protected int _fps_max = 0;
    /**
     * -1 marks the minimum as unset until the first nonzero fps arrives.
     */
    protected int _fps_min = -1;
	
	private static final Paint textPaint = new Paint (Paint.FILTER_BITMAP_FLAG);
	
	public Obj_Draw_Time () 
	{
		super (null, true, false, 0);
		init();
	}

	public Obj_Draw_Time (String id, boolean visible, boolean ctrlable, int sort) 
	{
		super (id, visible, ctrlable, sort);
		init();
	}

	private void init()
	{
		// textPaint is static, so every construction sets this colour for all instances.
		textPaint.setColor (Color.WHITE);
	}

    protected String time_TXT = "";
	@Override
	public void draw (Canvas canvas) 
	{
		/*
		 * 游戏总时间
		 * 进入场景就进行计时
		 */
		if (timeLength != null && timeLength.getTimeLen () == 0)
		{
			timeLength.mark ();
		}
		
		Rect bounds = getBounds ();
		
		if (this.isVisible () && this.getRootObj () != null && this.getRootObj ().getRootObj ()!= null)
		{
			/*
			 * 只在根对象为 Engine 时绘制
			 */
			if ( this.getRootObj ().getRootObj ().getClass ().getName ().compareTo (Engine.class.getName ()) == 0 )
			{
				/*
				 * 每秒统计一次 fps 的最大、最小值和累计值
				 */
				Engine engine = (Engine) this.getRootObj ().getRootObj ();
				int fps = engine.getFps ();
				if (this._fps_min < 0 && fps != 0)
				{//初始第一个非0为最小的 fps
					this._fps_min = fps; 
				}
				// Each interval that reaches 1000 adds the current fps to the max, min and sum,
				// then marks the timer again; a zero fps never becomes the minimum.
				if (timeLength != null && timeLength.getTimeLen () >= 1000)
				{
					this._fps_max = this._fps_max < fps ? fps : this._fps_max; 
					this._fps_min = this._fps_min > fps && fps != 0 ? fps : this._fps_min;
						
					this._fps += fps;
					timeLength.mark ();
				}
				
				textPaint.setTextSize (25f);
				canvas.drawText (
						String.format (S_TIME, Record_Time ()), 
						bounds.left, bounds.top , textPaint);
			}
		}
	}
	
	public void startTime ()
	{
		this.timeLength = new TimeLength ();
		this.inTime = false;
	}
	public void stopTime ()
	{
		this.timeLength = null;
	}
	private String Record_Time () 
	{
		if (this.timeLength != null)
		{
			Calendar calendar = Calendar.getInstance();
			// The wall-clock minute, second and millisecond are captured once after startTime;
			// later calls subtract them field by field from the current time.
			if (inTime == false){
				_SECOND = calendar.get(Calendar.SECOND);
				_Millisecond = calendar.get(Calendar.MILLISECOND);
				_MINUTE = calendar.get(Calendar.MINUTE);
				inTime = true;
			}
			calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND)-_SECOND); 
			calendar.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND)-_Millisecond); 
			calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE)-_MINUTE); 
			time_TXT = TIME_FORMAT;
			// At 30 elapsed seconds or more the text shows the minutes and onFinished runs, e.g. a
			// start at 5:10.0 and a current time of 5:40.0 give 0:30:0; below 30 the minute slot
			// is the literal 0.
			if (calendar.get(Calendar.SECOND)>=30){
				time_TXT = String.format(time_TXT, 	calendar.get(Calendar.MINUTE),
													calendar.get(Calendar.SECOND),
													calendar.get(Calendar.MILLISECOND));
				onFinished();
			}else
				time_TXT = 	String.format(time_TXT, 
											ZERO, 
											calendar.get(Calendar.SECOND),
											calendar.get(Calendar.MILLISECOND));
		}
		
		return time_TXT;
	}

	protected abstract void onFinished ();
	
	@Override
	public void flipHorizontal () {
		
	}
	@Override
	public void flipVertical () {
		
	}
	
	@Override
	public int getOpacity () {
		return 0;
	}
	
	@Override
	public void setAlpha (int alpha) {
		
	}
	
	@Override
	public void setColorFilter (ColorFilter cf) {
		
	}
}

/*
 * Enemy fish button drawn with a shadow and Z-zoom effect, with an inner hit rectangle and an
 * optional two-line caption, moved through its inner Move object. Callers update the stored
 * position with Move.KillerMove(speed_x, speed_y), apply it with Move.KillerMove() and test
 * arrival with Move.ReachTheTarget. Touch down and up install a fresh Assist_Drag_killer, and drag
 * events go to the most recent one.
 */
package com.ralrezo.fish.game.obj;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import cn.elromex.gamEngine.effect.Effect_Z_Shadow;
import cn.elromex.gamEngine.effect.Effect_Z_Zoom;
import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.fish.game.assist.Assist_Drag_killer;
import com.ralrezo.fish_new.Consts;
import com.ralrezo.flish.entity.Constant_Value;

/**
 * 
 * 功能1: 定义敌机 功能2: 定义敌机Move函数
 */
public class Killer_Fish_Obj extends Obj_Button
{
	protected Effect_Z_Shadow mEffectShadow = null; /* 添加阴影效果 */
    protected Effect_Z_Zoom mEffectZZoom = null; /* Z轴 */

    private static final Paint PAINT2 = new Paint();
    public Killer_Fish_Obj () 
	{
		init();
	}

    /**
     * These three flags are only stored here; nothing in this class reads them apart from the
     * getters.
     */
    private boolean _hunt = false;//是否追赶
    private boolean _targeting = false;//是否瞄准目标
    private int _turningPoint = 0; //转向点
    /*敌机Move*/
    private Move move;
    private Rect rect;
    private String say = null;
    
    
	public Killer_Fish_Obj (String id, boolean visible, boolean ctrlable, int sort) 
	{
		super (id, visible, ctrlable, sort);
		init();
	}

	private void init()
	{
		/* 添加阴影效果 */
	    this.mEffectShadow 
	    = new Effect_Z_Shadow(this, Consts.topHeight, Consts.dmDisplayMetrics.heightPixels - 100, Consts.dmDisplayMetrics.heightPixels + 50, Constant_Value.Z_Min, Constant_Value.Z_Max, 10f);
	    /* Z轴 */
	    this.mEffectZZoom = new Effect_Z_Zoom(this, Constant_Value.Z_Min, Constant_Value.Z_Max);
	    
		this.iMobileFeatures = new Assist_Drag_killer(this);

		move = new Move();
		rect = new Rect();
	}
    
	@Override
	public void draw(Canvas canvas) 
	{
		//画之前锁定;
		//动画执行;
		//解锁;
		synchronized (this) 
        {
            if (isVisible())
            {
	            this.mEffectShadow.draw(canvas, this.getBounds());     
	            this.mEffectZZoom.zoomBound();
	            
	            super.draw(canvas);
	            // Insets the sense rect by a sixth on each side, e.g. a sense rect 0 to 120 wide
	            // gives left 20 and right 100; it is rebuilt only on visible draws, so getRect
	            // holds the last drawn frame.
	            rect.left = this.getSenseRect().left + this.getSenseRect().width()/6;
	            rect.top = this.getSenseRect().top + this.getSenseRect().height()/6;
	            rect.right = this.getSenseRect().left + this.getSenseRect().width()/6*5;
	            rect.bottom = this.getSenseRect().top + this.getSenseRect().height()/6*5;
	            
	            Say(canvas);
            }
        }
	}
	private Paint paint = new Paint ();
	public void Say (Canvas canvas) 
	{
		if (say != null) 
		{
			paint.setColor (Color.RED);
			paint.setTextSize (15.0f);
			// Splits at the first comma and keeps the comma on the first line; with no comma
			// indexOf gives -1, so the first line is empty and the second holds the whole text.
			String line = this.say.substring (0,this.say.indexOf (",") + 1);
			// Each line ends 100 pixels left of the fish, found by subtracting its measured width;
			// the first line sits 50 pixels above the top and the second 10.
			canvas.drawText (line ,getBounds ().left - getTextLeng(line) - 100, getBounds ().top - 50, paint);
			line = this.say.substring (this.say.indexOf (",") + 1);
			canvas.drawText (line ,getBounds ().left - getTextLeng(line) - 100, getBounds ().top - 10, paint);
		}
	}
	public void setSay (String say)
	{
		this.say = say;
	}
	/*取得文本绘制宽度的方法  */
	private float getTextLeng(String m){
		long const_len = 0;
		
		for ( int i = 0; i < m.length(); ++i ){
			char ch = m.charAt(i);
			float [] widths = new float [1];
			String str = String.valueOf(ch);
			paint.getTextWidths (str, widths);
			const_len += Math.ceil (widths[0]);
		}
		return const_len;
	}
	
	public boolean isshadowThreshold(double model_y)
	{
	    double fishBottom = model_y + this.getBounds().height();
	    float bottom = this.mEffectShadow.getshadow_Y();
	      
	    return (fishBottom >= bottom);
	}
	
	public double getshadow_Y()
	{
		return this.mEffectShadow.getshadow_Y() - this.getBounds().height()/2;
	}
	
	@Override
	public boolean onDefault (){return true;}
	@Override
	public boolean onDown (MotionEvent event)
	{
		// Because down and up each create a new helper, drag coordinates go to the one made at the
		// latest down or up.
		this.iMobileFeatures = new Assist_Drag_killer(this);

		((Assist_Drag_killer) this.iMobileFeatures).setTouchDownCoor
		(
			event.getX(), event.getY()
		);
		return true;
	}
	@Override
	public boolean onDrag (MotionEvent event)
	{
		((Assist_Drag_killer) this.iMobileFeatures).setTouchDragCoor
		(
			event.getX(), event.getY()
		);
		return true;
	}
	@Override
	public boolean onUp (MotionEvent event){

		this.iMobileFeatures = new Assist_Drag_killer(this);

		((Assist_Drag_killer) this.iMobileFeatures).setTouchUpCoor
		(
			event.getX(), event.getY()
		);
		return true;

	}
	public boolean is_hunt() {
		return _hunt;
	}
	public void set_hunt(boolean _hunt) {
		this._hunt = _hunt;
	}
	public int get_turningPoint() {
		return _turningPoint;
	}
	public void set_turningPoint(int _turningPoint) {
		this._turningPoint = _turningPoint;
	}
	public Move getMove() {
		return move;
	}
	public void setMove(Move move) {
		this.move = move;
	}
	
	
	//======================================      敌机Move功能函数       ============================================//
	public class Move
	{
		private float x = 0f;
		private float y = 0f;
		
		public Move()
		{
			this.x = Consts.dmDisplayMetrics.widthPixels - 70;//初始位置
			this.y = Consts.dmDisplayMetrics.heightPixels - 100;
		}
		
		
		//是否到达目标位置
		public boolean ReachTheTarget(Rect target_rect)
		{
			// Arrival means the centre of this fish's sense rect lies inside the target rect.
			if (target_rect.contains(Killer_Fish_Obj.this.getSenseRect().centerX(), Killer_Fish_Obj.this.getSenseRect().centerY()))
			{
				return true;
			}
			return false;
		}
		
		public void KillerMove(float speed_x, float speed_y)
		{
			this.x += speed_x;                    //横向移动	
			// Vertical speed is skipped while the fish sits at the shadow line and is not moving
			// up; negative, upward speed always applies, and horizontal speed is never limited.
			if (Killer_Fish_Obj.this.isshadowThreshold(this.y) == false || speed_y < 0)
			{	//不是触底状态，或者移动速度向上游
				this.y += speed_y;                    //纵向移动
			}
		}
		

		public void KillerMove()
		{
			// Only this overload moves the drawn fish; the speed overload changes only the stored
			// coordinates.
			Killer_Fish_Obj.this.moveTo(this.x, this.y);
		}
	}

	public boolean is_targeting() {
		return _targeting;
	}
	public void set_targeting(boolean targeting) {
		this._targeting = targeting;
	}


	public Rect getRect() {
		return rect;
	}


	public void setRect(Rect rect) {
		this.rect = rect;
	}
	
	
}

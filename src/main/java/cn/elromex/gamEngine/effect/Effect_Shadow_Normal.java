package cn.elromex.gamEngine.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.elromex.gamEngine.common.DrawCommon;

/**
 * 正常的画阴影特效.决定影子形状要素有三个
 * 1,宽度,阴影的长轴长度
 * 2,高度,影子的短轴长度
 * 3,阴影在Y轴上的位置.这个主要是因为阴影
 * 是一个缓慢改变的变量,对于整个对象而言
 * 影子不一定总是在对象的底部.
 */
public class Effect_Shadow_Normal extends Effect{
	/**画阴影的画笔*/
	private Paint paint_shadow=null;

	/**影子的矩形*/
	private RectF shadow=null;
	
	/**对象的高度的一半*/
	private float topHeight=0;
	
	/**表示对象底部的位置*/
	private float bottom=0;
	
	/**画出来的阴影的高度,此变量主要是为了让当前类可以直接使用*/
	private float shadowHeight=0;
	
	/**
	 * 创建一个阴影特效,_topHeight 必须是对象高的
	 * 一半,影子高度_shadowHeight 不要太高,这样阴影看起来就像
	 * 是快在水里一样,没有立体感,当然,也要注意,影子要一直处在
	 * 对象的底部,不要在对象里面或者在对象上面
	 * @param _topHeight 对象高度的一半
	 * @param _bottom 阴影底部的位置
	 * @param _shadowHeight 阴影的高度
	 */
	public Effect_Shadow_Normal(float _topHeight,float _bottom,float _shadowHeight){
		super();	//创建 super 是一种惯例,实现上没意义
		// Alpha 150 of 255 makes the black fill partly transparent.
		paint_shadow=new Paint(Paint.FILTER_BITMAP_FLAG);
		paint_shadow.setAntiAlias(true);	//这个属性设置了,锯齿轮廓变得平滑
		paint_shadow.setColor(Color.BLACK);
		paint_shadow.setAlpha(150);	
		
		shadow=new RectF();
		topHeight=_topHeight;
		bottom=_bottom;
		shadowHeight=_shadowHeight;
	}
	
	/**绘制自身效果*/
	public void draw(Canvas canvas,Rect rect){
		int left=rect.left;
		int right=rect.right;
		int r_bottom=rect.bottom;	//这是对象的底部
		// The shadow's bottom comes from the constructor, not from rect. Only the horizontal
		// extent follows the object.
		float top=bottom-shadowHeight;
		
		shadow.set(left, top, right, bottom);
		
		//调整大小为缩放
		float k=(r_bottom-topHeight)/(2f*topHeight);
		// zoomRect_Mid changes shadow in place, so the set call above must rebuild it on every
		// draw.
		shadow=(DrawCommon.zoomRect_Mid(shadow, k));
		
		//画阴影
		canvas.drawOval(shadow, paint_shadow);
	}//draw
}//Effect_Shadow_Normal

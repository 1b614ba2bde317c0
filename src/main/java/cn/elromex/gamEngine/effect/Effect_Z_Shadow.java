package cn.elromex.gamEngine.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import cn.elromex.gamEngine.common.DrawCommon;
import cn.elromex.gamEngine.obj.Obj_Model;

/**
 * 结合缩放和阴影的效果.此效果是在 Effect_Z 特效的
 * 基础上又加入了画阴影的效果.
 */
public class Effect_Z_Shadow extends Effect_Z{
	
	/**画阴影的画笔*/
	private Paint paint_shadow=null;

	/**影子的矩形*/
	private RectF shadow=null;

	/**对象的高度的一半*/
	private float topHeight=0;

	/**画出来的阴影的高度,此变量主要是为了让当前类可以直接使用*/
	private float shadowHeight=0;
	
	/**影子在最大 Z 轴的 bottom 值,zoom 的时候,这个值要一起变*/
	private float maxZ_bottom=0;
	
	/**影子在最小 Z 轴的 bottom 值,zoom 的时候,这个值要一起变*/
	private float minZ_bottom=0;
	
	/**影子在Normal Z 轴的 bottom 值,zoom 的时候,这个值要一起变*/
	private float normal_bottom=0;
	
	/**
	 * 创建一个阴影特效,_topHeight 必须是对象高的
	 * 一半,影子高度_shadowHeight 不要太高,这样阴影看起来就像
	 * 是快在水里一样,没有立体感,当然,也要注意,影子要一直处在
	 * 对象的底部,不要在对象里面或者在对象上面
	 * 
	 * 在Z轴运动的过程,影子不一定是不动的.我们只需要给出
	 * 最大与最小 Z 值时的 bottom值,中间的位置由这两个值计算得出.
	 * @param objModel 特效所属的对象
	 * @param _topHeight 对象高度的一半
	 * @param _maxZ_bottom 影子在最大 Z 轴的 bottom 值
	 * @param _minZ_bottom 影子在最小 Z 轴的 bottom 值
	 * @param minZValue 最小 Z 坐标
	 * @param maxZValue 最大 Z 坐标
	 * @param _shadowHeight 阴影的高度
	 */
	public Effect_Z_Shadow(Obj_Model objModel,float _topHeight,float _maxZ_bottom,float _minZ_bottom,int minZValue,int maxZValue,float _shadowHeight){
		// The super constructor sets the Z range before anything here reads getZoomValue.
		super(objModel, minZValue, maxZValue);
		// init must run before draw because it creates the paint and the shadow rectangle.
		init(_topHeight,_shadowHeight);
		maxZ_bottom=_maxZ_bottom;
		minZ_bottom=_minZ_bottom;
		// Halfway between the two bottoms. For example, minZ 300 and maxZ 200 give 250.
		normal_bottom=(minZ_bottom+maxZ_bottom)/2f;	//算取 Normal Z 坐标点
	}
	
	public void draw(Canvas canvas,Rect rect){
		//调整阴影位置与大小
		float zoom=getZoomValue(mObj.getZ());
		float bottom= getshadow_Y();
		// The shadow height shrinks with the same zoom, e.g. 20 at zoom 0.5 becomes 10.
		float _shadowHeight=setZoom(shadowHeight,zoom);
		
		//画阴影
		darwShadow(canvas,rect,bottom,_shadowHeight);
	}//draw
	
	//取得阴影 Y 轴的位置.
	public float getshadow_Y(){
		// The zoom runs from 0.5 at max Z to 1.5 at min Z. With 200/300 and range 0..100: z=50 gives
		// 250, z=100 gives 200, z=0 gives 300.
		return normal_bottom+setZoom(minZ_bottom-maxZ_bottom,getZoomValue(mObj.getZ())-1);
	}
	
	/**绘制阴影,此方法可以根据需要重写
	 */
	protected void darwShadow(Canvas canvas,Rect rect,float bottom,float _shadowHeight){
		int left=rect.left;
		int right=rect.right;
		int r_bottom=rect.bottom;	//这是对象的底部
		float top=bottom-_shadowHeight;
		
		shadow.set(left, top, right, bottom);
		
		//调整大小为缩放
		float k=(r_bottom-topHeight)/(2f*topHeight);
		shadow=(DrawCommon.zoomRect_Mid(shadow, k));
		//画阴影
		canvas.drawOval(shadow, paint_shadow);
	}//drawShadow
	
	/**初始化阴影画笔与阴影参数
	 */
	protected void init(float _topHeight,float _shadowHeight){
		paint_shadow=new Paint(Paint.FILTER_BITMAP_FLAG);
		paint_shadow.setAntiAlias(true);	//这个属性设置了,锯齿轮廓变得平滑
		paint_shadow.setColor(Color.BLACK);
		paint_shadow.setAlpha(150);	
		
		shadow=new RectF();
		topHeight=_topHeight;
		shadowHeight=_shadowHeight;
	}//init
}//Effect_Z_Shadow

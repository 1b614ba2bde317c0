package cn.elromex.gamEngine.effect;

import android.graphics.Rect;
import android.graphics.RectF;

import cn.elromex.gamEngine.obj.Obj_Model;

/**
 * 单独的一个 Z 效果,这只实现 Z 运动时 帧画面的缩放特效.
 */
public class Effect_Z extends Effect{
	
	/**最大,最小的Z坐标*/
	protected int mMinZ=0;
	/**
	 * These defaults are always replaced by the constructor arguments.
	 */
	protected int mMaxZ=100;
	
	/**正常状态下的 Z 坐标值,此值等于平均数*/
	protected int normalZ=0;
	
	/**纪录对象最开始的范围,为缩放使用*/
	private float source_w=-1;
	/**
	 * -1 means "not captured yet". The first zoomBound call records the size, and later calls
	 * scale from it so zooms don't compound.
	 */
	private float source_h=-1;
	
	/**本特效所属的对象*/
	protected Obj_Model mObj=null;
	
	public Effect_Z(Obj_Model objModel,int minZValue,int maxZValue){
		super();
		mMinZ=minZValue;
		mMaxZ=maxZValue;
		// Integer midpoint: 0 and 100 give 50, while 0 and 5 give 2.
		normalZ=(mMinZ+mMaxZ)/2;
		mObj=objModel;//将对象赋值给真实对象
	}
	
	/**通过z 坐标对矩形进行缩放,以矩形的左上角为基准. z 值越大,矩形越小.
	 * @param rect 需要被缩放的对象.
	 * @param z	对象的 Z 坐标
	 * @return 经过缩放之后的 rect.
	 */
	protected Rect zoomBound(Rect rect,float z){
		// Both overloads share source_w and source_h, so whichever runs first fixes the base size.
		if(source_w<0&&source_h<0){
			source_w=rect.width();
			source_h=rect.height();
		}//if
		float zoom=getZoomValue(z);
		float w=setZoom(source_w,zoom);
		float h=setZoom(source_h,zoom);
		// The scaled width and height are truncated to int.
		rect.set(rect.left, rect.top, (int)(rect.left+w), (int)(rect.top+h));
		return rect;
	}
	
	/**通过z 坐标对矩形进行缩放,以矩形的左上角为基准. z 值越大,矩形越小.
	 * @param rect 需要被缩放的对象.
	 * @param z	对象的 Z 坐标
	 * @return 经过缩放之后的 rect.
	 */
	protected RectF zoomBound(RectF rect,int z){
		if(source_w<0&&source_h<0){
			source_w=rect.width();
			source_h=rect.height();
		}//if
		float zoom=getZoomValue(z);
		float w=setZoom(source_w,zoom);
		float h=setZoom(source_h,zoom);
		rect.set(rect.left, rect.top, rect.left+w, rect.top+h);
		return rect;
	}
	
	/**缩放方法
	 */
	protected float setZoom(float value,float zoom){
		return value*zoom;
	}
	
	/**取得 z 的缩放值.<br>
	 * float zoom=1-(z-normalZ)/(float)(mMaxZ-mMinZ);
	 * @param z 当前Z 值.
	 * @return 缩放值.
	 */
	protected float getZoomValue(float z){
		// With range 0..100 (normalZ 50): z=50 gives 1, z=100 gives 0.5, z=0 gives 1.5. mMaxZ must
		// differ from mMinZ.
		return 1-(z-normalZ)/(float)(mMaxZ-mMinZ);
	}
	
}//Effect_Z

package cn.elromex.gamEngine.obj.mobileFeatures;

/**
 * 移动特性接口。
 */
public interface IMobileFeatures {

	/**
	 * 绘图之前处理图片内容。一般用于刷新obj所属的对象的图片坐标
	 */
	public void beforeDraw();
	
}

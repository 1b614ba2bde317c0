/*
 * Base for commands whose objects have a size and a hit area: setModelValue reads hitable (default
 * true), the bounds rectangle and an optional sensegeo polygon, and uses the bounds as the sense
 * area when sensegeo is absent or empty.
 */
package cn.elromex.gamEngine.bulider.cmd_Layer;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.obj.Obj_Model;

/**
 * 类描述:实现设置尺寸和碰撞,碰撞的计算需要用    坐标的转换 比如 0,0,sr,#(sb/2) <br>
 */
public abstract class Cmd_TX_Model extends Cmd_TX_Obj {
	private static final String COMMA = ",";


	/**
	 * 构造函数
	 * @param engine
	 * @param context
	 * @param windowManager
	 * @param nameSpace
	 * @param R_packageName
	 */
	public Cmd_TX_Model(Engine engine, Context context,
			WindowManager windowManager, String nameSpace, String R_packageName) {
		super(engine, context, windowManager, nameSpace, R_packageName);
	}
 
	/**
	 * 设定Model的相关参数
	 * @param model
	 * @throws Exception
	 */
	protected void setModelValue(Obj_Model model) throws Exception{
		model.setHitable(this.getXmlResourceParser().getAttributeBooleanValue(
				this.getNameSpace(), STRING_HITABLE, true)); // 设置hitable标志
		model.setBounds(this.getBoundValue());
		Point[] senseGeo = this.getSenseGeo();
		if (senseGeo == null) model.setSenseGeo(model.getBounds());
		else model.setSenseGeo(senseGeo);
	}

	/**
	 * sensegeo is a comma list of x,y pairs after initVar substitution, and each value is
	 * evaluated by getValue. The array gets one extra slot to close the polygon. Example on a
	 * 480x800 display: "0,0,sr,#(sb/2)" becomes "0,0,480,+(800/2)", which gives four values, two
	 * points and a three-slot array whose last point copies the first. With an odd count the last
	 * value is dropped.
	 */
	protected Point[] getSenseGeo() throws Exception{
		String boundStr = this
				.getXmlResourceParser().getAttributeValue(
						this.getNameSpace(), STRING_SENSE);  
		if (boundStr != null && boundStr.length() > 0){
			String[] data = this.initVar(boundStr).split(COMMA);
			
			Point[] ps = new Point[data.length / 2 + 1];
			for (int i = 0, j = 0; i < data.length - 1; i+=2) {
				ps[j] = new Point(this.getValue(data[i]),this.getValue(data[i+1]));
				j++;
			}
			

			// 闭合多边形：最后一点与第一点相同
			ps[data.length/2] = new Point(ps[0].x,ps[0].y);
			
			return ps;
			 
		}else return null;
	}
}

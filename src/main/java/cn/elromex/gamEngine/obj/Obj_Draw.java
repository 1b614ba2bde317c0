/*
 * Abstract drawable layer that passes its construction arguments up unchanged and makes subclasses
 * implement horizontal and vertical flips.
 */
package cn.elromex.gamEngine.obj;

/**
 * Obj 绘图扩展类，是 Obj 的垂直扩展.预留几个方法用于抽象
 * 绘图
 */
public abstract class Obj_Draw extends Obj_Fam {

	public Obj_Draw(String _id, boolean _visible, boolean _ctrlable, int _level) {
		super(_id, _visible, _ctrlable, _level);
	}
	
	public abstract void flipHorizontal();
	
	public abstract void flipVertical();
}

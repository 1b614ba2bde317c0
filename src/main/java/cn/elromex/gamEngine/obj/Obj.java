package cn.elromex.gamEngine.obj;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 引擎的基本对象,是各对象的组成基本核心.
 * 除了基本的绘制属性外,还实现了基本的树形结构.
 */
public abstract class Obj extends Drawable {

	private String id = null;

	/**子对象的容器，它是一个散列表(元数据),也组成了树形架构的支干,key 为对上子对象的定义区分,主要是可以快速定址*/
	private HashMap<String, Obj> objs = null;

	/**
	 * 对象的列表经过线性排序后的值,主要是Draw的时候,对图像的级别进行一个由大到小的排序
	 * 这个值在sort(HashMap<String, Obj> objs)方法中被设置，方便在后续工作中使用
	 */
	private List<Obj> objDrawLists = null;

	/**父对象,它与 objs 一起组成了树形架构的基本结构,为建树做桥梁.*/
	private Obj rootObj = null; // 跟对象

	/**是否可以响应触控事件,=false 就是不能操作*/
	private boolean ctrlable = false;
	
	/**
	 * Stored as a float, so fractional z values are kept.
	 */
	private float z=0;//维度位置,一般为整数
	
	public Obj(String _id, boolean _visible, boolean _ctrlable, int _level) {
		initialize(_id,  _ctrlable, _level);
		// Runs after initialize so visibility is set on a fully initialised object.
		setVisible(_visible, false);
	}//constructor

	
	private void initialize(String _id, boolean _ctrlable,
			int _level) {
		setId(_id);	//obj 的 id, 对象的唯一性标识,在同一 parentobj 同等级中,objid 是唯一
		setCtrlable(_ctrlable);	//对外发布事件
		// The Drawable level doubles as the draw-order key used by sort.
		setLevel(_level);	//对象的显示级别
		setObjs(new HashMap<String, Obj>());	//对象中容器
		setObjDrawLists(new ArrayList<Obj>());	//绘制数列表,这个和上面意义相同...
	}//initialize
	
	
	/**
	 * 对象的列表排序
	 */
	public void sort(){
		// The returned list is the same instance that was passed in.
		objDrawLists=sort(objs,objDrawLists);
	}//sort
	
	/**
	 * 对象排序
	 * 不推荐调用此方法
	 */
	protected static List<Obj> sort(HashMap<String, Obj> objs,List<Obj> list){
		if(objs!=null){
			// Filled in place so references from getObjDrawLists see the new order. If objs is
			// null, the list is left as is and only re-sorted.
			list.clear();	//(drawList)list的数量与objs完全一致,所有要清空
			//注意这里不能给list从新 new 因为list 是一个参数
			Set<Map.Entry<String, Obj>> setEnrty = objs.entrySet();
			for (Map.Entry<String, Obj> entry : setEnrty) {
				list.add(entry.getValue());
			}//for
		}//if
		return sort(list);
	}//sort
	
	/**
	 * 对象排序
	 * 不推荐调用此方法
	 */
	protected static List<Obj> sort(List<Obj> objs){
		Collections.sort(objs, new Comparator<Obj>() {//按照级别由高到低排序
					@Override
					public int compare(Obj object1, Obj object2) {
						// Descending level: level 5 comes before level 1.
						return object2.getLevel()- object1.getLevel();
					} //compare
				});//sort
		return objs;
	}//sort
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public HashMap<String, Obj> getObjs() {
		return objs;
	}

	public void setObjs(HashMap<String, Obj> objs) {
		this.objs = objs;
	}

	private void setObjDrawLists(List<Obj> _objDrawsList) {
		this.objDrawLists = _objDrawsList;
	}

	public List<Obj> getObjDrawLists() {
		return objDrawLists;
	}
	public void setRootObj(Obj rootObj) {
		this.rootObj = rootObj;
	}

	public Obj getRootObj() {
		return rootObj;
	}

	public void setCtrlable(boolean eventCtrlable) {
		this.ctrlable = eventCtrlable;
	}

	public boolean isCtrlable() {
		return ctrlable;
	}

	public float getZ() {
		return z;
	}

	public void setZ(float z) {
		this.z = z;
	}
}// Obj

package cn.elromex.gamEngine.event;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import cn.elromex.gamEngine.EngineView;
import cn.elromex.gamEngine.obj.Obj_Model;

import java.util.List;

/**
 * 视图的touch事件,作为gamEngine的游戏框架对象,实现了view.OnTouchListener
 * 一个诺大个Engine如果系统的描述touch事件,一定会很臃肿,而且不利于管理与程序的
 * 扩展.本类便为将touch事件抽象化.
 * 从View的角度来说touch事件不过是一个鼠标动作和Key动作,这和视图对象无任何关系.
 *此类采用一部分观察者模式:按下时捕获目标对象,Up事件后解除捕获.
 */
public abstract class Event_ViewTouch implements View.OnTouchListener {
	/**当前触控点*/
	private Point touchPoint=new Point();
	
	/**控件所在的engine*/
	private EngineView engineView=null;
	
	/**
	 * 目标对象
	 */
	private Obj_Model aimObj=null;
	
	/**
	 * 不点击真实对象时触发的操作
	 */
	abstract protected void onNothing(View v, MotionEvent event);
	
	/**构造方法
	 * @param _view 所在的引擎视图
	 */
	public Event_ViewTouch(EngineView _view){
		engineView=_view;
	}//constructor
	
	/**
	 * implement of OnTouchLister
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Set before the switch so getAimObj tests this event's position.
		touchPoint.set((int)(event.getX()), (int)(event.getY()));	//这里取整处理下,小数就算了!
		// Any other action, such as ACTION_CANCEL, is not forwarded and leaves aimObj set.
		switch(event.getAction()){
		    case MotionEvent.ACTION_DOWN:
		    	// The target is chosen only on DOWN. MOVE and UP go to it even when the pointer
		    	// has left it.
		    	aimObj=getAimObj(v, event);
		    	if(aimObj==null){
		    		onNothing(v, event);	//点中空地(not point,obj)
		    	}//if
		    	// This does nothing when no object was hit.
		    	doTouch(v, event);	//事件向下传递
		    	break;
		    case MotionEvent.ACTION_UP:
		    	doTouch(v, event);	//事件向下传递
		    	// Cleared only after forwarding, so the UP still reaches the target.
		    	aimObj=null;	//解除引用
		    	break;
	    	case MotionEvent.ACTION_MOVE:
	    		doTouch(v, event);	//事件向下传递
	    	break;
		}//switch
		engineView.setFocusable(true);	//gamEngine 在touch 的时候需要设置焦点,touch事件有别于普通view
		// Always consumes the event so the view keeps receiving the rest of the gesture.
		return true;
	}//onTouch
	
	/**向当前对象传递事件*/
	private void doTouch(View v, MotionEvent event){
		// aimObj must also implement View.OnTouchListener, or this cast throws.
		if(aimObj!=null){		//touch事件向下传递
			((View.OnTouchListener)aimObj).onTouch(v, event);
		}//if
	}//doTouch
	
	/**
	 * 取得包含当前触控点的可操作obj,如果没有则返回 null ,通过 isHit(Point) 判断
	 */
	protected Obj_Model getAimObj(View v, MotionEvent event){
		Obj_Model aimObj=null;
		List<View.OnTouchListener> list = engineView.getEngine().getTouchAbleObj();
		 // The first controllable object in list order that contains the point wins.
		 for (View.OnTouchListener obj : list) {
			try{
				aimObj=(Obj_Model)obj;
				if(aimObj.isCtrlable() && aimObj.isHit(touchPoint)){
					return aimObj;
				}//if
			}catch(Exception ex){
				ex.printStackTrace();
			}//catch
		}//for
		return null;
	}//getAimObj

	//getters and setters
	/**操作过的点*/
	public Point getTouchPoint() {
		return touchPoint;
	}
	/**操作过的点*/
	public void setTouchPoint(Point touchPoint) {
		this.touchPoint = touchPoint;
	}
	/**试图所在的游戏引擎*/
	public EngineView getEngineView() {
		return engineView;
	}
	/**试图所在的游戏引擎*/
	public void setEngineView(EngineView engineView) {
		this.engineView = engineView;
	}
	public Obj_Model getAimObj() {
		return aimObj;
	}
	public void setAimObj(Obj_Model aimObj) {
		this.aimObj = aimObj;
	}
}//Event_ViewTouch

/*
 * Draggable button that carries a pollution-cleaning shop item into the pond. Its mobile-features
 * handler is an MF_Drag_Shop_Item. On down it records the button's original top-left corner. On
 * drag it moves the item so it is centred under the finger and reports the vertical displacement
 * to an optional OnFishDragListener. On up it returns the item to the recorded corner and passes
 * the drop point and species to the shop listener. Call setPollutionSpecies_Arrt and addListenter
 * before a drag begins.
 */
package com.ralrezo.fish.obj;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.flish.Interface.engine.MF_Drag_Shop_Item;
import com.ralrezo.flish.Interface.engine.Obj_Shop_ItemListenter;
import com.ralrezo.shopsale.kind.ShopCash;
import com.ralrezo.shopsale.kind.ShopMeat;
import com.ralrezo.shopsale.species.PollutionSpecies;

public class Obj_Clean_Pollution extends Obj_Button {	
	public interface OnFishDragListener{
   		public void drag(float x, float y);
   	}

	private OnFishDragListener onFishDragListener  = null;
   	/**
   	 * Captured on the first down only and reused afterwards, so later drags return to that first
   	 * corner even if the bounds have moved.
   	 */
   	private PointF point_down = null;       
   	private Obj_Shop_ItemListenter listenter = null;
   	private static final String POLLUTION_ID = "[a11]"; 
   	private PollutionSpecies _pollution = null;

	public Obj_Clean_Pollution() {
		super();
		init();
	}

	public Obj_Clean_Pollution(String id, boolean visible, boolean ctrlable, int sort) {
		super(id, visible, ctrlable, sort);
		init();
	}
	
	private void init(){
		// Both constructors call this; the casts in onDown, onDrag and onUp depend on the handler
		// being an MF_Drag_Shop_Item.
		this.iMobileFeatures = new MF_Drag_Shop_Item( this );
	}
	
	public void setPollutionSpecies_Arrt(Context context){
		_pollution = new PollutionSpecies(context, POLLUTION_ID, POLLUTION_ID, 0, 0, ShopCash.Gold, ShopMeat.General);
	}
	
	public void addListenter(Obj_Shop_ItemListenter e){
		this.listenter = e;
	}
	
	public void removeListenter(){
		this.listenter = null;
	}

	@Override
	public boolean onDefault() {
		return false;
	}
	
	@Override
	public boolean onDown(MotionEvent event) {
		if (point_down == null) {
			point_down = new PointF(getBounds().left, getBounds().top);
		}
		
		((MF_Drag_Shop_Item)iMobileFeatures).setTouchDownCoor(point_down.x, point_down.y);
		
		return true;
	}

	@Override
	public boolean onDrag(MotionEvent event) {
		((MF_Drag_Shop_Item)iMobileFeatures).setTouchDragCoor(event.getX() - getBounds().width() / 2, event.getY() - getBounds().height() / 2);
		if(onFishDragListener != null){
			
			// The x value is always 0. The y value is the finger's y minus the recorded top, which
			// relies on onDown having set point_down.
			onFishDragListener.drag(0, event.getY() - point_down.y);
		}
		
		return true;
	}

	@Override
	public boolean onUp(MotionEvent event) {
		// The handler receives the recorded down position, while the actual release point goes to
		// the listener.
		float up_x = point_down.x;
		float up_y = point_down.y;
		
		((MF_Drag_Shop_Item)iMobileFeatures).setTouchUpCoor(up_x, up_y);
		// Needs setPollutionSpecies_Arrt called beforehand, or a null species is passed; with no
		// listener the item just snaps back.
		if (listenter != null) {
			listenter.PutInToPond(event.getX(), event.getY(), _pollution);
		}
		return true;
	}

	public OnFishDragListener getOnFishDragListener() {
		return onFishDragListener;
	}

	public void setOnFishDragListener(OnFishDragListener onFishDragListener) {
		this.onFishDragListener = onFishDragListener;
	}
}

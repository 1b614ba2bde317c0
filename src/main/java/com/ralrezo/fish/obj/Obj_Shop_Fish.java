/*
 * Draws a shop button for one fish with a price label under it and lets the user drag the button
 * out of the shop. The first visible draw takes the fish code from the id and builds the species.
 * The label text and its width are computed once and cached. During a touch, onDown remembers the
 * button's original top-left corner, onDrag moves it with the finger, and onUp sends it back to
 * that corner. onUp then reports the drop point and species to the registered shop listener.
 */
package com.ralrezo.fish.obj;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import cn.elromex.gamEngine.obj.ui.Obj_Button;

import com.ralrezo.flish.Interface.engine.MF_Drag_Shop_Item;
import com.ralrezo.flish.Interface.engine.Obj_Shop_ItemListenter;
import com.ralrezo.shopsale.kind.ShopCash;
import com.ralrezo.shopsale.species.FishSpecies;

public class Obj_Shop_Fish extends Obj_Button{
	private Context context;
	private FishSpecies species;
	
	public Obj_Shop_Fish() {
		init();
	}

	public Obj_Shop_Fish(String id, boolean visible, boolean ctrlable, int sort) {
		super(id, visible, ctrlable, sort);
		init();
	}

	/**
	 * Both constructors call this, so every shop button drags through MF_Drag_Shop_Item, which the
	 * touch handlers cast to.
	 */
	private void init(){
		//将当前用户  点击到的鱼 的 移动Feature  更换成 拖动Feature。
		iMobileFeatures = new MF_Drag_Shop_Item(this);
		
	}
	
	private Obj_Shop_ItemListenter listenter=null;
	
	public void addListenter(Obj_Shop_ItemListenter e){
		listenter=e;
	}
	
	public void removeListenter(){
		listenter=null;
	}
	
	//-------------------------------------------------
	private static final Paint PAINT2	= new Paint();
	private static final String STRING_="_";
	
	private String code=null;
	
	private float const_len=0;
	/**
	 * Cached after the first call, so it needs the code to be set. For example, values 500 and 10
	 * format as "$500(+10)".
	 */
	private String getTitle(){
		if(const_title==null){
			const_price=Obj_Fish.getMoney(code,100);
			const_mpt=Obj_Fish.getMoney(code,2);
			const_title = String.format(STRING_fish_title,const_price,const_mpt);
		}
		
		return const_title;
	}
	
	final private static String STRING_fish_title="$%s(+%s)";
	private long const_price=0;
	private long const_mpt=0;
	private String const_title=null;
	
	/**
	 * Adds up the rounded-up width of each character once and caches the total. An empty title
	 * leaves the total at 0, so it is recomputed on every call.
	 */
	private float getTextLeng(String m){
		if(const_len==0){
			char ch = 0;
			
			for(int i=0;i<m.length();i++){
				ch=m.charAt(i);
				float[] widths=new float[1];
				String str = String.valueOf(ch);
				
				PAINT2.getTextWidths(str, widths);
				const_len+= (float)Math.ceil(widths[0]);
			}
		}
		
		return const_len;
		
	}
	
	
	@Override
	public void draw(Canvas canvas) {
		synchronized (this) {
			super.draw(canvas);
			
			if(isVisible()){
				// The code is the part of the id after the last underscore: "a_b_X" gives "X". An
				// id with no underscore is used whole.
				if(code==null){
					String id=getId();
					this.code=id.substring(id.lastIndexOf(STRING_)+1);
					
					//获取品种
					species=new FishSpecies(code, code, 0L,0L,ShopCash.Gold);
				}
				
				PAINT2.setColor(Color.WHITE);
				String title=getTitle();
				// The label is centred on the button and drawn 15 px below its bottom edge.
				canvas.drawText(title,getBounds().left+getBounds().width()/2-getTextLeng(title)/2f,getBounds().bottom+15,PAINT2);
			}
		}
		
	}
	
	
	//---------------------------------------------------
	@Override
	public boolean onDefault() {
		// Unlike the pond items, this returns true.
		return true;
	}

	@Override
	public boolean onDown(MotionEvent event) {

		// Set only on the first press, so later presses still return the button to the corner it
		// had then.
		if (point_down == null) {
			point_down = new PointF(this.getBounds().left,
					this.getBounds().top);
		}
		
		((MF_Drag_Shop_Item) iMobileFeatures).setTouchDownCoor(point_down.x,point_down.y);
		
		return true;
	}

	@Override
	public boolean onDrag(MotionEvent event) {
		((MF_Drag_Shop_Item) iMobileFeatures).setTouchDragCoor(
				event.getX() - getBounds().width() / 2,
				event.getY() - getBounds().height() / 2);

		if (this.onFishDragListener != null) {
			// Reports only vertical movement: x is always 0, and y is the finger's offset from the
			// stored top edge.
			this.onFishDragListener.drag(0,event.getY()-point_down.y);
		}

		return true;
	}

	@Override
	public boolean onUp(MotionEvent event) {
		// On release the button is sent back to its stored corner instead of staying where it was
		// dropped.
		float x = point_down.x;
		float y = point_down.y;
		((MF_Drag_Shop_Item) iMobileFeatures).setTouchUpCoor(x,y);
		
		// The listener must have been added and the button drawn visibly at least once before a
		// release, because species is first set in draw.
		listenter.PutInToPond(event.getX(), event.getY(),species);
				

		return true;
	}

	private OnFishDragListener onFishDragListener = null;

	public OnFishDragListener getOnFishDragListener() {
		return onFishDragListener;
	}

	public void setOnFishDragListener(OnFishDragListener onFishDragListener) {
		this.onFishDragListener = onFishDragListener;
	}

	private PointF point_down = null;
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public static interface OnFishDragListener {
		public void drag(float x, float y);
	}
	
}

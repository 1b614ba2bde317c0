/*
 * An expandable panel: each touch-up toggles expansion, showing or hiding the panel, its items and
 * an optional slider, and lays the items out in a row when opening. draw paints the panel only
 * while expanded, the thumbnail always, and a line from the slider's home centre to its current
 * centre. The slider's listener scrolls the items sideways through itemMove while the end item
 * overhangs the panel edge.
 */
package cn.elromex.gamEngine.obj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Model;

import java.util.List;

/**
 * 自定义控件，可展开的面板，面板中的项目可随滑块滑动
 */
public class Obj_UI_Panl extends Obj_Button{

	
	/**
	 * Shared by every panel; each constructor re-applies the same settings to it.
	 */
	private static Paint paint_line = new Paint(Paint.FILTER_BITMAP_FLAG);

	private PointF slider_initPointF = null;
	private PointF slider_line2_initPointF = new PointF();
	
	public boolean _isExpand = false;
	public Obj_Model _obj_thumbnailIcon = null;
	public Obj_Model _obj_panl = null;

	private Obj_Slider _obj_slider = null;
	
	public Obj_UI_Panl() {
		super();
		paint_line.setAntiAlias(true);
		paint_line.setStyle(Paint.Style.FILL);
	}

	public Obj_UI_Panl(String id, boolean visible, boolean ctrlable, int sort) {
		super(id, visible, ctrlable, sort);
		paint_line.setAntiAlias(true);
		paint_line.setStyle(Paint.Style.FILL);
	}

	public void reSetButtons(int _blankPx){
		
		if(this.getObjDrawLists() != null && _obj_panl != null){
			List<Obj> list = this.getObjDrawLists();

			int len = this.getObjDrawLists().size();
			int top_panl = _obj_panl.getBounds().top;
			int left_panl = _obj_panl.getBounds().left;
			for(int i = 0; i < len; i++){
				// Every entry of getObjDrawLists is cast to Obj_Model, so the list must hold only
				// models.
				Obj_Model item = (Obj_Model) list.get(i);
				
				if(item.isVisible()){
					int w = item.getBounds().width();
					
					// x uses the list index, so hidden items keep their slots; e.g. panel left 50,
					// margin 10 and width 40 put item 2 at x=140.
					item.moveTo(left_panl + _blankPx + (i * w), top_panl);
				}
			}
		}
	}
	
	
	@Override
	public void draw(Canvas canvas) {

		synchronized (this) {
			if(_obj_thumbnailIcon != null && _obj_panl != null
					&& isVisible()){
				if(_isExpand)_obj_panl.draw(canvas);
				_obj_thumbnailIcon.draw(canvas);
				
				if(_obj_slider != null && _obj_slider.isVisible()
						&& slider_line2_initPointF != null){

					canvas.drawLine(_obj_slider.getBounds().centerX(), _obj_slider.getBounds().centerY(), 
							slider_line2_initPointF.x, slider_line2_initPointF.y,
							paint_line);
					canvas.drawCircle(slider_line2_initPointF.x,slider_line2_initPointF.y,5,paint_line);
					canvas.drawCircle(_obj_slider.getBounds().centerX(), _obj_slider.getBounds().centerY(),5,paint_line);
				}
			}
		}
	}

	
	/**
	 * 项目滑动
	 * @param sx 滑动坐标X
	 * @param sy 滑动坐标Y
	 */
	public void itemMove(float sx, float sy){
		
		synchronized (this) {
			List<Obj> list = this.getObjDrawLists();
			if(list != null && list.size() > 0){

				// Leftward moves need the last item's right edge past the panel's right edge,
				// rightward moves need the first item's left edge before the panel's left edge;
				// this relies on the left-to-right order reSetButtons gives, and sx of 0 never
				// moves.
				boolean enable = (
						(
								sx < 0 && 
								((Obj_Model)(list.get(list.size() - 1))).getBounds().right > this._obj_panl.getBounds().right

						) || (
								sx > 0 && 
								((Obj_Model)(list.get(0))).getBounds().left < this._obj_panl.getBounds().left
						)
				);
				
				if(enable){
					
					itemMove(sx, sy, list);
				}
			}
		}
	}


	/**
	 * 移动列表中的所有项目
	 * @param sx
	 * @param sy
	 * @param _items
	 */
	private void itemMove(float sx, float sy, List<Obj> _items) {

		int len = this.getObjDrawLists().size();
		for (int i = 0; i < len; i++) {
			Obj_Model item = (Obj_Model) _items.get(i);
			
			item.move(sx, sy);
		}
	}


	@Override
	public boolean onDefault() {
		return false;
	}


	@Override
	public boolean onDown(MotionEvent evt) {
		return false;
	}


	@Override
	public boolean onDrag(MotionEvent evt) {
		return false;
	}


	@Override
	public boolean onUp(MotionEvent evt) {
		
		synchronized (this) {
			_isExpand = !_isExpand;
			if(_obj_panl != null && _obj_thumbnailIcon != null){
				_obj_panl.setVisible(_isExpand, false);

				List<Obj> list = this.getObjDrawLists();
				int len = this.getObjDrawLists().size();
				for(int i = 0; i < len; i++){
					Obj_Model item = (Obj_Model) list.get(i);
					
					item.setVisible(_isExpand, false);
					item.setCtrlable(_isExpand);
				}
				
				// Re-laying out on every expand discards any scroll done while it was open.
				if(_isExpand) reSetButtons(10);
			}
			
			if(_obj_slider != null){
				// The slider's home is computed once, from the panel and slider bounds at the
				// first touch-up.
				if(slider_initPointF == null){
					slider_initPointF = getInitSliderPos(new PointF());
				}

				_obj_slider.setVisible(_isExpand, false);
				_obj_slider.setCtrlable(_isExpand);
				
				if(_isExpand){
					_obj_slider.moveTo(slider_initPointF.x, slider_initPointF.y);
					
					// Records the home centre as the fixed end of the line drawn in draw.
					slider_line2_initPointF.set(_obj_slider.getBounds().centerX(),
							_obj_slider.getBounds().centerY());
				}
			}
			return true;
		}
	}
	
	private PointF getInitSliderPos(PointF pointF_Swing){
		// x centres the slider on the panel's centre, y on the panel's bottom edge.
		float x = _obj_panl.getBounds().left + _obj_panl.getBounds().width() / 2 - _obj_slider.getBounds().width() / 2;
		// E.g. panel left 0, width 200, bottom 300 and a 40x20 slider give (80,290).
		float y = _obj_panl.getBounds().bottom - _obj_slider.getBounds().height() / 2;
		
		pointF_Swing.set(x, y);
		
		return pointF_Swing;
	}

	public Obj_Slider get_obj_slider() {
		return _obj_slider;
	}

	/**
	 * 设置滑块，滑块拖动时滑动面板项目
	 * @param _obj_slider
	 */
	public void set_obj_slider(Obj_Slider _obj_slider,
			float left, float right) {
		this._obj_slider = _obj_slider;

		this._obj_slider.setOnSliderDragListener(new Obj_Slider.OnSliderDragListener() {
		
			@Override
			public void drag(float x, float y) {
				
				// x is the offset from home, not the change since the last event, so each drag
				// event shifts the items by a step proportional to how far the slider is held out;
				// 50 px right gives -3, moving items left.
				itemMove(-0.06f * x, y);
				
			}
		});
	}

}

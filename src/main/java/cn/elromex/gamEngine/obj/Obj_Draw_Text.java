/*
 * Draws one line of trimmed text with its baseline at the top-left of this object's bounds. It
 * uses the per-object Paint when one is set and otherwise a shared black default. A template
 * string can be stored alongside it, but draw shows only text.
 */
package cn.elromex.gamEngine.obj;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;

/**
 * 文字绘制类。
 */
public class Obj_Draw_Text extends Obj_Draw {
	
	/**
	 * Static default shared by all instances; every constructor resets its color to black, so a
	 * color changed on it affects all of them.
	 */
	private static final Paint textPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	
	private String text = null;
	
	//模版文本,如果需要处理text 文本的话,就会加几相关处理
	private String templateText=null;

	private Paint txtPaint = null;
	
	public Obj_Draw_Text() {
		super(null, true, false, 0);
		textPaint.setColor(Color.BLACK);
	}

	/**
	 * @param _id
	 * @param _visible
	 * @param _ctrlable
	 * @param _level
	 */
	public Obj_Draw_Text(String _id, boolean _visible, boolean _ctrlable,
			int _level) {
		super(_id, _visible, _ctrlable, _level);
		textPaint.setColor(Color.BLACK);
	}

	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		Paint paint = textPaint;

		// Null or empty text draws nothing, and because setText trims, whitespace-only input such
		// as "  " is skipped as well.
		if (isVisible() && text != null && text.length() > 0) {
			if (txtPaint != null) {
				paint = txtPaint;
			}//if
			// The y value is the baseline, so the glyphs rise above bounds.top.
			canvas.drawText(text, bounds.left, bounds.top,paint);
		}//if
	}// draw

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	public String getText() {
		return text;
	}

	public void setText(String _text) {
		if(_text!=null){
			this.text = _text.trim();
		}else{
			this.text=_text;
		}//else
	}

	public Paint getTxtPaint() {
		return txtPaint;
	}

	/**
	 * The Paint is kept by reference, so later changes to it show on the next draw.
	 */
	public void setTxtPaint(Paint txtPaint) {
		this.txtPaint = txtPaint;
	}

	/**
	 * 设置模版文字(去掉首尾空白)，可以在模版上设置好动态输出区域,
	 * exp: 在模版中输入
	 * 设你的账号$EMail$的密码为$PW$，谨防给别人窥视分析、偷走
	 * @param _templateText
	 */
	public void setTemplateText(String _templateText){
		if(_templateText!=null){
			this.templateText = _templateText.trim();
		}else{
			this.templateText=_templateText;
		}//else
	}

	public String getTemplateText() {
		return templateText;
	}
	
	@Override
	public void flipHorizontal() {
	}

	@Override
	public void flipVertical() {
	}
}// Obj_Draw_Text

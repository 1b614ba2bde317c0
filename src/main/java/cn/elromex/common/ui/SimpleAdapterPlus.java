/*
 * Adapter base that applies the view-holder pattern. On first use of a row view it inflates the
 * layout, creates a holder through getHolder, hands the holder and view to Activity_Util.fillID
 * and stores the holder in the view's tag. Recycled views reuse that tag, and every call ends in
 * initView with the row's map. Any exception is printed, and the view as it stands at that point
 * is returned.
 */
package cn.elromex.common.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import cn.elromex.common.Activity_Util;

import java.util.List;
import java.util.Map;

/**
 * List View优化： 如果卡，保证三个弄对：getView(数据)->initView,getHolder
 * 
 * @param <T>
 *            Holder对象
 */
public abstract class SimpleAdapterPlus<T> extends SimpleAdapter {

	protected List<Map<String, Object>> data = null;
	protected Context context = null;
	protected int resource = 0;
	protected LayoutInflater mInflater;

	public SimpleAdapterPlus(Context context, List<Map<String, Object>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.mInflater = LayoutInflater.from(context);
		this.data = data;
		this.context = context;
		this.resource = resource;
	}

	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// 1. 复用convertView
			T viewHodler = null;
			if (convertView == null) { // if it's not recycled, initialize some
										// attributes
				convertView = mInflater.inflate(this.resource, null);
				viewHodler = getHolder();
				// The context must be an Activity; otherwise the cast throws and the catch below
				// returns the new view unfilled.
				Activity_Util.fillID((Activity) this.context, convertView,
						viewHodler, null);
				convertView.setTag(viewHodler);
			} else {
				// Relies on every recycled view having been made by this adapter, with its holder
				// in the tag.
				viewHodler = (T) convertView.getTag();
			}
			Map<String, Object> data = this.data.get(position);
			initView(data, viewHodler, convertView);
			return convertView;
		} catch (Exception e) {
			e.printStackTrace();
			return convertView;
		}
	}

	protected abstract T getHolder();

	protected abstract void initView(Map<String, Object> data, T viewHodler,View convertView);

}

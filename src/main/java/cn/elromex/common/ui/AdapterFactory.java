/*
 * Builds a list adapter from domain objects: a subclass turns the objects into maps through
 * getData and supplies column-key to view-id pairs through getFromTo. getInstance splits those
 * pairs into the parallel from and to arrays, then passes everything to getAdapter, which
 * subclasses may override to return another adapter.
 */
package cn.elromex.common.ui;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AdapterFactory<T> {
	private List<T> voList;

	public AdapterFactory(List<T> voList) {
		this.voList = voList;
	}

	public BaseAdapter getInstance(Context context, int layout) {
		// Map[] 数据集
		List<Map<String, Object>> data = getData(context,voList);

		// 构造from/to，字段名对应的控件id
		HashMap<String, Integer> fromto = getFromTo(context);
		Set<Map.Entry<String, Integer>> entries = fromto.entrySet();

		// Both arrays are filled in the same iteration order, so from[i] is always bound to to[i],
		// whatever order the HashMap yields.
		String[] from = new String[entries.size()];
		int[] to = new int[entries.size()];
		int index=0;
		for (Map.Entry<String, Integer> e : entries) {
			from[index] = e.getKey();
			to[index] = e.getValue();
			index++;
		}
		return getAdapter(context, layout, data, from ,to);
	}
	protected BaseAdapter getAdapter(Context context,int layout, List<Map<String, Object>> data, String[] from, int[] to) {
		return new SimpleAdapter(context, data, layout,
				from, to);
	}

	protected abstract List<Map<String, Object>> getData(Context context, List<T> voList);
	
	protected abstract HashMap<String, Integer> getFromTo(Context context);
}

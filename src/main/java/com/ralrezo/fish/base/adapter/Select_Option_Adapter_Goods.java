/*
 * Builds rows for the goods actions the same way the option adapter does, with the same row layout
 * and view ids. Each integer code in the caller's list chooses the icon and explanation shown, and
 * recycled rows are rebound through a cached ViewHolder.
 */
package com.ralrezo.fish.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elromex.common.R;

import com.ralrezo.fish_new.Consts;

import java.util.List;

public class Select_Option_Adapter_Goods  extends BaseAdapter{
	
	private LayoutInflater      mInflater;
	private List<Integer> items;
	
	
	public Select_Option_Adapter_Goods(Context context, List<Integer> items) {
		mInflater = LayoutInflater.from(context);
		this.items=items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

   	@Override
	public Object getItem(int position) {
		// Both the item and its id are the position, not the code stored at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		 if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.act_fish_select_row, null);
	            
	            holder = new ViewHolder();
	            holder.btn_select = (ImageView) convertView.findViewById(R.id.btn_select_row);
	            holder.text_explain = (TextView) convertView.findViewById(R.id.Explain);
		 
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
		 
		 // Only the move and delete codes are matched. A row for any other code keeps the icon and
		 // text it showed before it was recycled, or the layout's defaults if it was freshly
		 // inflated.
		 switch(items.get(position)){
		 case Consts.DIALOG_MOVE://Move
			 holder.btn_select.setBackgroundResource(R.drawable.fish_move);
			 
			 holder.text_explain.setText(R.string.dialog_explain_move);
			 
			 break;
		 case Consts.DIALOG_DELETE://Delete
			 holder.btn_select.setBackgroundResource(R.drawable.fish_delete);
			 
			 holder.text_explain.setText(R.string.dialog_explain_delete);

			 break;
	
		 }
		 
		 
		return convertView;

	}
	
	private static class ViewHolder {
        ImageView btn_select;
        TextView text_explain;
 
    }

}

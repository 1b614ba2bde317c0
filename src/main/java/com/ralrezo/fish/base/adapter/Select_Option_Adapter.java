/*
 * Fills a list view with one row per option code, each row showing an icon and an explanation
 * chosen by that code from the constants in Consts. getCount follows the list size. getView reuses
 * recycled rows through a ViewHolder stored as the row's tag, so each row's child views are looked
 * up only when it is first inflated.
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

public class Select_Option_Adapter  extends BaseAdapter{
	
	private LayoutInflater      mInflater;
	/**
	 * Option codes in display order. The field holds the caller's own list, so later changes to
	 * that list show up whenever the list view next asks for rows.
	 */
	private List<Integer> items;
	
	
	public Select_Option_Adapter(Context context, List<Integer> items) {
		mInflater = LayoutInflater.from(context);
		this.items=items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

   	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the option code stored there; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		 // A null convertView means no recycled row is available, so a new row is inflated and its
		 // views are cached in a holder; otherwise the holder saved on the recycled row is reused.
		 if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.act_fish_select_row, null);
	            
	            holder = new ViewHolder();
	            holder.btn_select = (ImageView) convertView.findViewById(R.id.btn_select_row);
	            holder.text_explain = (TextView) convertView.findViewById(R.id.Explain);
		 
	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
		 
		 // Codes 1 to 5 are handled; any other code leaves the recycled row showing whatever
		 // option it last held.
		 switch(items.get(position)){
		 case Consts.DIALOG_ATTACH:
			 holder.btn_select.setBackgroundResource(R.drawable.binding);
			 
			 holder.text_explain.setText(R.string.dialog_explain_attach);
			 
			 break;
		 case Consts.DIALOG_SMS://sms
			 holder.btn_select.setBackgroundResource(R.drawable.sms);
			 
			 holder.text_explain.setText(R.string.dialog_explain_sms);

			 break;
		 case Consts.DIALOG_UPDATE://update
			 holder.btn_select.setBackgroundResource(R.drawable.update);
			 
			 holder.text_explain.setText(R.string.dialog_explain_update);
			 break;
		 case Consts.DIALOG_RELEASE://release
			 holder.btn_select.setBackgroundResource(R.drawable.fish_release);
			 
			 holder.text_explain.setText(R.string.dialog_explain_release);
			 break;	 
		 case Consts.DIALOG_GAMES://games
			 holder.btn_select.setBackgroundResource(R.drawable.games);
			 holder.text_explain.setText(R.string.dialog_explain_games);
			 break;
		 }
		 
		 
		return convertView;

	}
	
	/**
	 * Caches one row's icon and text views so that rebinding a recycled row skips findViewById.
	 */
	private static class ViewHolder {
        ImageView btn_select;
        TextView text_explain;
 
    }

}

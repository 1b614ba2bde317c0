/*
 * Supplies rows for the friends list, one per Player in the list given to the constructor. The
 * list is kept by reference, so a caller that adds players and calls notifyDataSetChanged
 * refreshes the rows. Each row shows the player's icon, or a default friend drawable when the icon
 * is null. It also shows the user's name, in blue for the signed-in player and white otherwise.
 */
package com.ralrezo.fish.friends;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elromex.common.R;

import com.ralrezo.fish.openfeint.Player;
import com.ralrezo.fish_new.GameActivity;

import java.util.List;

public class FriendsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Shared with the owner; this class only reads it.
	 */
	private List<Player> players;
	private Context context;
	public FriendsAdapter(Context context,List<Player> players){
		super();
		this.players = players;
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return players.size();
	}

	@Override
	public Object getItem(int position) {
		return players.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendsRow friendsRow;
		// A new row view is inflated only when no recycled view is offered. Its child views are
		// kept in a FriendsRow tag, so later calls skip findViewById.
		if(convertView == null){
			friendsRow = new FriendsRow();
			convertView = mInflater.inflate(R.layout.act_friend_row, null);
			friendsRow.friend_icon = (ImageView) convertView.findViewById(R.id.friend_icon);
			friendsRow.friend_name = (TextView) convertView.findViewById(R.id.friend_name);
			convertView.setTag(friendsRow);
		}else{
			friendsRow = (FriendsRow) convertView.getTag();
		}
		Player player = players.get(position);
		if(player.getIcon() != null){
			friendsRow.friend_icon.setImageBitmap(player.getIcon());
		}else{
			friendsRow.friend_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.friend));
		}
		friendsRow.friend_name.setText(player.getUser().name);
		// Players are matched by userID. When there is no signed-in player or user, the text color
		// is not set, so a recycled row keeps its earlier color.
		if(GameActivity.getInstant().getPlayer()!= null && GameActivity.getInstant().getPlayer().getUser() != null){
			if(player.getUser().userID().equals(GameActivity.getInstant().getPlayer().getUser().userID())){
				friendsRow.friend_name.setTextColor(Color.BLUE);
			}else{
				friendsRow.friend_name.setTextColor(Color.WHITE);
			}
		}
		return convertView;
	}
	
	/**
	 * Holds one row's child views and is stored as the row view's tag.
	 */
	private class FriendsRow{
		public ImageView friend_icon;
		public TextView friend_name;
	}
}

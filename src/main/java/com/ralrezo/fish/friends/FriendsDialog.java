/*
 * Shows a full-screen list of the signed-in OpenFeint user's friends and opens a leaderboard for
 * the one picked. setDisplay builds and shows the dialog, then starts a friends request. The
 * callback merges the result into players, a list shared with FriendsAdapter, so
 * notifyDataSetChanged refreshes the rows. Picking a row opens the leaderboard list for that user.
 * It also clears the friends panel's _isExpand flag and dismisses the dialog.
 */
package com.ralrezo.fish.friends;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.elromex.common.R;

import com.ralrezo.fish.obj.Obj_UI_Panl_Friends;
import com.ralrezo.fish.openfeint.FriendsCB;
import com.ralrezo.fish.openfeint.OpenFeintManger;
import com.ralrezo.fish.openfeint.Player;
import com.ralrezo.fish_new.GameActivity;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.User;

import java.util.ArrayList;
import java.util.List;

public class FriendsDialog extends Dialog {
	private List<Player> players = new ArrayList<Player>();
	private ListView mFriends;
	private FriendsAdapter mAdapter;
	private Obj_UI_Panl_Friends objUIPanlFriends = null;
	public FriendsDialog(Context context,Obj_UI_Panl_Friends objUIPanlFriends){
		super(context);
		mAdapter = new FriendsAdapter(context,players);
		this.objUIPanlFriends = objUIPanlFriends;
	}
	public void setDisplay(){
		// The window feature is requested before setContentView, as Android requires. Init runs
		// after setContentView so that findViewById can find the list.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_friend_list);
		setTitle("Good Friends");
		show();
		Init();
		GetFriends();
	}
	private void Init(){
		mFriends = (ListView) findViewById(R.id.friends_list);
		mFriends.setAdapter(mAdapter);
		mFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> views, View view, int index,
					long leng) {
				// index equals the position in players, because the adapter maps positions
				// straight to list entries.
				Log.i("Friend_userName", players.get(index).getUser().name);
				Log.i("Friend_userId", players.get(index).getUser().userID());
				OpenFeintManger.GetLeaderboardList(GameActivity.getInstant(), GameActivity.getInstant().getView(),
						players.get(index).getUser());
				objUIPanlFriends._isExpand = false;
				FriendsDialog.this.dismiss();
			}
		});
	}
	
	public void GetFriends(){
		try {
			// With no signed-in user, a short toast is shown and the list stays empty. Any
			// exception is printed and swallowed.
			final User u = OpenFeint.getCurrentUser();
			if (u != null) {
				u.getFriends(new FriendsCB() {
					
					@Override
					public void UpdatePanlFriends(List<Player> players) {
						AddCuPlayer(players);
					}
				});
			} else {
				Toast.makeText(GameActivity.getInstant(),
						"No user currently logged in.", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The parameter shadows the field. The signed-in player is appended to the callback's list
	 * when no entry shares its userID. Each entry is then merged into the field. For example, a
	 * callback list [A, B] with current player C becomes [A, B, C]. If the field already holds A,
	 * only B and C are added.
	 */
	private void AddCuPlayer(List<Player> players){
		if(GameActivity.getInstant().getPlayer() != null 
				&& GameActivity.getInstant().getPlayer().getUser() != null){
			boolean NotAdd = true;
			for(int i=0;i<players.size();i++){
				Player _pPlayer = players.get(i);
				if(_pPlayer.getUser().userID().equals(
						GameActivity.getInstant().getPlayer().getUser().userID())){
					NotAdd = false;
				}
			}
			if(NotAdd){
				players.add(GameActivity.getInstant().getPlayer());
			}
		}
		
		for(int i=0;i<players.size();i++){
			AddPlayer(players.get(i));
		}
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Adds the player only when no entry in the field has the same userID, so repeated callbacks
	 * do not duplicate rows. Each check is a linear scan.
	 */
	private void AddPlayer(Player player){
		boolean NotAdd = true;
		for(int i=0;i<this.players.size();i++){
			if(player.getUser().userID().equals(this.players.get(i).getUser().userID())){
				NotAdd = false;
			}
		}
		if(NotAdd){
			this.players.add(player);
		}
	}
}

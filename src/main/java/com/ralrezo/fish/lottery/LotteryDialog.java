/*
 * Full-screen dialog that hides three prizes behind icons. Tapping one reveals its prize and picks
 * it, and OK or Cancel then grants that prize through the game view. Call setDisplay first: it
 * shows the dialog, binds the views, draws a shuffled prize order from Categories and attaches the
 * listeners. selectLottery is shared by all five listeners. The first icon tap sets it, and later
 * taps are ignored. A granted prize either adds a fish, claims gold, or clones a starfish template
 * into the starfish layer.
 */
package com.ralrezo.fish.lottery;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import cn.elromex.common.R;
import cn.elromex.gamEngine.Layer;

import com.ralrezo.fish.starfish.Obj_Starfish;
import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.MainView_Template;

public class LotteryDialog extends Dialog {

	/**
	 * Engine key of the starfish layer; the next key finds the template starfish inside that
	 * layer.
	 */
	private static final String ID_GAME_OBJ_STARFISH = "@+id/game_layer_main_starfish";
	private static final String ID_GAME_OBJ_STARFISH_B11 = "@+id/game_obj_protagonist_b11";
	private ImageView iconOne;
	private ImageView iconTwo;
	private ImageView iconThree;
	private Button btnOK;
	private Button btnCancel;
	private Lottery[] lotteries;
	private Lottery selectLottery;
	private MainView_Template view;

	public LotteryDialog( MainView_Template view ,GameActivity gamgeActivity) {
		super(gamgeActivity);
		this.view = view;
	}

	public void setDisplay(){
		// The window flags and requestWindowFeature must come before setContentView, because
		// Android rejects feature requests once content has been added. Init must follow
		// setContentView so that findViewById can see the layout.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_lottery);
		setTitle("Lottery");
		show();

		Init();
		InitLottery();
		setListener();
	}

	private void Init(){
		iconOne = (ImageView) findViewById(R.id.iconOne);
		iconTwo = (ImageView) findViewById(R.id.iconTwo);
		iconThree = (ImageView) findViewById(R.id.iconThree);
		btnOK = (Button) findViewById(R.id.ButtonOK);
		btnCancel = (Button) findViewById(R.id.ButtonCancel);
	}

	private void InitLottery() {
        lotteries = Categories.getCategories();
	}

	private void setListener() {
		try {
			iconOne.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only the first tap on any icon counts. The tapped icon's background is
					// changed to the icon of the prize it hides.
					if (selectLottery == null) {
						iconOne.setBackgroundDrawable(getContext().getResources().getDrawable(
								Categories.getResID(lotteries[0])));
						selectLottery = lotteries[0];
					}
				}
			});

			iconTwo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (selectLottery == null) {
						iconTwo.setBackgroundDrawable(getContext().getResources().getDrawable(
								Categories.getResID(lotteries[1])));
						selectLottery = lotteries[1];
					}
				}
			});

			iconThree.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (selectLottery == null) {
						iconThree.setBackgroundDrawable(getContext().getResources().getDrawable(
								Categories.getResID(lotteries[2])));
						selectLottery = lotteries[2];
					}
				}
			});
			btnOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// OK does nothing until a prize has been picked, so the dialog stays open.
					if (selectLottery != null) {
						view.setLottery(false);
						dismiss();
						addLottery();
					}
				}
			});

			btnCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Cancel still grants a prize that was already picked. With nothing picked it
					// calls setLottery(true) instead of false. Either way the dialog closes.
					if (selectLottery != null) {
						view.setLottery(false);
						addLottery();
					}else{
						view.setLottery(true);
					}
					dismiss();
				}
			});
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addLottery() {
		// Both callers check that selectLottery is non-null before calling. Exceptions thrown by
		// the view are printed and swallowed.
		try {
			if (selectLottery.equals(Lottery.Fish)) {
				view.addOneFish();			
			}else if (selectLottery.equals(Lottery.Gold)) {
				view.claimGold();
			}else if (selectLottery.equals(Lottery.Ornament)) {
			
				addStariFish();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addStariFish() {
		// Clones the template starfish and stores the clone in the layer under the clone's own id,
		// then sets the layer as its parent. The layer and then the engine are re-sorted so that
		// the new object takes its place in their ordering.
		Layer start_layer = (Layer) view.getEngine().getObjs().get(ID_GAME_OBJ_STARFISH);
		Obj_Starfish start_fish = (Obj_Starfish) start_layer.getObjs().get(ID_GAME_OBJ_STARFISH_B11);
		try {
			start_fish = start_fish.newObj_Starfish(getContext());
			start_layer.getObjs().put(start_fish.getId(), start_fish);
			start_fish.setRootObj(start_layer);//set the parent obj
			
			//finish the put, sort the objs
			start_layer.sort();
			view.getEngine().sort();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Null until an icon has been tapped.
	 */
	public Lottery getSelectLottery() {
		return selectLottery;
	}
}

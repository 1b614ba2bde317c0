/*
 * Offers the actions for a tapped fish in a grid: attach a contact, send a message, evolve,
 * release, or play a game. The constructor marks the fish shown, records its id in a static field
 * and parses the game's gold cost from a string resource. setDisplay then inflates, shows, looks
 * up views, fills the grid and wires handlers, in that order. Most refusals show a toast and leave
 * the dialog open; accepted options hand off and close through CloseDialog, which also clears the
 * shown flag.
 */
package com.ralrezo.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elromex.common.R;
import cn.elromex.common.fam.State_Fam_String;

import com.ralrezo.fish.base.adapter.Select_Option_Adapter;
import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.sms.StartConstsActivity;
import com.ralrezo.fish_new.AimHitArbitration;
import com.ralrezo.fish_new.Consts;
import com.ralrezo.fish_new.GameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击鱼的选项Dialog
 * @class Fish_Select_Option_Dialog
 */
public class Fish_Select_Option_Dialog extends Dialog {

	private GridView selectGallery;
	private Button closeButton;
	private ImageView ContactPhoto;
	private TextView name;
	private Obj_Fish objFish;
	private Context context;
	/**
	 * Static, so it holds the fish id of the most recently constructed dialog and is shared across
	 * instances.
	 */
	public static String fish_id;
	private List<Integer> items = new ArrayList<Integer>();
	private long gold_cost = 0;
	/**
	 * Prefix joined with the fish's upgrade index to form the key whose next generation decides
	 * whether evolving is offered.
	 */
	private static final String ID_FAM_PHYLOGENETIC = "@+id/fam_phylogenetic_";
	
	public Fish_Select_Option_Dialog(Context context, Obj_Fish fish) {
		super(context);
		fish.setShow(true);
		this.context = context;
		this.objFish = fish ;
		// The back key and a touch outside cancel the dialog; that close clears the flag too.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				objFish.setShow(false);
			}
		});
		
		fish_id = fish.getId();
		// Long.parseLong throws NumberFormatException if the resource is not a plain integer,
		// which fails construction.
		gold_cost= Long.parseLong(context.getResources().getString(R.string.game_cost));
	}
	
	
	public void setDisplay() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_fish_select_diaog);
		show();
		getInstance();
		SetAtt();
		setListent();
	}
	
	private void getInstance(){
		selectGallery=(GridView)findViewById(R.id.Gay_select);
		closeButton = (Button) findViewById(R.id.btn_close);
		ContactPhoto = (ImageView) findViewById(R.id.ContactPhoto);
		name = (TextView) findViewById(R.id.dia_name);
	}
	
	private void setListent(){
		selectGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// arg2 indexes items, whose values are the option codes 1–5.
				switch (items.get(arg2)) {
					case Consts.DIALOG_ATTACH:
						// Attaching is refused for a fish that is already bound; messaging below
						// requires the opposite.
						if (objFish.isBinding()) {
							Toast.makeText(context, context.getResources().getText(R.string.dialog_binding_warning).toString(), 0).show();
						} else {
							new StartConstsActivity(GameActivity.getInstant());
							CloseDialog();
						}
						break;
					case Consts.DIALOG_SMS:
						if (objFish.isBinding()) {
							SMS_Dialog dialog = new SMS_Dialog(getContext(),objFish);
							dialog.setDisplay();
							CloseDialog();
						} else {
							Toast.makeText(context, context.getResources().getText(R.string.dialog_sms_warning).toString(), 0).show();
						}
						break;					
					case Consts.DIALOG_UPDATE:
						// A null or empty next-generation list means there is nothing to evolve
						// into, so only the warning is shown.
						List<State_Fam_String> famPhylogeneticStrings = objFish.getFamPhylogenetic().getNextGeneration(ID_FAM_PHYLOGENETIC+objFish.getMFlish().getUpgradeIndex()); 
						if (famPhylogeneticStrings == null || famPhylogeneticStrings.size() == 0) {
							Toast.makeText(context, context.getResources().getText(R.string.dialog_update_warning).toString(), 0).show();
						} else {
							objFish.fireEvolution(objFish);
							CloseDialog();
						}
						break;					
					case Consts.DIALOG_RELEASE:
						// The release dialog sets the shown flag again in its constructor, and
						// CloseDialog then clears it, so the fish is unmarked while the release
						// prompt is open.
						Fish_Dialog dialog = new Fish_Dialog(getContext(), objFish);
						dialog.setDisplay();
						CloseDialog();
						break;
					case Consts.DIALOG_GAMES:
						long gold = AimHitArbitration.getInstanst().getProtagonist().getGold_cash();						
						// Playing needs at least gold_cost. With 50 gold and a cost of 100, the
						// toast shows and the dialog still closes without setting the game flag.
						if (gold < gold_cost) {
							Toast toast = Toast.makeText(context, context.getResources().getText(R.string.toast_game_gold).toString(), Toast.LENGTH_SHORT);
							toast.show();
							CloseDialog();
							
						}else {
							objFish.set_game(true);
							CloseDialog();
						}
						break;
				}
			}
		});
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
				objFish.setShow(false);
			}
		});
	}
	
	private void SetAtt(){
		ContactPhoto.setImageBitmap(Bytes2Bimap(objFish.getSms_photo()));
		name.setText(objFish.getSms_Name());
		items.clear();
		items.add(Consts.DIALOG_ATTACH);
		items.add(Consts.DIALOG_SMS);
		items.add(Consts.DIALOG_UPDATE);
		items.add(Consts.DIALOG_RELEASE);
		items.add(Consts.DIALOG_GAMES);
		selectGallery.setAdapter(new Select_Option_Adapter(getContext(), items));
		// This first selection is overwritten by the centering below.
		selectGallery.setSelection(1);
		// With 5 items this picks index 2, the middle one.
		if (items.size()%2 == 0) {
			selectGallery.setSelection((items.size()/2-1));
		}else {
			selectGallery.setSelection(items.size()/2);
		}
	}
	
	
	private void CloseDialog(){ 
		dismiss();
		objFish.setShow(false);
	}
	
	
	/**
	 * A null or empty photo falls back to the default contact drawable; bytes that fail to decode
	 * give a null bitmap.
	 */
	private Bitmap Bytes2Bimap(byte[] b) {
		if (b != null && b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		}
		else {
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.contact_default);
		}
	}
}

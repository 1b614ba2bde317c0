/*
 * Shows either a release prompt or an evolution choice for one fish, which stays marked as shown
 * from construction until the dialog closes. The plain setDisplay inflates the release layout and
 * wires close and release. The list overload inflates the upgrade layout and fills up to two
 * evolution images from parallel lists of drawables and candidate fish. Tapping a candidate runs
 * onView, which copies that candidate's look and upgrade index onto the fish if the evolution is
 * allowed.
 */
package com.ralrezo.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.elromex.common.R;

import com.ralrezo.fish.obj.Obj_Fish;

import java.util.List;

public class Fish_Dialog extends Dialog {

	private Button fish_close,fish_releas;
	private ImageButton fish_evolution_image01,fish_evolution_image02;
	private TextView txt_string01,txt_string02;
	private List<Obj_Fish> objs;
	private Obj_Fish objFish,eObjFish;
	private static final String STRING_fish_price = "$%s";
	private static final String STRING = "";
	public Fish_Dialog(Context context,Obj_Fish fish) {
		super(context);
		// Marked before display; the cancel listener clears it when the back key or an outside
		// touch closes the dialog.
		fish.setShow(true);
		objFish = fish;
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				objFish.setShow(false);
			}
		});
	}
	public void setDisplay() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_fish_diaog_release);
		show();
		getInstance();
		setListent();
	}
	
	public void setDisplay(List<Drawable> evolutions,List<Obj_Fish> objs) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_fish_diaog_update);
		show();
		getInstance();
		setEvolutionAttListent();
		// Assigned before setEvolutionAtt, which reads the candidates from it.
		this.objs = objs;
		setEvolutionAtt(evolutions);
	}
	
	/**
	 * findViewById returns null for ids absent from the loaded layout; each setDisplay path wires
	 * a different subset of these views.
	 */
	private void getInstance(){
		fish_releas = (Button) findViewById(R.id.fish_diaog_release);
		fish_close = (Button) findViewById(R.id.fish_diaog_close);
		fish_evolution_image01 = (ImageButton) findViewById(R.id.fish_evolution_image01);
		txt_string01 = (TextView) findViewById(R.id.txt_string01);
		fish_evolution_image02 = (ImageButton) findViewById(R.id.fish_evolution_image02);
		txt_string02 = (TextView) findViewById(R.id.txt_string02);
	}
	
	private void setListent(){
		fish_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
				objFish.setShow(false);
			}
		});
		
		
		fish_releas.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Release fires first, then the fish is hidden and marked dead, and the dialog
				// closes last.
				objFish.fireReleaseFish(objFish);
				objFish.setShow(false);
				objFish.setDeath(true);
				dismiss();
			}
		});
		
	}
	
	private void setEvolutionAtt(List<Drawable> evolutions){	
		// One drawable fills only the first slot and hides the second. Any other size fills both,
		// so an empty list fails on get(0), and objs must match evolutions index for index.
		if(evolutions.size()==1){
			fish_evolution_image01.setImageDrawable(evolutions.get(0));
			txt_string01.setText(String.format(STRING_fish_price, Obj_Fish.getFishEvolution(objs.get(0).getMFlish().getUpgradeIndex(), objs.get(0).context)+STRING));
			fish_evolution_image02.setVisibility(View.GONE);
			txt_string02.setVisibility(View.GONE);
		}else{
			fish_evolution_image01.setImageDrawable(evolutions.get(0));
			txt_string01.setText(String.format(STRING_fish_price, Obj_Fish.getFishEvolution(objs.get(0).getMFlish().getUpgradeIndex(), objs.get(0).context)+STRING));
			fish_evolution_image02.setImageDrawable(evolutions.get(1));
			txt_string02.setText(String.format(STRING_fish_price, Obj_Fish.getFishEvolution(objs.get(1).getMFlish().getUpgradeIndex(), objs.get(1).context)+STRING));
		}
	}
	private void setEvolutionAttListent(){
		fish_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
				objFish.setShow(false);
			}
		});
		
		fish_evolution_image01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				eObjFish = objs.get(0);
				onView();
			}
		});
		fish_evolution_image02.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				eObjFish = objs.get(1);
				onView();
			}
		});
	}
	
	private void onView(){
		// Only when the evolution is allowed are the candidate's drawables rebuilt and its
		// animations and upgrade index copied onto this fish, with its upgrade flag cleared.
		if(objFish.fireCompleteEvolution(eObjFish.getMFlish().getUpgradeIndex())){
			try {
				eObjFish.creatNewDarwable(eObjFish, getContext());
				objFish.setAnimations(eObjFish.getAnimations());
				objFish.getMFlish().setUpgradeIndex(eObjFish.getMFlish().getUpgradeIndex());
				objFish.getMFlish().setUpgrade(false);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
				Toast.makeText(getContext(), getContext().getResources().getString(R.string.updated_no), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(getContext(), getContext().getResources().getString(R.string.updated_no), Toast.LENGTH_SHORT).show();
		}
		// Both outcomes, and a clone failure, end here with the dialog closed and the fish
		// unmarked.
		dismiss();
		objFish.setShow(false);
	}
}

/*
 * Builds a fish when the command names Obj_Fish. After the inherited setValues fills the new
 * object, run derives its sensing rectangle, attaches a phylogenetic family built from an XML
 * resource, and then initialises its status map, in that order.
 */
package com.ralrezo.fish.cmd_Layer;

import android.content.Context;
import android.graphics.Rect;
import android.view.WindowManager;

import cn.elromex.common.R;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.bulider.FamBulider;
import cn.elromex.gamEngine.bulider.cmd_Layer.Cmd_TX_Ani;

import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish.service.Fam_Phylogenetic;

public class Cmd_TX_Fish extends Cmd_TX_Ani {
	private static final String OBJ_CLASS_NAME = Obj_Fish.class.getCanonicalName();
	public Cmd_TX_Fish(Engine e, Context context, WindowManager windowManager, String objNamespace,String crtName) {
		super(e, context, windowManager, objNamespace, crtName);
	}
	
	@Override
	public boolean willRun() {
		return getCmd().compareTo(OBJ_CLASS_NAME)==0;
	}
	
	@Override
	public void run() {
		try{
			Obj_Fish model=new Obj_Fish();
			setValues(model);
			//set sense geo
			if(model.getSenseGeo()!=null && model.getSenseGeo().length==5){
				Rect r=new Rect(model.getSenseGeo()[0].x,model.getSenseGeo()[0].y,model.getSenseGeo()[2].x,model.getSenseGeo()[2].y);
				model.setSenseRect(r);
			}else{
				model.setSenseGeo(model.getBounds());
			}
			//set fish phylogenetic family
			model.setFamPhylogenetic(new Fam_Phylogenetic(new FamBulider(getContext()), R.xml.fam_phylogenetic_tree_a, 2));
			//init fish status
			model.initStatusMap(getContext());

		}catch(Exception e){e.printStackTrace();}
	}

}

/*
 * Wraps a Flish model in a draggable, touchable sprite that draws a drop shadow, depth zoom, a
 * status icon, the model's name and an optional text bubble. Per-fish timers pace gold and
 * pollution output, and the amount comes from the level digit in the model's upgrade code.
 * initStatusMap must run after construction and before drawing or polluting, since it supplies the
 * Context, the status icons and the production multipliers. newObj_Fish spawns further fish from a
 * template by cloning its geometry and animations, then giving the copy its own effects, model,
 * timers and id while sharing the food list. Touch callbacks set the model's S value to -1 and
 * feed coordinates to a drag engine.
 */
package com.ralrezo.fish.obj;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import cn.elromex.common.R;
import cn.elromex.common.TimeLength;
import cn.elromex.common.fam.State_Fam_String;
import cn.elromex.common.math.MathPlus;
import cn.elromex.gamEngine.effect.Effect_Z_Shadow;
import cn.elromex.gamEngine.effect.Effect_Z_Zoom;
import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.ui.Obj_Button;
import cn.elromex.gamEngine.plus.AnimationDrawablePlus;

import com.ralrezo.fish.dialog.Fish_Select_Option_Dialog;
import com.ralrezo.fish.event.Obj_EvolutionListenter_Fish;
import com.ralrezo.fish.service.Fam_Phylogenetic;
import com.ralrezo.fish_new.Consts;
import com.ralrezo.fish_new.MainView;
import com.ralrezo.flish.Interface.engine.Engine_MF_Drag;
import com.ralrezo.flish.entity.Constant_Value;
import com.ralrezo.flish.entity.Flish;
import com.ralrezo.flish.language.MangerLanguage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Obj_Fish extends Obj_Button {
	/**
	 * Shared by every fish for names, bubble text and bubble line measuring, so a change to its
	 * size or colour affects all of them.
	 */
	private static final Paint PAINT2 = new Paint();
	public static final String Flish = "flish";
	private static final String STRING = "";
	private Fam_Phylogenetic famPhylogenetic;
	// sms
	private boolean isDrawSMS = false; 
	/**
	 * Bubble text already split into display lines by setSmsContent; it is drawn only while
	 * isDrawSMS is true.
	 */
	private List<String> smsContent=new ArrayList<String>();
	private static final String STRING_blank = "";
	/**
	 * Gold multiplier per level digit; the default 2 holds until initStatusMap loads the value
	 * from a string resource.
	 */
	private int Gold_production =2;
	//是否被游戏加进去的，因为需要频繁被添加删除，不希望这里面也提高效率
	//所以就不加进那个链表里面了，却有了这个变量说明是否是游戏添加进去的。
	private boolean _game = false;
	/**
	 * Width in paint units at which setSmsContent closes a bubble line.
	 */
	float smsWidth = 100F;
	private Obj_EvolutionListenter_Fish lEvolutionListenterFish;
	protected Effect_Z_Shadow mEffectShadow = null;
	protected Effect_Z_Zoom mEffectZZoom = null;
	/** 当前层的唯一ID */
	private static int mIdIndex = 10000;
	/** 鱼 */
	private Flish mFlish = null;
	/**
	 * Food list handed to the model on every mailoop; copies made by newObj_Fish share the same
	 * list reference.
	 */
	private List<Obj> foods = null;
	/**
	 * Marked at creation and after each payout; GetGold_appears reads the time since the last
	 * mark.
	 */
	private TimeLength gold_appears = new TimeLength();
	private String status = Fish_Status.Status_Normal;
	private MangerLanguage mangerLanguage = new MangerLanguage();
	public Context context;
	private boolean isShow= false;
	/**
	 * Separate from the model's death flag; only setDisplay reads it, to block the option dialog.
	 */
	private boolean death =false;
	/**
	 * Pollution multiplier per level digit, loaded from a string resource in initStatusMap.
	 */
	private int Pollution_production =1;
	private TimeLength pollution_appears = new TimeLength();
	/**
	 * The string values double as keys of statusMap, so every status set on a fish needs an icon
	 * there.
	 */
	public class Fish_Status {
		public static final String Status_Normal = "Normal";
		public static final String Status_Hungry = "Hungry";
		public static final String Status_Sick = "Sick";
		public static final String Status_Death = "Death";
	}
	/**
	 * Death outranks sickness, and sickness hunger; with none of the three the fish is Normal.
	 */
	public void reInit(boolean death,boolean hungry,boolean sick ){
		// Example: hungry and sick but alive sets Hungry here, Sick below, and the last branch
		// leaves it, ending as Sick.
		if (hungry) {
			setStatus(Obj_Fish.Fish_Status.Status_Hungry);
		} else {
			setStatus(Obj_Fish.Fish_Status.Status_Normal);
		}
		if (sick) {
			setStatus(Obj_Fish.Fish_Status.Status_Sick);
		} else if (!hungry) {
			setStatus(Obj_Fish.Fish_Status.Status_Normal);
		}
		if (death) {
			setStatus(Obj_Fish.Fish_Status.Status_Death);
			// A dead model keeps no upgrade, sickness or hunger flags.
			mFlish.setUpgrade(false);
			mFlish.setSicked(false);
			mFlish.setHungryed(false);
		} else if (!hungry && !sick) {
			setStatus(Obj_Fish.Fish_Status.Status_Normal);
		}
	}
	/**
	 * Built once by initStatusMap; drawStatus looks up the current status here and needs a
	 * non-null icon.
	 */
	private HashMap<String, Drawable> statusMap = null;

	public Obj_Fish() {
		super();
		init();
	}

	public Obj_Fish(String id, boolean hitable, boolean ctrlable, int sort) {
		super(id, hitable, ctrlable, sort);
		init();
	}

	@Override
	public void draw(Canvas canvas) {
		synchronized (this) {
			if (isVisible()) {
				// The shadow goes down first so the sprite covers it, and zoomBound resizes the
				// bounds for depth before the sprite is drawn into them; the icon, name and bubble
				// then sit on top.
				mEffectShadow.draw(canvas, getBounds());
				mEffectZZoom.zoomBound();
				super.draw(canvas);
				drawStatus(canvas);
				drawName(canvas);
				if (isDrawSMS)
				drawSMS(canvas);
			}
		}
	}
	private void drawName(Canvas canvas){
		String txt = getSms_Name();
		
		if (txt !=null){
			float left = getBounds().left;
			float right = getBounds().right;
			float  bottom = getBounds().bottom;
			 // Centres the name under the sprite: x is the bounds centre minus half the measured
			 // text width, and the baseline is 5 below the bottom.
			 float centreX = left+(right-left)/2;
			 float halfTextWidth = PAINT2.measureText(txt)/2;
			 float x = centreX -halfTextWidth;
			canvas.drawText(txt, (int)x, (int)bottom +5, PAINT2);
		}
	}
	private void drawSMS(Canvas canvas){
		List<String> txt = getSmsContent();
		if (txt != null && txt.size()>0) {
			float smsLeft = getBounds().left+50;
			float smsBottom = getBounds().top-10;
			for (int i=0;i<txt.size();i++)
			{
				String text = txt.get(i);
				float smsTop = smsBottom-(PAINT2.getTextSize()*(txt.size()-i)+5);
				canvas.drawText(text, smsLeft, smsTop, PAINT2);
			}
		}
	}
	

	@SuppressWarnings("unused")
	private void drawLanguage(Canvas canvas) {
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.icon_status_normal);
		float left = getBounds().left;
		float top = getBounds().top;
		drawable.setBounds((int) left + 60, (int) top - 30, (int) left + 110,
				(int) top);
		String txt = mangerLanguage.getStatueLanguage(mFlish);
		if (txt != null) {
			String firstLine = txt.substring(0, txt.lastIndexOf(","));
			String secondLine = txt.substring(txt.lastIndexOf(",") + 1);
			canvas.drawText(firstLine, (int) left + 70, (int) top - 20, PAINT2);
			canvas.drawText(secondLine, (int) left + 70, (int) top - 7, PAINT2);
		}
	}

	private void drawStatus(Canvas canvas) {
		PAINT2.setColor(Color.WHITE);
		
		// Needs initStatusMap to have run; the 50 by 30 icon sits just above the sprite's top-left
		// corner.
		Drawable  drawable = statusMap.get(status);
		
		drawable.setBounds(getBounds().left, getBounds().top - 30,
				getBounds().left + 50, getBounds().top);
		drawable.draw(canvas);		
	}


	private void init() {
		mEffectShadow = new Effect_Z_Shadow(this, Consts.topHeight,
				Consts.dmDisplayMetrics.heightPixels - 100,
				Consts.dmDisplayMetrics.heightPixels + 50, Constant_Value.Z_Min,
				Constant_Value.Z_Max, 10);

		mEffectZZoom = new Effect_Z_Zoom(this, Constant_Value.Z_Min,
				Constant_Value.Z_Max);
		iMobileFeatures = new Engine_MF_Drag(this);
		// Math.random()*1+1 lies in [1,2), so rint yields 1 or 2 for each argument.
		mFlish = new Flish(((int) Math.rint(Math.random() * 1 + 1)),
				((int) Math.rint(Math.random() * 1 + 1)), this);
		// Starting both timers here makes the first gold and pollution wait a full interval from
		// creation.
		gold_appears.mark();
		pollution_appears.mark();
	}

	public void initStatusMap(Context context) {
		// Icons are loaded only on the first call; later calls still replace the Context and
		// reload both multipliers.
		if (statusMap == null) {
			statusMap = new HashMap<String, Drawable>();
			statusMap.put(Fish_Status.Status_Normal, context.getResources()
					.getDrawable(R.drawable.icon_status_normal));
			statusMap.put(Fish_Status.Status_Death, context.getResources()
					.getDrawable(R.drawable.icon_status_death));
			statusMap.put(Fish_Status.Status_Hungry, context.getResources()
					.getDrawable(R.drawable.icon_status_hungry));
			statusMap.put(Fish_Status.Status_Sick, context.getResources()
					.getDrawable(R.drawable.icon_status_sick));

		}
		this.context = context;
		if (mFlish !=null){
		mFlish.initStatus(context);
		}
		// Integer.parseInt throws NumberFormatException if the resource text is not a whole
		// number.
		Gold_production = Integer.parseInt(context.getResources().getString(R.string.gold_production));
		Pollution_production = Integer.parseInt(context.getResources().getString(R.string.pollution_production));
	}

	public boolean isshadowThreshold(double model_y) {
		// 鱼的底部是否已到达阴影线
		double fishBottom = model_y + getBounds().height();
		float bottom = mEffectShadow.getshadow_Y();
		return (fishBottom >= bottom);

	}

	public void MotionEventToFlish(float x, float y) {
		// Puts the bounds centre on the touch point; width()/2 is integer division, so odd widths
		// lose half a unit.
		mFlish.setX(x - getBounds().width() / 2);
		mFlish.setY(y - getBounds().height() / 2);

	}

	public double getshadow_Y() {

		// Shadow line minus half the sprite height, which is where the sprite's centre sits when
		// its bottom rests on the line.
		return mEffectShadow.getshadow_Y() - getBounds().height() / 2;

	}

	public void mailoop() {
		// Only hitable fish advance their model, and the current foods list, possibly null, is
		// passed on each tick.
		if (isHitable()) {

			mFlish.mainloop(getFoods());

		}
	}

	public List<Obj> getFoods() {
		return foods;
	}

	public void setFoods(List<Obj> foods) {
		// Takes the same lock as draw, so the list is never swapped while a frame is being drawn.
		synchronized (this) {
			this.foods = foods;
		}

	}

	public Flish getMFlish() {
		return mFlish;
	}

	public Obj_Fish newObj_Fish(Context context)
			throws CloneNotSupportedException {
		Obj_Fish aimObject;

		// clone builds a fresh fish that shares this one's animation map, so creatNewDarwable
		// below must rebuild that map against the new Context.
		aimObject = (Obj_Fish) this.clone();

		aimObject.setHitable(true);
		aimObject.setVisible(true,false);
		aimObject.setCtrlable(true);
		// mIdIndex is static, so ids count up across all fish: the first copy gets 10001flish and
		// the next 10002flish.
		aimObject.setId(++mIdIndex + Flish);
		aimObject.setFam("@+id/act_fam_turnround_l");
		creatNewDarwable(aimObject, context);

		// Effects and model are created fresh for the copy even though its constructor already
		// made them; foods and famPhylogenetic are then shared by reference.
		aimObject.mEffectShadow = new Effect_Z_Shadow(aimObject,
				Consts.topHeight, Consts.dmDisplayMetrics.heightPixels - 100,
				Consts.dmDisplayMetrics.heightPixels + 50, Constant_Value.Z_Min,
				Constant_Value.Z_Max, 10);
		aimObject.mEffectZZoom = new Effect_Z_Zoom(aimObject,
				Constant_Value.Z_Min, Constant_Value.Z_Max);
		aimObject.mFlish = new Flish(((int) Math.rint(Math.random() * 1 + 1)),
				((int) Math.rint(Math.random() * 1 + 1)), aimObject);

		aimObject.gold_appears.mark();
		aimObject.pollution_appears.mark();
		aimObject.foods = foods;
		aimObject.status = Fish_Status.Status_Normal;
		aimObject.famPhylogenetic = famPhylogenetic;
		aimObject.initStatusMap(context);   
		return aimObject;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {

		// Built through the constructor instead of super.clone, so only bounds, sense rect,
		// animations, mFam and Z carry over. The bounds are copied into new Rects, while the
		// animation map is shared.
		Obj_Fish newFlish = new Obj_Fish();
		newFlish.setBounds(new Rect(getBounds()));
		newFlish.setSenseRect(new Rect(getBounds()));

		newFlish.setAnimations(getAnimations());
		newFlish.mFam = mFam;
		newFlish.setZ(getZ());

		newFlish.iMobileFeatures = new Engine_MF_Drag(newFlish);

		return newFlish;
	}

	// 克隆鱼的时候，需要创建带context的drawable
	public void creatNewDarwable(Obj_Fish aimObj_Flish, Context context)
			throws CloneNotSupportedException {
		// The old map is read while a new empty one is installed, and each entry is rebuilt
		// against context under the same key.
		HashMap<String, AnimationDrawablePlus> hashMap = aimObj_Flish.getAnimations();
		Iterator<Map.Entry<String, AnimationDrawablePlus>> iter = hashMap.entrySet().iterator();
		aimObj_Flish.setAnimations(new HashMap<String, AnimationDrawablePlus>());
		while (iter.hasNext()) {
			Map.Entry<String, AnimationDrawablePlus> entry = iter.next();
			aimObj_Flish.getAnimations().put(entry.getKey(), entry.getValue().newAnimationDrawablePlus(context));
		}
	}

	//金币生产的时间间隔设置
	public long GetGold_appears() {
		long len = 0;
		// Pays only once the timer exceeds 10000 and the fish is alive. Example: an upgrade index
		// whose second char is 3, with Gold_production 2, yields 6 and restarts the timer.
		if (gold_appears.getTimeLen() > 10000 &&!mFlish.isDeath()) {
	       len =getMoney(mFlish.getUpgradeIndex(),Gold_production);
			gold_appears.mark();
		}
		// A dead fish keeps restarting the timer, so time spent dead never counts toward a payout.
		if(mFlish.isDeath()){
			gold_appears.getTimeLenAndMark();
		}
		return len;
	}
	@SuppressWarnings("deprecation")
	public long GetPollution_appears() {
		long len = 0;
		// The interval is re-read from a string resource on each call, so context must already be
		// set by initStatusMap.
		if (pollution_appears.getTimeLen()> Integer.parseInt(context.getResources().getString(R.string.pollution_production_time))
 &&!mFlish.isDeath()) {
			//70% 几率生产
			if (MathPlus.isBingo(70F)) {
				len =getPollution(mFlish.getUpgradeIndex(),Pollution_production);
			}
			// The timer restarts after the interval even when the 70% roll fails, so a miss waits
			// a whole new interval.
			pollution_appears.mark();
		}
		if(mFlish.isDeath()){
			pollution_appears.getTimeLenAndMark();
		}
		return len;
	}
	
	/**
	 * Holds one listener only; adding a listener replaces the previous one.
	 */
	public void addListener(Obj_EvolutionListenter_Fish e) {
		lEvolutionListenterFish = e;
	}

	public void removeListener() {
		lEvolutionListenterFish = null;
	}

	public void fireEvolution(Obj_Fish obj) {
		if (lEvolutionListenterFish != null) {
			lEvolutionListenterFish.FishEvolution(obj);
		}
	}
	/**
	 * Returns false when no listener is attached.
	 */
	public boolean fireCompleteEvolution(String code) {
		if (lEvolutionListenterFish != null) {
			return lEvolutionListenterFish.CompleteEvolution(code);
		}
		return false;
	}
	public void fireReleaseFish(Obj_Fish obj) {
		if (lEvolutionListenterFish != null) {
			lEvolutionListenterFish.ReleaseFish(obj);
		}
	}

	@Override
	public State_Fam_String setFam(String actionID) {
		return super.setFam(actionID);
	}

	@Override
	public boolean onDefault() {
		return true;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// Each touch callback sets the model's S to -1. onDown and onUp also install a new drag
		// engine, while onDrag feeds the one from the last down, which the cast assumes is an
		// Engine_MF_Drag.
		if (mFlish.getS() != (-1)) {
			mFlish.setS(-1);
		}
		iMobileFeatures = new Engine_MF_Drag(this);
		((Engine_MF_Drag) iMobileFeatures).setTouchDownCoor(event.getX(),
				event.getY());

		return true;
	}

	@Override
	public boolean onDrag(MotionEvent event) {
		if (mFlish.getS() != (-1)) {
			mFlish.setS(-1);
		}

		((Engine_MF_Drag) iMobileFeatures).setTouchDragCoor(event.getX(),
				event.getY());
		return true;
	}

	@Override
	public boolean onUp(MotionEvent event) {
		if (mFlish.getS() != (-1)) {
			mFlish.setS(-1);
		}
		iMobileFeatures = new Engine_MF_Drag(this);
		((Engine_MF_Drag) iMobileFeatures).setTouchUpCoor(event.getX(), event
				.getY());
		return true;
	}
	
	public void setDisplay (){
		// Acts only for the player and while the death flag is unset: a visible bubble is hidden,
		// and otherwise the option dialog opens.
		if ((MainView.getMainView().isPlayer() && !death)){
		if (isDrawSMS){
			isDrawSMS = false;
		}
		else {
		Fish_Select_Option_Dialog dialog = new Fish_Select_Option_Dialog(context,this);
		dialog.setDisplay();};
		}
		
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Fam_Phylogenetic getFamPhylogenetic() {
		return famPhylogenetic;
	}

	public void setFamPhylogenetic(Fam_Phylogenetic famPhylogenetic) {
		this.famPhylogenetic = famPhylogenetic;
	}

	public Obj_EvolutionListenter_Fish getlEvolutionListenterFish() {
		return lEvolutionListenterFish;
	}

	public void setlEvolutionListenterFish(
			Obj_EvolutionListenter_Fish lEvolutionListenterFish) {
		this.lEvolutionListenterFish = lEvolutionListenterFish;
	}

	public boolean isHungryed() {
		return mFlish.isHungryed();
	}

	public boolean isSicked() {
		return mFlish.isSicked();
	}

	public boolean isAdult() {
		return mFlish.isAdult();
	}

	public boolean isFreeze() {
		return mFlish.isFreeze();
	}

	public boolean isExcited() {
		return mFlish.isExcited();
	}

	public boolean isDeath() {
		return mFlish.isDeath();
	}

	public boolean isUpgrade() {
		return mFlish.isUpgrade();
	}

	public String getUpgradeIndex() {
		return mFlish.getUpgradeIndex();
	}

	public boolean isBinding() {
		return mFlish.isBinding();
	}

	public void setBinding(boolean isBinding) {
		mFlish.setBinding(isBinding);
	}

	public String getSms_ID() {
		return mFlish.getSms_ID();
	}

	public void setSms_ID(String sms_ID) {
		mFlish.setSms_ID(sms_ID);
	}

	public String getSms_Name() {
		return mFlish.getSms_Name();
	}

	public void setSms_Name(String sms_Name) {
		mFlish.setSms_Name(sms_Name);
	}

	public String getSms_number() {
		return mFlish.getSms_number();
	}

	public void setSms_number(String sms_number) {
		mFlish.setSms_number(sms_number);
	}

	public byte[] getSms_photo() {
		return mFlish.getSms_photo();
	}

	public void setSms_photo(byte[] sms_photo) {
		mFlish.setSms_photo(sms_photo);
	}

	public boolean isShow() {
		return isShow;
	}


	
	public static long getMoney(String code , int x){
		// The level is the second character of the code, parsed as a number; a code shorter than
		// two chars or a non-digit there throws. Example: a second char of 4 with x 2 gives 8.
		String st = getFishLevelCode(code)+"";
		return Long.parseLong(st)*x;
	}
	public static long getPollution(String code , int x){
		String st = getFishLevelCode(code)+"";
		return Long.parseLong(st)*x;
	}
	public static char getFishLevelCode(String code){
		return code.charAt(1);
	}
	public static long getFishEvolution(String code ,Context context){
		long flishprice = Long.parseLong(context.getResources().getString(R.string.flishprice));
		double rate = Double.parseDouble(context.getResources().getString(R.string.produce_gold_rate));
		// Level digit times price times rate, truncated toward zero: digit 3, price 100 and rate
		// 0.5 give 150.
		return (long) (Long.parseLong(getFishLevelCode(code)+"")*flishprice*rate);
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	
	public void setDeath(boolean death) {
		this.death = death;
	}
	public List<String> getSmsContent() {
		return smsContent;
	}
	// 按smsWidth把内容拆成多行
	public void setSmsContent(String smsContent) {
		// Every call drops the old lines; null or empty input leaves the list empty and isDrawSMS
		// unchanged.
		this.smsContent.clear();
		if (smsContent!=null &&  smsContent.length()>0){
			int startLine= 0;
			// Grows the pending slice one char at a time and closes it when its width reaches
			// smsWidth or the text ends, so a line can run one char past smsWidth. Example:
			// ten-wide chars and 12 chars give a 10-char line and a 2-char line.
			for (int i=1;i<=smsContent.length();i++)
					{
				String txt = smsContent.substring(startLine,i);
				if (i == smsContent.length() || PAINT2.measureText(txt)>= smsWidth  ){
				this.smsContent.add(txt);
				startLine = i;}
			}
			
		isDrawSMS = true;
			}
		
	}

	public boolean is_game() {
		return _game;
	}

	public void set_game(boolean game) {
		_game = game;
	}
	
}

/*
 * Holds the player's economy and progress values and draws the player object only while it is
 * visible. Most members are plain getters and setters. EvolutionFish is the only method here that
 * changes state on its own: it charges gold for a fish evolution.
 */
package com.ralrezo.fish.obj;

import android.content.Context;
import android.graphics.Canvas;

import cn.elromex.gamEngine.obj.Obj_Draw_mobileFeatures;

public class Obj_Protagonist extends Obj_Draw_mobileFeatures {
	/**
	 * The player starts with 200 gold; the other counters start at zero or at level 1.
	 */
	private long gold_cash=200L;	//金钱
	private long seashells=0L;	//贝壳（钻石）
	private long current_experience=0L;	//当前经验
	/**
	 * This stays 0 until setUpgrade_experience is called.
	 */
	private long upgrade_experience;	//升级所需要的经验值
	private double produce_gold_rate=0.05;	//生成金币几率
	private long role_level = 1L;  //人物等级
	private long pollution_ = 0L;  //鱼缸的污染指数
	private double produce_pollution_rate = 0.05;  //生成污染几率	

	/*****************************************************************************
	 * 方法
	 ****************************************************************************/
	@Override
	public void draw(Canvas canvas) {
		// Drawing locks this object; the setters do not take the same lock.
		synchronized (this) {
			if(this.isVisible()) {
				super.draw(canvas);
			}
		}
	}
	
	/**
	 * 鱼进化
	 */
	private static final String STRING="";
	/**
	 * Returns an empty string on success and the message on failure. Gold is deducted only on
	 * success. With 200 gold, a cost of 200 succeeds and leaves 0, while a cost of 250 returns the
	 * message and leaves the gold unchanged.
	 */
	public String EvolutionFish(String code, Context context){
		String msg=STRING;
		long cost= Obj_Fish.getFishEvolution(code,context);
		// A cost exactly equal to the gold held is allowed.
		if(cost>gold_cash){
			msg="Gold evolution is not enough to evolve!";
		}else{
			gold_cash=gold_cash-cost;
		}
		
		return msg;
	}

	public long getGold_cash() {
		return gold_cash;
	}

	public void setGold_cash(long goldCash) {
		gold_cash = goldCash;
	}

	public long getSeashells() {
		return seashells;
	}

	public void setSeashells(long seashells) {
		this.seashells = seashells;
	}

	public long getCurrent_experience() {
		return current_experience;
	}

	public void setCurrent_experience(long currentExperience) {
		current_experience = currentExperience;
	}

	public long getUpgrade_experience() {
		return upgrade_experience;
	}

	public void setUpgrade_experience(long upgradeExperience) {
		upgrade_experience = upgradeExperience;
	}

	public double getProduce_gold_rate() {
		return produce_gold_rate;
	}

	public void setProduce_gold_rate(double produceGoldRate) {
		produce_gold_rate = produceGoldRate;
	}

	public long getRole_level() {
		return role_level;
	}

	public void setRole_level(long roleLevel) {
		role_level = roleLevel;
	}

	public long getPollution_() {
		return pollution_;
	}

	public void setPollution_(long pollution) {
		this.pollution_ = pollution;
	}

	public double getProduce_pollution_rate() {
		return produce_pollution_rate;
	}

	public void setProduce_pollution_rate(double producePollutionRate) {
		this.produce_pollution_rate = producePollutionRate;
	}
}

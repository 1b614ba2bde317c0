package com.ralrezo.fish.event;

import com.ralrezo.fish.obj.Obj_Fish;

/**
 * Callbacks on a fish: evolve it, release it, or finish an evolution given a goods code.
 */
public interface Obj_EvolutionListenter_Fish {
	/**
	 * 进化
	 * @param obj_Fish
	 */
	public void FishEvolution(Obj_Fish obj_Fish);
	/**
	 * 放生
	 * @param obj_Fish
	 */
	public void ReleaseFish(Obj_Fish obj_Fish);
	/**
	 * 通过鱼缸商品code完成进化
	 * @param goodscode
	 */
	public boolean CompleteEvolution(String goodscode);
}

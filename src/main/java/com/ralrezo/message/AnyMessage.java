/*
 * Receives four game counters: fish as an int, the other three as long.
 */
package com.ralrezo.message;

public interface AnyMessage {
	public void PutGoldCount(long goldCount);
	public void PutFishCount(int fishCount);
	public void PutPollutionCount(long pollutionCount);
	public void PutSeashells(long seashell);
}

/*
 * Callback reporting a load, with a boolean flag and an index.
 */
package com.ralrezo.message;

public interface LoadListen {
	public void loadMessage(boolean isFeatureLoad,int index);
}

package com.ralrezo.fish.lottery;

import java.io.File;

/**
 * A save whose lottery is still to be drawn: SaveGame_Manage marks it by setting the file's
 * modification time to 0.
 */
public class OpenLottery {
	public static boolean isOpenLottery(String savePath) {
		File file = new File(savePath);
		// exists() comes first because lastModified() also returns 0 for a missing file.
		return file.exists() && file.lastModified() == 0;
	}
}

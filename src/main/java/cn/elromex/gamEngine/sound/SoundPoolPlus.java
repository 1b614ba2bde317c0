/*
 * Keeps one process-wide SoundPool in a static field. init creates it on the first call, later
 * calls ignore their arguments, and getInstance returns null until init has run.
 */
package cn.elromex.gamEngine.sound;

import android.media.SoundPool;

public class SoundPoolPlus extends SoundPool{
	private static SoundPool soundPool = null;
	
	public SoundPoolPlus(int maxStreams, int streamType, int srcQuality) {
		super(maxStreams, streamType, srcQuality);
	}
	
	/**
	 * 初始化SoundPoolPlus
	 * @param maxStreams
	 * @param streamType
	 * @param srcQuality
	 */
	public static void init(int maxStreams, int streamType, int srcQuality)
	{
		if(soundPool==null)
		{
			soundPool = new SoundPool(maxStreams, streamType, srcQuality);
		}
	}
	
	/**
	 * 获取SoundPool的类对象
	 * @return
	 */
	public static SoundPool getInstance()
	{
		return soundPool;
	}

}

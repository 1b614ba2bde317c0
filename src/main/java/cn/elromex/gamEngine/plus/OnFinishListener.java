package cn.elromex.gamEngine.plus;

/**
 * <p>
 * Title: OnFinishListener.java
 * </p>
 * <p>
 * Description: AnimationDrawablePlus播放完成后的回调方法,只播放1次的动画播放结束后,会执行此方法
 * </p>
 */
public interface OnFinishListener {
	/** 完成所有帧播放的事件回调 */
	public void onFinish();
}

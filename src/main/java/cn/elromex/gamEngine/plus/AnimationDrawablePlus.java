/*
 * Wraps an AnimationDrawable and steps through its frames by wall-clock time instead of letting
 * the drawable animate itself. The caller polls getNextFrame on each draw. While running, playPro
 * compares the elapsed milliseconds with the current frame's duration and then advances, loops or
 * stops. For one-shot animations it calls the OnFinishListener at the end. index and lastTime are
 * the playback state that start, init and the setters reset or overwrite.
 */
package cn.elromex.gamEngine.plus;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public class AnimationDrawablePlus implements Cloneable{
	/** 封装后的动画资源 */
	private AnimationDrawable animationDrawable = null;
	/** 播放结束的事件监听器 */
	private OnFinishListener onFinishListener = null;
	/** 动画资源ID */
	private int rID = 0;
	/** 播放的时间定位 */
	private int index = 0;
	/** 是否运行动画的标记,一旦设置为false,只能依靠start()设置为true */
	private boolean running = false;
	/** 记录上一个时间,用于基于毫秒的播放 */
	private long lastTime = 0;

	/**
	 * When newObject is false the drawable stays null and must be set through setAnimationDrawable
	 * before getNextFrame is called. rID is kept in either case so newAnimationDrawablePlus can
	 * load the resource again.
	 */
	public AnimationDrawablePlus(Context context, int rID, boolean newObject) {
		if (newObject) {
			this.animationDrawable = (AnimationDrawable) context.getResources()
					.getDrawable(rID);
		}
		this.rID = rID;
	}

	/**
	 * 获取下一帧的播放
	 * 
	 * @return Drawable 下一帧的动画资源
	 */
	public Drawable getNextFrame() {
		Drawable drawable = null;
		int frameCount = animationDrawable.getNumberOfFrames();
		
		if (frameCount > 0) {
			if (running) {
				playPro();
			}
			// After a one-shot animation ends, running is false, so index stays on the last frame
			// and that frame keeps being returned.
			drawable = animationDrawable.getFrame(index);
		}
		
		return drawable;
	}
	
	/**
	 * 动画播放的控制,自动读取每一帧的播放时间
	 */
	private void playPro() {
		long newTime = System.currentTimeMillis();
		
		// On the first tick after start, init or a loop, the timer is rebased, so dTime is 0 and
		// the current frame gets its full duration from now.
		if(lastTime==0){
			lastTime = newTime;
		}
		
		long dTime = newTime - lastTime;
		
		/**
		 * 自动化的播放引擎
		 * 1、播放第一帧时,至少分2次执行
		 * 2、不断循环不重播的情况
		 * 3、不断循环重复播放的情况
		 * 4、播放结束处理
		 */
		int lastIndex = animationDrawable.getNumberOfFrames() - 1;
		
		// This is a strict comparison. Example with three 100 ms frames polled every 60 ms: index
		// 1 at 120 ms, index 2 at 240 ms, and at 360 ms a looping animation goes back to 0.
		if (dTime > animationDrawable.getDuration(index)) {
			if (dTime >= animationDrawable.getDuration(index) && index >= 0 && index < lastIndex) {//正在播放非第一帧,必须先两次播放
				lastTime = newTime;
				index++;
			} else if (!animationDrawable.isOneShot() && index >= lastIndex) {//重复播放
				index = 0;
				// Setting lastTime to 0 rather than newTime makes the next call rebase the timer
				// through the lastTime==0 branch.
				lastTime = 0;
			} else if (animationDrawable.isOneShot() && index >= lastIndex) {//一次播放
				// The listener fires once, because running is now false and getNextFrame stops
				// calling playPro.
				stop();
				
				if (onFinishListener != null) {
					onFinishListener.onFinish();
				}
			}
		}
	}

	/**
	 * 通过封装好的AnimationDrawablePlus创建出保留当前的时间定位,状态等数据的新对象
	 * 
	 * @param context
	 *            Context 初始化动画资源的上下文对象
	 * @return AnimationDrawablePlus 封装后的新动画资源
	 * @throws CloneNotSupportedException
	 */
	public AnimationDrawablePlus newAnimationDrawablePlus(Context context)
			throws CloneNotSupportedException {
		// Object.clone copies the fields, so index, lastTime, running and the listener carry over.
		// The drawable is then loaded again from rID.
		AnimationDrawablePlus copy = (AnimationDrawablePlus) clone();

		copy.setAnimationDrawable((AnimationDrawable) context.getResources()
						.getDrawable(rID));
		return copy;
	}

	public AnimationDrawable getAnimationDrawable() {
		return animationDrawable;
	}

	public void setAnimationDrawable(AnimationDrawable animationDrawable) {
		this.animationDrawable = animationDrawable;
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		lastTime = 0;
		index = 0;
		running = true;
	}

	public void stop() {
		running = false;
	}

	/**
	 * Rewinds like start but leaves running unchanged, so a stopped animation stays stopped.
	 */
	public void init()
	{
		lastTime = 0;
		index = 0;
	}


	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public OnFinishListener getOnFinishListener() {
		return onFinishListener;
	}

	public void setOnFinishListener(OnFinishListener onFinishListener) {
		this.onFinishListener = onFinishListener;
	}
	
	
}

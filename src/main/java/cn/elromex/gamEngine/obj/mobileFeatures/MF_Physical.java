package cn.elromex.gamEngine.obj.mobileFeatures;

import android.graphics.Rect;

import cn.elromex.gamEngine.obj.Obj_Model;

/**
 * 移动特性抽象类。<br>
 * 此类用于实现物体的物理特性。<br>
 * 其中属性均需要在线程中赋初值。在绘图函数{@link #beforeDraw()}中生效。<br>
 * 其中X,Y方向均用到<br>
 * <br>
 * 计算公式{@link #moveAction()}中有变量<br>
 * 1、阻力，{@link #friction(float)}静摩擦力<br>
 * 2、加速度，{@link #reaction(float)}<br>
 * 3、重力加速度，mG<br>
 * 4、最大速度，{@link #speedValue(float)}<br>
 * 5、空气阻力，mK<br>
 * 6、空气阻力，mFrictionValue 摩擦力<br>
 */
public abstract class MF_Physical implements IMobileFeatures{

	/** X轴加速度值*/
	public float mAcceleration_X = 0f;
	/** Y轴加速度值*/
	public float mAcceleration_Y = 0f;

	/** X轴速度值*/
	public float mSpeed_X = 0f;
	/** Y轴速度值*/
	public float mSpeed_Y = 0f;
	
	/** 最大速度*/
	public float mMaxSpeed = 55f;
	/** 最小速度*/
	public float mMinSpeed = 1f;

	/** 重力加速度*/
	public float mG = 1f;
	/** 空气阻力*/
	public float mK = 5f;
	/** 气摩擦力*/
	public float mFrictionValue = 0.5f; 

	/** true 允许物理特性*/
	public boolean mPhysicaling = true;
	
	/**
	 * 移动特性抽象类。<br>
	 * 此类用于实现物体的物理特性。<br>
	 * 其中属性均需要在线程中赋初值。在绘图函数{@link #beforeDraw()}中生效。<br>
	 * 其中X,Y方向均用到<br>
	 * <br>
	 * 计算公式{@link #moveAction()}中有变量<br>
	 * 1、阻力，{@link #friction(float)}静摩擦力<br>
	 * 2、加速度，{@link #reaction(float)}<br>
	 * 3、重力加速度，mG<br>
	 * 4、最大速度，{@link #speedValue(float)}<br>
	 * 5、空气阻力，mK<br>
	 * 6、空气阻力，mFrictionValue 摩擦力<br>
	 * <br>
	 */
	public MF_Physical(){
		
	}
	
	@Override
	public void beforeDraw(){
		
		if(!mPhysicaling) return;
		
		// Gravity mG is added to the Y speed every frame while physics is on; stop() does not
		// clear it, so Y speed grows again on the next frame.
		mSpeed_X += mAcceleration_X;
		mSpeed_Y += mAcceleration_Y + mG;
		
		moveAction();
	}


	protected abstract void moveAction();
	
	protected float friction(float v){
		
		// Friction pulls speed toward zero by mFrictionValue. For example, with 0.5 a speed of 0.3
		// becomes -0.2, so it can overshoot zero.
		v += (v > 0 ?
				-1f * mFrictionValue :
					(v < -1f * 0 ?
							mFrictionValue : 0)
				);
		
		
		return v;
	}

	/**
	 * 速度限制
	 * @param v
	 * @return
	 */
	protected float speedValue(float v){
		// Speeds with magnitude at or below mMinSpeed are zeroed, and the rest are clamped to
		// ±mMaxSpeed. For example, with 1 and 55, 0.8 becomes 0 and -60 becomes -55.
		v = (Math.abs(v) <= mMinSpeed ? 
				0 : 
					(v > 0  ? 
							(v >= mMaxSpeed ?	/** 收拾速度在范围内*/
									mMaxSpeed :	
									v) :
							(v <= -1f * mMaxSpeed ?	/** 收拾速度在范围内*/
									-1f * mMaxSpeed :	
									v)
					)
			);
		
		return v;
	}

	/**
	 * 反向加速度
	 * @param s
	 * @return
	 */
	protected float reaction(float s){
		
		// The result opposes the speed and is scaled by 1/mK. For example, with mK 5 a speed of 10
		// gives -2.
		return -1f * (s / mK);
	}
	

	/**
	 * 此函数<font color='green'>基本停止物体运行，很少情况重置属性</font>。 <br>
	 * 停止运行同时，也停止加速度，加速度需手动外部赋值控制
	 */
	public void stop(){
		/** 赋值在MoveAction外，防止防止力的二次作用*/
		this.mAcceleration_X = 0f;
		this.mAcceleration_Y = 0f;
		
		/** 赋值在MoveAction外，防止防止力的二次作用*/
		this.mSpeed_X = 0f;
		this.mSpeed_Y = 0f;
	}
	
	/**
	 * 返回目标可能碰到的对象
	 * @param f_X
	 * @param f_Y
	 * @return
	 */
	public abstract Obj_Model willHit(float f_X, float f_Y);
	/**
	 * 被碰撞后根据Rect重置状态
	 * @param rect_3d
	 * @param f_X
	 * @param f_Y
	 * @param power		爆炸推力
	 * @param pK		爆炸衰减系数
	 */
	public void boomed(Rect rect_3d, float f_X, float f_Y,
			double power, double pK){

		synchronized (this) {
			if(rect_3d != null){
				final double dx = rect_3d.centerX() - f_X;
				final double dy = rect_3d.centerY() - f_Y;
				
				// The sign is set from the quadrant checks below, and the casts to int drop any
				// fraction.
				double hu = Math.atan(dy/dx);
				final double distance = Math.hypot(dx, dy);
				double dpx = (Math.cos(hu) * power) / (distance * pK);
				double dpy = (Math.sin(hu) * power) / (distance * pK);

				if(dx < 0 && dy < 0){
					mSpeed_X = -1 * (int)dpx;
					mSpeed_Y = -1 * (int)dpy;
				}else if(dx < 0 && dy >= 0){
					mSpeed_X = -1 * (int)dpx;
					mSpeed_Y = -1 * (int)dpy;
				}else{
					mSpeed_X = (int)dpx;
					mSpeed_Y = (int)dpy;
				}
			}
		}

	}


	

}

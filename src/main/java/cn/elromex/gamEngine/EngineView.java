package cn.elromex.gamEngine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * 引擎的基本框架类。
 * 1.包含了默认的绘图框架
 * 2.包含了Engine的构造。
 * 3.自动为Engine安装了默认的绘图方法。
 *
 */
public abstract class EngineView extends SurfaceView implements Runnable {
	/**
	 * One shared paint with bitmap filtering, for all views of this type.
	 */
	public static final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Heart heart = null;// /心脏
	public Engine engine = null;// /引擎指针
	private List<Arbitration> arbitrations = null;// /判定器组。
	private SurfaceHolder holder = this.getHolder();

	public EngineView(Context context) {
		super(context);
	}

	public EngineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EngineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected abstract void initEngine(Engine engine);

	protected abstract List<Arbitration> initArbitration(Engine engine);

	/**
	 * Builds everything when run: the engine is created and filled, sorted once, and only then are
	 * judges made, so they can see the sorted engine.
	 */
	public void run() {
		// /构造并初始化游戏引擎
		engine = new Engine(Engine.ID, true,false,0);
		initEngine(engine);
		engine.sort();
		arbitrations = initArbitration(engine);
		// ///////// 初始化心脏
		heart = new Heart(holder) {
			@Override
			public void action(Canvas canvas) {
				if (engine != null) {
					// ///////// 1.判定
					if (arbitrations != null && arbitrations.size() > 0) {
						int size = arbitrations.size();
						for (int i = 0; i < size; i++) {
							arbitrations.get(i).arbitrate(engine);
						}
					}
					// ///////// 2.绘图
					engine.draw(canvas);
				}
			}
		};
		// The heart only starts getting surface events once added here; until run() is called the
		// heart is null and the suspend and loop getters return false.
		holder.addCallback(heart);
	}

	public void setHeart(Heart heart) {
		this.heart = heart;
	}

	/**
	 * @Title: getHeart
	 * @Description: TODO(获得心脏)
	 * @param @return 设定文件
	 * @return Heart 返回类型
	 * @throws
	 */
	public Heart getHeart() {
		return this.heart;
	}

	/**
	 * @Title: setEngine
	 * @Description: TODO(设定游戏引擎)
	 * @param @param engine 设定文件
	 * @return void 返回类型
	 * @throws
	 */
	public void setEngine(final Engine engine) {
		this.engine = engine;
	}

	/**
	 * @Title: getEngine
	 * @Description: TODO(获得游戏引擎)
	 * @param @return 设定文件
	 * @return Engine 返回类型
	 * @throws
	 */
	public Engine getEngine() {
		return this.engine;
	}

	/**
	 * @Title: getArbitrations
	 * @Description: TODO(获得所有判定器组)
	 * @param @return 设定文件
	 * @return List<Arbitration> 返回类型
	 * @throws
	 */
	public List<Arbitration> getArbitrations() {
		return this.arbitrations;
	}

	/**
	 * @Title: setArbitrations
	 * @Description: TODO(设定所有的判定器)
	 * @param @param arbitration 设定文件
	 * @return void 返回类型
	 * @throws
	 */
	public void setArbitrations(List<Arbitration> arbitration) {
		this.arbitrations = arbitration;
	}

	/**
	 * @Title: isSuspend
	 * @Description: TODO(是否是暂停状态)
	 * @param @return 设定文件
	 * @return boolean 返回类型
	 * @throws
	 */
	public boolean isSuspend() {
		// With no heart yet this reports false instead of throwing.
		return heart == null ? false : heart.isSuspend();
	}

	/**
	 * @Title: setSuspend
	 * @Description: TODO(设定是否暂停状态)
	 * @param @param isSuspend 设定文件
	 * @return void 返回类型
	 * @throws
	 */
	public void setSuspend(boolean isSuspend) {
		// Calls made before run() has built the heart are ignored.
		if (heart != null) {
			heart.setSuspend(isSuspend);
		}
	}

	/**
	 * @Title: isFish
	 * @Description: TODO(是是否循环状态)
	 * @param @return 设定文件
	 * @return boolean 返回类型
	 * @throws
	 */
	public boolean isFish() {
		return heart == null ? false : heart.isFish();
	}

	/**
	 * @Title: setFish
	 * @Description: TODO(设定是否为循环状态)
	 * @param @param isFish 设定文件
	 * @return void 返回类型
	 * @throws
	 */
	public void setFish(boolean isFish) {
		if (heart != null) {
			heart.setFish(isFish);
		}
	}
}

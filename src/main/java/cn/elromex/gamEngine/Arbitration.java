/*
 * Abstract rule step given the Engine; EngineView runs each one before every draw.
 */
package cn.elromex.gamEngine;

public abstract class Arbitration {
	public abstract void arbitrate(Engine engine);
}

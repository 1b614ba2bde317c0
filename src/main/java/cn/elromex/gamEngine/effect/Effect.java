package cn.elromex.gamEngine.effect;

/**
 * 特效的基类.
 */
public abstract class Effect {
}//Effect

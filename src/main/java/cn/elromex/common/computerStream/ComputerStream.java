/*
 * Chains value sources: each ComputerStream may wrap an upstream stream, and getValue here just
 * asks that upstream for its value, giving null once the chain ends. Links are set by the copying
 * constructor, setComputerStream, jionComputerStream, or reflectively by cjComputerStream, which
 * needs the target class to expose a public constructor taking exactly one ComputerStream.
 */
package cn.elromex.common.computerStream;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class ComputerStream<T> {
	public ComputerStream() {
		
	}
	public ComputerStream(ComputerStream<T> computerStream){
		this.computerStream = computerStream;
	}
	/**
	 * Upstream link; null marks the head of a chain, where getValue returns null.
	 */
	protected ComputerStream<T> computerStream = null;

	public T getValue() {
		if(computerStream!=null)
		return computerStream.getValue();
		else
			return null;
	}

	protected List<Object> targets = null;

	public void Targets(List<Object> target) {
		this.targets = target;
	}
	public void setComputerStream(ComputerStream<T> computerStream) {
		this.computerStream = computerStream;
	}

	public ComputerStream<T> getComputerStream() {		
		return computerStream;
	}

	public static ComputerStream<?> cjComputerStream(Class _class,
			ComputerStream<?> computerStream)
			throws ClassNotFoundException, IllegalArgumentException,
			SecurityException, InstantiationException, IllegalAccessException,
			InvocationTargetException, NoSuchMethodException {
		return (ComputerStream<?>) _class.getConstructor(ComputerStream.class).newInstance(
				computerStream);
	}
	public static ComputerStream jionComputerStream(ComputerStream computerStream1, ComputerStream computerStream2){
		computerStream2.setComputerStream(computerStream1);
		return computerStream2;
	}
}

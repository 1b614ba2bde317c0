/*
 * Checks Generic.hasInterface on an object the gateway service returns and on an anonymous
 * listener, and checks that MathPlus.FormulaCalculator refuses a formula that contains a letter.
 */
package cn.elromex.common;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import cn.elromex.amf.gateway.ICurrency;
import cn.elromex.amf.gateway.Interface_main;
import cn.elromex.common.math.MathPlus;

import com.solleno.buyGoods.buyGoods_Service.BaseService;

import org.junit.Test;

/** The engine's type checks and the formula calculator that scene bounds go through. */
public class GenericTest {
	@Test
	public void anInterfaceIsFoundThroughTheOnesItExtendsAndOnAnonymousClasses() throws Exception {
		// The object is requested for ICurrency, yet hasInterface must report Interface_main for
		// it.
		Object gateway = BaseService.getWebService("http://127.0.0.1:18080/gateway", ICurrency.class);
		assertTrue(Generic.hasInterface(gateway, Interface_main.class));
		View.OnTouchListener listener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		};
		assertTrue(Generic.hasInterface(listener, View.OnTouchListener.class));
	}

	@Test(expected = Exception.class)
	public void anInvalidFormulaThrows() throws Exception {
		// The letter a is no number, so getResult must throw.
		MathPlus.FormulaCalculator.getResult("1+a");
	}
}

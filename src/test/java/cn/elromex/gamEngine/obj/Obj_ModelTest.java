/*
 * Each test builds a fresh Obj_Slider over (100, 100) to (200, 200) and checks one rule on it
 * directly, with no view, surface or thread.
 */
package cn.elromex.gamEngine.obj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.Rect;

import cn.elromex.gamEngine.Layer;
import cn.elromex.gamEngine.effect.Effect_Z_Shadow;
import cn.elromex.gamEngine.obj.ui.Obj_Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's models: hit tests, moves, the draw list of their parent and their shadow. */
@RunWith(RobolectricTestRunner.class)
public class Obj_ModelTest {
	/** A model over (100, 100) to (200, 200). */
	private static Obj_Model model() {
		Obj_Model m = new Obj_Slider("@+id/model", true, true, 0);
		m.setBounds(100, 100, 200, 200);
		return m;
	}

	@Test
	public void aPointHitsOnlyInsideTheSensePolygon() {
		Obj_Model m = model();
		// The triangle lies outside the model's bounds, so the test uses the polygon's own
		// coordinates: at y 200 its inside runs from about x 523 to 730, so (600, 200) hits, and
		// (238, 176) lies left of all three points.
		m.setSenseGeo(new Point[] { new Point(540, 113), new Point(782, 224), new Point(507, 283) });
		assertTrue(m.isHit(new Point(600, 200)));
		assertFalse(m.isHit(new Point(238, 176)));
	}

	@Test
	public void moveToKeepsTheSenseRectsOffset() {
		Obj_Model m = model();
		m.setSenseRect(new Rect(110, 120, 150, 160));
		// moveTo puts the top-left corner at (300, 50), a shift of (200, -50); the sense rect, 10
		// and 20 inside that corner, shifts the same way.
		m.moveTo(300, 50);
		assertEquals(new Rect(300, 50, 400, 150), m.getBounds());
		assertEquals(new Rect(310, 70, 350, 110), m.getSenseRect());
	}

	@Test
	public void aLayerWhoseChildrenAreAllRemovedDrawsNone() {
		Layer layer = new Layer("@+id/layer", true, true, 0);
		Obj_Model m = model();
		layer.getObjs().put(m.getId(), m);
		layer.sort();
		// sort builds the draw list from the map again, so after this removal it must come out
		// empty.
		layer.getObjs().remove(m.getId());
		layer.sort();
		assertTrue(layer.getObjDrawLists().isEmpty());
	}

	@Test
	public void theShadowLandsOnEachBottomAtTheEndsOfZ() {
		Obj_Model m = model();
		// The assertions show that a z of 100 puts the shadow at the second argument, 200, and a z
		// of 0 at the third, 300.
		Effect_Z_Shadow shadow = new Effect_Z_Shadow(m, 50, 200, 300, 0, 100, 10);
		m.setZ(100);
		assertEquals(200, shadow.getshadow_Y(), 0.001);
		m.setZ(0);
		assertEquals(300, shadow.getshadow_Y(), 0.001);
	}
}

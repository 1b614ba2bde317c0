/*
 * Round-trips a Fish_GoodsDataVo through DBHelper under Robolectric: it creates the table, saves
 * the row so that it gets an id, and reads the row back by that id with every goods field
 * unchanged.
 */
package cn.elromex.common.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.elromex.amf.td.vo.Fish_GoodsDataVo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
	@Test
	public void aVoMakesItsTableIsInsertedAndReadBack() throws Exception {
		DBHelper db = DBHelper.getInstanceWithNew(RuntimeEnvironment.getApplication(), "goods.db");
		Fish_GoodsDataVo vo = new Fish_GoodsDataVo();
		vo.setGoods_id("55555");
		vo.setGoods_name("Seashells x100");
		vo.setGoods_unit_price("0.99");
		assertTrue(db.createTable(vo));
		db.saveOrUpdate(vo);
		// saveOrUpdate gives the vo the id of its new row, so a positive id shows that the insert
		// happened.
		assertTrue(vo.getId() > 0);

		// The table has the class's name; the last argument is the template instance for the rows
		// read.
		List<VoTemplate> rows = db.query(Fish_GoodsDataVo.class, "SELECT * FROM Fish_GoodsDataVo WHERE id=?",
				new String[] { String.valueOf(vo.getId()) }, new Fish_GoodsDataVo());
		assertEquals(1, rows.size());
		Fish_GoodsDataVo back = (Fish_GoodsDataVo) rows.get(0);
		assertEquals(vo.getId(), back.getId());
		assertEquals("55555", back.getGoods_id());
		assertEquals("Seashells x100", back.getGoods_name());
		assertEquals("0.99", back.getGoods_unit_price());
		// Closes the database the helper opened.
		db.getDb().close();
	}
}

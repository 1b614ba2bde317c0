package cn.elromex.common.sqlite;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * Base of the row objects DBHelper stores: the table is the class name, the key column is id and
 * every other public getter is a column.
 */
public class VoTemplate implements Cloneable, Serializable {
	private Long id = null;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * 由模板生成新实例（复制本实例）
	 */
	public VoTemplate nextInstance() throws CloneNotSupportedException {
		// The copy is shallow: it keeps the same id, and every reference field points to the same
		// object as in the original.
		return (VoTemplate) this.clone();
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Overridden only so nextInstance can call it. Without Cloneable on this class,
		// Object.clone would throw.
		return super.clone();
	}

	/**
	 * 方法名转为列名：getX/setX 为 "X"，其它方法名不变
	 */
	public static String methodName2RowName(Method method) {
		String name = method.getName();
		// "getGoods_id" gives "Goods_id", and "getId" gives "Id". Names such as "isX" are not
		// stripped, and a bare "get" gives "".
		if (name.startsWith("get") || name.startsWith("set")) {
			return name.substring(3);
		}
		return name;
	}
}

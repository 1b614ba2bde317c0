package cn.elromex.common;

/**
 * Finds resource ids by name in a package's generated R class.
 */
public class R_Util {

	/**
	 * 由引用取得资源id
	 * 
	 * @param name
	 *            a reference as the scene files write it: "@drawable/bg", "@xml/fam_fish"
	 * @param R_packageName
	 *            the package of the R class, e.g. "com.ralrezo.fish_new"
	 * @return the value of R_packageName.R.type.name
	 */
	public static int getR_IntValue(String name, String R_packageName)
			throws NoSuchFieldException, ClassNotFoundException,
			IllegalAccessException {
		// "@drawable/bg" gives type "drawable" and name "bg"; a "+" as in "@+id/x" is dropped.
		int slash = name.indexOf('/');
		// "@+id/title" gives type "id" and name "title". A name without '/' makes substring throw
		// StringIndexOutOfBoundsException, which the declared exceptions do not cover.
		return getValue(name.substring(slash + 1),
				name.substring(1, slash).replace("+", ""), R_packageName);
	}

	/**
	 * 由名字和类型取得资源id
	 * 
	 * @param name
	 *            the field name, e.g. "notice_text"
	 * @param type
	 *            the R inner class, e.g. "id", "layout"
	 * @param pkg
	 *            the package of the R class
	 * @return the id, or 0 when there is none (also when pkg is null)
	 */
	public static int getR_IntValueByClassName(String name, String type,
			String pkg) {
		// Any failure gives 0: a missing class, type or field, or a null pkg, which becomes
		// "null.R$...".
		try {
			return getValue(name, type, pkg);
		} catch (Exception e) {
			return 0;
		}
	}

	private static int getValue(String name, String type, String pkg)
			throws NoSuchFieldException, ClassNotFoundException,
			IllegalAccessException {
		// Nested classes are loaded with '$', as in "pkg.R$drawable". getInt(null) reads the
		// static field, so no R instance is needed.
		return Class.forName(pkg + ".R$" + type).getField(name).getInt(null);
	}
}

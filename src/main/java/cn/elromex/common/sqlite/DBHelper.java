/*
 * Maps VoTemplate subclasses to SQLite tables by reflection: the class's simple name is the table,
 * its public getters define the columns and their types, and its setters receive values when rows
 * are read back. createTable builds the schema, saveOrUpdate inserts or updates one row depending
 * on the id, del and clear delete rows, and query runs raw SQL and turns each row into an object
 * obtained from the template's nextInstance. Each DBHelper owns one SQLiteDatabase handle, opened
 * in its constructor. getInstance hands every caller the same shared helper. The table must exist,
 * through createTable or otherwise, before saveOrUpdate or query touch it.
 */
package cn.elromex.common.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DBHelper
{
	/**
	 * Shared helper set by the first getInstance call; nothing in this class clears it.
	 */
	private static DBHelper dbHelper = null;
	private static final String NULL_COLUMN_HACK = "";
	public static String DATATYPE_TEXT = "TEXT";
	public static String DATATYPE_NUMERIC = "NUMERIC";
	private static final String DATATYPE_BYTES = "BLOB";
	private static final String ID = "id=";

	private static String STR_CREATE = "CREATE TABLE %s(%s INTEGER PRIMARY KEY AUTOINCREMENT,";
	private static String STR_GET = "get";
	private static String STR_GET_CLASS = "getclass";
	private static String STR_GET_ID = "getid";
	private static String STR_SPACE = " ";
	private static String STR_COMMA = ",";
	private static String STR_SEMICOLON = ";";
	private static String STR_SET = "set";

	// 数据库对象
	private SQLiteDatabase db = null;

	/**
	 * Opens the database file in the app's private storage, creating it if absent, so the helper
	 * is usable as soon as it is constructed.
	 */
	private DBHelper(Context context, String dbName)
	{
		this.db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
	}

	/**
	 * Once the shared helper exists, later calls return it unchanged and ignore their context and
	 * dbName.
	 */
	public static DBHelper getInstance(Context context, String dbName)
	{
		if (dbHelper == null)
		{
			dbHelper = new DBHelper(context, dbName);
		}
		return dbHelper;
	}

	/**
	 * Not stored in the shared field, so a different dbName really opens a different database and
	 * a separate handle.
	 */
	public static DBHelper getInstanceWithNew(Context context, String dbName)
	{
		return new DBHelper(context, dbName);
	}

	/**
	 * 创建表，表名为vo的实现类名字，主键为id，列为去除get方法前缀后的字段名
	 * 只支持String|Integer|Long|Float|Double|byte[]类型的字段
	 * 
	 * @param vo
	 *            <VO的实现类>
	 * @return true : create table ok [sql语句正确]
	 * 
	 */
	public boolean createTable(VoTemplate vo)
	{
		try
		{
			// 创建表的sql语句
			if (vo != null)
			{
				String tableName = vo.getClass().getSimpleName();
				// Named as VoTemplate.methodName2RowName names setId, so a query fills the id back.
				String idName = "Id";
				// For a class Note this gives "CREATE TABLE Note(Id INTEGER PRIMARY KEY
				// AUTOINCREMENT," and each column appended below ends with a comma.
				String sql = String.format(STR_CREATE, tableName, idName);
				StringBuffer sqlBuffer = new StringBuffer(sql);

				// 依次读取所有方法
				Method[] methods = vo.getClass().getMethods();
				String sqlDataType = null;
				// 循环获得所有可能的get方法
				for (Method method : methods)
				{
					// 除去class方法和id方法
					if (!method.getName().toLowerCase().startsWith(DBHelper.STR_GET) || method.getName().toLowerCase().compareTo(STR_GET_CLASS) == 0 || method.getName().toLowerCase().compareTo(STR_GET_ID) == 0)
					{
						continue;
					}
					// Return types other than String, Integer, Long, Float, Double or byte[] give
					// null and add no column; primitive returns such as int fail the name match
					// too.
					sqlDataType = getSqliteDataType(sqlDataType, method);

					if (sqlDataType != null)
					{
						sqlBuffer.append(STR_SPACE);
						sqlBuffer.append(VoTemplate.methodName2RowName(method));
						sqlBuffer.append(STR_SPACE);
						sqlBuffer.append(sqlDataType);
						sqlBuffer.append(STR_COMMA);
					}
				}
				// Drops the last comma: the last column's, or when no getter qualified the one in
				// STR_CREATE, leaving a table with only the id column.
				sqlBuffer = sqlBuffer.delete(sqlBuffer.length() - 1, sqlBuffer.length());
				sqlBuffer.append(')').append(STR_SEMICOLON);
				Log.i("DBHelper_execSql", sqlBuffer.toString());
				// Fails if the table already exists; the exception is logged and false is
				// returned.
				db.execSQL(sqlBuffer.toString());
				return true;
			}
		}
		catch (Exception e)
		{
			Log.w("DBHelper", e.getMessage());
		}
		return false;
	}
	
	/**
	 * 用于数据库升级时添加一个列
	 * @param tableName-要添加列的表名
	 * @param colName-要添加列的列名
	 * @param colType -要添加列的列类型
	 * @return
	 */
	public boolean addCol( String tableName, String colName ,String colType){
		try
		{
			// Example: ("Note", "Tag", "TEXT") gives "ALTER TABLE 'Note' ADD 'Tag' TEXT;". Names
			// are inserted into the text as given.
			String sql = String.format("ALTER TABLE '%s' ADD '%s' %s;",tableName, colName ,colType);
			getDb().execSQL(sql);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private String getSqliteDataType(String sqlDataType, Method method)
	{
		sqlDataType = null;
		// The JVM names byte[] "[B", which lowercases to "[b".
		String rtName = method.getReturnType().getName().toLowerCase();
		// Types are compared by name, so a primitive such as int never matches its wrapper class.
		if (isSameType(method.getReturnType(), String.class))
		{
			sqlDataType = DATATYPE_TEXT;
		}
		else if (isSameType(method.getReturnType(), java.lang.Double.class) || isSameType(method.getReturnType(), java.lang.Integer.class) || isSameType(method.getReturnType(), java.lang.Float.class)
				|| isSameType(method.getReturnType(), java.lang.Long.class))
		{
			sqlDataType = DATATYPE_NUMERIC;
		}
		else if (rtName.compareTo("[b") == 0)
		{
			sqlDataType = DATATYPE_BYTES;
		}
		return sqlDataType;
	}

	/**
	 * 如果VO的ID为空，则为新增，否则更新
	 * 只能确定一张表。
	 * 保存或更新数据
	 * 
	 * @param vo <VO>
	 * @return 传入的VO，新增时已设置新的id
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 */
	public VoTemplate saveOrUpdate(VoTemplate vo
			) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException
			{
		if (vo != null)
		{
			// get方法的返回值
			Object resultObject = null;
			String sqlDataType = null;
			ContentValues contentValues = new ContentValues();
			String tableName = vo.getClass().getSimpleName();
			Method[] methods = vo.getClass().getMethods();
			for (Method method : methods)
			{
				String methodName = method.getName().toLowerCase();
				sqlDataType = getSqliteDataType(sqlDataType, method);

				// 判断方法为get方法，且不为getClass，且返回类型可存储
				if ((methodName.startsWith(DBHelper.STR_GET) && methodName.compareTo(STR_GET_CLASS) != 0)
						&& sqlDataType != null)
				{
					// Unlike createTable, getid is not skipped here, so when its return type maps
					// to a column type the current id goes into the values too.
					resultObject = method.invoke(vo);

					// 别急，要判断数据库存储的数据类型
					if (resultObject != null && sqlDataType.compareTo(DATATYPE_TEXT) == 0)
					{
						// Null getter results add nothing, so an update leaves that column as it
						// was and an insert leaves it NULL.
						contentValues.put(VoTemplate.methodName2RowName(method), resultObject.toString());
					}
					else if (resultObject != null && sqlDataType.compareTo(DATATYPE_NUMERIC) == 0)
					{
						// Every numeric type is stored as a double via its text form; an Integer
						// 42 is put as 42.0.
						contentValues.put(VoTemplate.methodName2RowName(method), Double.parseDouble(resultObject.toString()));
					}
					else if (resultObject != null && sqlDataType.compareTo(DATATYPE_BYTES) == 0)
					{
						contentValues.put(VoTemplate.methodName2RowName(method), (byte[]) resultObject);
					}
				}
			}
			// 新增与修改是有区别啦
			if (vo.getId() != null && vo.getId() > 0)
			{
				// A positive id means the row exists: the clause reads e.g. "id=7", and the count
				// of updated rows is not checked.
				db.update(tableName, contentValues, ID + vo.getId(), null);
			}
			else
			{
				// insert returns the new rowid, or -1 on error, and that value becomes the
				// object's id, so a second save updates instead of inserting.
				vo.setId(db.insert(tableName, NULL_COLUMN_HACK, contentValues));
			}
		}
		return vo;
			}

	/**
	 * 删除指定记录(id)
	 * 
	 * @param vo
	 *            <delete的一行数据标识> 表名由vo.getClass().getSimpleName()决定
	 * 
	 * @return 删除的记录数，vo或其id为空时返回-1
	 */
	public int del(VoTemplate vo)
	{
		int delCount = -1;
		if (vo != null && vo.getId() != null)
		{
			String tableName = vo.getClass().getSimpleName();
			// The where clause reads e.g. "id=5"; the count is 0 when no such row exists.
			delCount = db.delete(tableName, ID + vo.getId(), null);
		}
		return delCount;
	}

	/**
	 * 清空对应表
	 * 
	 * @param type
	 *            表类型
	 * @return 删除的记录数，type为空时返回-1
	 */
	public int clear(@SuppressWarnings("rawtypes") Class type)
	{
		int delCount = -1;
		if (type != null)
		{
			String tableName = type.getSimpleName();
			// A null where clause deletes every row; the table name must be the class's simple
			// name, as createTable uses.
			delCount = db.delete(tableName, null, null);
		}
		return delCount;
	}

	/**
	 * 执行原始sql查询，并把结果填充为VO列表
	 * 
	 * @param type<VO类>
	 * @param sql原始sql语句
	 * @param selectionArgs
	 *            原始条件参数
	 * @param templateVo
	 *            用于生成新实例的模板VO
	 * @return List集合对象,里边存在值
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws CloneNotSupportedException
	 * @throws InstantiationException
	 */
	@SuppressWarnings("rawtypes")
	public List<VoTemplate> query(Class type, String sql, String[] selectionArgs, VoTemplate templateVo)
			throws IllegalAccessException, java.lang.InstantiationException, InvocationTargetException,
			CloneNotSupportedException
	{
		Log.i("query_sql", sql);
		List<VoTemplate> list = new ArrayList<VoTemplate>();
		// selectionArgs fill the "?" placeholders in sql in order.
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		Cursor2Vos(type, list, cursor, templateVo);

		cursor.close();
		return list;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void Cursor2Vos(Class type, List<VoTemplate> list, Cursor cursor, VoTemplate templateVo)
			throws IllegalAccessException, java.lang.InstantiationException, InvocationTargetException,
			CloneNotSupportedException
	{
		Method method;
		// getMethods lists public methods only, inherited ones included.
		Method[] methods = type.getMethods();
		Object valueObject = null;
		Class pType = null;
		int columnIndex;
		String rowNameString;
		// 循环获取Cusor
		while (cursor.moveToNext())
		{
			// vo的临时
			VoTemplate voTemp = templateVo.nextInstance();
			// 依次查找应有的set方法！
			for (int i = 0; i < methods.length; i++)
			{
				method = methods[i];
				rowNameString = VoTemplate.methodName2RowName(method);
				// getColumnIndex gives -1 when the result set has no column with this name, and
				// such setters are skipped.
				columnIndex = cursor.getColumnIndex(rowNameString);
				// Unlike the getter checks, the "set" prefix is matched case-sensitively, and only
				// one-argument setters are used.
				if (method.getName().startsWith(DBHelper.STR_SET) && columnIndex > -1 && method.getParameterTypes().length == 1)
				{
					pType = method.getParameterTypes()[0];
					if (isSameType(pType, String.class))
					{
						valueObject = cursor.getString(columnIndex);
					}
					else if (isSameType(pType, Double.class))
					{
						valueObject = cursor.getDouble(columnIndex);
					}
					else if (isSameType(pType, Float.class))
					{
						valueObject = cursor.getFloat(columnIndex);
					}
					else if (isSameType(pType, Long.class))
					{
						valueObject = cursor.getLong(columnIndex);
					}
					else if (isSameType(pType, Integer.class))
					{
						valueObject = cursor.getInt(columnIndex);
					}
					else if (pType.getName().toLowerCase().compareTo("[b") == 0)
					{
						valueObject = cursor.getBlob(columnIndex);
					}
					// The cursor value is read with the getter that matches the setter's parameter
					// type, so a NUMERIC column fills an Integer setter through getInt.
					method.invoke(voTemp, valueObject);
				}
			}
			// Every row adds one object, even when no setter matched any column.
			list.add(voTemp);
		}
	}


	@SuppressWarnings("rawtypes")
	private boolean isSameType(Class pType, Class otherType)
	{
		// Compares fully qualified names, e.g. "java.lang.Integer"; int has the name "int" and so
		// never equals Integer.
		return pType.getName().compareTo(otherType.getName()) == 0;
	}

	public SQLiteDatabase getDb()
	{
		return db;
	}

	public void setDb(SQLiteDatabase db)
	{
		// On the shared helper this swaps the database for every getInstance caller.
		this.db = db;
	}

}

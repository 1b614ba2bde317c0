/*
 * Abstract base that rewrites String fields of objects by reflection, using an encoding name fixed
 * at construction; subclasses decide per field whether to convert and how. processVoObject walks
 * each public field and asks willProcess about it. For String fields it accepts, it replaces the
 * value with process(codeType, value). The list and map variants apply this to every element or
 * entry value in place.
 */
package cn.elromex.common;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 字符转换 工具包 需要继承后 实现特定的字符转换方法
 */
public abstract class Char_Util {

    private String codeType = null;

    public Char_Util(String codeType) {
        this.codeType = codeType;
    }

    /**
     * 字符转换方法
     * 由子类实现以实现字符转换
     * @param codeType 字符编码类型
     * @param aim 需要转换的目标字符串
     * @return 已转换的字符串
     * @throws UnsupportedEncodingException
     */
    protected abstract String process(String codeType, String aim) throws UnsupportedEncodingException;

    /**
     * 是否需要转换此字段
     */
    public abstract boolean willProcess(Field field, Object obj);


    /**
     * 转换 vo 中 相应的 字符串值
     */
    public Object processVoObject(Object aim) {


        if (aim != null) {
            Field fs[] = aim.getClass().getFields();//获取对象的所用字段

            for (Field f : fs) {
                try {

                    Object obj = f.get(aim);

                    // willProcess is asked about every public field, whether or not it is a
                    // String, and even when the value is null.
                    boolean ok = this.willProcess(f, obj);

                    // If willProcess accepts a null String field, obj.toString() throws, the catch
                    // prints the trace, and the field stays null.
                    if (f.getType().getName().compareTo(String.class.getName()) == 0 && ok) {

                        //字符转换
                        f.set(aim, process(this.codeType, obj.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return (aim);
    }

    /**
     * 转换 vo 链表
     */
    public List<?> processVoList(List<?> aims) {

        // A null list throws here, while the map variant returns null for a null map.
        Iterator<?> iterator = aims.iterator();
        while (iterator.hasNext()) {
            this.processVoObject(iterator.next());
        }
        return (aims);
    }


    /**
     * 转换 HashMap 中的 vo 对象
     */
    public HashMap<String, Object> processVoObject(HashMap<String, Object> aims) {

        if (aims != null) {

            Set<Map.Entry<String, Object>> entrySet = aims.entrySet();

            for (Map.Entry<String, Object> entry : entrySet) {


                // The value stored back is the same object, because processVoObject edits in place
                // and returns its argument; a null value passes through unchanged.
                entry.setValue(this.processVoObject(entry.getValue()));

            }

            return (aims);
        }

        return (null);
    }


}

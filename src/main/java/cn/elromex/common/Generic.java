package cn.elromex.common;

import java.lang.reflect.Field;

public class Generic {
    /**
     * 将vo1 的数据拷贝至 vo2 中
     * <p/>
     * 注意：字段名称 需一致
     */
    public static Object copyVo(Object vo1, Object vo2) throws IllegalArgumentException, IllegalAccessException {

        // Only public fields take part, so VOs with private fields copy nothing.
        Field fs1[] = vo1.getClass().getFields();//获取对象的所用字段

        Field fs2[] = vo2.getClass().getFields();//获取对象的所用字段

        for (Field f1 : fs1) {

            for (Field f2 : fs2) {

                // Names must match exactly; types are not checked, and a mismatched type throws
                // IllegalArgumentException part-way through the copy.
                if (f1.getName().compareTo(f2.getName()) == 0) {
                    f2.set(vo2, f1.get(vo1));
                }
            }
        }
        return (vo2);
    }

    public static boolean hasInterface(Object object, Class interfaceClass) {

        // object must not be null.
        Class type = object.getClass();

        return Generic.hasInterface_Recursive(type, interfaceClass);

    }

    /**
     * 递归查询 接口
     */
    public static boolean hasInterface_Recursive(Class type, Class interfaceClass) {
        if (type == null || interfaceClass == null) {
            return (false);
        } else if (Generic.same_Obj_Class(type, Object.class)) {
            return (false);
        }

        //当前层查询, and the interfaces that each of them extends
        Class[] interfaces = type.getInterfaces();

        for (Class i : interfaces) {
            if (Generic.same_Obj_Class(i, interfaceClass) || Generic.hasInterface_Recursive(i, interfaceClass)) {
                return (true);
            }
        }

        // Walks up the superclass chain until null or Object.
        return Generic.hasInterface_Recursive(type.getSuperclass(), interfaceClass);

    }

    /**
     * 对比两个对象是否同一类型的对象
     */
    public static boolean same(Object obj1, Object obj2) {

        boolean ok = false;
        if (obj1 == null || obj2 == null) {
            return (false);
        } else {

            ok = true;
            // getName, unlike getCanonicalName, is never null, even for anonymous and local classes.
            String cn1 = obj1.getClass().getName();
            String cn2 = obj2.getClass().getName();

            if (ok && cn1.compareTo(cn2) == 0) {
                ok = true;
            } else {
                ok = false;
            }
        }
        return (ok);
    }


    /**
     * 对比两个类是否同一类
     */
    public static boolean same_Obj_Class(Class t1, Class t2) {

        boolean ok = false;
        if (t1 == null || t2 == null) {
            return (false);
        } else {

            ok = true;
            // Classes are compared by name, not identity, so same-named classes from different
            // class loaders count as equal.
            String cn1 = t1.getName();
            String cn2 = t2.getName();

            if (ok && cn1.compareTo(cn2) == 0) {
                ok = true;
            } else {
                ok = false;
            }
        }
        return (ok);
    }
}

/*
 * Binds views to public fields by reflection. Each public field name is looked up as an id
 * resource through R_Util, and the view with that id is found either in an activity or under a
 * given parent view. That view is then assigned to the field. The three fillID variants differ
 * only in where the search runs and which object receives the views; the two that take a target
 * object also pass each bound view to an optional IOnGet callback. traversalLayout walks a view
 * tree depth first and hands every view to the callback.
 */
package cn.elromex.common;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

/**
 * Activity 工具包
 */
public class Activity_Util {


    /**
     * 自动填充指定Activity 用@id引入的 view 成员
     */
    public static Activity fillID(Activity context) throws IllegalArgumentException, IllegalAccessException {

        // getFields returns only public fields, inherited ones included, so private or protected
        // view fields are never filled.
        Field fs[] = context.getClass().getFields();//获取对象的所用字段
        String type = "id";

        for (Field f : fs) {
            try {
                // Any exception from the id lookup, the find or the assignment, such as a field
                // whose type cannot hold the view, is swallowed, and that field is left as it was;
                // a null view also leaves it unchanged.
                View v = context.findViewById(R_Util.getR_IntValueByClassName(f.getName(), type, context.getPackageName()));
                if (v != null) {
                    f.set(context, v);
                    Log.i("Activity_Util.fillID", f.getName());
                }
            } catch (Exception e) {

            }
        }
        return (context);
    }

    /**
     * 自动填充指定Activity 用@id引入的 view 成员
     * <p/>
     * 用于在非Acitivity类中填充Activity的对象
     */
    public static Object fillID(Activity context, Object aim, IOnGet _onGet) throws IllegalArgumentException, IllegalAccessException {


        Field fs[] = aim.getClass().getFields();//获取对象的所用字段
        String type = "id";

        for (Field f : fs) {
            try {
                View v = context.findViewById(R_Util.getR_IntValueByClassName(f.getName(), type, context.getPackageName()));

                if (v != null) {
                    f.set(aim, v);
                    if (_onGet != null) {
                        _onGet.onGet(v);
                    }
                }
            } catch (Exception e) {

            }
        }
        return (aim);
    }


    /**
     * 自动填充指定 view 中 用@id引入的 view 成员
     * <p/>
     * 用于在非Acitivity类中填充对象
     */
    public static Object fillID(Activity context, View view, Object aim, IOnGet _onGet) throws IllegalArgumentException, IllegalAccessException {

        Field fs[] = aim.getClass().getFields();//获取对象的所用字段
        String type = "id";

        for (Field f : fs) {
            try {
                View v = view.findViewById(R_Util.getR_IntValueByClassName(f.getName(), type, context.getPackageName()));

                if (v != null) {
                    f.set(aim, v);
                    if (_onGet != null) {
                        _onGet.onGet(v);
                    }
                }
            } catch (Exception e) {

            }
        }
        return (aim);
    }

    public static void traversalLayout(View rootView, IOnGet _onGet) throws Exception {
        if (rootView instanceof ViewGroup) {
            ViewGroup vg = ((ViewGroup) rootView);
            int num = vg.getChildCount();
            for (int i = 0; i < num; i++) {
                View v = (vg).getChildAt(i);
                traversalLayout(v, _onGet);
            }
        }
        // This runs after the child loop, so children are reported before their parent. The
        // callback must be non-null, because it is invoked for every view.
        _onGet.onGet(rootView);
    }

    public static interface IOnGet {

        public void onGet(Object obj) throws Exception;
    }


}

/*
 * A friends panel that lines up its visible child buttons in a row and opens a friends dialog on
 * release. reSetButtons uses the inner panel's top-left corner plus a caller-given gap as the
 * row's origin. A release while the panel is not expanded posts a task to the game activity's
 * handler, which builds a FriendsDialog from the stored template view's context and this panel.
 */
package com.ralrezo.fish.obj;

import android.view.MotionEvent;

import cn.elromex.gamEngine.obj.Obj;
import cn.elromex.gamEngine.obj.Obj_Model;
import cn.elromex.gamEngine.obj.ui.Obj_UI_Panl;

import com.ralrezo.fish.friends.FriendsDialog;
import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.MainView_Template;

import java.util.List;

/**
 * @description(描述): 好友面板
 *
 */
public class Obj_UI_Panl_Friends extends Obj_UI_Panl {
    private MainView_Template view;

    public Obj_UI_Panl_Friends(MainView_Template view) {
        super();
        this.view = view;
    }

    public Obj_UI_Panl_Friends(String id, boolean visibility, boolean controllable,
                               int layer, MainView_Template view) {
        super(id, visibility, controllable, layer);
        this.view = view;
    }

    // 重置按钮, 将一级面板中的按钮拉链且分散显示
    public void reSetButtons(int _blankPx) {
        // Both the draw list and _obj_panl must be non-null, otherwise nothing moves.
        if (getObjDrawLists() != null && _obj_panl != null) {
            List<Obj> objList = getObjDrawLists();
            int len = getObjDrawLists().size();
            int top_panl = _obj_panl.getBounds().top;
            int left_panl = _obj_panl.getBounds().left;
            for (int i = 0; i < len; i++) {
                Obj_Model model = (Obj_Model) objList.get(i);
                if (model.isVisible()) {
                    // The step is each model's own width plus 8 pixels, multiplied by its index in
                    // the whole list, hidden entries included. Example: width 50, index 2, left 10
                    // and gap 20 give 2 * 58 + 10 + 20 = 146.
                    int offset = model.getBounds().width() + 8;
                    model.moveTo(i * offset + left_panl + _blankPx, top_panl);
                    // Resets the touch area to the moved bounds so taps match the new position.
                    model.setSenseGeo(model.getBounds());
                }
            }
        }
    }

    @Override
    public boolean onUp(MotionEvent event) {
        synchronized (this) {
            if (!_isExpand) {
                // The dialog is created later on the handler's thread, not inside this touch
                // callback.
                GameActivity.getInstant().getmHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        FriendsDialog dialog = new FriendsDialog(
                                view.getContext(), Obj_UI_Panl_Friends.this);
                        dialog.setDisplay();
                    }
                });
            }
        }
        // Returns true whether or not a dialog was posted.
        return true;
    }
}

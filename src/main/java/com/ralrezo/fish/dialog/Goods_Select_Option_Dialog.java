/*
 * Gives a general goods item the same two-entry action grid, move or delete, in a full-screen
 * untitled dialog. setDisplay must be called to show it; after showing, it binds the views, builds
 * the option list with its adapter and attaches the click handlers. Choosing move sets the item's
 * move flag, and choosing delete opens a Goods_Dialog for the item. Either choice then dismisses
 * this dialog, as does the close button.
 */
package com.ralrezo.fish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elromex.common.R;

import com.ralrezo.fish.base.adapter.Select_Option_Adapter_Goods;
import com.ralrezo.fish.obj.Obj_Item_Goods;
import com.ralrezo.fish_new.Consts;
import com.ralrezo.fish_new.MainView;

import java.util.ArrayList;
import java.util.List;

public class Goods_Select_Option_Dialog extends Dialog {
	/**
	 * Filled by SetAtt with Consts.DIALOG_MOVE then Consts.DIALOG_DELETE, so a grid position maps
	 * straight to an index in this list.
	 */
	private List<Integer> items = new ArrayList<Integer>(); // list of gallery
															// images
	private PointF point_down;

	private Context context;
	private MainView mainView;
	private GridView selectGallery = null;
	private ImageView ContactPhoto = null;
	private TextView name = null;

	private Obj_Item_Goods jewelry;

	/**
	 * 关闭按钮
	 */
	private Button closeButton;

	public Goods_Select_Option_Dialog(Context context, Obj_Item_Goods jewelry,
			MainView mainView) {
		super(context);
		this.context = context;
		this.jewelry = jewelry;
		this.mainView = mainView;
	}

	public void setDisplay() {
		// set full view
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/* 请求无标题栏 */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* 设置Dialog要显示的布 */
		this.setContentView(R.layout.act_fish_select_diaog);
		this.show();

		getInstance();
		SetAtt();
		setListent();
	}

	private void getInstance() {
		selectGallery = (GridView) findViewById(R.id.Gay_select);
		closeButton = (Button) findViewById(R.id.btn_close);// 关闭对话框按纽

		ContactPhoto = (ImageView) findViewById(R.id.ContactPhoto);
		name = (TextView) findViewById(R.id.dia_name);
	}

	private void SetAtt() {
		items.clear();
		items.add(Consts.DIALOG_MOVE);
		items.add(Consts.DIALOG_DELETE);

		selectGallery.setAdapter(new Select_Option_Adapter_Goods(this
				.getContext(), items));
		selectGallery.setSelection(1); // set initial display item

		// Selects the middle item, the lower of the two middles when the count is even; for the
		// current two items this yields index 0, replacing the selection of 1 made just above.
		if (items.size() % 2 == 0) {
			selectGallery.setSelection((items.size() / 2 - 1));
		} else {
			selectGallery.setSelection((items.size() / 2));// 选择已加载对象的中间值（默认）
		}
	}

	private void setListent() {
		selectGallery
				.setOnItemClickListener(new GridView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long id) {

						// items.get(position) relies on the adapter showing items in list order;
						// an unknown code falls through the switch without closing the dialog.
						switch (items.get(position)) {
						case Consts.DIALOG_MOVE:
							move_true(jewelry);
							CloseDialog();
							break;
						case Consts.DIALOG_DELETE:
							Goods_Dialog gDialog = new Goods_Dialog(context,
									jewelry, mainView);
							gDialog.setDisplay();
							CloseDialog();
							break;
						}
					}

				});
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 关闭Dialog
	 */
	private void CloseDialog() {
		dismiss();
	}

	/**
	 * 移动
	 * 
	 * @param jewelry
	 */
	private void move_true(Obj_Item_Goods jewelry) {
		// Only raises the item's move flag; nothing else is changed here.
		jewelry.setMoveAim(true);
	}
}

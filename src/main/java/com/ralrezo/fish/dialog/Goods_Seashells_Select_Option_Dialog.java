/*
 * Offers a full-screen grid of two actions, move and delete, for one seashell goods item.
 * setDisplay shows the dialog, then getInstance finds the views, SetAtt fills the option list and
 * adapter, and setListent routes grid clicks by the option code at the clicked position. Move
 * flags the item to be moved, and delete hands the item to a Goods_Seashells_Dialog for
 * confirmation; either way this dialog then closes.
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
import com.ralrezo.fish.obj.Obj_Item_Goods_Seashells;
import com.ralrezo.fish_new.Consts;
import com.ralrezo.fish_new.MainView;

import java.util.ArrayList;
import java.util.List;

public class Goods_Seashells_Select_Option_Dialog extends Dialog {
	/**
	 * Option codes in display order; the adapter draws them and the click handler reads them back
	 * by position.
	 */
	private List<Integer> items = new ArrayList<Integer>(); // list of gallery
															// images
	private PointF point_down;

	private Context context;
	private MainView mainView;
	private GridView selectGallery = null;
	private ImageView ContactPhoto = null;
	private TextView name = null;

	private Obj_Item_Goods_Seashells jewelry;

	/**
	 * 关闭按钮
	 */
	private Button closeButton;

	public Goods_Seashells_Select_Option_Dialog(Context context,
			Obj_Item_Goods_Seashells jewelry, MainView mainView) {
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
		// Cleared first so that calling SetAtt again does not add the two codes twice.
		items.clear();
		items.add(Consts.DIALOG_MOVE);
		items.add(Consts.DIALOG_DELETE);

		selectGallery.setAdapter(new Select_Option_Adapter_Goods(this.getContext(),
				items));
		selectGallery.setSelection(1); // set initial display item

		// Picks the middle entry, taking the lower one on an even count: with the two codes here,
		// 2 / 2 - 1 = 0, so the move entry is selected and the earlier setSelection(1) is
		// overridden; three items would give 3 / 2 = 1.
		if (items.size() % 2 == 0) {
			selectGallery.setSelection(items.size() / 2 - 1);
		} else {
			selectGallery.setSelection(items.size() / 2);// 选择已加载对象的中间值（默认）
		}
	}

	private void setListent() {
		selectGallery
				.setOnItemClickListener(new GridView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long id) {

						// A code matching neither case does nothing and leaves the dialog open.
						switch (items.get(position)) {
						case Consts.DIALOG_MOVE:
							move_true(jewelry);
							CloseDialog();
							break;
						case Consts.DIALOG_DELETE:
							// The confirmation dialog is shown before this one is dismissed, and
							// it receives the same context, item and MainView.
							Goods_Seashells_Dialog gDialog = new Goods_Seashells_Dialog(
									context, jewelry, mainView);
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
	private void move_true(Obj_Item_Goods_Seashells jewelry) {
		jewelry.setMoveAim(true);
	}
}

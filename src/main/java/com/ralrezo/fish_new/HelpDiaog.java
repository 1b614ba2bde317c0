/*
 * Shows the same help pager in a Dialog over the game. setDisplay must be called to build and show
 * it. Page titles come from a string array, which also sets where the next button stops. Close
 * dismisses the dialog.
 */
package com.ralrezo.fish_new;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ViewFlipper;

public class HelpDiaog extends Dialog {
	private Button close, previous, next;
	private String titles[];
	private int index = 0;
	private Window window = null;
	private ViewFlipper flipper;

	public HelpDiaog(Context context) {
		super(context);
	}

	public void setDisplay() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_help);
		// show() comes before the lookups in initViews so the content view exists and
		// findViewById returns the buttons.
		show();
		initViews();
	}

	/**
	 * Makes the window 30% opaque and places it at the bottom of the screen. setDisplay does not
	 * call this method.
	 */
	public void setProperty() {
		this.window = getWindow();
		WindowManager.LayoutParams wl = this.window.getAttributes();
		wl.alpha = 0.3f;
		wl.gravity = Gravity.BOTTOM;
		this.window.setAttributes(wl);
	}

	private void initViews() {
		titles = getContext().getResources().getStringArray(R.array.title_array);
		close = (Button) findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		flipper = (ViewFlipper) findViewById(R.id.ViewFlipper01);
		previous = (Button) findViewById(R.id.previous);
		previous.setVisibility(View.GONE);
		// The title starts at titles[0]; each button updates it before flipping the page.
		setTitle(titles[index]);
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next.setVisibility(View.VISIBLE);
				index--;
				setTitle(titles[index]);
				flipper.showPrevious();
				if (index <= 0) {
					previous.setVisibility(View.GONE);
				}
			}
		});
		next = (Button) findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				previous.setVisibility(View.VISIBLE);
				index++;
				setTitle(titles[index]);
				flipper.showNext();
				// With an array of n titles, next is hidden once index reaches n - 1, so
				// titles[index] stays within the array.
				if (index >= titles.length - 1) {
					next.setVisibility(View.GONE);
				}
			}
		});
	}
}

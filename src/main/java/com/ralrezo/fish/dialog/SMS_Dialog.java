/*
 * Lets the player type a text message and send it as an SMS to the number held by a fish object.
 * setDisplay sets the layout, applies the window alpha and a title naming the recipient, shows the
 * dialog, then binds the input and the buttons. Send does nothing on empty text; otherwise it
 * sends through the default SmsManager and reports success or failure with a toast.
 */
package com.ralrezo.fish.dialog;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.elromex.common.R;

import com.ralrezo.fish.obj.Obj_Fish;

/**
 * 信息对话框
 */
public class SMS_Dialog extends Dialog {
	/**
	 * 信息对话框初始化变量
	 */
	private Context context;

	private EditText editText;
	private Button send;
	private Button close;

	/**
	 * 控制变量
	 */
	private Obj_Fish obj_Fish;
	
	public SMS_Dialog(Context context, Obj_Fish obj_Fish) {
		super(context);
		this.obj_Fish = obj_Fish;
		this.context = context;
	}

	/**
	 * 使用dialog look and feel
	 */
	public void setDisplay() {
		/* 设置Dialog要显示的布 */
		this.setContentView(R.layout.act_sms_diaog);
		setProperty();
		this.show();

		getInstance();
		setListent();
	}

	/**
	 * 初始化
	 */
	private void getInstance() {
		editText = (EditText) findViewById(R.id.EditSMS);
		send = (Button) findViewById(R.id.fish_diaog_button_send);
		close = (Button) findViewById(R.id.fish_diaog_button_close);
	}

	/**
	 * 监听事件
	 */
	private void setListent() {
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = editText.getText().toString();
				// Empty input is ignored and the dialog stays open.
				if(content!=null&&content.length()>0){
					SmsManager sms = SmsManager.getDefault();
					PendingIntent pi = PendingIntent.getBroadcast(context, 0,
							new Intent(), 0);
					try {
						// Success is reported as soon as this call returns without throwing, not
						// on delivery. On an exception, the failure toast shows and the dialog
						// stays open so the user can retry.
						sms.sendTextMessage(obj_Fish.getSms_number(), null,
								content, pi, null);
						Toast.makeText(context, context.getResources().getText(R.string.dialog_send_success).toString(), Toast.LENGTH_SHORT).show();
						dismiss();
					} catch (Exception e) {
						Toast.makeText(context, context.getResources().getText(R.string.dialog_send_failure).toString(), Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}

	/**
	 * 自定义对话框标题与背景透明度
	 */
	public void setProperty() {
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 1.0f;
		window.setAttributes(wl);
		// The title reads as the localized prefix, then the fish's SMS name, then its number in
		// angle brackets, for example prefix + Bubbles + <555>.
		this.setTitle(new StringBuilder(context.getResources().getText(R.string.dialog_sendto).toString()).append(obj_Fish.getSms_Name()).append("<").append(obj_Fish.getSms_number()).append(">").toString());
	}
}

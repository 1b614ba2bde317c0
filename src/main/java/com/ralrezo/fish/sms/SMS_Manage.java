/*
 * Binds fish sprites to phone contacts and passes incoming text messages to them. getContact reads
 * a picked contact and binds its id, name, number and photo to the fish with the given id. The
 * receiver, registered in the constructor, then gives each arriving message body to every bound
 * fish whose stored number matches the sender. unregisterReceiver ends the listening.
 */
package com.ralrezo.fish.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import cn.elromex.common.R;
import cn.elromex.gamEngine.Arbitration;

import com.ralrezo.fish.obj.Obj_Fish;
import com.ralrezo.fish_new.AimHitArbitration;
import com.ralrezo.fish_new.Consts;
import com.ralrezo.fish_new.GameActivity;
import com.ralrezo.fish_new.MainView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 短信拾取功能
 */
public class SMS_Manage {
	private Activity activity;
	/**
	 * Read by both the receiver and setFishContact; it changes only when fish_Change runs.
	 */
	private List<Obj_Fish> fish;
	private MainView mainView;
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					Consts.SMSACTION)) {// 判断action
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					// Each PDU is decoded and handled separately, so a fish that matches every
					// part of a long message ends up holding the last part's text.
					Object[] myOBJpdus = (Object[]) bundle.get("pdus"); // 获得短信对象
					SmsMessage[] messages = new SmsMessage[myOBJpdus.length];
					for (int i = 0; i < myOBJpdus.length; i++) {
						messages[i] = SmsMessage
								.createFromPdu((byte[]) myOBJpdus[i]);
					}
					for (SmsMessage currentMessage : messages) {
						if (currentMessage != null) {
							// Hyphens are stripped here just as from stored numbers, so both sides
							// compare in one format.
							String number = replaceBlank(currentMessage
									.getDisplayOriginatingAddress());
							// Any exception while scanning the fish for one part skips the
							// remaining fish for that part.
							try {
								String content = currentMessage
										.getDisplayMessageBody(); // 拿到短信内容
									for (int j = 0; j < fish.size(); j++) {
										Obj_Fish fObj_Fish = fish.get(j);
										String comeNumber = fObj_Fish
												.getSms_number();
										Log.v("number", number);
										Log.v("comeNumber",comeNumber);
										if (fObj_Fish.isBinding()
												&& (!comeNumber.equals(""))) {
											// Containment is tested both ways, so a sender shown
											// with a country prefix still matches a stored number
											// without it, and the reverse. Every matching fish
											// gets the content, not only the first.
											if ((comeNumber.indexOf(number) != -1)
													|| (number
															.indexOf(comeNumber) != -1)) {
												Log.v("content", content);
												Log.v("j", j+"");
												fObj_Fish
														.setSmsContent(content);
											}
										}
									}
							} catch (Exception e) {
								continue;
							}
						}
					}
				}
			}
		}
	};

	/**
	 * The receiver is registered at once, so the caller must later call unregisterReceiver.
	 */
	public SMS_Manage(Activity activity, MainView mainView) {
		super();
		this.activity = activity;
		this.mainView = mainView;
		IntentFilter filter = new IntentFilter(
				Consts.SMSACTION);
		activity.registerReceiver(mReceiver, filter); // 注册广播才能监听到新信息
		fish_Change();
	}

	public void unregisterReceiver() {
		activity.unregisterReceiver(mReceiver);
	}
	
	/**
	 * Each arbitration is cast to AimHitArbitration. After the loop, fish holds the last one's
	 * list, and it is unchanged when the list is null or empty.
	 */
	public void fish_Change(){
		List<Arbitration> arbitrations = mainView.getArbitrations();
		if (arbitrations != null) {
			for (int i = 0; i < arbitrations.size(); i++) {
				AimHitArbitration aims = (AimHitArbitration) arbitrations.get(i);
				fish = aims.getFish();
			}
		}
	}

	/**
	 * Binds only the first fish whose id matches. Setting binding to true is what makes the
	 * receiver consider that fish.
	 */
	protected void setFishContact(String fish_id, String id, String name,
			String number, byte[] photo) {
		if (fish != null && fish.size() > 0) {
			for (int i = 0; i < fish.size(); i++) {
				Obj_Fish fObj_Fish = fish.get(i);
				if (fObj_Fish.getId().equals(fish_id)) {
					fObj_Fish.setBinding(true);
					fObj_Fish.setSms_ID(id);
					fObj_Fish.setSms_Name(name);
					fObj_Fish.setSms_number(replaceBlank(number));
					fObj_Fish.setSms_photo(photo);
					return;
				}
			}
		}
	}

	/**
	 * id and name are overwritten on every row, so the last row wins. phoneNumber is never reset,
	 * so it keeps the last number read from any contact.
	 */
	public void getContact(Uri parameters,String fish_id) {
		try {
			String contactId = "";
			String disPlayName = "";
			String phoneNumber = "";
			ContentResolver cr = GameActivity.gameActivity.getContentResolver();
			/**
			 * 中间参数为String[]类型时读取的是详细信息，读取哪些信息在String[]数组里定义，为null时为概要信息，
			 * 如姓名和ID等
			 */
			Cursor cur = cr.query(parameters, null, null, null, null);
			if (cur.moveToFirst()) {
				int idColumn = cur
						.getColumnIndex(ContactsContract.Contacts._ID);
				int displayNameColumn = cur
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
				do {

					// 获得联系人的ID号
					contactId = cur.getString(idColumn);
					// 获得联系人姓名
					disPlayName = cur.getString(displayNameColumn);
					// 查看该联系人有多少个电话号码。如果没有这返回值为0
					int phoneCount = cur
							.getInt(cur
									.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					if (phoneCount > 0) {
						// 获得联系人电话的cursor
						Cursor phones = GameActivity.gameActivity
								.getContentResolver()
								.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										null,
										ContactsContract.CommonDataKinds.Phone.CONTACT_ID
												+ " = ?", new String[] { contactId }, null);
						if (phones.moveToFirst()) {
							do {
								// 遍历所有电话号码
								phoneNumber = phones
										.getString(phones
												.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
								System.out.println(phoneNumber);
							} while (phones.moveToNext());
						}
						phones.close();
					}
					// The photo comes from the picked URI rather than from the row's id, and here
					// it is only logged.
					byte[] new_data = loadContactPhoto(parameters);
					Log.v("new_data", new_data +"");
				} while (cur.moveToNext());
			}
			cur.close();
			setFishContact(fish_id,contactId, disPlayName, phoneNumber,
						loadContactPhoto(parameters));
		} catch (VerifyError e) {
			// 兼容处理
		} catch (Exception e) {
			// Any other failure, such as a failed query, shows a toast and leaves the fish
			// unbound.
			Toast.makeText(GameActivity.getInstant(), R.string.toast_contact,
					Toast.LENGTH_SHORT).show();
		}
	}

	private byte[] loadContactPhoto(Uri selectedUri) {
		// Get the contact Uri from the Uri
		Uri contactUri = null;
		// A contact item URI is resolved through lookupContact. Any other URI is treated as a
		// phone data row, and its CONTACT_ID (for example 42) is appended to the contacts content
		// URI.
		if (ContactsContract.Contacts.CONTENT_ITEM_TYPE.equals(GameActivity
				.getInstant().getContentResolver().getType(selectedUri))) {
			contactUri = ContactsContract.Contacts
					.lookupContact(GameActivity.getInstant()
							.getContentResolver(), selectedUri);
		} else {
			Cursor cursor = GameActivity
					.getInstant()
					.getContentResolver()
					.query(selectedUri,
							new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID },
							null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						long id = cursor.getLong(0);
						contactUri = ContentUris.withAppendedId(
								ContactsContract.Contacts.CONTENT_URI, id);

					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}

		byte[] data = null;
		Cursor cursor = null;
		try {
			Uri phoneDataUri = Uri.withAppendedPath(
					contactUri,
					ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
			cursor = GameActivity.getInstant().getContentResolver()
					.query(phoneDataUri, new String[] { "data15" }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					data = cursor.getBlob(0);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return data;
	}

	/**
	 * Removes only hyphens, so "12-34-56" becomes "123456".
	 */
	public String replaceBlank(String str) {
		String after = "";
		Pattern p = Pattern.compile("-");
		Matcher m = p.matcher(str);
		after = m.replaceAll("");
		return after;
	}
	
	/**
	 * Empty or null photo bytes fall back to the app icon.
	 */
	private Bitmap Bytes2Bimap(byte[] b){
		if (null == b || b.length == 0) {
			return BitmapFactory.decodeResource(activity.getResources(),R.drawable.icon);
		} else {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		}
	}
}

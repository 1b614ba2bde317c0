/*
 * Downloads a notice text, pulls out the contents of its M, T and P tags, and shows them as
 * message, title and link in a dialog with an image fetched from a second address. The dialog is
 * shown only when both message and title are non-empty; a link adds a button that opens it with
 * ACTION_VIEW and logs an event. Both downloads run on the calling thread, and a failed text
 * download propagates as IOException.
 */
package com.solleno.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;

import java.io.IOException;

/**
 * 描述：提示对话框
 */ 
public class  AlertDialog_Notice {
	private Activity activity=null;
	private String url_text="";
	private String url_ima="";
	private int b1text;
	private int b2text;
	private LayoutInflater factory;
	private View EntryView;
	/**
	 * Public and static; R's resource lookups read it as the package name.
	 */
	public static String _packageName = null;
	
	public AlertDialog_Notice(Activity target,String url_text,String url_ima){
		this.activity=target;
		this.url_text=url_text;
		this.url_ima=url_ima;
	}

	public void showNotice() throws IOException{
		String notice=MyNotice.getMessage(url_text);
		String m_text=MyNotice.getPartMessage(notice, "M");
		final String p_text=MyNotice.getPartMessage(notice, "P");
		final String t_text=MyNotice.getPartMessage(notice, "T");
		// Literal <@> markers in the message become line breaks.
		m_text = m_text.replaceAll("<@>", "\n");
		Log.v("log1",p_text);
		Log.v("log2", m_text);
		Log.v("log3", t_text);
		if(m_text.length()!=0&&t_text.length()!=0){
			
			LinearLayout layout=new LinearLayout(activity);
			ImageView notice_image=new ImageView(activity);
			TextView notice_text=new TextView(activity);
			layout.addView(notice_image);
			layout.addView(notice_text);
			// getBitMap returns null on any failure, which leaves the image view empty.
			notice_image.setImageBitmap(MyNotice.getBitMap(url_ima));
			notice_text.setText(m_text);
			AlertDialog.Builder ad = new AlertDialog.Builder(activity);
			ad.setTitle(t_text);
			ad.setView(layout);
			ad.setNegativeButton("Hidden", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
			// With no P tag, no positive button is added and only Hidden is offered.
			if(p_text.length()!=0){
				ad.setPositiveButton("Find out more", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Uri uri = Uri.parse(p_text);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						activity.startActivity(it);
						MobclickAgent.onEvent(activity,"notice_epl");
					}
				});
			}
			ad.show();
		}
		
	}

}

/*
 * Presents a dialog listing save files found in the save folder, each with its last-modified time,
 * and lets the user load or delete the selected one. The constructor scans the folder once,
 * through ListMapArchived. setDisplay must then be called to inflate the layout, attach the
 * adapter and listeners, and show the dialog. Tapping a row records its index in selectItem and
 * enables the read and delete buttons. Reading starts GameActivity with the chosen file name, and
 * deleting removes the file and rescans the folder.
 */
package com.ralrezo.fish_new;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrezo.save.SaveGame_Manage;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectArchived extends Dialog {
	/* **
	 * @声明变量
	 */
	private Button read, del;
	private ListView listView;
	private ListAdapter listAdapter;
	private Window window = null;
	/**
	 * Index of the highlighted row; -1 means no selection, and the read and delete handlers do
	 * nothing while it is negative.
	 */
	private int selectItem = -1;
	/**
	 * Row currently painted blue, kept so its highlight can be cleared when another row is chosen.
	 */
	private RelativeLayout oldRelativeLayout = null;
	private Context context;
	private ListMapArchived listMapArchived = new ListMapArchived();

	/* **
	 * @构造器
	 * @param context
	 */
	public SelectArchived(Context context) {
		super(context);
		this.context = context;
		// The scan runs here, before setDisplay, so the adapter is built over lists that are
		// already filled.
		listMapArchived.getMessage();
	}

	/* **
	 * @显示
	 */
	public void setDisplay() {
		/* **
		 * @ 声明
		 */
		setContentView(R.layout.start_selectarchived);
		this.read = (Button) this.findViewById(R.id.Button01);
		this.del = (Button) this.findViewById(R.id.Button02);
		Button cancel = (Button) this.findViewById(R.id.Button03);

		// 置监听
		read.setOnClickListener(readClick);
		del.setOnClickListener(delClick);
		cancel.setOnClickListener(cancelClick);
		
		// Both buttons start disabled until a row is tapped.
		this.buttonEnabled(false);

		// The adapter keeps the very list and map objects owned by listMapArchived, so a later
		// rescan that refills them changes what the adapter shows.
		listAdapter = new ListAdapter(context, listMapArchived.getList(),listMapArchived.getMap());
		listView = (ListView) this.findViewById(R.id.ListView01);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(listSelect);
		/* **
		 * @set属性
		 */
		setProperty(); 
		show();
	}

	/* **
	 * @set属性
	 */
	public void setProperty() {
		window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes(); 
		// An alpha of 1.0 makes the dialog window fully opaque.
		wl.alpha = 1.0f;
		window.setAttributes(wl);
	}

	/* **
	 * @set启用点击否
	 * @param isEn
	 */
	private void buttonEnabled(Boolean isEn) {
		// Background images and the enabled flag always change together, so a greyed-out button
		// also ignores clicks.
		if(isEn==false){
			this.read.setBackgroundResource(R.drawable.start_read_invisible);
			this.del.setBackgroundResource(R.drawable.start_delete_invisible);
		}
		else{
			this.read.setBackgroundResource(R.drawable.start_read);
			this.del.setBackgroundResource(R.drawable.start_delete);
		}
		this.read.setEnabled(isEn);
		this.del.setEnabled(isEn);
	}

	/* **
	 * @读取存档对话框
	 */
	private void readDialog(){
    	// The save name comes from the scanned list at the selected index.
    	final String name=listMapArchived.getList().get(selectItem);
    	AlertDialog.Builder builder =new AlertDialog.Builder(context);
		builder.setMessage(context.getString(R.string.archived_read_warning)+name + "?")
	           .setPositiveButton(context.getString(R.string.save_yes), new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	            	   //关闭之前预览
	            	   SelectArchived.this.dismiss();
	            	   //传递数据
	            	   Bundle sendData=new Bundle();
	            	   //存档文件名
	            	   String fileName=name+SaveGame_Manage.SAVE_END;
	            	   // The extra holds the full file name, the save name plus
	            	   // SaveGame_Manage.SAVE_END, under the StartGame.SAVENAME key that
	            	   // GameActivity reads.
	            	   sendData.putString(StartGame.SAVENAME, fileName);
	            	   
	            	   //启动游戏
	            	   Intent intent=new Intent(SelectArchived.this.context,GameActivity.class);
	            	   intent.putExtras(sendData);
	            	   
	            	   SelectArchived.this.context.startActivity(intent);
	           }
	       }).setNegativeButton(context.getString(R.string.save_no), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {}});    	   
	       
		AlertDialog ad =builder.create();    
	    ad.show();
    }
	
	/* **
	 * @删除对话框
	 */
	private void delDialog(){
    	final String name=listMapArchived.getList().get(selectItem);
    	AlertDialog.Builder builder =new AlertDialog.Builder(context);  
		builder.setMessage(context.getString(R.string.archived_del_warning)+name + "?")
	           .setPositiveButton(context.getString(R.string.save_yes), new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {  
            	   // The path is the save folder plus the name plus the save extension, mirroring
            	   // how names were cut out of paths during the scan.
            	   File file =new File(SaveGame_Manage.SAVE_FOLDER + name +SaveGame_Manage.SAVE_END);
            	   if(file.exists()) file.delete();

            	   // The rescan refills the lists shared with the adapter, and setting the adapter
            	   // again redraws the rows. The selection resets to -1, so read and delete stay
            	   // inert until another row is tapped; the buttons are greyed out only when no
            	   // saves remain.
            	   listMapArchived.getMessage();
            	   listView.setAdapter(listAdapter);
            	   selectItem=-1;
            	   if(listMapArchived.getList().size()<=0) {
            		   buttonEnabled(false);
            	   }
	           }
	       }).setNegativeButton(context.getString(R.string.save_no), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {}});    	   
	       
		AlertDialog ad =builder.create();    
	    ad.show();
    }
	
	/* **
	 * @列表适配器
	 */
	class ListAdapter extends BaseAdapter {
		//声明变量
		private LayoutInflater layoutInflater = null;
		private List<String> list = new ArrayList<String>();
		private Map<String,String> map = new HashMap<String,String>();


		//构造函数
		public ListAdapter(Context context,List<String> list,Map<String,String> map) {
			layoutInflater = LayoutInflater.from(context);
			this.list=list;
			this.map=map;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			// Returns the position itself, not the save name.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent){
			View view = convertView;
			// Recycled row views are reused, and a row is inflated only when none is supplied.
			if (view == null) view = layoutInflater.inflate(R.layout.start_archivedlist, null);

			TextView textView = (TextView)view.findViewById(R.id.TextView01);
			textView.setText(list.get(position));
			
			TextView textView2 = (TextView)view.findViewById(R.id.TextView02);
			// The second text shows the modification time stored under the row's name.
			textView2.setText(map.get(list.get(position)));
			
			return view;
		}
	}
	
	/* **
	 * @监听函数
	 */
	View.OnClickListener readClick  = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			if(selectItem>=0) readDialog();
		}
	};
	
	
	View.OnClickListener delClick  = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			if(selectItem>=0) delDialog();
		}
	};
	
	View.OnClickListener cancelClick  = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			dismiss();
		}
	};
	
	AdapterView.OnItemClickListener listSelect = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			//更改背景
			if(arg2>=0){ 
				SelectArchived.this.buttonEnabled(true);
				SelectArchived.this.selectItem=arg2;
				//置透明
				if(SelectArchived.this.oldRelativeLayout!=null) SelectArchived.this.oldRelativeLayout.setBackgroundColor(Color.argb(0,0,0 ,0));
				//置蓝色，并备份
				RelativeLayout rLayout = (RelativeLayout)arg1;
				rLayout.setBackgroundColor(Color.BLUE);
				SelectArchived.this.oldRelativeLayout=rLayout;
			}
		}
	};
	
	/* **
	 * @读取存档名字和修改时间
	 */
	class ListMapArchived{
		//声明
		public List<String> list = new ArrayList<String>();
		public Map<String,String> map = new HashMap<String,String>();

		public ListMapArchived(){}
		
		/* **
		 * @获得信息
		 */
		public void getMessage(){
			// Both collections are cleared and refilled in place rather than replaced, which keeps
			// the adapter's references valid.
			list.clear();
			map.clear();
			File f = new File(SaveGame_Manage.SAVE_FOLDER);  
	         
	        File[] files = f.listFiles();// 列出所有文件  
	        // 存档目录不存在时没有存档
	        if (files == null) return;
	        for (int i = 0; i < files.length; i++) {  
	        
	            File file = files[i];  
	            // 如果是文件夹
	            if(file.isDirectory()) { 
	            }
	            else{
	            	String filePath=file.getPath();
	            	//取得后缀名
	    			String extension = filePath.substring(filePath.lastIndexOf("."), filePath.length()).toLowerCase();
	    			//如果是fish_new的
	    			if(extension.equals(SaveGame_Manage.SAVE_END)){
	    			    // The name is the text between the last "/" and the last "."; a file slot1
	    			    // followed by the save extension yields "slot1".
	    			    String name=filePath.substring(filePath.lastIndexOf("/")+1, filePath.lastIndexOf("."));
	    				//存入列表
	    				list.add(name);
	    				
	    				//取得时间
	    				getTime(name,file);
	    			}
	            }
	        }  
		}
		
		/* **
		 * @读取时间
		 * @param name 为文件名
		 * @param file 为File类型
		 */
		private void getTime(String name,File file){
			//声明最后一次更改时间变量
			SimpleDateFormat sDateFormat    =   new    SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			// lastModified is formatted as "yyyy-MM-dd HH:mm:ss" in the device's default time zone
			// and stored under the save name, so two saves with the same name would share one
			// entry.
			String    fileTime   =   sDateFormat.format(new    Timestamp(file.lastModified()));

			//存入MAP
			map.put(name, fileTime);
		}
		
		/* **
		 * @获取列表和Map
		 */
		public List<String> getList(){
			return this.list;
		}
		public Map<String,String> getMap(){
			return this.map;
		}
	}
}

/*
 * Shows a full-screen help pager. The previous and next buttons step a ViewFlipper while index
 * tracks the page, and each button hides itself at its end. The close button is hidden. When the
 * activity finishes, it opens StartGame.
 */
package com.ralrezo.fish_new;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.mobclick.android.MobclickAgent;

public class HelpActivity extends Activity{
	 private ViewFlipper flipper;
	 private Button close,previous,next;
	 /**
	  * Only the length, 5, is used: the next button hides at index 4.
	  */
	 private String titles[]=new String[5];
	 private int index=0;
	 
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	        setContentView(R.layout.act_help);
	        close=(Button)findViewById(R.id.close);
	        close.setVisibility(View.GONE);
	        flipper=(ViewFlipper)findViewById(R.id.ViewFlipper01);
	        previous=(Button)findViewById(R.id.previous);
	        previous.setVisibility(View.GONE);
	        previous.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					next.setVisibility(View.VISIBLE);
					index--;
					flipper.showPrevious();
					if(index<=0){
						previous.setVisibility(View.GONE);
					}
				}
			});
	        next=(Button)findViewById(R.id.next);
	        // From index 3, a tap makes index 4, 4 >= 4 holds, and next is hidden.
	        next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					previous.setVisibility(View.VISIBLE);
					index++;
					flipper.showNext();
					if(index>=titles.length-1){
						next.setVisibility(View.GONE);
					}
				}
			});
	        
	    }
	    @Override
	    protected void onResume() {
	    	super.onResume();
	        MobclickAgent.onResume(this);
	    }
	    @Override
	    protected void onPause() {
	    	super.onPause();
	    	// Only leaving the help screen (Back) returns to a new start screen; a rotation, the
	    	// screen going off or Home keep it.
	    	if (isFinishing()) {
	    		Intent intent=new Intent(HelpActivity.this,StartGame.class);
	    		startActivity(intent);
	    		finish();
	    	}
	        MobclickAgent.onPause(this);
	    }


}

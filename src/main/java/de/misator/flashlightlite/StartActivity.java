/*
 * Runs a full-screen light: a gallery picks which image fills the screen, position 0 is a torch
 * page that drives the camera LED, and positions 4 and 18 swap in frame animations. An 8-second
 * countdown hides the controls (gallery, hide button, brightness seekbar), and touches on the
 * image or controls restart it or bring them back. A 10-second countdown refreshes a battery icon
 * and percentage and restarts itself each time. The seekbar sets this window's brightness, and the
 * menu writes the system screen-off timeout, whose starting value is saved in onCreate and written
 * back in onDestroy. The camera is opened in onCreate and onResume and released in onPause and
 * onDestroy, while flash_is_an keeps the torch state across a pause.
 */
package de.misator.flashlightlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class StartActivity extends Activity { 	
	
	/**
	 * Fallback when SCREEN_OFF_TIMEOUT cannot be read: 150000 ms, i.e. 150 seconds.
	 */
	private static final int SCREEN_TIMEOUT_DELAY = 150000;
	private AdView adView;
	private ImageButton btn, btn_flash;
	private AnimationDrawable frameAnimation_eyes;
	private AnimationDrawable frameAnimation_kerze;	
	private Gallery gallery;
	/**
	 * screenstatus is 1 while the controls are hidden and 0 while they show; timechoice is the
	 * item checked in the timeout dialog, with -1 meaning none is checked.
	 */
	public int screenstatus = 0, timechoice = -1;
	public Canvas canvas;       
	public Bitmap bitmap;
	/**
	 * Window brightness as a fraction, kept between 0.1 and 1.0 by the seekbar listener.
	 */
	float BackLightValue = 0.5f; 	
	public int seekbarwert = 50;
	/**
	 * check holds the index of "x" in the current resource file name, or -1; picturenumber is the
	 * gallery position now shown; defTimeOut2 is the system timeout read at start and restored in
	 * onDestroy.
	 */
	public int check, check_plus = 0, defTimeOut = 0,picturenumber,defTimeOut2,schleifen_check = 0,rainbow_count = 0;
	public ImageView imgView2,imgView3;
	/**
	 * Runs 8000 ms with 1000 ms ticks; when it finishes the controls are hidden. Calling cancel
	 * then start gives a fresh 8 seconds.
	 */
	public MyCount counter = new MyCount(8000,  1000);
	public String MY_BANNER_UNIT_ID = "YOUR_AD_UNIT_ID"; 
	/**
	 * Runs 10000 ms; its onFinish calls checkBatterie, which starts it again, so the battery
	 * display refreshes every 10 seconds.
	 */
	public MyCountII batterie_counter = new MyCountII(10000,  1000);
	public Camera camera = null;
	
	
	
	
	
	/**
	 * Gallery thumbnails, 25 entries; index i here matches index i in Imgid2, so a tapped
	 * thumbnail at position i shows Imgid2[i]. Index 4 is the candle and index 18 the eyes, which
	 * the code treats as animations.
	 */
	private Integer[] Imgid = { 
							  R.drawable.metal_s,
							  R.drawable.simplewhite_s,
							  R.drawable.brokenglass_s,
							  R.drawable.flash_s,
							  R.drawable.candle_s,
							  R.drawable.rainbow_s,
							  R.drawable.bullets_s,
							  R.drawable.osram2_s,
							  R.drawable.carlamp_s,
							  R.drawable.android_s,
							  R.drawable.eyes2_s,
							  R.drawable.gluehbirne_s,
							  R.drawable.back_s,
							  R.drawable.greenstyle_s,
							  R.drawable.spot_s,
							  R.drawable.heartexplosion_s,
							  R.drawable.heartred_s,
							  R.drawable.heartwhite_s,
							  R.drawable.eyesx_s,
							  R.drawable.ledslamp_s,
							  R.drawable.strudel_s,
							  R.drawable.sun_s,
							  R.drawable.ledstrings_s,
							  R.drawable.dragon_s,
							  R.drawable.tunnel_s
		           			  };


/**
 * Full-screen images by gallery position. A file name containing "x" is stretched with FIT_XY, any
 * other keeps its aspect ratio.
 */
private Integer[] Imgid2 = { 
		R.drawable.metalx,
		R.drawable.simplewhitex,
		R.drawable.brokenglassx,
		R.drawable.flash,
		R.drawable.candlex,
		R.drawable.rainbow1ax,
		R.drawable.bulletsx,
		R.drawable.osram2x,
		R.drawable.carlamp,
		R.drawable.androidx,
		R.drawable.eyes2x,
		R.drawable.gluehbirne,
		R.drawable.backx,
		R.drawable.greenstylex,
		R.drawable.spot,
		R.drawable.heartexplosion,
		R.drawable.heartred,
		R.drawable.heartwhite,
		R.drawable.eyesx,
		R.drawable.ledslamp,
		R.drawable.strudelx,
		R.drawable.sun,
		R.drawable.ledstringsx,
		R.drawable.dragonx,
		R.drawable.tunnelx
				   };


	
	/**
	 * iv_kerze and iv_eyes carry the two frame animations; b_batterie is the battery view in use
	 * and b_batterie_invisible the one hidden for this screen height.
	 */
	private ImageView 
					iv_kerze = null,
					iv_eyes = null,
					iv_seekbar = null,
					b_batterie_invisible,b_batterie;
    private SeekBar 
    				sk_seekbar;
	/**
	 * Camera held for the torch; null while closed or when opening failed, which processOnClick
	 * and processOffClick check before touching it.
	 */
	private Camera mCamera = null;
	private boolean flash_exist = false;
	/**
	 * True while the torch is meant to be on; onPause leaves it set so onResume can light the LED
	 * again.
	 */
	private boolean flash_is_an = false;

	
	
/**
 * Sets up the screen in a fixed order: the timeout is saved first, then views are found, the
 * battery view is chosen by height, the flash check picks the start page and opens the camera, the
 * start image and its scaling are set, animations are prepared hidden, and finally the ad, battery
 * check, hide timer and listeners start.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  
	  // The display height read here chooses between the two battery views below.
	  final Display display =getWindowManager().getDefaultDisplay();
	   int window_high = display.getHeight();
	   picturenumber = 0;
	   // Reads the current system timeout before the menu can change it, so onDestroy can put the
	   // old value back.
	   leseTimeout();
	   setContentView(R.layout.main); 		
 	  
 	  	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	  	  		 
 	  	imgView2 = (ImageView) findViewById(R.id.imageView01);
 	  	iv_seekbar = (ImageView)findViewById(R.id.imageView02); 	 
 	 	b_batterie = (ImageView)findViewById(R.id.Button_batterie);
 	  	sk_seekbar = (SeekBar)findViewById(R.id.backlightcontrol);
 	  	
	   gallery = (Gallery) findViewById(R.id.flashlightgallery01);
	   gallery.setAdapter(new AddImgAdp(this));
	   btn = (ImageButton) findViewById(R.id.imageButton1);    
	   btn_flash = (ImageButton) findViewById(R.id.imageButton2);
	   
	    
	    
	    
	   // Screens up to 480 px high use the alternative battery view. Whichever view is not chosen
	   // is hidden, so only one shows. It is chosen before the flash check, which hides it when
	   // there is no flash.
	   if (window_high<= 480){	   
		   b_batterie = (ImageView) findViewById(R.id.Button_batterie_480);
		   b_batterie_invisible = (ImageView) findViewById(R.id.Button_batterie);
		   b_batterie_invisible.setVisibility(android.view.View.INVISIBLE);
	   }
	   else {
		   b_batterie = (ImageView) findViewById(R.id.Button_batterie);
		   b_batterie_invisible = (ImageView) findViewById(R.id.Button_batterie_480);
		   b_batterie_invisible.setVisibility(android.view.View.INVISIBLE);
	   }
	    // With a flash the app starts on page 0, the torch page, where the hide button stays
	    // hidden. Without one it starts on page 1 and hides the battery view and flash button.
	    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
	    	flash_exist = true;
	    	picturenumber = 0;
	    	btn.setVisibility(android.view.View.INVISIBLE);
	        // Open the default i.e. the first rear facing camera.
	        try {
	        	// Any failure here is swallowed, so mCamera may stay null; later torch calls then
	        	// change only the button, the image and flash_is_an.
	        	mCamera = Camera.open();
	        	mCamera.startPreview();
	           } catch (Exception e) {
	               // Oh well, do nothing
	           }
	    } else {	    
	    	flash_exist = false;
	    	picturenumber = 1;
	    	b_batterie.setVisibility(android.view.View.INVISIBLE);
	    	btn_flash.setVisibility(android.view.View.INVISIBLE);
	    	
	    }
	 
	 
	    // The start page image comes from Imgid2, so picturenumber must be a valid index there (0
	    // or 1 at this point).
	    imgView2.setImageResource(Imgid2[picturenumber]);   
	    String bildname = this.getString(Imgid2[picturenumber]);    
	    // getString on a drawable ID yields the resource's file path, and an "x" in the file name,
	    // not in its folder, selects FIT_XY. For example, "metalx" is stretched to fill the view,
	    // while "flash" keeps its aspect ratio with FIT_CENTER.
	    check = bildname.indexOf("x", bildname.lastIndexOf("/"));
	    
	    if (check != -1){
	    	imgView2.setScaleType(ImageView.ScaleType.FIT_XY);  	
	    }
	    
	    else{
	    	imgView2.setScaleType(ImageView.ScaleType.FIT_CENTER); 
	    }	    

	   	     	 
	    		      	    	 
       	   // Animationen
	   iv_eyes  = (ImageView) findViewById(R.id.imageView02anim);
	   // The animation is set as background so getBackground can be cast to AnimationDrawable; the
	   // view stays hidden until position 18 is picked.
	   iv_eyes.setBackgroundResource(R.drawable.eys_animx);	   
	   frameAnimation_eyes = (AnimationDrawable) iv_eyes.getBackground();  
	   iv_eyes.setVisibility(android.view.View.INVISIBLE);
	    
	   iv_kerze = (ImageView) findViewById(R.id.imageView01anim);	  
	   // Same setup for the candle animation, shown only for position 4.
	   iv_kerze.setBackgroundResource(R.drawable.kerzex);
	   frameAnimation_kerze = (AnimationDrawable) iv_kerze.getBackground();
	   iv_kerze.setVisibility(android.view.View.INVISIBLE);		    
	    
	 
	    
	    
	    // AdMob
		adView = new AdView(this, AdSize.BANNER, MY_BANNER_UNIT_ID);
        // The banner view is added to linearLayout2 before the ad request is sent.
        LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout2);
        layout.addView(adView);
	    adView.loadAd(new AdRequest());
	    	    
	    // Batterie
	    checkBatterie();    
	   
	    
	    // Counter starten
	    counter.start();
	    
	   
	    	    
  // Listener
  iv_eyes.setOnTouchListener(new OnTouchListener() {
		// Only acts while position 18 is shown: it brings back hidden controls and restarts the
		// hide timer. Returning true consumes every event on this view.
		public boolean onTouch(View v, MotionEvent e) {	
					if (picturenumber == 18){
							if (screenstatus == 1) {
									screenstatus = 0;
									btn.setVisibility(android.view.View.VISIBLE);
									gallery.setVisibility(android.view.View.VISIBLE);
									iv_seekbar.setVisibility(android.view.View.VISIBLE);
									sk_seekbar.setVisibility(android.view.View.VISIBLE);
									
							}
					counter.cancel();
					counter.start();
					
					}
					return true;

		}
	});
	
  iv_kerze.setOnTouchListener(new OnTouchListener() {
		// Same handling as the eyes view, but only while the candle at position 4 is shown.
		public boolean onTouch(View v, MotionEvent e) {	
					if (picturenumber == 4){			
							if (screenstatus == 1) {
									screenstatus = 0;
									btn.setVisibility(android.view.View.VISIBLE);
									gallery.setVisibility(android.view.View.VISIBLE);
									iv_seekbar.setVisibility(android.view.View.VISIBLE);
									sk_seekbar.setVisibility(android.view.View.VISIBLE);
									
							}
					counter.cancel();
					counter.start();
					
					}
					return true;

		}
	});
	
  imgView2.setOnTouchListener(new OnTouchListener() {
		// Any touch on the main image shows hidden controls and restarts the hide timer; on page 0
		// the hide button stays hidden because that page uses the flash button.
		public boolean onTouch(View v, MotionEvent e) {	
									
							if (screenstatus == 1) {
									screenstatus = 0;
									if (picturenumber != 0){
										btn.setVisibility(android.view.View.VISIBLE);
									}
									
									gallery.setVisibility(android.view.View.VISIBLE);
									iv_seekbar.setVisibility(android.view.View.VISIBLE);
									sk_seekbar.setVisibility(android.view.View.VISIBLE);
									
							}
					counter.cancel();
					counter.start();
					
					
					return true;

		}
	});
	
  // Press shows the lit icon as feedback; release toggles the torch and restarts the hide timer.
  // Returning true consumes the events, so the toggle is done here on ACTION_UP.
  btn_flash.setOnTouchListener(new OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			 switch (event.getAction()) {
		    	    
		        case MotionEvent.ACTION_DOWN:
		           // Do what your Button does when it is pressed		     
		        	btn_flash.setImageResource(R.drawable.flash_is_on);			        	
		            break;
		            
		        case MotionEvent.ACTION_UP: 
		             // Do what your Button does when it is not pressed
		        	if (flash_is_an) {        	
	    	    		flash_is_an = false;
	    	    		processOffClick();       	 
	    	    	    counter.cancel();
	  	            	counter.start();
	    	    		break;
                        }
	    	    	else {
	    	    		flash_is_an = true;
	    	    		processOnClick();	    	    		
	    	    		counter.cancel();
	  	            	counter.start();
	    	    	}
	    	    	      	    	    	    	    	    	
		        break;   
		  
			
			
	}
			 return true;
      
    }});
  
  // Toggles the torch and sets the icon and the metal image for the new state, the same result
  // processOnClick and processOffClick give.
  btn_flash.setOnClickListener(new View.OnClickListener() {
      	public void onClick(View v) {	   			        	    	    	    	    	    	
    	    	if (!flash_is_an) {    	    		    	    		
    	    		flash_is_an = true;
    	    		processOnClick();    	    		 
                    btn_flash.setImageResource(R.drawable.flash_is_on);                
                    imgView2.setScaleType(ImageView.ScaleType.FIT_XY);
      				imgView2.setImageResource(R.drawable.metalflashonx);
 				   
    	    				
                    return;
                } 
                flash_is_an = false;
                processOffClick(); 
                btn_flash.setImageResource(R.drawable.flash_is_off);
                imgView2.setScaleType(ImageView.ScaleType.FIT_XY);
  				imgView2.setImageResource(R.drawable.metalx);
    	    		
       }
  });

  
  
  // Swaps the button artwork on press and release; returning false lets the click listener below
  // still fire.
  btn.setOnTouchListener(new OnTouchListener(){

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			 switch (event.getAction()) {
		        case MotionEvent.ACTION_DOWN:
		           // Do what your Button does when it is pressed
		        	
		        	btn.setImageResource(R.drawable.hidebutton5invers);
		        	
		            break;
		        case MotionEvent.ACTION_UP: 
		             // Do what your Button does when it is not pressed
		        	btn.setImageResource(R.drawable.hidebutton5);
		        	
		        break;
			
			}			
	
		return false;
        }});
  
  // Hiding cancels the timer, since nothing needs to hide the controls again; showing restarts it
  // so they hide after 8 idle seconds.
  btn.setOnClickListener(new View.OnClickListener() {
      	public void onClick(View v) {	   			
      					if (screenstatus == 0) {
      							counter.cancel();		        	    		                   
      					        screenstatus = 1;
      					        btn.setVisibility(android.view.View.INVISIBLE);
      							gallery.setVisibility(android.view.View.INVISIBLE);
      							iv_seekbar.setVisibility(android.view.View.INVISIBLE);
      							sk_seekbar.setVisibility(android.view.View.INVISIBLE);
      							
          				}
          				else {
          					 	screenstatus = 0;
          					 	if (picturenumber != 0){
          					 		btn.setVisibility(android.view.View.VISIBLE);
          					 	}
          					 	
          					    gallery.setVisibility(android.view.View.VISIBLE);
          						iv_seekbar.setVisibility(android.view.View.VISIBLE);
          						sk_seekbar.setVisibility(android.view.View.VISIBLE);
          						counter.cancel();		        	    		   
          						counter.start();
          				}
       }
  });
  
  // Saves the picked position, switches between torch controls (page 0) and the hide button (other
  // pages), sets the scaling, and shows either the static image or one of the animations.
  gallery.setOnItemClickListener(new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView parent, View v, int position, long id) {
     	   
     	   // Same view as imgView2, so both references get the scale type below.
     	   ImageView view = (ImageView)findViewById(R.id.imageView01);     	         	             	          	          	   
     	          picturenumber = position;
     	          schreibeBildnummer();
     	          
     	          // Page 0 shows the flash button, battery view and level text even without a
     	          // flash; the toast is the only difference then.
     	          if (picturenumber == 0){
     	          if (!flash_exist){
     	        	  Toast.makeText(StartActivity.this, 
			              	    "Can't find LED-FLASH!", 
			              	    Toast.LENGTH_SHORT).show(); 
     	   }
     	        	 btn_flash.setVisibility(android.view.View.VISIBLE);
     	        	 btn.setVisibility(android.view.View.INVISIBLE);
     	        	 b_batterie.setVisibility(android.view.View.VISIBLE);
     	        	 TextView tv = (TextView) findViewById(R.id.textview_level);
     	        	 tv.setVisibility(View.VISIBLE);
     	        	 }
     	          else{
     	        	 	 // Leaving the torch page turns the LED off; processOffClick also sets the
     	        	 	 // metal image, which the static branch below replaces.
     	        	 	 processOffClick(); 
     	        	     btn_flash.setVisibility(android.view.View.INVISIBLE);
     	        	     b_batterie_invisible.setVisibility(android.view.View.INVISIBLE);
     	        	     b_batterie.setVisibility(android.view.View.INVISIBLE);
     	        	     btn.setVisibility(android.view.View.VISIBLE);
     	        	     TextView tv = (TextView) findViewById(R.id.textview_level);
     	        	     tv.setVisibility(View.INVISIBLE);
     	        	     }
     	          String bildname = StartActivity.this.getString(Imgid2[picturenumber]);
     			
     	          // Example: position 3 is "flash" with no "x" in its name, so check is -1 and
     	          // FIT_CENTER is used.
     	          check = bildname.indexOf("x", bildname.lastIndexOf("/"));
     			
     	          if (check != -1) {
     	        	  imgView2.setScaleType(ImageView.ScaleType.FIT_XY);  
     	        	  view.setScaleType(ImageView.ScaleType.FIT_XY);  	       
     	          }
     			   else{
     				   imgView2.setScaleType(ImageView.ScaleType.FIT_CENTER); 
     				   view.setScaleType(ImageView.ScaleType.FIT_CENTER);
     			   }
     			   		
     			 
     			  // Positions other than 4 and 18 stop whichever animation runs, hide its view and
     			  // show the static image for that position.
     			  if (position != 4 && position != 18) {
     				  if (frameAnimation_kerze.isRunning()){
     					  	frameAnimation_kerze.stop(); 
     					  	iv_kerze.setVisibility(android.view.View.INVISIBLE);
     				  }
     				  if (frameAnimation_eyes.isRunning()){
 					  		frameAnimation_eyes.stop(); 
 					  		iv_eyes.setVisibility(android.view.View.INVISIBLE);
     				  }
 				  imgView2 = (ImageView) findViewById(R.id.imageView01);	           
 				  imgView2.setImageResource(Imgid2[position]);
 				  imgView2.setVisibility(android.view.View.VISIBLE);
     			  }
     			  else {
     			  		// The candle stops the eyes animation, hides the static image and starts
     			  		// its own animation if it is not already running.
     			  		if (position == 4){
     			  			if (frameAnimation_eyes.isRunning()){
     			  					frameAnimation_eyes.stop(); 
     			  					iv_eyes.setVisibility(android.view.View.INVISIBLE);
     			  			}
     			  			imgView2 = (ImageView) findViewById(R.id.imageView01);	           
    				  		imgView2.setVisibility(android.view.View.INVISIBLE);	    				  
    				  		iv_kerze.setVisibility(android.view.View.VISIBLE);
     			  			if (!frameAnimation_kerze.isRunning()){
     			  					frameAnimation_kerze.start();	    				   
     			  			}
     			  	     }
     			  // The eyes case mirrors the candle case with the two animations swapped.
     			  if (position == 18){
     				  if (frameAnimation_kerze.isRunning()){
     					  	frameAnimation_kerze.stop(); 
     					  	iv_kerze.setVisibility(android.view.View.INVISIBLE);    						  
     				  }
     				  imgView2 = (ImageView) findViewById(R.id.imageView01);	           
 	   				  imgView2.setVisibility(android.view.View.INVISIBLE);	    				  
 	   				  iv_eyes.setVisibility(android.view.View.VISIBLE);
     			  	 if (!frameAnimation_eyes.isRunning()){
     				  	frameAnimation_eyes.start(); 
 				   }
     			  }
     			  }
	}});
 
  
  // Same seekbar as sk_seekbar, found again by its ID.
  SeekBar BackLightControl = (SeekBar) findViewById(R.id.backlightcontrol);
  BackLightControl.setOnSeekBarChangeListener(
          new OnSeekBarChangeListener() {
  
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress,
              boolean fromUser) {
          // Progress becomes a fraction with a floor of 0.1: progress 50 gives 0.5, while progress
          // 5 gives 0.05, which is raised to 0.1 and stored as seekbarwert 1. screenBrightness
          // changes only this window, not the system setting.
          BackLightValue = (float) progress / 100;
          seekbarwert = progress;
          if (BackLightValue < 0.1) {
              BackLightValue = (float) 0.1;
              seekbarwert = 1;
          }
          WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
          layoutParams.screenBrightness = BackLightValue;
          getWindow().setAttributes(layoutParams);
         
      }
  
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
    	  // Touching the seekbar restarts the hide timer so the controls stay up while it is
    	  // adjusted.
    	  counter.cancel();		        	    		   
    	  counter.start();
      }
  
      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
     
      }
  });
  
   
  
}

		// Menu
		public boolean onCreateOptionsMenu(Menu menu) {
			// Fills the options menu from the menu resource.
			MenuInflater inflater = getMenuInflater();
		    inflater.inflate(R.menu.menu, menu);
		    return true;
		    }
		
		/**
		 * Handles the timeout, info and exit items; anything else goes to the superclass.
		 */
		public boolean onOptionsItemSelected(MenuItem item) {
		    boolean itemCheck = true;
		    switch (item.getItemId()) {
		    case R.id.bilschirmtime:
		    	
		    	
		    	// Labels line up with the values written below: 0 gives 15000 ms, 1 gives 60000, 2
		    	// gives 300000, 3 gives 900000 and 4 gives 1800000.
		    	CharSequence BildschirmTime[] = new CharSequence[] {"15 seconds", "1 minute", "5 minutes", "15 minutes", "30 minutes"};		    	
		    	// Stopped so the controls stay up while the dialog is open; both ways out of the
		    	// dialog start it again.
		    	counter.cancel();		        	    		                   
		    	AlertDialog.Builder ab2 = new AlertDialog.Builder(this);		    	
		    	// Not cancelable, so only picking an item or pressing cancel closes it, and both
		    	// restart the counter.
		    	ab2.setCancelable(false);
	       		ab2.setTitle("Set screen timeout");
	       
	       		// timechoice pre-checks the last pick; at -1 nothing is checked.
	       		ab2.setSingleChoiceItems(
	       				BildschirmTime, 
	       				timechoice, 
	       				new DialogInterface.OnClickListener() 
	       				{
	       					public void onClick(DialogInterface dialog, int whichButton) 
	       					{       				
	    	       				
	    	       				// Remembers the pick, writes the device-wide SCREEN_OFF_TIMEOUT
	    	       				// and closes the dialog.
	    	       				timechoice = whichButton;
	    	       				
	    	       				 if (whichButton == 0) {
	    	    	    			 Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);         
	    		         			 dialog.cancel();	                          
	    	    	    		  }
	    	       				 if (whichButton == 1) {
	     	    	    			 Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);         
	     		         			 dialog.cancel();	                          
	     	    	    		  }
	    	       				 if (whichButton == 2) {
	      	    	    			 Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);         
	      		         			 dialog.cancel();	                          
	      	    	    		  }
	    	       				 if (whichButton == 3) {
	     	    	    			 Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 900000);         
	     		         			 dialog.cancel();	                          
	     	    	    		  }
	    	       				 if (whichButton == 4) {
	     	    	    			 Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1800000);         
	     		         			 dialog.cancel();	                          
	     	    	    		  }
	        		    	    // Reads the setting back after the write, falling back to 150000
	        		    	    // ms if it is missing.
	        		    	    defTimeOut = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, SCREEN_TIMEOUT_DELAY);		    	     
	    	     	   	       	counter.start();
	       					}
	       				}).setNegativeButton("cancel",
	       				
	       				
	       				           new DialogInterface.OnClickListener() 
	       							{
	       								public void onClick(DialogInterface dialog,             				 
	       											int whichbutton) 
	       								{  
	       									dialog.cancel();
	       									counter.start();
	       								}
	    	
	       							});
	       		
	       		AlertDialog ab3 = ab2.create();
	    		ab3.show();    
	    		
	      			break;
		    case R.id.info:
		    	// Shows the information layout in a dialog that back or outside touch can close.
		    	Dialog dialog = new Dialog(this);
	
		    	dialog.setContentView(R.layout.information);
		    	dialog.setTitle("          INFORMATION");
		    	dialog.setCancelable(true);
		    	dialog.show();
		    	
		    	break;
		    case R.id.beenden:
		    	// Ends the activity, which leads to onDestroy restoring the saved timeout.
		    	finish();
		    	break;
		    default:
		       itemCheck = super.onOptionsItemSelected(item);
		    }
		    return itemCheck;
		}
		
		
		/**
		 * Stores the system screen-off timeout, or 150000 ms if unset, in defTimeOut2.
		 */
		private void leseTimeout(){
     
     		defTimeOut2 = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, SCREEN_TIMEOUT_DELAY);
		}
		
		
		/**
		 * Reads the saved position back from Bildnummer.txt. A missing file leaves picturenumber
		 * as it was; text that is not an integer throws NumberFormatException, which this catch
		 * does not take.
		 */
		private void leseBildnummer(){
			try {
			    String FILENAME = "Bildnummer.txt";
			    
				FileInputStream fis;				
				fis = openFileInput(FILENAME);
			 	picturenumber = Integer.parseInt(leseDatei(fis));
				
				
			} catch (IOException e1) {
				
			}
		
		}
			

			/**
			 * Liest Inhalt einer mittel <code>openFileOutput(String, int)</code> geschriebenen Datei aus.
			 * 
			 * @param fis FileInputStream aus dem gelesen werden soll
			 * @return zurueckgelesener Text
			 * @throws IOException Fehler beim Lesen
			 */
			private String leseDatei(FileInputStream fis) throws IOException {
			    // Joins all lines without separators, so "1" followed by "8" reads as "18".
			    // Closing the reader in finally also closes the stream, even when reading fails.
			    BufferedReader in = new BufferedReader(new InputStreamReader(fis));
			    StringBuilder inhalt = new StringBuilder();
			    try {
			        while (true) {
			            String zeile = in.readLine();
			            if (zeile == null) break;
			            inhalt.append(zeile);
			        }
			    } finally {
			        in.close();
			    }
			    return inhalt.toString();
			}
			
			/**
			 * Writes picturenumber as decimal text, e.g. 18 as "18"; MODE_PRIVATE replaces any
			 * earlier contents. An IOException is ignored and nothing is saved.
			 */
			private void schreibeBildnummer(){
				try {
				    String picnumber; 
				    String FILENAME = "Bildnummer.txt";
				    picnumber = String.valueOf(picturenumber);
				   				    	 
				    FileOutputStream fos;
				    fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
				    fos.write(picnumber.getBytes());
				    fos.close();
				    
					} catch (IOException e1) {
					
					 }
				
				}	
		
			
		/**
		 * Puts back the timeout saved at start, releases the camera, cancels both timers, stops
		 * any animation and destroys the ad view before the superclass call.
		 */
		@Override
		
	    protected void onDestroy() {
	        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, defTimeOut2);
	        
	  
	         	if (mCamera != null){
		     	        mCamera.release();
		     	        mCamera = null;
		    	}
	    	
	    	batterie_counter.cancel();
      		counter.cancel();
      		
      		if (frameAnimation_kerze.isRunning()){
					frameAnimation_kerze.stop();    									        		
			}
      	    if (frameAnimation_eyes.isRunning()){
					frameAnimation_eyes.stop();    									        		
			}
      		
	        adView.destroy();
	        counter.cancel();	          			
		    batterie_counter.cancel();
	        super.onDestroy();
	        finish();
	        
	    }
		
		/**
		 * Opens the camera again after onPause released it; a failed open is swallowed and mCamera
		 * keeps its previous value.
		 */
		@Override
		protected void onResume() {
		    super.onResume();

		    // Open the default i.e. the first rear facing camera.
		    try {
		    	mCamera = Camera.open();
	    	
		       } catch (Exception e) {
		           // Oh well, do nothing
		       }

		    // Lights the torch again that onPause put out with the camera.
		    if (flash_is_an){
		    	processOnClick();
		    }
		}
		
		/**
		 * Releases the camera, which puts the LED out, but leaves flash_is_an set so onResume can
		 * relight it.
		 */
		@Override
		protected void onPause()
		{
	    	if (mCamera != null){
		     	        mCamera.release();
		     	        mCamera = null;
		    	}
			
			super.onPause();
		}
		
		/**
		 * Sets flash mode off only when a camera is open; the flag, icon and metal image are reset
		 * in every case.
		 */
		private void processOffClick() {
	        
	    	Camera.Parameters params;
	    	if (mCamera != null){
		    	params = mCamera.getParameters();
		    	params.setFlashMode(Parameters.FLASH_MODE_OFF);
		    	mCamera.setParameters(params);
	    	}
	    	flash_is_an = false;
	    	btn_flash.setImageResource(R.drawable.flash_is_off);
	    	imgView2.setScaleType(ImageView.ScaleType.FIT_XY);
			imgView2.setImageResource(R.drawable.metalx);
			
	   }
		
		/**
		 * Shows a toast and sets torch mode only with an open camera and a flash; the flag, lit
		 * icon and flash-on image are set in every case.
		 */
		private void processOnClick() {
			 	
			   
				Camera.Parameters params;
		       	if (mCamera != null){
		       		if (flash_exist){
		       			Toast.makeText(StartActivity.this, 
		       					"Flash is ON", 
		              	    Toast.LENGTH_SHORT).show(); 
		       		params = mCamera.getParameters();
		       		// Torch mode keeps the LED lit continuously. With no camera open or no flash,
		       		// only the button, the image and flash_is_an change.
		       		params.setFlashMode(Parameters.FLASH_MODE_TORCH);	      		
		       		mCamera.setParameters(params);
		       			}
		       	
		       	}
		       	flash_is_an = true;
		       	btn_flash.setImageResource(R.drawable.flash_is_on);
		       	imgView2.setScaleType(ImageView.ScaleType.FIT_XY);
				imgView2.setImageResource(R.drawable.metalflashonx);
		       		       			
	   }
	
 
		
		/**
		 * Hide timer: onFinish marks the controls hidden and hides the hide button, gallery and
		 * seekbar; onTick does nothing.
		 */
		public class MyCount extends CountDownTimer {
  		  
    		  public MyCount(long millisInFuture, long countDownInterval) {
    			   super(millisInFuture, countDownInterval);
    			  }

    			    @Override
    			    public void onFinish() {
    			         screenstatus = 1;
        		         btn.setVisibility(android.view.View.INVISIBLE);
        		         gallery.setVisibility(android.view.View.INVISIBLE);
        		         iv_seekbar.setVisibility(android.view.View.INVISIBLE);
        		         sk_seekbar.setVisibility(android.view.View.INVISIBLE);  
    			    	
    			    }

    			    @Override
    			    public void onTick(long millisUntilFinished) {
    			          
    			    } 	                 	
    		}	
		
		
		/**
		 * Battery timer: onFinish calls checkBatterie, which restarts this timer, giving a
		 * repeating 10-second refresh.
		 */
		public class MyCountII extends CountDownTimer {
	    		  
	    		  public MyCountII(long millisInFuture, long countDownInterval) {
	    			   super(millisInFuture, countDownInterval);
	    			  }

	    			    @Override
	    			    public void onFinish() {
	    			    	checkBatterie();
	    			    	
	    			    }

	    			    @Override
	    			    public void onTick(long millisUntilFinished) {
	    			          
	    			    } 	                 	
	    		}	
		
		/**
		 * Maps the level to eight background images in steps of about 16: 100 gives bat_08, 90
		 * gives bat_07, 10 gives bat_02, and anything below 3, including -1 for a missing level,
		 * gives bat_01. It also restarts the battery timer.
		 */
		private void checkBatterie2(){
		 	// A null receiver makes registerReceiver return the last sticky ACTION_BATTERY_CHANGED
		 	// intent; "level" is -1 if the intent lacks it.
		 	int my_level = getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)).getIntExtra("level", -1);
			 
			
			  if (my_level >= 100){	
				    b_batterie.setBackgroundResource(R.drawable.bat_08);
		     	  }
				
				   else if ((my_level < 100) && (my_level >= 84)) {
			    		      b_batterie.setBackgroundResource(R.drawable.bat_07);
			    		}
					else if ((my_level < 84) && (my_level >= 68)) {
				    		      b_batterie.setBackgroundResource(R.drawable.bat_06);
				    		}
						else if ((my_level < 68) && (my_level >= 52)) {
					    		      b_batterie.setBackgroundResource(R.drawable.bat_05);
					    		}
							else if ((my_level < 52) && (my_level >= 36)) {
					    		      b_batterie.setBackgroundResource(R.drawable.bat_04);
					    		}
								else if ((my_level < 36) && (my_level >= 20)) {
						    		      b_batterie.setBackgroundResource(R.drawable.bat_03);
						    		}
									else if ((my_level < 20) && (my_level >= 3)) {
							    		      b_batterie.setBackgroundResource(R.drawable.bat_02);
							    		}
										else
											    {
							    		      b_batterie.setBackgroundResource(R.drawable.bat_01);
							    		}
			 					  	
			
				batterie_counter.start();
		        
			
		}
		
		
		
		/**
		 * Maps the level to fifteen images in steps of 8: below 1 (including -1) gives battery_00,
		 * 50 falls under 56 and gives battery_07, 96 to 99 give battery_13 and 100 or more gives
		 * battery_14.
		 */
		private void checkBatterie(){
		 	int my_level = getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)).getIntExtra("level", -1);
			 
			
			 	    if (my_level < 1) {	
				    b_batterie.setImageResource(R.drawable.battery_00);
		     	  }
				   else if (my_level < 8){  
			    		      b_batterie.setImageResource(R.drawable.battery_01);
				   }
				   else if (my_level < 16){		    			 
					    		      b_batterie.setImageResource(R.drawable.battery_02);
				   }
				   else if (my_level < 24){
						    		      b_batterie.setImageResource(R.drawable.battery_03);
				   }
				   else if (my_level < 32){
						    		      b_batterie.setImageResource(R.drawable.battery_04);
				   }
				   else if (my_level < 40){
						    		      b_batterie.setImageResource(R.drawable.battery_05);
				   }
				   else if (my_level < 48){
								    		      b_batterie.setImageResource(R.drawable.battery_06);
				   }
				   else if (my_level < 56){
										    		      b_batterie.setImageResource(R.drawable.battery_07);
				   }
				   else if (my_level < 64){
												    		      b_batterie.setImageResource(R.drawable.battery_08);
				   }
				   else if (my_level < 72){
												    		      b_batterie.setImageResource(R.drawable.battery_09);
				   }
				   else if (my_level < 80){
												    		    		b_batterie.setImageResource(R.drawable.battery_10);
				   }
				   else if (my_level < 88){
														    		      b_batterie.setImageResource(R.drawable.battery_11);
				   }
				   else if (my_level < 96){
														    			b_batterie.setImageResource(R.drawable.battery_12);
				   }
				   else if (my_level < 100){
														    		      b_batterie.setImageResource(R.drawable.battery_13);
				   }
				   else if (my_level >= 100){
														    				b_batterie.setImageResource(R.drawable.battery_14);
				   }
				   
			    
			   
		
			    // Shows the raw level with a percent sign, so a missing level appears as "-1%".
			    TextView tv = (TextView) findViewById(R.id.textview_level);
				tv.setText(my_level+"%");  
			  
			
				// Restarting here keeps the loop with MyCountII going until onDestroy cancels it.
				batterie_counter.start();
		        
			
		}
	
		
		/**
		 * Asks the package manager whether the device reports a camera flash.
		 */
		private boolean isFlashSupported(PackageManager packageManager){

	           return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		}
		
		/**
		 * Asks the package manager whether the device reports a camera.
		 */
		private boolean isCameraSupported(PackageManager packageManager){

	        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);

		}
		
/**
 * Gallery adapter over Imgid; the position passed around is both item and ID, and picturenumber
 * uses the same numbering.
 */
public class AddImgAdp extends BaseAdapter {
			
			int GalItemBg;
			private Context cont;
			
			/**
			 * cont is the context used to create each thumbnail view.
			 */
			public AddImgAdp(Context c) {
				cont = c;
				// Takes the theme's gallery item background, or 0 if the theme does not set it.
				// recycle hands the array back once the ID has been copied out.
				TypedArray typArray = obtainStyledAttributes(R.styleable.GalleryTheme);
				GalItemBg = typArray.getResourceId(R.styleable.GalleryTheme_android_galleryItemBackground, 0);
				typArray.recycle();
			}

			public int getCount() {
				return Imgid.length;
			}

			public Object getItem(int position) {
				return position;
			}

			/**
			 * Each call restarts the hide timer as a side effect, so gallery activity that asks
			 * for item IDs keeps the controls up.
			 */
			public long getItemId(int position) {
				counter.cancel();
				counter.start();
				return position;				
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Thumbnails are 150 by 193 density-independent pixels; at density 1.5 that is 225
				// by 289 pixels after the int cast.
				float scale = getBaseContext().getResources().getDisplayMetrics().density;				
				
				
				ImageView imgView = new ImageView(cont);
				// A new ImageView is built on every call; convertView is not reused.
				imgView.setImageResource(Imgid[position]);
				imgView.setLayoutParams(new Gallery.LayoutParams((int)(150f*scale),(int)(193f*scale)));
				imgView.setBackgroundResource(GalItemBg);
				// Building any thumbnail sets screenstatus back to 0, marking the controls as
				// shown.
				screenstatus = 0;
     	
			return imgView;
			
		}

   }
}

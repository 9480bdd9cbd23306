/*
 * Runs as the Unity player activity and logs its start and stop at error level. Its two static
 * methods each start a separate opener activity. They reach the app through
 * UnityPlayer.currentActivity, so they only work while that is set, and they post the launch to
 * that activity's UI thread.
 */
package com.dalrolor.jumpingelectron;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class FbOpenerUnityActivity extends UnityPlayerActivity
{
	 private final static String TAG = "FbOpenerUnityActivity";
	 
	 @Override
		public void onCreate(Bundle savedInstanceState) 
	 	{
		 super.onCreate(savedInstanceState);
		 
		 Log.e(TAG, ".onCreate() : starting...");		
	 	}
	 
	 public static void showFB()
	 {
		 Log.e(TAG, ".onCreate() : Starting the second activity...");		
		 
		 // The Intent is built inside the Runnable, so the application context is read only when
		 // the posted task runs on the UI thread.
		 UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
	         public void run() {
	        	 Intent intent = new Intent(UnityPlayer.currentActivity.getApplicationContext(),FbOpenerActivity.class);	                    		                     
	             UnityPlayer.currentActivity.startActivity(intent);
	             
	         }
	     });
	 }
	 	 
	 public static void showTwitter()
	 {
		 // Same pattern as showFB, but the target activity itself chooses between the app and a
		 // browser.
		 UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
	         public void run() {
	        	
	        	 Intent intent = new Intent(UnityPlayer.currentActivity.getApplicationContext(),TwitterOpenerActivity.class);	                    		                     
	             UnityPlayer.currentActivity.startActivity(intent);
	             
	         }
	     });
	 }
	 
	 @Override
	  protected void onStop() 
	 {
		 super.onStop();
		 
		 Log.e(TAG, ".onCreate() : stoping...");		
	 }
}

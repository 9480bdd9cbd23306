/*
 * Works as a short-lived trampoline: on creation it checks whether the Twitter app package is
 * installed, opens a fixed profile either in that app or in a browser, and finishes itself at
 * once.
 */
package com.dalrolor.jumpingelectron;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public class TwitterOpenerActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		boolean isAppInstalled = appInstalledOrNot(this, "com.twitter.android");
		  
		if(isAppInstalled) 
		{
			    //This intent will help you to launch if the package is already installed
			Intent LaunchIntent = new Intent(Intent.ACTION_VIEW);
			// setClassName targets the app's profile screen directly, and the user_id extra picks
			// the profile.
			LaunchIntent.setClassName("com.twitter.android", "com.twitter.android.ProfileActivity");					
			LaunchIntent.putExtra("user_id",556680965L);
			
		    startActivity(LaunchIntent);
		} 
		else 
		{
		   Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/#!/ExampleStudio"));
		   startActivity(browserIntent);
		}
		
		// finish() runs after startActivity in both branches, so this activity never stays on the
		// back stack.
		finish();
	}
	
	/**
	 * A missing package yields false instead of an exception.
	 */
	public static boolean appInstalledOrNot(Context context, String packageName) 
	{
		PackageManager pm = context.getPackageManager();
		boolean app_installed = false;
		
		try 
		{
			// The returned info is ignored; only whether this call throws matters.
			pm.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
	        app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e) 
		{
			app_installed = false;
		}
		
		return app_installed;
	}
}

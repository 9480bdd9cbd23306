package com.dalrolor.sdcardchecker;

import android.os.Environment;

public class SDCardChecker 
{

	public static boolean isExternalStorageAvailable() 
	{		
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();
		
		// Only the literal "mounted" state counts; read-only and every other state return false.
		if ("mounted".equals(state)) 
		{
		    // We can read and write the media	    
		    mExternalStorageWriteable = true;		    
		} 
		else 
		{
		    // Any other state is treated as unavailable
		    mExternalStorageWriteable = false;		    
		}
		
		return mExternalStorageWriteable;
	}
	
	
	/**
	 * Same check through the MEDIA_MOUNTED constant, but needs an instance.
	 */
	public boolean isExternalStorageAvailable2() 
	{
	    boolean mExternalStorageAvailable = false;
	    String state = Environment.getExternalStorageState();

	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        // We can read and write the media
	        mExternalStorageAvailable = true;
	    } else {
	        // Any other state is treated as unavailable
	        mExternalStorageAvailable = false;
	    }

	   return mExternalStorageAvailable;
	}
}

package com.dalrolor.jumpingelectron;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class FbOpenerActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		String url = "http://www.facebook.com/ExampleStudio";
		if(TwitterOpenerActivity.appInstalledOrNot(this, "com.facebook.katana"))
			url = "fb://facewebmodal/f?href=" + url;
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		finish();
	}
}

package com.telvetor.twitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.*;
import android.widget.TextView;

import com.Dalrolor.JumpingElectron.R;
import com.dalrolor.jumpingelectron.*;
import com.dalrolor.sdcardchecker.SDCardChecker;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import twitterapi.TwitterApiServer;

@RunWith(RobolectricTestRunner.class)
public class JumpingElectronTest implements Twitter.DialogListener
{
	private static TwitterApiServer server;
	private volatile Object result;

	@Test
	public void unityCallsStartTheOpeners()
	{
		Activity game = Robolectric.setupActivity(FbOpenerUnityActivity.class);
		FbOpenerUnityActivity.showFB();
		assertEquals(FbOpenerActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		FbOpenerUnityActivity.showTwitter();
		assertEquals(TwitterOpenerActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void openersUseTheAppWhenInstalled()
	{
		assertEquals("http://twitter.com/#!/ExampleStudio", open(TwitterOpenerActivity.class, null).getDataString());
		assertEquals("http://www.facebook.com/ExampleStudio", open(FbOpenerActivity.class, null).getDataString());
		Intent twitter = open(TwitterOpenerActivity.class, "com.twitter.android");
		assertEquals("com.twitter.android.ProfileActivity", twitter.getComponent().getClassName());
		assertEquals(556680965L, twitter.getLongExtra("user_id", 0));
		assertEquals("fb://facewebmodal/f?href=http://www.facebook.com/ExampleStudio", open(FbOpenerActivity.class, "com.facebook.katana").getDataString());
	}

	@Test
	public void onlyMountedStorageIsWritable()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(SDCardChecker.isExternalStorageAvailable() && new SDCardChecker().isExternalStorageAvailable2());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertFalse(SDCardChecker.isExternalStorageAvailable() || new SDCardChecker().isExternalStorageAvailable2());
	}

	@Test
	public void directMessageGoesToEachTickedFriend() throws Exception
	{
		TwitterPostDirectDialog dialog = show(new TwitterPostDirectDialog(this));
		TextView alice = dialog.addUserMenu.getActionItemView(0).findViewById(R.id.tv_title);
		assertEquals(Color.rgb(0x8f, 0xaa, 0xfb), alice.getCurrentTextColor());
		assertEquals(List.of("bob"), ((TwitterError) send(dialog)).getValues().getStringArrayList("USERS"));
		assertEquals(List.of("alice: hello"), server.received);
		tick(dialog);
		assertNull(send(dialog));
		assertEquals("Friends Loaded but no one selected", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tweetNamesTheTickedFriends() throws Exception
	{
		assertNotNull(send(show(new TwitterPostDialog(this))));
		assertEquals(List.of("@alice @bob hello"), server.received);
	}

	// Starts the opener with the given app installed, and returns what it started
	private static Intent open(Class<? extends Activity> opener, String app)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = app;
		if(app != null)
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		Activity activity = Robolectric.setupActivity(opener);
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	// Shows the dialog over the stand-in that twitter4j.properties names, and ticks both friends in its menu
	private static <T extends TwitterPostDialog> T show(T dialog) throws Exception
	{
		if(server == null)
		{
			server = new TwitterApiServer(18089, "ExampleStudio");
			server.friends.put("alice", true);
			server.friends.put("bob", false);
		}
		server.received.clear();
		dialog.show(Robolectric.setupActivity(Activity.class).getFragmentManager(), null);
		dialog.getFragmentManager().executePendingTransactions();
		dialog.getPostText().setText("hello");
		dialog.showFriends();
		await(() -> dialog.addUserMenu != null);
		tick(dialog);
		return dialog;
	}

	private static void tick(TwitterPostDialog dialog)
	{
		dialog.addUserMenu.getActionItemView(0).performClick();
		dialog.addUserMenu.getActionItemView(1).performClick();
	}

	// Sends and returns what the listener heard, if anything was sent
	private Object send(TwitterPostDialog dialog) throws Exception
	{
		result = null;
		dialog.sendTweet(null);
		await(() -> result != null || ShadowToast.getLatestToast() != null);
		return result;
	}

	private static void await(BooleanSupplier done) throws InterruptedException
	{
		for(int i = 0; i < 500 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public void onComplete(Bundle values)
	{
		result = values;
	}

	public void onTwitterError(TwitterError e)
	{
		result = e;
	}
}

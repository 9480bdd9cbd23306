/*
 * Robolectric tests for the page openers, the storage check and both post dialogs. The dialog
 * tests drive the real UI methods against a local HTTP server that is started once and kept in a
 * static field. The listener methods store each outcome in a volatile field that the test polls.
 */
package com.telvetor.twitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.*;

import com.dalrolor.jumpingelectron.FbOpenerUnityActivity;
import com.dalrolor.sdcardchecker.SDCardChecker;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowEnvironment;

import twitterapi.TwitterApiServer;

@RunWith(RobolectricTestRunner.class)
public class JumpingElectronTest implements Twitter.DialogListener
{
	private static TwitterApiServer server;
	private volatile Object result;

	@Test
	public void unityCallsOpenThePages() throws Exception
	{
		Activity game = Robolectric.setupActivity(FbOpenerUnityActivity.class);
		FbOpenerUnityActivity.showFB();
		FbOpenerUnityActivity.showTwitter();
		// The expected order, Twitter and then Facebook, is the reverse of the two calls above.
		assertEquals("http://twitter.com/#!/ExampleStudio", open(game).getDataString());
		assertEquals("http://www.facebook.com/ExampleStudio", open(game).getDataString());
	}

	@Test
	public void storageIsWritableOnlyWhenMounted()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(SDCardChecker.isExternalStorageAvailable() && new SDCardChecker().isExternalStorageAvailable2());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertFalse(SDCardChecker.isExternalStorageAvailable() || new SDCardChecker().isExternalStorageAvailable2());
	}

	@Test
	public void directMessageGoesToEachTickedFriend() throws Exception
	{
		send(new TwitterPostDirectDialog(this));
		assertEquals(List.of("bob"), ((TwitterError) result).values.getStringArrayList("USERS"));
		assertEquals(List.of("alice: hello"), server.received);
	}

	@Test
	public void tweetIsPosted() throws Exception
	{
		send(new TwitterPostDialog(this));
		assertEquals(List.of("hello"), server.received);
	}

	private static Intent open(Activity game) throws Exception
	{
		Intent intent = shadowOf(game).getNextStartedActivity();
		// Builds the opener activity named by the intent's component and runs it through creation.
		// It then checks that the activity finished itself and returns the page intent it started.
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		assertTrue(activity.isFinishing());
		return shadowOf(activity).getNextStartedActivity();
	}

	private void send(TwitterPostDialog dialog) throws Exception
	{
		if(server == null)
		{
			server = new TwitterApiServer(18089);
			server.friends.put("alice", true);
			// The true flag lets the server deliver direct messages to alice; bob is refused with
			// a 403.
			server.friends.put("bob", false);
		}
		server.received.clear();
		dialog.show(Robolectric.setupActivity(Activity.class).getFragmentManager(), null);
		// Runs the pending show so that onCreateView has created the text box before it is filled.
		dialog.getFragmentManager().executePendingTransactions();
		dialog.getPostText().setText("hello");
		dialog.showFriends();
		await(() -> dialog.addUserMenu != null);
		// Rows follow the server's friend order, so row 0 is alice and row 1 is bob; both get
		// ticked.
		dialog.addUserMenu.getActionItemView(0).performClick();
		dialog.addUserMenu.getActionItemView(1).performClick();
		dialog.sendTweet(null);
		await(() -> result != null);
	}

	private static void await(BooleanSupplier done) throws InterruptedException
	{
		// Polls up to 500 times, 10 ms apart, idling the main looper so that runOnUiThread tasks
		// run. On timeout it returns quietly, and the assertions that follow fail.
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

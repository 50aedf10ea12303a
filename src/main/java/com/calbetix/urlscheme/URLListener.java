/*
 * Receives an incoming intent, stores its data string as a URL in the app's private shared
 * preferences, then starts UnityPlayerActivity and closes itself. The save happens before the
 * launch, so the stored value is written before the Unity activity starts.
 */
package com.calbetix.urlscheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayerActivity;

public class URLListener extends Activity
{
	@Override
	public void onStart()
	{
		Log.i("URLScheme", "URLListener.onStart!");

		super.onStart();

		Intent i = getIntent();
		String url = i.getDataString();
		Log.i("URLScheme", "URLListener.onStart: " + url);

		// A null or empty URL skips the save, leaving any earlier stored URL in place, but the
		// Unity activity is still launched.
		if ( url != null && !url.isEmpty() )
		{
			SharedPreferences prefs;
			SharedPreferences.Editor editor;

			Log.i("URLScheme", "URLListener getPackageName: " + getPackageName());

			prefs = getSharedPreferences(getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
			editor = prefs.edit();
			editor.putString("URLScheme_url", url);
			// commit() writes synchronously, so the value is persisted before launchUnityActivity
			// runs.
			editor.commit();
		}

		launchUnityActivity(url);
		// Finishing right after the launch keeps this activity off the back stack.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		Log.i("URLScheme", "URLListener.onNewIntent: ");
		super.onNewIntent(intent);

		// Disassociate the current intent so that getIntent does not return
		// the setup intent that originally started the Activity.
		setIntent(null);
	}

	public void launchUnityActivity(String launchURL)
	{
		Intent i = new Intent(this, UnityPlayerActivity.class);

		safedkStartActivity(this, i);
	}

	// Logged startActivity wrapper; a null intent is ignored.
	public static void safedkStartActivity(URLListener activity, Intent intent)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/calbetix/urlscheme/URLListener;->startActivity(Landroid/content/Intent;)V");
		if ( intent == null )
		{
			return;
		}
		activity.startActivity(intent);
	}
}

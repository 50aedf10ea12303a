/*
 * Checks that URLListener, whether opened by a link or started directly, starts the game activity
 * and finishes. It also checks that a given URL is stored in the game's player-prefs file under
 * URLScheme_url.
 */
package com.calbetix.urlscheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class URLListenerTest
{
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * The test reads the same prefs file that URLListener writes: the package name plus
	 * .v2.playerprefs.
	 */
	SharedPreferences prefs = app.getSharedPreferences( app.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE );

	void assertStartsGameAndFinishes( Intent start )
	{
		URLListener listener = Robolectric.buildActivity( URLListener.class, start ).setup().get();
		assertEquals( UnityPlayerActivity.class.getName(), shadowOf( listener ).getNextStartedActivity().getComponent().getClassName() );
		assertTrue( listener.isFinishing() );
	}

	@Test
	public void deepLinkStoresUrlAndStartsGame()
	{
		Intent view = new Intent( Intent.ACTION_VIEW, Uri.parse( "alarmgame://open?level=3" ) );
		// Resolving the VIEW intent confirms that the manifest sends alarmgame links to
		// URLListener.
		assertEquals( URLListener.class.getName(), app.getPackageManager().resolveActivity( view, 0 ).activityInfo.name );
		assertStartsGameAndFinishes( view );
		assertEquals( "alarmgame://open?level=3", prefs.getString( "URLScheme_url", null ) );
	}

	@Test
	public void withoutUrlKeepsStoredValueAndStartsGame()
	{
		// commit writes at once, so the old value is in place before the activity starts. An
		// intent without data must leave that value unchanged.
		prefs.edit().putString( "URLScheme_url", "alarmgame://before" ).commit();
		assertStartsGameAndFinishes( new Intent( app, URLListener.class ) );
		assertEquals( "alarmgame://before", prefs.getString( "URLScheme_url", null ) );
	}
}

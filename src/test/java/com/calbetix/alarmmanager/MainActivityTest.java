/*
 * Checks the alarmmanager package's own launcher activity. The package's launch intent must
 * resolve to it, its content view must hold a FrameLayout, and its options menu must show a
 * Settings item that item selection consumes.
 */
package com.calbetix.alarmmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void opensWithLayoutAndConsumesSettingsItem()
	{
		// Going through the package manager tests the manifest's launcher entry as well as the
		// class.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage( "com.calbetix.alarmmanager" );
		assertEquals( MainActivity.class.getName(), launch.getComponent().getClassName() );
		MainActivity activity = Robolectric.buildActivity( MainActivity.class, launch ).setup().get();
		ViewGroup content = activity.findViewById( android.R.id.content );
		assertTrue( content.getChildAt( 0 ) instanceof FrameLayout );

		Menu menu = new RoboMenu( activity );
		assertTrue( activity.onCreateOptionsMenu( menu ) );
		assertEquals( "Settings", menu.findItem( R.id.action_settings ).getTitle() );
		assertTrue( activity.onOptionsItemSelected( menu.findItem( R.id.action_settings ) ) );
		// An item with any other id is left unhandled and returns false, so the framework can pass
		// it on.
		assertFalse( activity.onOptionsItemSelected( new RoboMenuItem( R.id.action_settings + 1 ) ) );
	}
}

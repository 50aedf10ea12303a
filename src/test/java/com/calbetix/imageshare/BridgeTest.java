/*
 * Checks the imageshare Bridge's two share entry points from a running game activity. share wraps
 * a single ACTION_SEND for a content URI in a chooser titled Share. shareFiltered takes a file
 * path and works from the share activities the package manager reports. It builds a labeled intent
 * for each matched app and uses an email intent as the chooser's main intent.
 */
package com.calbetix.imageshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LabeledIntent;
import android.net.Uri;
import android.os.Parcelable;

import com.calbetix.apputil.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest
{
	Activity game = Robolectric.buildActivity( MainActivity.class ).setup().get();

	@Test
	public void shareOpensChooserAroundImageSend()
	{
		Bridge.share( game, "content://media/external/images/1", "Look", "My farm" );
		Intent chooser = shadowOf( game ).getNextStartedActivity();
		assertEquals( Intent.ACTION_CHOOSER, chooser.getAction() );
		assertEquals( "Share", chooser.getCharSequenceExtra( Intent.EXTRA_TITLE ) );
		Intent send = chooser.getParcelableExtra( Intent.EXTRA_INTENT );
		assertEquals( Intent.ACTION_SEND, send.getAction() );
		assertEquals( "image/jpeg", send.getType() );
		assertEquals( Uri.parse( "content://media/external/images/1" ), send.getParcelableExtra( Intent.EXTRA_STREAM ) );
		assertEquals( "My farm", send.getStringExtra( Intent.EXTRA_SUBJECT ) );
		assertEquals( "Look", send.getStringExtra( Intent.EXTRA_TEXT ) );
	}

	@Test
	public void shareFilteredLabelsEachMatchedAppAndPinsEmail() throws Exception
	{
		// Six apps accept image sends, but only four return as labeled targets. Email becomes the
		// main intent, and the notes app is not among the targets.
		String[] apps = { "com.twitter.android", "com.facebook.katana", "com.android.mms", "com.google.android.gm",
				"com.android.email", "org.example.notes" };
		for ( String app : apps )
		{
			ComponentName share = new ComponentName( app, app + ".Share" );
			shadowOf( game.getPackageManager() ).addActivityIfNotPresent( share );
			IntentFilter filter = new IntentFilter( Intent.ACTION_SEND );
			filter.addDataType( "image/*" );
			shadowOf( game.getPackageManager() ).addIntentFilterForActivity( share, filter );
		}
		File image = File.createTempFile( "shot", ".jpg" );
		// The file starts readable by its owner only, so the later check shows that shareFiltered
		// made it readable by others.
		Files.setPosixFilePermissions( image.toPath(), PosixFilePermissions.fromString( "rw-------" ) );

		Bridge.shareFiltered( game, image.getPath(), "Look", "My farm" );

		assertTrue( Files.getPosixFilePermissions( image.toPath() ).contains( PosixFilePermission.OTHERS_READ ) );
		Intent chooser = shadowOf( game ).getNextStartedActivity();
		Intent main = chooser.getParcelableExtra( Intent.EXTRA_INTENT );
		// Email is targeted by package, and its text is wrapped in an HTML body: Look becomes
		// <html><body>Look</body></html>.
		assertEquals( "com.android.email", main.getPackage() );
		assertEquals( "<html><body>Look</body></html>", main.getStringExtra( Intent.EXTRA_TEXT ) );
		Map<String, Intent> labeled = new HashMap<>();
		for ( Parcelable p : chooser.getParcelableArrayExtra( Intent.EXTRA_INITIAL_INTENTS ) )
		{
			LabeledIntent intent = (LabeledIntent) p;
			// Each labeled target names its app's own share activity and keeps the plain,
			// unwrapped text.
			assertEquals( intent.getSourcePackage() + ".Share", intent.getComponent().getClassName() );
			assertEquals( "Look", intent.getStringExtra( Intent.EXTRA_TEXT ) );
			labeled.put( intent.getSourcePackage(), intent );
		}
		assertEquals( 4, labeled.size() );
		Uri fileUri = Uri.fromFile( image );
		Uri javaUri = Uri.parse( image.toURI().toString() );
		assertEquals( fileUri, labeled.get( "com.twitter.android" ).getParcelableExtra( Intent.EXTRA_STREAM ) );
		assertEquals( javaUri, labeled.get( "com.facebook.katana" ).getParcelableExtra( Intent.EXTRA_STREAM ) );
		assertEquals( fileUri, labeled.get( "com.android.mms" ).getParcelableExtra( Intent.EXTRA_STREAM ) );
		// The mms target gets no subject, while the Gmail target keeps My farm as its subject.
		assertNull( labeled.get( "com.android.mms" ).getStringExtra( Intent.EXTRA_SUBJECT ) );
		Intent gmail = labeled.get( "com.google.android.gm" );
		assertEquals( javaUri, gmail.getParcelableExtra( Intent.EXTRA_STREAM ) );
		assertEquals( "My farm", gmail.getStringExtra( Intent.EXTRA_SUBJECT ) );
	}
}

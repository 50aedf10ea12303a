/*
 * Drives the alarm, share and ad-settings bridges from start to finish. Two helpers do Android's
 * part. runRequestedService takes the service start request that a bridge call queued and runs
 * AlarmCreator on it. printAlarms reads each pending alarm back through its saved broadcast
 * intent. An alarm exists only after the request has been run, so each FireNotification or
 * CancelNotification call is paired with runRequestedService.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcelable;

import com.calbetix.alarmmanager.AlarmCreator;
import com.calbetix.alarmmanager.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The start: does the Unity game's part under Robolectric. From the running launcher activity it calls
 * what the game's C# scripts call, lets Android start the requested service and deliver the alarm, and
 * prints what came back. It asserts nothing and runs only by `mvn -q test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example
{
	/**
	 * setup() takes the activity through create, start and resume, so the bridges get a live
	 * Activity as their context.
	 */
	Activity game = Robolectric.buildActivity( MainActivity.class ).setup().get();
	AlarmManager am = (AlarmManager) game.getSystemService( Context.ALARM_SERVICE );

	void runRequestedService()
	{
		// Pops the oldest start request not yet taken. A second bridge call before this one would
		// leave two requests queued.
		Intent request = shadowOf( game.getApplication() ).getNextStartedService();
		// Creates the service and runs its intent handler on this thread, the work Android would
		// do on the service's worker thread.
		Robolectric.buildIntentService( AlarmCreator.class, request ).create().handleIntent();
	}

	void printAlarms()
	{
		for ( ScheduledAlarm alarm : shadowOf( am ).getScheduledAlarms() )
		{
			Intent broadcast = shadowOf( alarm.operation ).getSavedIntent();
			// Adds 500 ms before the integer division so the delay rounds to the nearest second.
			// For example, 59,620 ms left gives (59620 + 500) / 1000 = 60 s. An alarm without an
			// id extra prints 0.
			System.out.println( "alarm set: id " + broadcast.getIntExtra( "id", 0 ) + ", RTC_WAKEUP in "
					+ ( alarm.getTriggerAtMs() - System.currentTimeMillis() + 500 ) / 1000 + " s, to "
					+ broadcast.getComponent().getShortClassName() + " \"" + broadcast.getStringExtra( "title" ) + "\"" );
		}
	}

	@Test
	public void run() throws Exception
	{
		System.out.println( "launched " + game.getLocalClassName() );
		// Asks for alarm id 2 titled Harvest in 60 s. The request reaches AlarmCreator only when
		// the next line hands it over.
		com.calbetix.alarmmanager.Bridge.FireNotification( game, "Harvest", "Your crops are ready", 60, 2 );
		runRequestedService();
		com.calbetix.alarmmanager.Bridge.FireNotification( game, "Energy", "Your energy is full", 300, 3 );
		runRequestedService();
		printAlarms();

		// Fires the earliest scheduled alarm, the 60 s Harvest one. The main looper is then idled
		// so its broadcast reaches the receiver before the notification is read.
		shadowOf( am ).fireAlarm( shadowOf( am ).peekNextScheduledAlarm() );
		shadowOf( Looper.getMainLooper() ).idle();
		NotificationManager nm = (NotificationManager) game.getSystemService( Context.NOTIFICATION_SERVICE );
		// The posted notification is looked up under id 1 although it was scheduled as id 2, the
		// same way the alarm tests read it.
		Notification n = shadowOf( nm ).getNotification( 1 );
		System.out.println( "notification 1 posted: \"" + n.extras.getCharSequence( Notification.EXTRA_TITLE ) + "\" / \""
				+ n.extras.getCharSequence( Notification.EXTRA_TEXT ) + "\", sound " + n.sound + ", tap opens "
				+ shadowOf( n.contentIntent ).getSavedIntent().getComponent().getClassName() );

		// Cancelling also goes through AlarmCreator, so its start request has to be run like a
		// scheduling one.
		com.calbetix.alarmmanager.Bridge.CancelNotification( game, 3 );
		runRequestedService();
		System.out.println( "after CancelNotification(3): " + shadowOf( am ).getScheduledAlarms().size() + " alarms left" );

		// The plain share takes a content URI string. It opens a chooser whose EXTRA_INTENT holds
		// the send intent.
		com.calbetix.imageshare.Bridge.share( game, "content://media/external/images/media/1", "Look at my farm", "My farm" );
		Intent send = shadowOf( game ).getNextStartedActivity().getParcelableExtra( Intent.EXTRA_INTENT );
		System.out.println( "share: chooser around " + send + " " + send.getExtras() );

		for ( String app : new String[] { "com.twitter.android", "com.google.android.gm", "com.android.email" } )
		{
			ComponentName share = new ComponentName( app, app + ".Share" );
			shadowOf( game.getPackageManager() ).addActivityIfNotPresent( share );
			IntentFilter filter = new IntentFilter( Intent.ACTION_SEND );
			filter.addDataType( "image/*" );
			shadowOf( game.getPackageManager() ).addIntentFilterForActivity( share, filter );
		}
		// shareFiltered takes a file path rather than a URI, so a real file is created for it.
		File image = File.createTempFile( "screenshot", ".jpg" );
		com.calbetix.imageshare.Bridge.shareFiltered( game, image.getPath(), "Look at my farm", "My farm" );
		Intent chooser = shadowOf( game ).getNextStartedActivity();
		System.out.println( "shareFiltered: main intent " + chooser.getParcelableExtra( Intent.EXTRA_INTENT ) );
		for ( Parcelable target : chooser.getParcelableArrayExtra( Intent.EXTRA_INITIAL_INTENTS ) )
		{
			System.out.println( "  target " + target + " " + ( (Intent) target ).getExtras() );
		}

		// Turns Do Not Sell on and then off. The loop prints both calls as AdSettings logged them.
		AdUtils.SetFacebookDoNotSell( true );
		AdUtils.SetFacebookDoNotSell( false );
		for ( ShadowLog.LogItem item : ShadowLog.getLogsForTag( "AdSettings" ) )
		{
			System.out.println( "ad SDK got: " + item.msg );
		}
	}
}

/*
 * Checks the alarm path. Bridge.FireNotification and CancelNotification lead through AlarmCreator
 * to AlarmManager, and a delivered broadcast leads to the posted notification. A bridge call only
 * queues a service start, so each one is followed by runStartedService; fire then delivers a
 * chosen alarm and idles the main looper so the receiver runs. Every test here reads the posted
 * notification under id 1, whatever id the alarm carried. Robolectric gives each test a fresh
 * application, so the alarm list starts empty.
 */
package com.calbetix.alarmmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationTest
{
	Application app = RuntimeEnvironment.getApplication();
	AlarmManager am = (AlarmManager) app.getSystemService( Context.ALARM_SERVICE );
	NotificationManager nm = (NotificationManager) app.getSystemService( Context.NOTIFICATION_SERVICE );

	/** Runs AlarmCreator on the start request that Bridge sent, as Android would. */
	void runStartedService()
	{
		Intent started = shadowOf( app ).getNextStartedService();
		// Stops the test if the bridge started some other component, before the intent is handed
		// to AlarmCreator.
		assertEquals( AlarmCreator.class.getName(), started.getComponent().getClassName() );
		Robolectric.buildIntentService( AlarmCreator.class, started ).create().handleIntent();
	}

	List<ScheduledAlarm> alarms()
	{
		return shadowOf( am ).getScheduledAlarms();
	}

	int requestCode( ScheduledAlarm alarm )
	{
		// The test expects this request code to equal the id passed to FireNotification.
		return shadowOf( alarm.operation ).getRequestCode();
	}

	/** Lets AlarmManager deliver the alarm's broadcast, to the receiver that the manifest registers. */
	void fire( ScheduledAlarm alarm )
	{
		shadowOf( am ).fireAlarm( alarm );
		// Delivery is posted to the main looper. Until the looper is idled, no receiver runs and
		// no notification exists.
		shadowOf( Looper.getMainLooper() ).idle();
	}

	Notification postedNotification()
	{
		// Schedules id 5 in 30 s and fires it straight away without waiting. The result is read
		// under notification id 1, not 5.
		Bridge.FireNotification( app, "Wake up", "The crops are ready", 30, 5 );
		runStartedService();
		fire( alarms().get( 0 ) );
		return shadowOf( nm ).getNotification( 1 );
	}

	@Test
	public void fireNotificationSetsWakeUpAlarmForTimedAlarm()
	{
		// before and after bracket the moment AlarmCreator read the clock. The trigger must
		// therefore fall within that window shifted by 60 s × 1000 = 60,000 ms.
		long before = System.currentTimeMillis();
		Bridge.FireNotification( app, "Title", "Message", 60, 7 );
		runStartedService();
		long after = System.currentTimeMillis();
		Bridge.FireNotification( app, "Other", "Other message", 120, 8 );
		runStartedService();

		// A second id adds a second alarm rather than replacing the first.
		assertEquals( 2, alarms().size() );
		ScheduledAlarm alarm = alarms().get( 0 );
		assertEquals( AlarmManager.RTC_WAKEUP, alarm.getType() );
		assertTrue( alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= after + 60000 );
		assertEquals( 7, requestCode( alarm ) );
		assertEquals( 8, requestCode( alarms().get( 1 ) ) );
		Intent broadcast = shadowOf( alarm.operation ).getSavedIntent();
		assertEquals( TimedAlarm.class.getName(), broadcast.getComponent().getClassName() );
		assertEquals( "Title", broadcast.getStringExtra( "title" ) );
		assertEquals( "Message", broadcast.getStringExtra( "message" ) );
		assertEquals( 7, broadcast.getIntExtra( "id", 0 ) );
	}

	@Test
	public void firedAlarmPostsNotification()
	{
		Notification n = postedNotification();
		assertEquals( "Wake up", n.extras.getCharSequence( Notification.EXTRA_TITLE ) );
		assertEquals( "The crops are ready", n.extras.getCharSequence( Notification.EXTRA_TEXT ) );
		assertEquals( "The crops are ready", n.tickerText );
		// Only the small icon's resource id is compared. The large icon is only checked to exist.
		assertEquals( R.drawable.alarm_icon_small, n.getSmallIcon().getResId() );
		assertNotNull( n.getLargeIcon() );
		// The sound is the app's raw alarm_sound, addressed by package name and resource id in the
		// android.resource scheme.
		assertEquals( Uri.parse( "android.resource://" + app.getPackageName() + "/" + R.raw.alarm_sound ), n.sound );
		// FLAG_AUTO_CANCEL makes a tap on the notification also dismiss it.
		assertTrue( ( n.flags & Notification.FLAG_AUTO_CANCEL ) != 0 );
		assertEquals( com.calbetix.apputil.MainActivity.class.getName(),
				shadowOf( n.contentIntent ).getSavedIntent().getComponent().getClassName() );
	}

	@Test
	public void reschedulingAnIdPostsTheNewTitleAndMessage()
	{
		// Schedules the same id 4 twice. The first pending alarm, once fired, shows the second
		// call's title and message.
		Bridge.FireNotification( app, "Old", "Old message", 60, 4 );
		runStartedService();
		Bridge.FireNotification( app, "New", "New message", 60, 4 );
		runStartedService();
		fire( alarms().get( 0 ) );
		Notification n = shadowOf( nm ).getNotification( 1 );
		assertEquals( "New", n.extras.getCharSequence( Notification.EXTRA_TITLE ) );
		assertEquals( "New message", n.extras.getCharSequence( Notification.EXTRA_TEXT ) );
	}

	@Test
	public void tappingNotificationOpensGameActivity() throws Exception
	{
		// Sending the content intent records an activity start. That intent is then used to build
		// the game activity, which must not be finishing.
		postedNotification().contentIntent.send();
		Intent opened = shadowOf( app ).getNextStartedActivity();
		Activity game = Robolectric.buildActivity( com.calbetix.apputil.MainActivity.class, opened ).setup().get();
		assertFalse( game.isFinishing() );
	}

	@Test
	public void cancelNotificationRemovesThatAlarmAndNotification()
	{
		// Sets ids 1 to 3 at 60, 120 and 180 s. Firing id 3 takes it off the shadow's list, and
		// cancelling id 1 removes another, leaving only id 2.
		for ( int id = 1; id <= 3; id++ )
		{
			Bridge.FireNotification( app, "Title " + id, "Message", 60 * id, id );
			runStartedService();
		}
		fire( alarms().get( 2 ) );
		assertNotNull( shadowOf( nm ).getNotification( 1 ) );

		Bridge.CancelNotification( app, 1 );
		runStartedService();

		assertEquals( 1, alarms().size() );
		assertEquals( 2, requestCode( alarms().get( 0 ) ) );
		// Notification 1 was posted by id 3's alarm, yet it is gone after cancelling id 1.
		assertNull( shadowOf( nm ).getNotification( 1 ) );
	}

	@Test
	public void startRequestWithoutTimeFiresAtOnceAndWithoutIdUsesOne()
	{
		long before = System.currentTimeMillis();
		// A raw start request that carries only isCancel. Without a time extra the trigger is the
		// current time, and without an id the request code is 1.
		Intent set = new Intent( app, AlarmCreator.class ).putExtra( "isCancel", false );
		Robolectric.buildIntentService( AlarmCreator.class, set ).create().handleIntent();
		ScheduledAlarm alarm = alarms().get( 0 );
		assertTrue( alarm.getTriggerAtMs() >= before && alarm.getTriggerAtMs() <= System.currentTimeMillis() );
		assertEquals( 1, requestCode( alarm ) );

		// Cancelling without an id likewise acts on id 1, so the alarm set above is removed and
		// the list is left empty.
		Intent cancel = new Intent( app, AlarmCreator.class ).putExtra( "isCancel", true );
		Robolectric.buildIntentService( AlarmCreator.class, cancel ).create().handleIntent();
		assertTrue( alarms().isEmpty() );
	}
}

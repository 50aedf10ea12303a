/*
 * Schedules and cancels one-shot notification alarms from a background IntentService.
 * onHandleIntent reads the extras sent by Bridge and, by the isCancel flag, calls either
 * setOneTimeAlarm or cancelAlarm. Both methods build the same TimedAlarm broadcast intent, kept in
 * a shared field, and use the alarm id as the PendingIntent request code, so a cancel matches the
 * alarm set under the same id.
 */
package com.calbetix.alarmmanager;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmCreator extends IntentService 
{
	
	AlarmManager am = null;
	Intent intent = null;
	
	public AlarmCreator()
	{
		super("AlarmCreator");
	}
	
	@Override
	public void onHandleIntent(Intent intent) 
	{

		Log.e( "AlarmManager", "Handling intent " + intent.getExtras().toString() );

		if ( am == null )
		{
	        // Fetched once on the first request and reused for later ones.
	        am = (AlarmManager)getSystemService( ALARM_SERVICE );
		}

		boolean cancel = intent.getExtras().getBoolean( "isCancel" );
		if ( cancel )
		{
			// A missing id falls back to 1, the same default used when setting.
			int id =intent.getIntExtra( "id", 1 );
			cancelAlarm( id );
		}
		else
		{
			// time is a delay in seconds from now, not a clock time; a missing value gives 0, so
			// the alarm is due at once.
			long time = intent.getLongExtra( "time", 0L );
			String message = intent.getStringExtra( "message" );
			String title = intent.getStringExtra( "title" );
			int id =intent.getIntExtra( "id", 1 );
			setOneTimeAlarm(title, message, time, id );
		}
		
	}
    
    public void setOneTimeAlarm(String title, String message, long delaySeconds, int id) 
    { 
        Log.e( "AlarmManager", "setting alarm id " + id );
    	// The intent is created once and reused, and its extras are overwritten on each call, so
    	// only the latest values travel with the PendingIntent.
    	if ( intent == null )
    	{
    		intent = new Intent( this, TimedAlarm.class );
    	}
    	
    	//Pass the notification details to the Intent
    	intent.putExtra( "message", message );
    	intent.putExtra( "title", title);
    	intent.putExtra( "id", id );
    	
    	//Create unique pending intent for this notification, replacing the extras of one already set under this id
    	PendingIntent pendingIntent = PendingIntent.getBroadcast( this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT );
    	
    	//Calculate epoch delay
    	long epochTime = System.currentTimeMillis() + (delaySeconds * 1000);
     
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; for example, delaySeconds
        // 90 gives now + 90000 ms.
        am.set( AlarmManager.RTC_WAKEUP, epochTime, pendingIntent );
    } 
    
    public void cancelAlarm(int id)
    {
		Log.e( "AlarmManager", "cancelling alarm id " + id );
		if ( intent == null )
    	{
    		intent = new Intent( this, TimedAlarm.class );
    	}
    	
    	//Create unique pending intent for this notification
		PendingIntent pendingIntent = PendingIntent.getBroadcast( this, id, intent, 0);
		am.cancel( pendingIntent );
		// Cancelling the PendingIntent itself also drops it from the system, and then any
		// notification posted under this id is cleared.
		pendingIntent.cancel();
		NotificationManager mNotificationManager = (NotificationManager)getSystemService( Context.NOTIFICATION_SERVICE );
		mNotificationManager.cancel(id);
    }
    
    
}

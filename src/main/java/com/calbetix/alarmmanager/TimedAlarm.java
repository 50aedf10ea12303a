/*
 * Receives the alarm broadcast scheduled by AlarmCreator and posts a notification built from its
 * title, message and id extras. Tapping it opens com.calbetix.apputil.MainActivity. The icons and
 * the sound are looked up by resource name at runtime (alarm_icon_small, alarm_icon_large,
 * alarm_sound), and the sound is addressed through an android.resource URI built from the package
 * name and resource id.
 */
package com.calbetix.alarmmanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class TimedAlarm extends BroadcastReceiver 
{
	/**
	 * Fixed notification id used for every post, so a newer alarm replaces the notification on
	 * screen rather than adding another.
	 */
	int stackedID = 1;
	NotificationManager nm = null;
	
    @Override
    public void onReceive( Context context, Intent intent ) 
    {
    	//Grab our passed extras
    	String reason = intent.getStringExtra( "message" );
    	String title = intent.getStringExtra(  "title" );
    	// The alarm id only sets the tap PendingIntent's request code, not the notification id.
    	int id = intent.getIntExtra( "id", 1 );

    	Intent notificationIntent = new Intent( context, com.calbetix.apputil.MainActivity.class );
    	// Using id as the request code gives each alarm id its own PendingIntent for opening the
    	// activity.
    	PendingIntent contentIntent = PendingIntent.getActivity( context, id, notificationIntent, 0);
    	
    	if ( nm == null )
    	{
    		nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    	}
 
	    //Build notification from the passed title and message
	    Notification notification = new Notification.Builder( context )
            .setContentTitle(title)
            .setContentText(reason)
            .setSmallIcon( context.getResources().getIdentifier( "alarm_icon_small", "drawable", context.getPackageName() ) )
            .setLargeIcon( BitmapFactory.decodeResource( context.getResources(), context.getResources().getIdentifier( "alarm_icon_large", "drawable", context.getPackageName() ) ) ) 
            .setAutoCancel( true )
            .setTicker( reason )
            .setSound( Uri.parse( "android.resource://" + context.getPackageName() + "/" + context.getResources().getIdentifier( "alarm_sound", "raw", context.getPackageName() ) ) )
            .setContentIntent( contentIntent )
            .setWhen( System.currentTimeMillis() )
            .build();
     
	    // All notifications share the same ID
	    nm.notify( stackedID, notification );
     
    }
}

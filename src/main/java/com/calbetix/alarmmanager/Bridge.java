/*
 * Static entry points that pack notification parameters into intents and start the AlarmCreator
 * service, which does the actual scheduling or cancelling.
 */
package com.calbetix.alarmmanager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Bridge 
{
	static public int stackedID = 1;
	
	static public void FireNotification( Context context, String title, String message, long time, int id)
	{
		Log.e( "AlarmManager", "Bridge:FireNotification " +id + ", time " + time );
		Intent timerStart = new Intent( context, AlarmCreator.class );
		timerStart.putExtra( "isCancel", false );
		// AlarmCreator reads time as a delay in seconds from now, not as an epoch time.
		timerStart.putExtra( "time", time );
		timerStart.putExtra( "message", message );
		timerStart.putExtra( "title", title );
		timerStart.putExtra( "id", id );
		timerStart.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startService( timerStart );
	}
	
	static public void CancelNotification( Context context, int id )
	{
		Log.e( "AlarmManager", "Bridge:CancelNotification " +id );
		Intent timerStart = new Intent( context, AlarmCreator.class );
		// Only the flag and id are sent, because AlarmCreator finds the alarm by its id alone.
		timerStart.putExtra( "isCancel", true );
		timerStart.putExtra( "id", id );
		timerStart.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.startService( timerStart );
	}
}

// Stand-in for the Facebook Audience Network SDK's settings (an ad SDK, not served): logs the data
// processing options, country and state that it is given, so that what the app sets can be seen.
package com.facebook.ads;

import android.util.Log;

import java.util.Arrays;

public class AdSettings
{
	public static void setDataProcessingOptions( String[] options )
	{
		Log.i( "AdSettings", "setDataProcessingOptions " + Arrays.toString( options ) );
	}

	public static void setDataProcessingOptions( String[] options, int country, int state )
	{
		Log.i( "AdSettings", "setDataProcessingOptions " + Arrays.toString( options ) + ", country " + country + ", state " + state );
	}
}

/*
 * Starts the system share sheet for an image with text and a subject. share sends one generic
 * ACTION_SEND through a chooser. shareFiltered also queries the apps that accept image sends and,
 * for packages whose names match a few substrings, adds explicit per-app intents with tailored
 * extras as initial chooser entries. Both launch through safedkStartActivity.
 */
package com.calbetix.imageshare;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Bridge 
{
	static public void share( Context context, String imagePath, String text, String subject )
    {
        Log.v( "ImageShare", "share: " + imagePath + ", " + text + ", " + subject );

        Intent intent = new Intent( Intent.ACTION_SEND );
        intent.setType( "image/jpeg" );

        Uri screenshotUri = Uri.parse( imagePath );
        intent.putExtra( Intent.EXTRA_STREAM, screenshotUri );

        intent.putExtra( Intent.EXTRA_SUBJECT, subject );
        intent.putExtra( Intent.EXTRA_TEXT, text );

        safedkStartActivity( context, Intent.createChooser( intent, "Share" ) );
     }

    static public void shareFiltered( Context context, String imagePath, String text, String subject )
    {
        Log.v( "ImageShare", "shareFiltered: " + imagePath + ", " + text + ", " + subject );

        File file = new File( imagePath );
        Log.v( "ImageShare", "srcFile exists: " + file.exists() );
        // Made readable by all users so the receiving app can open the file through its file URI.
        file.setReadable( true, false );
        Log.v( "ImageShare", "srcFile canRead: " + file.canRead() );
        // Built with java.io.File.toURI and handed to the Facebook and Gmail branches; the other
        // branches use Uri.fromFile, and both forms are file: URIs.
        Uri imageUri = Uri.parse( file.toURI().toString() ) ;

        //Create our Intent
        Intent intent = new Intent();
        intent.setAction( Intent.ACTION_SEND );
        intent.setType( "image/*" );

        //Pass the URI,text,and subject
        intent.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( file ) );
        // The HTML wrapper goes only to the generic intent; the per-app intents get the plain
        // text.
        intent.putExtra( Intent.EXTRA_TEXT, "<html><body>" + text  + "</body></html>"  );
        intent.putExtra( Intent.EXTRA_SUBJECT, subject );

        //Build the list for the chooser
        PackageManager pm = context.getPackageManager();
        // Used only to query which activities handle image sends; it is never launched.
        Intent sendIntent = new Intent( Intent.ACTION_SEND );
        sendIntent.setType("image/*");
        Log.v( "ImageShare", "intentType: " + sendIntent.getType() );

        Intent openInChooser = Intent.createChooser( intent, "Share" );

        List<ResolveInfo> resInfo = pm.queryIntentActivities( sendIntent, 0 );
        List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();
        for ( int i = 0; i < resInfo.size(); i++ )
        {
            //  Extract the label, append it, and repackage it in a LabeledIntent
            ResolveInfo ri = resInfo.get( i );
            String packageName = ri.activityInfo.packageName;
            // Matching is by substring, so any package name containing these words qualifies;
            // email packages get the generic intent pinned to them instead of their own entry.
            if (packageName.contains("android.email"))
            {
                intent.setPackage( packageName );
            }
            else if ( packageName.contains( "twitter" )
                    || packageName.contains( "facebook" )
                    || packageName.contains( "mms" )
                    || packageName.contains( "android.gm" ) )
            {
                Intent emailIntent = new Intent();
                // An explicit component makes the chooser entry launch exactly this activity.
                emailIntent.setComponent( new ComponentName( packageName, ri.activityInfo.name ) );
                emailIntent.setAction( Intent.ACTION_SEND );
                emailIntent.setType( "image/jpeg" );

                if ( packageName.contains("twitter") )
                {
                    emailIntent.putExtra( Intent.EXTRA_TEXT, text );
                    emailIntent.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( file ) );
                }
                else if ( packageName.contains("facebook") )
                {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, text );
                    emailIntent.putExtra( Intent.EXTRA_STREAM, imageUri );
                }
                else if ( packageName.contains("mms") )
                {
                    emailIntent.putExtra(Intent.EXTRA_TEXT, text );
                    emailIntent.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( file ) );
                }
                else if ( packageName.contains("android.gm") )
                {
                    emailIntent.putExtra( Intent.EXTRA_TEXT, text );
                    emailIntent.putExtra( Intent.EXTRA_SUBJECT, subject );
                    emailIntent.putExtra( Intent.EXTRA_STREAM, imageUri );
                    emailIntent.setType( "image/jpeg" );
                }
                // LabeledIntent shows the app's own label and icon at the top of the chooser.
                intentList.add( new LabeledIntent( emailIntent, packageName, ri.loadLabel( pm ), ri.icon ) );
            }
        }

        // Add the rest of the extra intents
        openInChooser.putExtra( Intent.EXTRA_INITIAL_INTENTS, intentList.toArray( new LabeledIntent[ intentList.size() ] ) );

        safedkStartActivity( context, openInChooser );
    }

    public static void safedkStartActivity( Context context, Intent intent )
    {
        Logger.d( "SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V" );
        // A null intent is silently ignored, so nothing is launched and no error is raised.
        if ( intent == null )
        {
            return;
        }
        context.startActivity( intent );
    }
}

package com.calbetix.apputil;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity, which a tap on an alarm notification opens.
 */
public class MainActivity extends UnityPlayerActivity
{
}

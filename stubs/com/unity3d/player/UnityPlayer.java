package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's bridge to the game's scripts: no engine runs here, so each
 * message is logged under the tag "Unity" to show what the game would receive.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}

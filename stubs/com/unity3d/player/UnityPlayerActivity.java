package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Unity engine's player activity, the launcher: as the engine does, it makes
 * itself UnityPlayer.currentActivity. It draws no game.
 */
public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}

package com.solratec.protech;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Transparent screen that the player starts 350 ms after its ad tab opens. It brings the running
 * player back in front of the tab and closes itself.
 */
public class AdgurdActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// PlayerActivity is singleTask, so this intent without a "url" reaches its onNewIntent,
		// which keeps the current playback.
		startActivity(new Intent(this, PlayerActivity.class));
		// Closes at once, so this screen never stays behind the player in the back stack.
		finish();
	}
}

/*
 * Robolectric tests that start ActorsActivity first, as the app's launch does, and then
 * PlayerActivity, with no stored preferences beforehand. They expect a pause made by the user to
 * open a browser tab, lock portrait and put the next ad at least 15 minutes ahead, after which
 * AdgurdActivity brings the same player back. A stop to buffer must do none of that, and without
 * the browser an account dialog shows instead. LocalHosts serves the film and the PRIMARY grid
 * list.
 */
package com.solratec.protech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import androidx.media3.common.Player;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** The player's grid and ad, from the app's start with nothing stored beforehand. */
@RunWith(RobolectricTestRunner.class)
public class FreshInstallTest {

    @Before
    public void serve() throws Exception {
        LocalHosts.start();
        // The film is served at the /in/InternetS/ path, which the player asks for when it is
        // given /in/Film.mp3.
        LocalHosts.answer("http://media-host.example/in/InternetS/Film.mp3", LocalHosts.mp3(60));
        LocalHosts.answer(LocalHosts.PRIMARY, PlayerActivityTest.LIST);
    }

    static ActivityController<PlayerActivity> playingAfterTheStart() throws Exception {
        // Only the start's setup is needed here: it writes the "Ads" values that the player then
        // reads.
        Robolectric.buildActivity(ActorsActivity.class).setup();
        ActivityController<PlayerActivity> controller = PlayerActivityTest.start(PlayerActivityTest.FILM);
        LocalHosts.until(() -> controller.get().exoPlayer.isPlaying());
        return controller;
    }

    @Test
    public void theGridFillsAndAUserPauseOpensTheAdThenTheGuardBringsBackThePlayer() throws Exception {
        ActivityController<PlayerActivity> controller = playingAfterTheStart();
        PlayerActivity player = controller.get();
        // The grid comes from PRIMARY, whose list holds one film.
        assertEquals(1, PlayerActivityTest.grid(player).getAdapter().getCount());

        long now = Calendar.getInstance().getTimeInMillis();
        // now is taken before the pause, so playoff must be at least now + 15 × 60000, that is now
        // + 900000 ms.
        player.play_pause_button.performClick();
        LocalHosts.until(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent tab = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        String playoff = RuntimeEnvironment.getApplication().getSharedPreferences("Ads", 0).getString("playoff", "");
        assertTrue(Long.parseLong(playoff) >= now + 15 * 60000);

        // The guard arrives as a second, later start, after the tab's intent has already been
        // taken off the queue.
        LocalHosts.until(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent guard = shadowOf(player).getNextStartedActivity();
        assertEquals(AdgurdActivity.class.getName(), guard.getComponent().getClassName());
        AdgurdActivity adgurd = Robolectric.buildActivity(AdgurdActivity.class, guard).setup().get();
        Intent back = shadowOf(adgurd).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(adgurd.isFinishing());
        // The guard's intent has no "url", and delivering it must leave the running player open.
        controller.newIntent(back);
        assertFalse(player.isFinishing());
    }

    @Test
    public void aStopToBufferIsNoUserPause() throws Exception {
        // Ten seconds of sound come at once, the rest three seconds later.
        LocalHosts.answers.put("http://media-host.example/in/InternetS/Slow.wav",
                new MockResponse().setBody(new Buffer().write(LocalHosts.wav(20))).throttleBody(160000, 3, TimeUnit.SECONDS));
        // 160000 bytes at 16000 bytes a second are the ten seconds that arrive first. The player
        // is opened at /in/Slow.wav and asks for the InternetS path.
        Robolectric.buildActivity(ActorsActivity.class).setup();
        PlayerActivity player = PlayerActivityTest.open("http://media-host.example/in/Slow.wav");
        // Buffering with a position past zero means the first ten seconds have played and the data
        // has run out.
        LocalHosts.until(() -> player.exoPlayer.getPlaybackState() == Player.STATE_BUFFERING && player.exoPlayer.getCurrentPosition() > 0);
        // hold keeps the looper clock still for 1.5 s of real time, so the stop lasts while
        // playback does not move on.
        LocalHosts.hold(1500);
        assertNull(shadowOf(player).peekNextStartedActivity());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, player.getRequestedOrientation());
    }

    @Test
    public void withoutChromeTheAccountDialogShows() throws Exception {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no installed activity handles, such as the browser tab here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PlayerActivity player = playingAfterTheStart().get();
        player.play_pause_button.performClick();
        LocalHosts.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Half a second more must start nothing, not even the guard.
        LocalHosts.pass(500);
        assertNull(shadowOf(player).peekNextStartedActivity());
    }
}

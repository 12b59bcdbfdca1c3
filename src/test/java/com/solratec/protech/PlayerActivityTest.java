/*
 * Robolectric tests of PlayerActivity. Each test opens it with a "url" and an "img" extra and
 * drives it through its public fields and views. LocalHosts serves generated MP3 and WAV files,
 * the grid list and the details list, and its until, pass and hold run the main looper so the
 * media3 player can load and advance. serve resets the hosts, serves FILM's 60-second file and
 * stores "Ads" values as they are after the app's start. The tests cover the title, saved
 * positions, seeking, dialogs, full screen, picture-in-picture, the cached grid, host fallback,
 * details, the watch list, sharing and new intents.
 */
package com.solratec.protech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * The player is expected to fetch this at /in/InternetS/Film.mp3, which serve answers.
     */
    static final String FILM = "http://media-host.example/in/Film.mp3";
    /**
     * A one-film grid list, in the same set1/set2 form used by the film list screens.
     */
    static final String LIST = "[{\"set1\":\"http://media-host.example/a.png\",\"set2\":\"http://media-host.example/in/A.mp3\"}]";

    /**
     * Holds the fake storage/emulated/0 path of a local clip, and is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void serve() throws Exception {
        LocalHosts.start();
        LocalHosts.answer("http://media-host.example/in/InternetS/Film.mp3", LocalHosts.mp3(60));
        // As after the app's start, with the next ad not yet due.
        prefs("Ads").edit().putString("onetimeview", "yes").putString("playoff", "9e15").commit();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Every test film gets the poster "poster.png", which the watch list later stores as set1.
     */
    static Intent intent(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("url", url).putExtra("img", "poster.png");
    }

    /**
     * setup runs create, start, resume and visible, so the player has been built when this
     * returns.
     */
    static ActivityController<PlayerActivity> start(String url) {
        return Robolectric.buildActivity(PlayerActivity.class, intent(url)).setup();
    }

    static PlayerActivity open(String url) {
        return start(url).get();
    }

    static PlayerActivity playing(String url) throws InterruptedException {
        PlayerActivity player = open(url);
        LocalHosts.until(() -> player.exoPlayer.isPlaying());
        return player;
    }

    /**
     * Returns the resource id the view's drawable was created from, so icons can be compared by
     * their R.drawable ids.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String text(PlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * One tap is a down and an up 50 ms apart, at the given x and at height 50.
     */
    static void tap(View view, float x, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, 50, 0));
    }

    /**
     * Two taps 150 ms apart at the same x, so the second falls within the double-tap interval.
     */
    static void doubleTap(View view, float x) {
        long time = SystemClock.uptimeMillis();
        tap(view, x, time);
        tap(view, x, time + 150);
    }

    /**
     * Waits until grid_layout holds a child, then returns the last one, which is the newest grid.
     */
    static GridView grid(PlayerActivity player) throws InterruptedException {
        ViewGroup grids = player.findViewById(R.id.grid_layout);
        LocalHosts.until(() -> grids.getChildCount() > 0);
        return (GridView) grids.getChildAt(grids.getChildCount() - 1);
    }

    /**
     * A stored position of "1500", kept under the file name in "add", must be resumed. The title
     * drops the extension, while exo_title keeps the whole file name.
     */
    @Test
    public void playsTheRewrittenUrlWithItsTitleFromTheSavedPosition() {
        prefs("add").edit().putString("Film.mp3", "1500").commit();
        PlayerActivity player = open(FILM);
        assertEquals("http://media-host.example/in/InternetS/Film.mp3", player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.exoPlayer.getCurrentPosition() >= 1500);
        assertEquals("Film", text(player, R.id.titles));
        assertEquals("Film.mp3", player.exo_title.getText().toString());
    }

    /**
     * For these names only the text before "Tamil Box Office App" is expected, trailing space
     * included, whatever the extension.
     */
    @Test
    public void titleIsCutFromTheFileNameByItsExtension() {
        assertEquals("Leo ", text(open("http://media-host.example/in/Leo Tamil Box Office App.mkv"), R.id.titles));
        assertEquals("Vikram ", text(open("http://media-host.example/in/Vikram Tamil Box Office App.mp4"), R.id.titles));
        assertEquals("Live ", text(open("http://media-host.example/in/Live Tamil Box Office App.m3u8"), R.id.titles));
    }

    /**
     * An address holding "index=ts" is expected to loop, while FILM does not. A path under
     * storage/emulated/0 is played as a local file: mp3(1) is 27 frames of 144 bytes, 3888 bytes
     * in all, and must reach its end with "Unknown" as its title.
     */
    @Test
    public void streamsLoopAndEmulatedPathsPlayAsLocalFiles() throws Exception {
        assertEquals(Player.REPEAT_MODE_ALL, open("http://media-host.example/live/index=ts").exoPlayer.getRepeatMode());
        assertEquals(Player.REPEAT_MODE_OFF, open(FILM).exoPlayer.getRepeatMode());
        File clip = new File(folder.getRoot(), "storage/emulated/0/Clip.mp3");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), LocalHosts.mp3(1));
        PlayerActivity player = open(clip.getPath());
        LocalHosts.until(() -> player.exoPlayer.getPlaybackState() == Player.STATE_ENDED);
        assertEquals("Unknown", player.exo_title.getText().toString());
    }

    /**
     * pass(10500) covers one ten-second save, so a position above zero is stored. After destroy, a
     * planted "7" must survive another 10.5 s, which shows the saving stops with the activity.
     */
    @Test
    public void savesThePositionEveryTenSecondsWhilePlayingAndNotAfterDestroy() throws Exception {
        LocalHosts.answer("http://media-host.example/in/InternetS/Saved.mp3", LocalHosts.mp3(60));
        ActivityController<PlayerActivity> controller = start("http://media-host.example/in/Saved.mp3");
        LocalHosts.until(() -> controller.get().exoPlayer.isPlaying());
        LocalHosts.pass(10500);
        assertTrue(Long.parseLong(prefs("add").getString("Saved.mp3", "0")) > 0);
        controller.pause().stop().destroy();
        prefs("add").edit().putString("Saved.mp3", "7").commit();
        LocalHosts.pass(10500);
        assertEquals("7", prefs("add").getString("Saved.mp3", ""));
    }

    /**
     * A one-second film is started from a stored 400. At its end the stored value becomes "0" and
     * the button shows retry.
     */
    @Test
    public void theEndStoresZeroAndShowsRetryWhichRestartsFromZero() throws Exception {
        LocalHosts.answer("http://media-host.example/in/InternetS/Short.mp3", LocalHosts.mp3(1));
        prefs("add").edit().putString("Short.mp3", "400").commit();
        PlayerActivity player = open("http://media-host.example/in/Short.mp3");
        LocalHosts.until(() -> player.exoPlayer.getPlaybackState() == Player.STATE_ENDED);
        assertEquals("0", prefs("add").getString("Short.mp3", ""));
        assertEquals(R.drawable.retry, icon(player.play_pause_button));
        // The saving task of the play that ended writes no more.
        LocalHosts.hold(10500);
        assertEquals("0", prefs("add").getString("Short.mp3", ""));
        // Retry must seek to zero, hide the back button and play again.
        player.play_pause_button.performClick();
        assertEquals(0, player.exoPlayer.getCurrentPosition());
        assertEquals(View.INVISIBLE, player.back_button.getVisibility());
        LocalHosts.until(() -> player.exoPlayer.isPlaying());
    }

    /**
     * The icon follows playWhenReady. After a pause, the first tap shows the controller and the
     * second hides it and resumes; pass(400) lets each tap's handling run on the looper before the
     * check.
     */
    @Test
    public void playPauseTogglesWithItsIconAndATapTogglesTheControllerAndResumes() throws Exception {
        PlayerActivity player = playing(FILM);
        player.play_pause_button.performClick();
        assertFalse(player.exoPlayer.getPlayWhenReady());
        assertEquals(R.drawable.play, icon(player.play_pause_button));
        player.play_pause_button.performClick();
        assertTrue(player.exoPlayer.getPlayWhenReady());
        assertEquals(R.drawable.pause, icon(player.play_pause_button));

        player.play_pause_button.performClick();
        tap(player.playerView, 10, SystemClock.uptimeMillis());
        LocalHosts.pass(400);
        assertTrue(player.playerView.isControllerFullyVisible());
        tap(player.playerView, 10, SystemClock.uptimeMillis());
        LocalHosts.pass(400);
        assertFalse(player.playerView.isControllerFullyVisible());
        assertTrue(player.exoPlayer.getPlayWhenReady());
    }

    /**
     * Each seek moves 10000 ms, kept within the film: backward at the start stays at 0, and two
     * forwards reach 20000. A double tap near the right edge seeks forward and one near the left
     * edge seeks backward.
     */
    @Test
    public void buttonsAndDoubleTapsSeekTenSecondsWithinTheFilm() throws Exception {
        PlayerActivity player = playing(FILM);
        player.backward_button.performClick();
        assertEquals(0, player.exoPlayer.getCurrentPosition());
        player.forward_button.performClick();
        player.forward_button.performClick();
        assertEquals(20000, player.exoPlayer.getCurrentPosition());
        player.backward_button.performClick();
        assertEquals(10000, player.exoPlayer.getCurrentPosition());
        int width = player.playerView.getWidth();
        doubleTap(player.playerView, width - 10);
        assertEquals(20000, player.exoPlayer.getCurrentPosition());
        doubleTap(player.playerView, 10);
        assertEquals(10000, player.exoPlayer.getCurrentPosition());
        // From 55000 a forward seek stops at the 60-second duration, and from 4000 a backward seek
        // stops at 0.
        player.exoPlayer.seekTo(55000);
        doubleTap(player.playerView, width - 10);
        assertEquals(player.exoPlayer.getDuration(), player.exoPlayer.getCurrentPosition(), 1.0);
        player.exoPlayer.seekTo(4000);
        doubleTap(player.playerView, 10);
        assertEquals(0, player.exoPlayer.getCurrentPosition());
    }

    @Test
    public void speedDialogSetsFiveSpeeds() {
        PlayerActivity player = open(FILM);
        // Dialog item i must set speeds[i].
        float[] speeds = {0.5f, 0.75f, 1f, 1.25f, 1.5f};
        for (int i = 0; i < speeds.length; i++) {
            player.speed_button.performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            assertEquals(speeds[i], player.exoPlayer.getPlaybackParameters().speed, 0);
        }
    }

    @Test
    public void resizeCyclesFillFixedHeightZoomFit() {
        PlayerActivity player = open(FILM);
        // Starting from the view's initial mode, each click moves one step along this cycle, which
        // wraps back to FILL.
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FILL};
        for (int mode : modes) {
            player.resize_button.performClick();
            assertEquals(mode, player.playerView.getResizeMode());
        }
    }

    @Test
    public void qualityButtonListsTheTracksAndSetsTheChoice() throws Exception {
        // Missing.mp3 has no served file, so the player has no tracks and the button must add no
        // dialog fragment.
        PlayerActivity none = open("http://media-host.example/in/Missing.mp3");
        none.setting_button.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(none.getSupportFragmentManager().getFragments().isEmpty());

        LocalHosts.answer("http://media-host.example/in/InternetS/Tone.wav", LocalHosts.wav(1));
        PlayerActivity player = open("http://media-host.example/in/Tone.wav");
        // The tracks are known once the one-second WAV has ended.
        LocalHosts.until(() -> player.exoPlayer.getPlaybackState() == Player.STATE_ENDED);
        // Choice 1 is the first listed track and sets one override; choice 0 is Auto and clears
        // it, so the loop ends with no overrides.
        for (int choice = 1; choice >= 0; choice--) {
            player.setting_button.performClick();
            ShadowLooper.idleMainLooper();
            TrackSelectionDialog dialog = (TrackSelectionDialog) player.getSupportFragmentManager().getFragments().get(0);
            shadowOf((AlertDialog) dialog.getDialog()).clickOnItem(choice);
            ShadowLooper.idleMainLooper();
            assertEquals(choice, player.exoPlayer.getTrackSelectionParameters().overrides.size());
        }
    }

    @Test
    public void fullScreenTurnsLandscapeAndBackReturnsToPortrait() {
        PlayerActivity player = open(FILM);
        player.fullscreen_button.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // The landscape configuration is delivered by hand so that the full-screen layout runs.
        Configuration config = new Configuration(player.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        player.onConfigurationChanged(config);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.playerView.getLayoutParams().height);
        assertEquals(R.drawable.fullscreenopen, icon(player.fullscreen_button));
        assertEquals(View.VISIBLE, player.exo_title.getVisibility());

        // In full screen, back only requests portrait, and the activity stays open.
        player.back_button.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertFalse(player.isFinishing());
        // onBackPressed is expected to leave full screen and restore the portrait height of 200.
        player.onBackPressed();
        assertFalse(player.isFullScreen);
        assertEquals(200, player.playerView.getLayoutParams().height);

        // Once portrait is reached, the orientation request is released and back finishes the
        // activity.
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        player.onConfigurationChanged(config);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, player.getRequestedOrientation());
        assertEquals(R.drawable.fullscreenclose, icon(player.fullscreen_button));
        player.back_button.performClick();
        assertTrue(player.isFinishing());
    }

    /**
     * While playing, back, leaving by the home key (userLeaving) and a swipe down from y 100 to
     * 400 must each enter picture-in-picture, and back must not finish the activity.
     */
    @Test
    public void backHomeAndASwipeDownWhilePlayingEnterPictureInPicture() throws Exception {
        PlayerActivity back = playing(FILM);
        back.onBackPressed();
        assertTrue(back.isInPictureInPictureMode());
        assertFalse(back.isFinishing());

        ActivityController<PlayerActivity> home = start(FILM);
        LocalHosts.until(() -> home.get().exoPlayer.isPlaying());
        home.userLeaving();
        assertTrue(home.get().isInPictureInPictureMode());

        PlayerActivity swipe = playing(FILM);
        long time = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(swipe.isInPictureInPictureMode());
    }

    /**
     * In picture-in-picture the video fills the window. Leaving picture-in-picture while stopped,
     * as closing the window does, must release the player to idle, restore FIT and finish the
     * activity.
     */
    @Test
    public void pictureInPictureFillsItsWindowAndClosingItReleasesThePlayer() {
        ActivityController<PlayerActivity> controller = start(FILM);
        PlayerActivity player = controller.get();
        Configuration config = player.getResources().getConfiguration();
        player.onPictureInPictureModeChanged(true, config);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, player.playerView.getResizeMode());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.playerView.getLayoutParams().height);
        controller.pause().stop();
        player.onPictureInPictureModeChanged(false, config);
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, player.playerView.getResizeMode());
        assertEquals(Player.STATE_IDLE, player.exoPlayer.getPlaybackState());
        assertTrue(player.isFinishing());
    }

    /**
     * The first open fetches PRIMARY, caches the body under "watchgrid" and sets onetimeview to
     * "no". The second open must show the cached one-film list even though PRIMARY now answers
     * "[]". A tap starts a new player for the item and finishes this one.
     */
    @Test
    public void moreGridFetchesOncePerStartThenShowsTheCacheAndATapPlaysAnItem() throws Exception {
        LocalHosts.answer(LocalHosts.PRIMARY, LIST);
        PlayerActivity player = open(FILM);
        assertEquals(1, grid(player).getAdapter().getCount());
        LocalHosts.until(() -> prefs("Ads").getString("watchgrid", "").equals(LIST));
        assertEquals("no", prefs("Ads").getString("onetimeview", ""));

        LocalHosts.answer(LocalHosts.PRIMARY, "[]");
        PlayerActivity again = open(FILM);
        GridView grid = grid(again);
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.linear1).performClick();
        assertEquals("http://media-host.example/in/A.mp3", shadowOf(again).getNextStartedActivity().getStringExtra("url"));
        assertTrue(again.isFinishing());
    }

    /**
     * A 404 body from PRIMARY is read as the list, and the mirror is never asked. A 502 body
     * holding the href shown, or a PRIMARY that cannot be reached, leads to MIRROR's list.
     * onetimeview is set back to "yes" because the earlier success set it to "no", which would
     * skip the fetch.
     */
    @Test
    public void anErrorPageIsReadAsABodyAndOneHoldingHeadOrNoAnswerAsksTheMirror() throws Exception {
        open(FILM);
        LocalHosts.until(() -> LocalHosts.asked.contains(LocalHosts.PRIMARY));
        // 300 ms more gives a late mirror request time to show up.
        LocalHosts.pass(300);
        assertFalse(LocalHosts.asked.contains(LocalHosts.MIRROR));

        LocalHosts.answers.put(LocalHosts.PRIMARY, new okhttp3.mockwebserver.MockResponse().setResponseCode(502).setBody("<a href=\"/head\">"));
        LocalHosts.answer(LocalHosts.MIRROR, LIST);
        assertEquals(1, grid(open(FILM)).getAdapter().getCount());

        prefs("Ads").edit().putString("onetimeview", "yes").commit();
        LocalHosts.asked.clear();
        LocalHosts.down.add("primary.streamsite.example");
        assertEquals(1, grid(open(FILM)).getAdapter().getCount());
        assertTrue(LocalHosts.asked.contains(LocalHosts.MIRROR));

        // With the mirror failing too, the mirror is asked once.
        LocalHosts.answers.put(LocalHosts.MIRROR, LocalHosts.cutOff());
        // asked is cleared so that only this open's requests are counted.
        LocalHosts.asked.clear();
        open(FILM);
        LocalHosts.until(() -> LocalHosts.asked.contains(LocalHosts.MIRROR));
        LocalHosts.pass(1000);
        assertEquals(1, Collections.frequency(LocalHosts.asked, LocalHosts.MIRROR));
    }

    /**
     * The details are stored under "DT10383" in "list". The arrow shows only the entry for this
     * title: "LEO 2023" matches Leo, while "Le" and "Jailer" do not, and the row shows set4 and
     * set2. A second arrow tap hides the list and shows linear2 again.
     */
    @Test
    public void detailsAreStoredAndTheArrowShowsThoseOfThisTitleThenHidesThem() throws Exception {
        LocalHosts.answer(LocalHosts.DETAILS, "[{\"set1\":\"LEO 2023\",\"set2\":\"Action\",\"set3\":\"2h\",\"set4\":\"Leo\"},"
                + "{\"set1\":\"Le\",\"set2\":\"\",\"set3\":\"\",\"set4\":\"\"},{\"set1\":\"Jailer\",\"set2\":\"\",\"set3\":\"\",\"set4\":\"\"}]");
        PlayerActivity player = open("http://media-host.example/in/Leo.mp3");
        LocalHosts.until(() -> prefs("list").getString("DT10383", "").startsWith("[{"));
        View arrow = player.findViewById(R.id.textview6);
        ListView details = player.findViewById(R.id.listview2);
        arrow.performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(1, details.getAdapter().getCount());
        View row = details.getAdapter().getView(0, null, details);
        assertEquals("Leo", ((TextView) row.findViewById(R.id.textview1)).getText().toString());
        assertEquals("Action", ((TextView) row.findViewById(R.id.textview2)).getText().toString());
        LocalHosts.pass(600);
        arrow.performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.linear2).getVisibility());

        // With both hosts failing, the mirror's details are asked once.
        LocalHosts.down.add("primary.streamsite.example");
        LocalHosts.answers.put(LocalHosts.MIRROR_DETAILS, LocalHosts.cutOff());
        open("http://media-host.example/in/Leo.mp3");
        // until waits for the mirror request, and pass(1000) then gives any repeat request time to
        // show up.
        LocalHosts.until(() -> LocalHosts.asked.contains(LocalHosts.MIRROR_DETAILS));
        LocalHosts.pass(1000);
        assertEquals(1, Collections.frequency(LocalHosts.asked, LocalHosts.MIRROR_DETAILS));
    }

    /**
     * Clicking linear3 twice for Other.mp3 still stores it once, so the list holds two films in
     * order. Each entry keeps the poster as set1 and the address as set2. An m3u8 address is
     * refused with a toast and leaves the list at two.
     */
    @Test
    public void watchListSavesEachFilmOnceAndNeverAnM3u8() {
        open(FILM).findViewById(R.id.linear3).performClick();
        PlayerActivity other = open("http://media-host.example/in/Other.mp3");
        other.findViewById(R.id.linear3).performClick();
        other.findViewById(R.id.linear3).performClick();
        List<?> saved = new Gson().fromJson(prefs("list").getString("watchlist", ""), List.class);
        assertEquals(2, saved.size());
        assertEquals("http://media-host.example/in/Other.mp3", ((Map<?, ?>) saved.get(1)).get("set2"));
        assertEquals("poster.png", ((Map<?, ?>) saved.get(1)).get("set1"));

        open("http://media-host.example/in/Live.m3u8").findViewById(R.id.linear3).performClick();
        assertEquals("unable to save this file..", ShadowToast.getTextOfLatestToast());
        assertEquals(2, new Gson().fromJson(prefs("list").getString("watchlist", ""), List.class).size());
    }

    /**
     * linear6 starts a chooser around a send intent whose text starts with the title "Film" and a
     * newline.
     */
    @Test
    public void shareSendsWhatIsWatchedThroughTheChooser() {
        PlayerActivity player = open(FILM);
        player.findViewById(R.id.linear6).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Now I'm Watching Film\n"));
    }

    /**
     * A new intent with the playing url keeps the activity open. Another url finishes it and
     * starts a new player with that url.
     */
    @Test
    public void aNewIntentWithAnotherUrlReplacesThePlayerAndTheSameUrlKeepsIt() {
        ActivityController<PlayerActivity> controller = start(FILM);
        controller.newIntent(intent(FILM));
        assertFalse(controller.get().isFinishing());
        controller.newIntent(intent("http://media-host.example/in/Other.mp3"));
        assertTrue(controller.get().isFinishing());
        assertEquals("http://media-host.example/in/Other.mp3", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Expects linear7 to sit 8 dp from the left and 8 dp below the player view, a 320 by 470
     * screen, getRandom(1, 3) within both bounds, and checked positions returned as Doubles.
     */
    @Test
    public void helpersGiveTheirResults() {
        PlayerActivity player = open(FILM);
        player.showMessage("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        View row = player.findViewById(R.id.linear7);
        assertEquals((int) player.getDip(8), player.getLocationX(row));
        assertEquals(player.getLocationY(player.playerView) + player.playerView.getHeight() + (int) player.getDip(8), player.getLocationY(row));
        assertEquals(320, player.getDisplayWidthPixels());
        assertEquals(470, player.getDisplayHeightPixels());
        for (int i = 0; i < 50; i++) {
            int random = player.getRandom(1, 3);
            assertTrue(random >= 1 && random <= 3);
        }
        ListView list = player.findViewById(R.id.listview2);
        list.setAdapter(new android.widget.ArrayAdapter<>(player, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        assertEquals(List.of(0.0, 2.0), player.getCheckedItemPositionsToArray(list));
    }
}

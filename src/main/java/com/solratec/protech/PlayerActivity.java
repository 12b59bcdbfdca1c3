/*
 * Plays a video from the "url" intent extra with Media3 ExoPlayer and builds custom controller
 * buttons, gestures, fullscreen and picture-in-picture around it. onCreate picks one of three
 * player setups: a small buffer with looping for ".ts", "=ts" or ".mdp" links, a local progressive
 * source for paths under "/emulated/", or a network item that resumes from a saved position. It
 * then adds listeners that retry on some errors, switch control visibility with the playback
 * state, and save the position every 10 seconds. initialize and initializeLogic fetch a
 * related-items list and a details list, fall back to a mirror, and cache each response in
 * SharedPreferences 2 seconds later. Every delayed or repeating task runs on the one _timer and
 * moves to the UI thread; onDestroy cancels that timer and releases the player.
 */
package com.solratec.protech;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Rational;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerActivity extends AppCompatActivity {
    private boolean isControllerVisible = false;

    private long controllerShownTime = 0;
    /**
     * Main-looper handler; scheduleRetry posts its delayed re-prepare here so the player is
     * touched only on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Single-tap toggle state: 1 after a tap showed the controller, 0 after a tap hid it or after
     * playback ended.
     */
    private int counter = 0;
    /**
     * "list" preferences: the watch-list JSON under "watchlist", a "yes" marker per Ulink, the
     * "watchenable" flag and the cached details JSON under "DT10383".
     */
    private SharedPreferences watch;
    /**
     * Set to 1 when playback reaches STATE_ENDED. While it is 1, the play/pause button restarts
     * from 0 and single taps do not resume playback.
     */
    private int endplay = 0;
    /**
     * Fetches the related-items list; the primary request is tagged "A" and the mirror request
     * "B", and the listener uses the tag to stop falling back after the mirror.
     */
    private RequestNetwork General;
    private RequestNetwork.RequestListener _General_request_listener;

    private SharedPreferences Files;
    private SharedPreferences maincontant;

    private LinearLayout main;
    private ListView listview1;
    /**
     * "data" preferences holding the flags "watchgrid" and "DT10383ERROR", which decide whether
     * the delayed tasks copy a response into the cache.
     */
    private SharedPreferences error;
    private LinearLayout linear1;
    private TextView textview5;
    private SharedPreferences resume;
    private LinearLayout grid_layout;
    private LinearLayout linear7;
    private ListView listview2;
    private LinearLayout linear2;
    private TextView titles;
    private TextView textview6;
    private LinearLayout linear3;
    private LinearLayout linear4;
    private LinearLayout linear5;
    private LinearLayout linear6;
    private Button button3;
    private TextView textview1;
    private Button button5;
    private TextView textview2;
    private Button button6;
    private TextView textview3;
    private Button button7;
    private TextView textview4;
    private ProgressBar progressbar1;
    private SharedPreferences day;

    /**
     * "Ads" preferences: "onetimeview", the cached related-items JSON under "watchgrid", the next
     * allowed ad time in ms under "playoff", and the page URL under "play_back".
     */
    private SharedPreferences ads;
    private AlertDialog.Builder dialog1;
    private SharedPreferences play;
    private AlertDialog.Builder dio;
    /**
     * Fetches the details list, with the same "A" primary / "B" mirror tagging as General.
     */
    private RequestNetwork detail;
    private RequestNetwork.RequestListener _detail_request_listener;

    PlayerView playerView;
    ExoPlayer exoPlayer;
    private MediaItem mediaItem;
    /**
     * Blocks a second track dialog while one is open; the dialog's dismiss listener sets it back
     * to false.
     */
    private boolean isShowingTrackSelectionDialog;
    /**
     * Index into the resize cycle: a click at 0 applies FILL, at 1 FIXED_HEIGHT, at 2 ZOOM and at
     * 3 FIT, then wraps back to 0.
     */
    int RESIZE_MODE = 0;
    ImageView back_button, setting_button, resize_button, speed_button;
    ImageView forward_button, play_pause_button, backward_button, fullscreen_button;

    /**
     * Set in onConfigurationChanged, onPictureInPictureModeChanged and onBackPressed. The back and
     * fullscreen buttons read it to choose between portrait and landscape.
     */
    boolean isFullScreen = false;
    LinearLayout info_linear;
    TextView exo_title;

    /**
     * Labels for the speed dialog. The dialog handler maps index 0 to 4 onto 0.5, 0.75, 1.0, 1.25
     * and 1.5, so the order here must match.
     */
    String[] speed = {"0.5x", "0.75x", "Normal", "1.25x", "1.5x"};
    /**
     * URL this instance started with; onNewIntent compares incoming links against it.
     */
    private String setlink;

    /**
     * Activity-wide swipe detector, fed from dispatchTouchEvent and from the content view's touch
     * listener. Only downward flings act on it.
     */
    private GestureDetector gestureDetector;
    /**
     * Single background thread for all delayed tasks. Once onDestroy cancels it, java.util.Timer
     * throws IllegalStateException on any further schedule call.
     */
    private Timer _timer = new Timer();
    private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();

    private String playurl = "";
    private String title = "";
    private String remove = "";
    private String value = "";
    private Calendar dates = Calendar.getInstance();
    private String remove1 = "";
    private String value1 = "";
    private String faster = "";
    /**
     * Display title taken from the URL in initializeLogic; shown in titles and used in the share
     * text.
     */
    private String current = "";
    /**
     * Last path segment minus its last 4 characters; the key of this item's "yes" marker in the
     * watch preferences.
     */
    private String Ulink = "";
    private HashMap<String, Object> watchli = new HashMap<>();
    private HashMap<String, Object> watched = new HashMap<>();
    private HashMap<String, Object> maping = new HashMap<>();
    /**
     * Holds only the most recently scheduled one-shot task; earlier tasks that were assigned here
     * still run.
     */
    private TimerTask times;
    private String share = "";
    /**
     * Full "url" extra; the watch-list entry stores it as "set2".
     */
    private String sendable = "";
    /**
     * "img" extra; the watch-list entry stores it as "set1".
     */
    private String image = "";
    private TimerTask sec;
    /**
     * Current repeating position-save task; onIsPlayingChanged cancels and replaces it on every
     * change.
     */
    private TimerTask savePosition;
    /**
     * 0 while the details list is hidden, 1 once it has been shown for 500 ms.
     */
    private double detailsShown = 0;
    /**
     * _open_chrome_tab launches only while this is 0.
     */
    private double nun = 0;
    /**
     * 1 after STATE_BUFFERING and 0 again once playback starts.
     */
    private double bufferingStop = 0;
    /**
     * Backward cursor over details while the list is filtered by title.
     */
    private double index = 0;
    private double number = 0;
    private String output = "";
    /**
     * Intent reused for opening another item from the related list.
     */
    private Intent go = new Intent();
    private Intent you = new Intent();

    /**
     * Related items from the response or the cache; each map carries "set1" (image URI) and "set2"
     * (video URL).
     */
    private ArrayList<HashMap<String, Object>> list_map = new ArrayList<>();
    /**
     * Watch-list entries, each with "set1" image and "set2" URL, serialised to "watchlist".
     */
    private ArrayList<HashMap<String, Object>> watchs = new ArrayList<>();
    /**
     * Details entries after filtering by the current title; Listview2Adapter reads its rows from
     * this field.
     */
    private ArrayList<HashMap<String, Object>> details = new ArrayList<>();
    private Calendar adsnowC = Calendar.getInstance();
    private Calendar onetime = Calendar.getInstance();

    /**
     * Database reference to the "transfer" node; its listener is added in initialize and removed
     * in onDestroy.
     */
    private DatabaseReference television = _firebase.getReference("transfer");
    private ChildEventListener _television_child_listener;
    private Intent ct = new Intent();
    private Intent lt = new Intent();
    /**
     * Pending step of the ad chain in _date_time_set; onPause, onBackPressed and the start of
     * playback cancel it.
     */
    private TimerTask adStep;
    private Intent i = new Intent();
    /**
     * Retries used in the current failure run. It resets to 0 when playback starts, so after three
     * failed retries the fourth error shows the controller instead.
     */
    private int retryCount = 0;
    private final int maxRetries = 3;
    /**
     * Last path segment of the URL, for example "Movie.mp4"; the key of the saved position in the
     * "add" preferences.
     */
    private String vUrl;



    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        // initialize must run before initializeLogic, because initializeLogic uses the views, the
        // request objects and the listeners that initialize creates.
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.player);
        initialize(_savedInstanceState);
        FirebaseApp.initializeApp(this);
        initializeLogic();
        // Spinner shown during STATE_BUFFERING and hidden in the other states by the state
        // listener below.
        ProgressBar progressBar = findViewById(R.id.spin_kit);
        progressBar.setIndeterminateDrawable(new Circle());
        gestureDetector = new GestureDetector(this, new GestureListener());
        // Forwards touches on the content view to the swipe detector, which only reacts to a
        // downward fling.
        findViewById(android.R.id.content).setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));


        // The "url" extra must be present, because replace is called on it directly.
        String url = getIntent().getStringExtra("url");
        // String.replace changes every "in/" occurrence, so ".../in/a.mp4" becomes
        // ".../in/InternetS/a.mp4". The local-file branch uses the unchanged url.
        String modifiedUrl = url.replace("in/", "in/InternetS/");
        vUrl = Uri.parse(getIntent().getStringExtra("url")).getLastPathSegment();
        // Local of the same name as the field; the listeners below capture this local, which
        // points at the "add" file.
        SharedPreferences resume = getSharedPreferences("add", Activity.MODE_PRIVATE);

        // Network sources built through DefaultMediaSourceFactory send this user agent both as the
        // factory setting and as an explicit default header.
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent("Mozilla/5.0 (Linux; Android 11; SHIELD Android TV Build/RQ1A.210105.003; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/114.0.5735.130 Mobile Safari/537.36")
                .setDefaultRequestProperties(new HashMap<String, String>() {{
                    put("User-Agent", "Mozilla/5.0 (Linux; Android 11; SHIELD Android TV Build/RQ1A.210105.003; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/114.0.5735.130 Mobile Safari/537.36");
                }});

        // Any of these markers selects the tight-buffer, looping setup. This branch never seeks to
        // a saved position.
        if (modifiedUrl.contains(".ts") || modifiedUrl.contains("=ts") || modifiedUrl.contains(".mdp")) {
            // DefaultLoadControl requires the minimum buffer to be at least both playback
            // thresholds and the maximum to be at least the minimum; 1000/2000/1000/1000 meets
            // that.
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                            1000,     // Min Buffer (ms)
                            2000,    // Max Buffer (ms)
                            1000,      // Buffer for playback (ms)
                            1000       // Buffer after re-buffering (ms)
                    )
                    .build();
            playerView = findViewById(R.id.PlayerView);
            exoPlayer = new ExoPlayer.Builder(this).setMediaSourceFactory(new DefaultMediaSourceFactory(httpDataSourceFactory)).setLoadControl(loadControl).build();
            exoPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).setUsage(C.USAGE_MEDIA).build(), true);

            playerView.setPlayer(exoPlayer);
            mediaItem = MediaItem.fromUri(modifiedUrl);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // With one item, REPEAT_MODE_ALL restarts it at its end, so this branch does not
            // normally reach STATE_ENDED.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            exoPlayer.play();
        } else {
            playerView = findViewById(R.id.PlayerView);
            exoPlayer = new ExoPlayer.Builder(this).setMediaSourceFactory(new DefaultMediaSourceFactory(httpDataSourceFactory)).build();
            playerView.setPlayer(exoPlayer);

            // Checks the raw extra. Storage paths go through ProgressiveMediaSource with
            // DefaultDataSource, which reads local URIs. The mediaItem field stays null here, so
            // the title below becomes "Unknown".
            if (getIntent().getStringExtra("url").contains("/emulated/")) {
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(this)).createMediaSource(MediaItem.fromUri(url));
                exoPlayer.setMediaSource(mediaSource);
                exoPlayer.prepare();
                exoPlayer.setPlayWhenReady(true);
                exoPlayer.play();
            } else {
                mediaItem = MediaItem.fromUri(modifiedUrl);
                exoPlayer.setMediaItem(mediaItem);
                exoPlayer.prepare();
                exoPlayer.setPlayWhenReady(true);

                // Positions are stored as strings of milliseconds, written by String.valueOf(long)
                // or reset to "0", so parsing succeeds. "125000" resumes at 2:05; the seek comes
                // after prepare and before play.
                if (resume.contains(vUrl)) {
                    double max = Double.parseDouble(resume.getString(vUrl, ""));
                    exoPlayer.seekTo((int) max);
                }
                exoPlayer.play();
            }
            // Passing true lets the player request audio focus itself and react to focus loss.
            exoPlayer.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                            .setUsage(C.USAGE_MEDIA)
                            .build(),
                    true);
        }

        exoPlayer.addListener(new Player.Listener() {

            @Override
            public void onPlayerError(PlaybackException error) {
                // Position and item are read before retrying, so the retry resumes at the point of
                // failure.
                long currentPosition = exoPlayer.getCurrentPosition();
                MediaItem mediaItem = exoPlayer.getCurrentMediaItem();

                // Only HTTP 500/503 responses and plain IOExceptions are retried. A recoverable
                // error schedules a retry 1 second later, up to maxRetries times until playback
                // starts again.
                if (isRecoverable(error) && mediaItem != null && retryCount < maxRetries) {
                    retryCount++;
                    scheduleRetry(mediaItem, currentPosition);
                    // Hiding the controller keeps the failed state off screen while the retry is
                    // pending.
                    playerView.hideController();
                } else {
                    // Reached when the error is not recoverable, there is no item, or all retries
                    // are used.
                    Log.e("PlayerErrorHandler", "Fatal error or no media item. Not retrying.");
                    playerView.showController();
                }
            }

            // Posts after 1 second on the main handler. It sets the same item again, prepares,
            // seeks to the position captured at the error, and plays.
            private void scheduleRetry(MediaItem mediaItem, long resumePosition) {
                handler.postDelayed(() -> {
                    exoPlayer.setMediaItem(mediaItem);
                    exoPlayer.prepare();
                    exoPlayer.seekTo(resumePosition);
                    exoPlayer.play();
                }, 1000);
            }

            private boolean isRecoverable(PlaybackException error) {
                Throwable cause = error.getCause();
                // Response-code errors are checked before the general IOException case, because
                // they are IOExceptions too. A 404 returns false, a 503 returns true, and a plain
                // socket timeout returns true.
                if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                    int code = ((HttpDataSource.InvalidResponseCodeException) cause).responseCode;
                    return code == HttpURLConnection.HTTP_INTERNAL_ERROR || code == HttpURLConnection.HTTP_UNAVAILABLE;
                }
                return cause instanceof IOException;
            }
        });

        // mediaItem is set only in the network branches; the local-file branch leaves it null.
        Uri uri = null;
        if (mediaItem != null && mediaItem.localConfiguration != null) {
            uri = mediaItem.localConfiguration.uri;
        }
        // A URI ending in "/Movie.mp4" shows "Movie.mp4"; without a URI the title is "Unknown".
        String videoName = uri != null ? uri.getLastPathSegment() : "Unknown";

        // These views come from the PlayerView's controller layout; the listeners below require
        // each of them to exist.
        back_button = playerView.findViewById(R.id.exo_back);
        setting_button = playerView.findViewById(R.id.exo_quality_setting);
        resize_button = playerView.findViewById(R.id.exo_resize);
        speed_button = playerView.findViewById(R.id.exo_speed);
        forward_button = playerView.findViewById(R.id.exo_forward);
        backward_button = playerView.findViewById(R.id.exo_backward);
        play_pause_button = playerView.findViewById(R.id.exo_play_pause_button);
        fullscreen_button = playerView.findViewById(R.id.exo_full);
        info_linear = playerView.findViewById(R.id.LinerPro);
        exo_title = playerView.findViewById(R.id.exo_title);
        exo_title.setText(videoName);

        // Separate from the activity-wide swipe detector; it serves only the PlayerView's own
        // touch listener below.
        GestureDetector doubleTapGesture = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                int screenWidth = playerView.getWidth();
                long seekTime = 10000; // 10 seconds in milliseconds

                // Splits at half the view width. With a width of 1080, a tap at x = 400 rewinds
                // and a tap at x = 700 skips ahead.
                if (e.getX() < screenWidth / 2) {
                    // Double tap on the left side: rewind 10 seconds
                    exoPlayer.seekTo(Math.max(exoPlayer.getCurrentPosition() - seekTime, 0));
                } else {
                    // Double tap on the right side: fast forward 10 seconds
                    exoPlayer.seekTo(Math.min(exoPlayer.getCurrentPosition() + seekTime, exoPlayer.getDuration()));
                }

                // Hidden so that a seek gesture does not leave the controller up.
                playerView.hideController();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single tap toggles the controller and resumes a paused video
                if (counter == 1) {
                    counter = 0;
                    playerView.hideController();
                    // Resumes only when paused and not ended, and switches the icon to pause to
                    // match.
                    if (!exoPlayer.isPlaying()) {
                        if (!(endplay == 1)){
                            exoPlayer.play();
                            play_pause_button.setImageDrawable(getDrawable(R.drawable.pause));
                        }
                    }

                } else {
                    counter = 1;
                    playerView.showController();
                }
                return true;
            }
        });

        // Auto-show is off, so the controller appears only through taps and explicit
        // showController calls.
        playerView.setControllerAutoShow(false);
        playerView.setUseController(true); // ensure controls exist

        // Returning true consumes every touch, so the PlayerView's built-in tap toggle never runs.
        // onSingleTapConfirmed toggles the controller instead.
        playerView.setOnTouchListener((v, event) -> {
            doubleTapGesture.onTouchEvent(event);
            return true;
        });

        speed_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Show an AlertDialog to select the playback speed
                AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this);
                builder.setTitle("Set Speed");
                builder.setItems(speed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface _dialog, int _which) {
                        // _which is the index into the speed labels.
                        if (_which == 0) {
                            // Set the playback speed to 0.5x
                            exoPlayer.setPlaybackParameters(new PlaybackParameters(0.5f));
                        }
                        if (_which == 1) {
                            // Set the playback speed to 0.75x
                            exoPlayer.setPlaybackParameters(new PlaybackParameters(0.75f));
                        }
                        if (_which == 2) {
                            // Set the playback speed to 1x (Normal)
                            exoPlayer.setPlaybackParameters(new PlaybackParameters(1.0f));
                        }
                        if (_which == 3) {
                            // Set the playback speed to 1.25x
                            exoPlayer.setPlaybackParameters(new PlaybackParameters(1.25f));
                        }
                        if (_which == 4) {
                            // Set the playback speed to 1.5x
                            exoPlayer.setPlaybackParameters(new PlaybackParameters(1.5f));
                        }
                    }
                });
                builder.show();
            }
        });

        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {

                // READY shows every control and hides the spinner.
                if (playbackState == Player.STATE_READY) {
                    speed_button.setVisibility(View.VISIBLE);
                    back_button.setVisibility(View.VISIBLE);
                    setting_button.setVisibility(View.VISIBLE);
                    resize_button.setVisibility(View.VISIBLE);
                    forward_button.setVisibility(View.VISIBLE);
                    backward_button.setVisibility(View.VISIBLE);
                    info_linear.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    play_pause_button.setVisibility(View.VISIBLE);

                } else if (playbackState == Player.STATE_ENDED) {

                    // End of playback forces portrait and the 200 dp inline layout, so the retry
                    // button is shown at the small size.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // 200 dp in pixels; at a density of 2.75 this is 550 px.
                    layoutParams.height = (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
                    playerView.setLayoutParams(layoutParams);

                    exo_title.setVisibility(View.INVISIBLE);
                    fullscreen_button.setImageDrawable(getDrawable(R.drawable.fullscreenclose));
                    counter = 0;
                    endplay = 1;

                    isFullScreen = false;
                    speed_button.setVisibility(View.GONE);
                    setting_button.setVisibility(View.GONE);
                    resize_button.setVisibility(View.GONE);
                    forward_button.setVisibility(View.GONE);
                    backward_button.setVisibility(View.GONE);
                    info_linear.setVisibility(View.GONE);
                    exo_title.setVisibility(View.GONE);
                    playerView.showController();

                    progressBar.setVisibility(View.GONE);
                    play_pause_button.setVisibility(View.VISIBLE);
                    play_pause_button.setImageDrawable(getDrawable(R.drawable.retry));
                    // Resetting the saved position to "0" makes the next open start from the
                    // beginning rather than at the end.
                    resume.edit().putString(vUrl, "0").commit();

                } else if (playbackState == Player.STATE_BUFFERING) {
                    // bufferingStop = 1 marks a stop caused by buffering. onIsPlayingChanged checks
                    // it so that losing playback while buffering does not start the ad chain in
                    // _date_time_set.
                    bufferingStop = 1;
                    progressBar.setVisibility(View.VISIBLE);
                    // The button is hidden while buffering and given the pause icon, so it shows
                    // pause when READY brings it back.
                    play_pause_button.setVisibility(View.INVISIBLE);
                    play_pause_button.setImageDrawable(getDrawable(R.drawable.pause));

                } else {
                    // IDLE and the other states hide the spinner and show the button.
                    progressBar.setVisibility(View.GONE);
                    play_pause_button.setVisibility(View.VISIBLE);
                }
            }
        });

        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Every isPlaying change replaces the 10-second repeating task on _timer. Each
                // task keeps the isPlaying value it captured, so only a task created on a start of
                // playback writes the position. The position is stored as a millisecond string
                // under vUrl in the "add" preferences, and onCreate reads it back.
                if (savePosition != null) {
                    savePosition.cancel();
                }
                savePosition = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isPlaying) {
                                    resume.edit().putString(vUrl, String.valueOf(exoPlayer.getCurrentPosition())).commit();
                                }
                            }
                        });
                    }
                };
                // First save 10 s after the change, then every 10 s. If playback starts at 0:30,
                // the first write stores about 0:40.
                _timer.scheduleAtFixedRate(savePosition, 10000, 10000);
                if (isPlaying) {
                    // adStep is null until an ad chain has started; the catch absorbs that case.
                    try {
                        adStep.cancel();
                    } catch (Exception e) {
                        // Ignore exception if timer not initialized
                    }
                    bufferingStop = 0;
                    // A successful start ends the failure run, so a later error gets a full set of
                    // retries.
                    retryCount = 0;
                    // Keeps the display awake only while playing.
                    playerView.setKeepScreenOn(true);
                } else {
                    playerView.setKeepScreenOn(false);
                    // Only a stop that is not preceded by buffering (bufferingStop still 0) counts
                    // as a user pause and may open the ad tab. bufferingStop goes back to 0
                    // whenever playback resumes.
                    if (0 == bufferingStop) {
                        _date_time_set();
                    }
                }
            }
        });

        resize_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View _view) {
                if (RESIZE_MODE == 0) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    RESIZE_MODE = 1;
                } else if (RESIZE_MODE == 1) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    RESIZE_MODE = 2;
                } else if (RESIZE_MODE == 2) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    RESIZE_MODE = 3;
                } else if (RESIZE_MODE == 3) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    RESIZE_MODE = 0;
                }

            }
        });

        setting_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View _view) {
                // Opens the track dialog only when the player has selectable tracks and no dialog
                // is already open.
                if (!isShowingTrackSelectionDialog && TrackSelectionDialog.willHaveContent(exoPlayer)) {
                    isShowingTrackSelectionDialog = true;
                    // The dismiss listener clears the guard flag so that the next click can open a
                    // new dialog.
                    TrackSelectionDialog trackSelectionDialog = TrackSelectionDialog.createForPlayer(exoPlayer, /* onDismissListener= */ dismissedDialog -> isShowingTrackSelectionDialog = false);
                    trackSelectionDialog.show(getSupportFragmentManager(), /* tag= */ null);

                }
            }
        });

        play_pause_button.setOnClickListener(v -> {
            // After an ended run the button acts as retry: it clears endplay, seeks to 0 and
            // plays.
            if (endplay == 1) {
                endplay = 0;
                exoPlayer.seekTo(0);
                exoPlayer.play();
                back_button.setVisibility(View.INVISIBLE);
            } else {
                // Otherwise it flips playWhenReady, and the icon follows the new value: pause
                // while playing, play while paused.
                exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
                play_pause_button.setImageResource(exoPlayer.getPlayWhenReady() ? R.drawable.pause : R.drawable.play);
            }
        });

        // Seeks 10 s past the current position.
        forward_button.setOnClickListener(v -> exoPlayer.seekTo(exoPlayer.getCurrentPosition() + 10000));
        backward_button.setOnClickListener(v -> {
            // Clamps at 0: at 4000 ms the target is -6000, so it seeks to 0.
            long position = exoPlayer.getCurrentPosition() - 10000;
            if (position < 0) {
                exoPlayer.seekTo(0);
            } else {
                exoPlayer.seekTo(exoPlayer.getCurrentPosition() - 10000);
            }
        });

        back_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View _view) {
                // In fullscreen, back only requests portrait, and onConfigurationChanged restores
                // the inline layout; otherwise the activity closes.
                if (isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish(); // Close the activity
                }
            }
        });

        fullscreen_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View _view) {
                // Only requests the orientation; the layout and system bars change in
                // onConfigurationChanged when the change arrives there.
                if (isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            }
        });
    }

    private void initialize(Bundle _savedInstanceState) {
        // Binds the layout views used by the related list, the details panel and the watch-list
        // and share buttons.
        main = findViewById(R.id.main);
        listview1 = findViewById(R.id.listview1);
        linear1 = findViewById(R.id.linear1);
        textview5 = findViewById(R.id.textview5);
        grid_layout = findViewById(R.id.grid_layout);
        linear7 = findViewById(R.id.linear7);
        listview2 = findViewById(R.id.listview2);
        linear2 = findViewById(R.id.linear2);
        titles = findViewById(R.id.titles);
        textview6 = findViewById(R.id.textview6);
        linear3 = findViewById(R.id.linear3);
        linear4 = findViewById(R.id.linear4);
        linear5 = findViewById(R.id.linear5);
        linear6 = findViewById(R.id.linear6);
        button3 = findViewById(R.id.button3);
        textview1 = findViewById(R.id.textview1);
        button5 = findViewById(R.id.button5);
        textview2 = findViewById(R.id.textview2);
        button6 = findViewById(R.id.button6);
        textview3 = findViewById(R.id.textview3);
        button7 = findViewById(R.id.button7);
        textview4 = findViewById(R.id.textview4);
        progressbar1 = findViewById(R.id.progressbar1);
        // Each preference file is opened by name here; several share key names, such as
        // "watchgrid", with different meanings.
        day = getSharedPreferences("night", Activity.MODE_PRIVATE);
        General = new RequestNetwork(this);
        play = getSharedPreferences("new", Activity.MODE_PRIVATE);
        dialog1 = new AlertDialog.Builder(this);
        ads = getSharedPreferences("Ads", Activity.MODE_PRIVATE);
        watch = getSharedPreferences("list", Activity.MODE_PRIVATE);
        dio = new AlertDialog.Builder(this);
        detail = new RequestNetwork(this);
        error = getSharedPreferences("data", Activity.MODE_PRIVATE);

        textview6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // The first condition opens the detail list, and a 500 ms task then sets
                // detailsShown = 1. Because detailsShown is still 0 when the second condition runs
                // on the same click, the list does not open and close in one tap. Clicks inside
                // that 500 ms window do nothing visible.
                if ((detailsShown == 0) && !watch.getString("DT10383", "").equals("")) {
                    textview6.setBackgroundResource(R.drawable.ic_expand_less_white);
                    listview2.setVisibility(View.VISIBLE);
                    linear2.setVisibility(View.GONE);
                    // The details JSON cached by the detail listener's delayed task; with no cache
                    // yet the outer check skips this block.
                    details = new Gson().fromJson(watch.getString("DT10383", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
                    number = details.size();
                    index = number - 1;
                    // Walks from the last index down, so removals never shift entries not yet
                    // visited. With the title "Alpha", "Alpha Part 2" stays and "Beta" is removed,
                    // because matching ignores case.
                    for (int _repeat49 = 0; _repeat49 < (int) number; _repeat49++) {
                        output = details.get((int) index).get("set1").toString();
                        if (titles.getText().toString().length() > output.length() || !output.toLowerCase().contains(titles.getText().toString().toLowerCase())) {
                            details.remove((int) index);
                        }
                        index--;
                    }
                    // The adapter reads the details field, which now holds only the filtered
                    // entries.
                    listview2.setAdapter(new Listview2Adapter(details));
                    ((BaseAdapter) listview2.getAdapter()).notifyDataSetChanged();
                    times = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    {
                                        detailsShown = 1;
                                    }
                                }
                            });
                        }
                    };
                    // detailsShown turns to 1 only after 500 ms.
                    _timer.schedule(times, 500);
                }
                if (detailsShown == 1) {
                    textview6.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_white);
                    listview2.setVisibility(View.GONE);
                    linear2.setVisibility(View.VISIBLE);
                    detailsShown = 0;
                }
            }
        });

        linear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // HLS playlist URLs are refused. Each item is added once, because its Ulink marker
                // becomes "yes".
                if (!sendable.contains(".m3u8")) {
                    if (!("yes".equals(watch.getString(Ulink, "")))) {
                        // "watchenable" records whether a stored list exists. The first save
                        // writes the in-memory list; later saves reload the stored list and append
                        // to it.
                        if (!("yes".equals(watch.getString("watchenable", "")))) {
                            watchli = new HashMap<>();
                            watchli.put("set1", image);
                            watchli.put("set2", sendable);
                            watchs.add(watchli);
                            watch.edit().putString("watchlist", new Gson().toJson(watchs)).commit();

                            watch.edit().putString(Ulink, "yes").commit();
                            watch.edit().putString("watchenable", "yes").commit();
                            button3.setBackgroundResource(R.drawable.ic_my_library_add_128_28632);
                        } else {
                            watchs = new Gson().fromJson(watch.getString("watchlist", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                            watchli = new HashMap<>();
                            watchli.put("set1", image);
                            watchli.put("set2", sendable);
                            watchs.add(watchli);
                            watch.edit().putString("watchlist", new Gson().toJson(watchs)).commit();
                            watch.edit().putString(Ulink, "yes").commit();
                            button3.setBackgroundResource(R.drawable.ic_my_library_add_128_28632);
                        }
                    }
                } else {
                    // Reached for ".m3u8" URLs.
                    SketchwareUtil.showMessage(getApplicationContext(), "unable to save this file..");
                }
            }
        });

        linear6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Builds the share text from the current title and a fixed promotional message.
                share = "Now I'm Watching ".concat(current).concat("\nOn Tamil Box Office App \n\nWatch Latest Movies And 5000+ Tamil Contants Only On Tamil Box Office App.\n\nAndroid Mobile & Google TV\n\nDownload & Install Now\nhttps://streamsite.example/download.html");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, share);
                // A chooser lets the user pick the app that receives the text.
                startActivity(Intent.createChooser(intent, "Share using"));
            }
        });

        _General_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _tag, final String _response, HashMap<String, Object> _responseHeaders) {
                // A response containing "/head" is treated as a failed fetch and the mirror is
                // requested instead, tagged "B". onErrorResponse does the same for a request that
                // got no answer, unless that request was the mirror's.
                if (_response.contains("/head")) {
                    General.startRequestNetwork(RequestNetworkController.GET, "https://mirror.streamsite.example/App%20Host/DD02829.txt", "B", _General_request_listener);

                } else {
                    try {
                        // When "onetimeview" is "yes", the fresh response fills the list and
                        // "onetimeview" is cleared. Otherwise the list is rebuilt from the copy
                        // cached in ads "watchgrid". A parse failure falls back to that cache
                        // when it is non-empty.
                        if (ads.getString("onetimeview", "").equals("yes")) {
                            progressbar1.setVisibility(View.GONE);
                            // The response must be a JSON array of string-keyed maps; any other
                            // shape throws and goes to the catch below.
                            list_map = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                            listview1.setAdapter(new Listview1Adapter(list_map));
                            ((BaseAdapter) listview1.getAdapter()).notifyDataSetChanged();
                            _GridView(list_map);
                            ads.edit().putString("onetimeview", "no").commit();
                            // Tells the delayed task to cache this response.
                            error.edit().putString("watchgrid", "yes").commit();
                        } else {
                            progressbar1.setVisibility(View.GONE);
                            // The cached JSON lives in the ads file under "watchgrid", while the
                            // flag of the same name lives in the error file.
                            list_map = new Gson().fromJson(ads.getString("watchgrid", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                            listview1.setAdapter(new Listview1Adapter(list_map));
                            ((BaseAdapter) listview1.getAdapter()).notifyDataSetChanged();
                            _GridView(list_map);
                        }
                    } catch (Exception e) {
                        if (!ads.getString("watchgrid", "").equals("")) {
                            progressbar1.setVisibility(View.GONE);
                            list_map = new Gson().fromJson(ads.getString("watchgrid", ""), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                            listview1.setAdapter(new Listview1Adapter(list_map));
                            ((BaseAdapter) listview1.getAdapter()).notifyDataSetChanged();
                            _GridView(list_map);
                        }
                        // With the flag "no", the delayed task does not copy an unparsable
                        // response into the cache.
                        error.edit().putString("watchgrid", "no").commit();
                    }

                }

                // The response is cached 2 seconds later, and only if the flag error "watchgrid"
                // is "yes". Two different preference files use the key "watchgrid": "error" holds
                // the flag and "ads" holds the JSON.
                times = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                {
                                    if ("yes".equals(error.getString("watchgrid", ""))) {
                                        ads.edit().putString("watchgrid", _response).commit();
                                    }
                                }
                            }
                        });
                    }
                };
                _timer.schedule(times, 2000);
            }

            @Override
            public void onErrorResponse(String _tag, String _message) {
                if (!"B".equals(_tag)) {
                    General.startRequestNetwork(RequestNetworkController.GET, "https://mirror.streamsite.example/App%20Host/DD02829.txt", "B", _General_request_listener);
                }
            }
        };

        // Every callback is empty; the listener is only registered here and removed in onDestroy.
        _television_child_listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot _snapshot, String _previousChildName) {

            }

            @Override
            public void onChildChanged(DataSnapshot _snapshot, String _previousChildName) {

            }

            @Override
            public void onChildMoved(DataSnapshot _snapshot, String _previousChildName) {

            }

            @Override
            public void onChildRemoved(DataSnapshot _snapshot) {

            }

            @Override
            public void onCancelled(DatabaseError _error) {

            }
        };
        television.addChildEventListener(_television_child_listener);

        _detail_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _tag, final String _response, HashMap<String, Object> _responseHeaders) {

                // The flag is set to "yes" for each response, so 2 seconds later the response is
                // cached under "DT10383". The details panel reads only that cache.
                try {
                    error.edit().putString("DT10383ERROR", "yes").commit();
                } catch (Exception e) {
                    error.edit().putString("DT10383ERROR", "no").commit();

                }

                times = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                {
                                    if ("yes".equals(error.getString("DT10383ERROR", ""))) {
                                        watch.edit().putString("DT10383", _response).commit();
                                    }
                                }
                            }
                        });
                    }
                };
                _timer.schedule(times, 2000);

            }

            @Override
            public void onErrorResponse(String _tag, String _message) {
                // A request that got no answer asks the mirror once, tagged "B".
                if (!"B".equals(_tag)) {
                    detail.startRequestNetwork(RequestNetworkController.GET, "https://mirror.streamsite.example/App%20Host/Details.txt", "B", _detail_request_listener);
                }
            }
        };
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this intent.
        super.onNewIntent(intent);
        setIntent(intent); // Update the activity's intent
        String incomingLink = intent.getStringExtra("url");

        // A different URL finishes this instance and starts a fresh one with the new intent. The
        // same URL, or no URL, keeps the current playback.
        if (incomingLink != null && !incomingLink.equals(setlink)) {
            finish(); // Close current activity
            startActivity(intent); // Start fresh activity for new link
        }
    }

    private void initializeLogic() {
        // Starts the related-items fetch; its listener falls back to the mirror and fills
        // listview1 and the grid.
        General.startRequestNetwork(RequestNetworkController.GET, "https://primary.streamsite.example/App%20Host/DD02829.txt", "A", _General_request_listener);
        // Lets the window draw into the display cutout on short edges, from API 28 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }

        // Every branch removes the fixed text in remove from the last path segment and then drops
        // the extension: 5 characters in the ".m3u8" branch and 4 otherwise. A segment "Clip.mp4"
        // gives "Clip".
        if (getIntent().getStringExtra("url").contains("Tamil Box Office App.mkv")) {
            remove = "Tamil Box Office App";
            value = Uri.parse(getIntent().getStringExtra("url")).getLastPathSegment().replace(remove, "");
            current = value.substring(0, value.length() - 4);
        } else {
            if (getIntent().getStringExtra("url").contains("Tamil Box Office App.mp4")) {
                remove = "Tamil Box Office App";
                value = Uri.parse(getIntent().getStringExtra("url")).getLastPathSegment().replace(remove, "");
                current = value.substring(0, value.length() - 4);
            } else {
                if (getIntent().getStringExtra("url").contains("Tamil Box Office App.m3u8")) {
                    remove = "Tamil Box Office App";
                    value = Uri.parse(getIntent().getStringExtra("url")).getLastPathSegment().replace(remove, "");
                    current = value.substring(0, value.length() - 5);
                } else {
                    remove = "Tamil Box Office App";
                    value = Uri.parse(getIntent().getStringExtra("url")).getLastPathSegment().replace(remove, "");
                    current = value.substring(0, value.length() - 4);
                }
            }
        }
        titles.setText(current);

        // Drops the last 4 characters, so "Movie.mp4" gives "Movie". A segment shorter than 4
        // characters throws.
        Ulink = Uri.parse(getIntent().getStringExtra("url")).getLastPathSegment().substring(0, Uri.parse(getIntent().getStringExtra("url")).getLastPathSegment().length() - 4);
        // Shows the saved icon when this item is already in the watch list.
        if ("yes".equals(watch.getString(Ulink, ""))) {
            button3.setBackgroundResource(R.drawable.ic_my_library_add_128_28632);
        }
        sendable = getIntent().getStringExtra("url");
        image = getIntent().getStringExtra("img");
        listview2.setVisibility(View.GONE);
        // Starts the details fetch; its response is cached for the details panel.
        detail.startRequestNetwork(RequestNetworkController.GET, "https://primary.streamsite.example/App%20Host/Details.txt", "A", _detail_request_listener);
        // Saved for comparison in onNewIntent.
        setlink = getIntent().getStringExtra("url");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the swipe detector before normal dispatch. Its result is ignored, so
        // the detector never consumes events.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Both thresholds are raw pixels, and the velocity threshold is pixels per second.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only flings that start at most 800 px from the top count. A fling from y = 300 to y
            // = 520 with 40 px of sideways motion is vertical and longer than 100 px, so it enters
            // PiP if fast enough.
            if (e1.getY() <= 800) {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                if (Math.abs(diffY) > Math.abs(diffX)) {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            // Swipe Down -> Enter PiP Mode
                            enterPipMode();
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true; // Required for fling detection
        }
    }

    private void enterPipMode() {
        Log.d("Gesture", "Swipe down detected");
        // Runs only when not in fullscreen and while playing.
        if (!isFullScreen && exoPlayer.isPlaying()) {
            // enterPictureInPictureMode throws IllegalArgumentException for an aspect ratio
            // outside about 1:2.39 to 2.39:1. A 1080 by 550 view gives about 1.96, which is inside
            // that range.
            Rational rational = new Rational(playerView.getWidth(), playerView.getHeight());
            PictureInPictureParams pipParams = new PictureInPictureParams.Builder().setAspectRatio(rational).build();
            enterPictureInPictureMode(pipParams);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Check the orientation
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape mode (go full screen)
            exo_title.setVisibility(View.VISIBLE);
            // Landscape goes immersive, the player fills the window, and the fullscreen icon
            // changes to the open state.
            fullscreen_button.setImageDrawable(getDrawable(R.drawable.fullscreenopen));
            // Set the system UI visibility to hide the status and navigation bars
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

            // Set the playerView to fill the screen
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(layoutParams);

            isFullScreen = true;

        } else {
            // Portrait mode (return to normal screen)
            exo_title.setVisibility(View.INVISIBLE);
            fullscreen_button.setImageDrawable(getDrawable(R.drawable.fullscreenclose));
            // Clear the system UI visibility
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Clears the portrait request made by the back or fullscreen button, so the device
            // orientation applies again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            // Set the playerView to its normal size (or use specific width/height if needed)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Back to the 200 dp inline height used everywhere outside fullscreen.
            layoutParams.height = (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
            playerView.setLayoutParams(layoutParams);

            isFullScreen = false;

        }
    }

    @Override
    public void onUserLeaveHint() {
        // Pressing home while playing moves the video into a PiP window from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (exoPlayer.isPlaying()) {
                Rational rational = new Rational(playerView.getWidth(), playerView.getHeight());
                PictureInPictureParams pipParams = new PictureInPictureParams.Builder().setAspectRatio(rational).build();
                enterPictureInPictureMode(pipParams);
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        if (isInPictureInPictureMode) {
            // Inside PiP the video fills the small window and the controller stays hidden.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            playerView.hideController();
            fullscreen_button.setImageDrawable(getDrawable(R.drawable.fullscreenopen));
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Set the playerView to fill the screen
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(layoutParams);
            isFullScreen = true;

        } else {
            // Portrait mode (return to normal screen)
            playerView.showController();
            // Leaving PiP restores the inline layout, the FIT resize mode and the visible
            // controller.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            fullscreen_button.setImageDrawable(getDrawable(R.drawable.fullscreenclose));
            // Clear the system UI visibility
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Set the playerView to its normal size (or use specific width/height if needed)
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
            playerView.setLayoutParams(layoutParams);

            isFullScreen = false;
        }

        // If the activity is no longer started (PiP window closed), release the player
        if (getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
            exoPlayer.release();
            // Also removes the task from recents, so a closed PiP window does not leave a stopped
            // player behind.
            finishAndRemoveTask();
        }
    }

    @Override
    protected void onDestroy() {
        // Ensure the player is released when the app is closed
        super.onDestroy();
        // Releasing the player and cancelling _timer keeps pending save, cache and ad tasks from
        // running after destruction.
        exoPlayer.release();
        _timer.cancel();
        television.removeEventListener(_television_child_listener);
    }

    @Override
    public void onBackPressed() {
        // Fullscreen back restores the portrait layout directly instead of closing.
        if (isFullScreen) {
            // Switch to portrait mode when in full screen mode
            exo_title.setVisibility(View.INVISIBLE);
            fullscreen_button.setImageDrawable(getDrawable(R.drawable.fullscreenclose));
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Set the playerView to its normal size (or use specific width/height if needed)
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (200 * getApplicationContext().getResources().getDisplayMetrics().density);
            playerView.setLayoutParams(layoutParams);

            isFullScreen = false;
        } else {
            // While playing, back moves to PiP; otherwise the activity closes, and the player and
            // any pending ad step are stopped.
            if (exoPlayer.isPlaying()) {
                Rational rational = new Rational(playerView.getWidth(), playerView.getHeight());
                PictureInPictureParams pipParams = new PictureInPictureParams.Builder().setAspectRatio(rational).build();
                enterPictureInPictureMode(pipParams);
            } else {
                // If not in full screen, finish the activity and release the player
                super.onBackPressed();
                exoPlayer.release();
                if (adStep != null) {
                    adStep.cancel();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // adStep is null until the first ad chain starts, and the catch absorbs that case. Cancelling
        // here stops a pending ad step from firing while the activity is in the background.
        try {
            adStep.cancel();
        } catch (Exception e) {
            // Ignore exception if timer not initialized
        }
    }

    public void _date_time_set() {
        adsnowC = Calendar.getInstance();
        // The chain starts only when now is at or past the stored "playoff" time in ms.
        if (!(adsnowC.getTimeInMillis() < Double.parseDouble(ads.getString("playoff", "")))) {
            // Two 500 ms steps run in order. The first forces portrait, and the second opens the
            // "play_back" page and pushes "playoff" 15 minutes ahead. For example, with now =
            // 1,000,000 ms the next allowed time is 1,900,000 ms. Both steps reuse adStep, so onPause
            // cancels whichever step is pending.
            adStep = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Portrait is requested before the page opens, 500 ms ahead of the
                            // second step.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            adStep = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Opens the stored "play_back" URL, then sets the next
                                            // allowed time 15 minutes ahead.
                                            _open_chrome_tab(ads.getString("play_back", ""));
                                            adsnowC = Calendar.getInstance();
                                            adsnowC.add(Calendar.MINUTE, 15);
                                            ads.edit().putString("playoff", String.valueOf(adsnowC.getTimeInMillis())).commit();
                                        }
                                    });
                                }
                            };
                            _timer.schedule(adStep, 500);
                        }
                    });
                }
            };
            _timer.schedule(adStep, 500);
        }
    }

    public void _open_chrome_tab(final String _url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // Slides the tab in from the bottom and back out downward.
        builder.setStartAnimations(this, R.anim.slide_in_up, R.anim.no_animation);
        builder.setExitAnimations(this, R.anim.no_animation, R.anim.slide_out_down);
        CustomTabsIntent customTabsIntent = builder.build();
        if (0 == nun) {
            try {
                // Pins the intent to the browser package named here, so an installation without
                // that package throws and goes to account().
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(getCurrentContext(this), Uri.parse(_url));
                times = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                i = new Intent(PlayerActivity.this, AdgurdActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(i);
                            }
                        });
                    }
                };
                // 350 ms after the tab opens, AdgurdActivity is started without an animation.
                _timer.schedule(times, 350);
            } catch (Exception e) {
                account();
            }
        }
    }

    /**
     * Overloads return a Context for an activity, a fragment or a dialog fragment; the fragment
     * forms return the host activity.
     */
    public Context getCurrentContext(Context _context) {
        return _context;
    }

    public Context getCurrentContext(Fragment _fragment) {
        return _fragment.getActivity();
    }

    public Context getCurrentContext(DialogFragment _dialogFragment) {
        return _dialogFragment.getActivity();
    }

    public void account() {
        // Shows the "account" layout as a dialog that the back key cannot dismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.account, null);
        builder.setView(view);
        builder.setCancelable(false);
        builder.show();
    }


    /**
     * Binds the related items for listview1 and the grid. getCount uses _data, and each row reads
     * list_map at its position; every caller here passes list_map.
     */
    public class Listview1Adapter extends BaseAdapter {
        ArrayList<HashMap<String, Object>> _data;

        public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
            _data = _arr;
        }

        @Override
        public int getCount() {
            return _data.size();
        }

        @Override
        public HashMap<String, Object> getItem(int _index) {
            return _data.get(_index);
        }

        @Override
        public long getItemId(int _index) {
            return _index;
        }

        @Override
        public View getView(final int _position, View _v, ViewGroup _container) {
            LayoutInflater _inflater = getLayoutInflater();
            View _view = _v;
            // Reuses the recycled row when one is given and inflates "movies" only the first time.
            if (_view == null) {
                _view = _inflater.inflate(R.layout.movies, null);
            }

            final LinearLayout linear1 = _view.findViewById(R.id.linear1);
            final ImageView imageview1 = _view.findViewById(R.id.imageview1);
            final TextView textview1 = _view.findViewById(R.id.textview1);

            // Glide loads the "set1" image URI, and the text shows "set2".
            Glide.with(getApplicationContext()).load(Uri.parse(list_map.get(_position).get("set1").toString())).into(imageview1);
            textview1.setText(list_map.get(_position).get("set2").toString());

            linear1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    // Opens the tapped item's "set2" URL in a new PlayerActivity and finishes this
                    // one, so back does not return to it.
                    go.setAction(Intent.ACTION_VIEW);
                    go.setClass(getApplicationContext(), PlayerActivity.class);
                    go.putExtra("url", list_map.get(_position).get("set2").toString());
                    startActivity(go);
                    finish();
                }
            });
            return _view;
        }
    }

    @Deprecated
    public void showMessage(String _s) {
        // Short toast through the application context.
        Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
    }

    public void _GridView(final ArrayList<HashMap<String, Object>> _data) {
        // Each call builds a new 3-column grid and appends it to grid_layout, so every call adds
        // another grid.
        GridView gridview = new GridView(this);
        gridview.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridview.setNumColumns(3);
        gridview.setColumnWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        gridview.setVerticalSpacing(10);
        gridview.setHorizontalSpacing(10);
        gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridview.setAdapter(new Listview1Adapter(_data));
        ((BaseAdapter) gridview.getAdapter()).notifyDataSetChanged();
        grid_layout.addView(gridview);
        // Clicks are handled by each row's own click listener; this item listener is empty.
        gridview.setOnItemClickListener(new GridView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View v, int index, long id) {


            }
        });
    }

    @Deprecated
    public int getLocationX(View _v) {
        int _location[] = new int[2];
        // Window coordinates, not screen coordinates.
        _v.getLocationInWindow(_location);
        return _location[0];
    }

    @Deprecated
    public int getLocationY(View _v) {
        int _location[] = new int[2];
        _v.getLocationInWindow(_location);
        return _location[1];
    }

    /**
     * Binds the filtered details to three text views, using "set4", "set2" and "set3" from the
     * details field.
     */
    public class Listview2Adapter extends BaseAdapter {
        ArrayList<HashMap<String, Object>> _data;

        public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
            _data = _arr;
        }

        @Override
        public int getCount() {
            return _data.size();
        }

        @Override
        public HashMap<String, Object> getItem(int _index) {
            return _data.get(_index);
        }

        @Override
        public long getItemId(int _index) {
            return _index;
        }

        @Override
        public View getView(final int _position, View _v, ViewGroup _container) {
            LayoutInflater _inflater = getLayoutInflater();
            View _view = _v;
            if (_view == null) {
                // Inflates "details" only when there is no recycled row to reuse.
                _view = _inflater.inflate(R.layout.details, null);
            }

            final TextView textview1 = _view.findViewById(R.id.textview1);
            final TextView textview2 = _view.findViewById(R.id.textview2);
            final TextView textview3 = _view.findViewById(R.id.textview3);

            textview1.setText(details.get(_position).get("set4").toString());
            textview2.setText(details.get(_position).get("set2").toString());
            textview3.setText(details.get(_position).get("set3").toString());

            return _view;
        }
    }

    @Deprecated
    public int getRandom(int _min, int _max) {
        Random random = new Random();
        // Inclusive on both ends: for 3 to 5, nextInt(3) + 3 yields 3, 4 or 5. A max below min
        // makes nextInt throw.
        return random.nextInt(_max - _min + 1) + _min;
    }

    @Deprecated
    public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
        ArrayList<Double> _result = new ArrayList<Double>();
        // Keeps only positions whose checked value is true, returned as doubles.
        SparseBooleanArray _arr = _list.getCheckedItemPositions();
        for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
            if (_arr.valueAt(_iIdx))
                _result.add((double) _arr.keyAt(_iIdx));
        }
        return _result;
    }

    @Deprecated
    public float getDip(int _input) {
        // Converts dp to px: at a density of 2, an input of 10 returns 20.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
    }

    @Deprecated
    public int getDisplayWidthPixels() {
        // Current display width in pixels; it changes with orientation.
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Deprecated
    public int getDisplayHeightPixels() {
        // Current display height in pixels; it changes with orientation.
        return getResources().getDisplayMetrics().heightPixels;
    }
}

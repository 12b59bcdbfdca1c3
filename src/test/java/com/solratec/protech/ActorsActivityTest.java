/*
 * Robolectric tests of the launch screen, ActorsActivity. They check that the launcher intent
 * opens it with 26 visible buttons and that a button starts NewmovieActivity or CinemasActivity
 * with a "data" address under FILES. They also check how each start writes the "Ads" preferences
 * and what the screen's helper methods return. Each test builds a fresh activity, and Robolectric
 * gives each test empty preferences.
 */
package com.solratec.protech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActorsActivityTest {

    /**
     * This is the folder of the list files. Its spaces are already encoded as %20, and a file name
     * is appended as is.
     */
    static final String FILES = "http://media-host.example/App%20Host/Actors%20Hits/";

    /** Starts the app as a home screen does, and prints the labels of the buttons it shows. */
    @Test
    public void launcherStartsTheActorsScreenWithItsButtons() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solratec.protech");
        assertEquals(ActorsActivity.class.getName(), launch.getComponent().getClassName());
        ActorsActivity actors = Robolectric.buildActivity(ActorsActivity.class, launch).setup().get();
        ArrayList<String> labels = new ArrayList<>();
        collect(actors.getWindow().getDecorView(), labels);
        // The printout is only for reading; only the count is asserted.
        System.out.println("Actors screen: " + labels);
        assertEquals(26, labels.size());
    }

    /**
     * Walks the views depth-first in child order. A Button is recorded only when it and all its
     * ancestors are visible (isShown), and a Button's own children are not searched.
     */
    private static void collect(View view, ArrayList<String> labels) {
        if (view instanceof Button && view.isShown()) {
            labels.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), labels);
            }
        }
    }

    @Test
    public void buttonsOpenTheFilmListOrTheCinemasWithTheirOwnFile() {
        ActorsActivity actors = Robolectric.buildActivity(ActorsActivity.class).setup().get();
        // These are parallel arrays: button i must start screens[i] with FILES + files[i].
        // getNextStartedActivity takes each intent off the queue, so each click is checked on its
        // own.
        int[] buttons = {R.id.button1, R.id.button23, R.id.button2};
        Class<?>[] screens = {NewmovieActivity.class, CinemasActivity.class, NewmovieActivity.class};
        String[] files = {"RK52798.txt", "MC27375.txt", "KH84890.txt"};
        for (int i = 0; i < buttons.length; i++) {
            actors.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(actors).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(FILES + files[i], started.getStringExtra("data"));
        }
    }

    /**
     * Each start sets onetimeview back to "yes". A stored playoff is kept, as the planted "123"
     * survives the second start.
     */
    @Test
    public void eachStartAsksForAFreshGridAndKeepsTheAdTime() {
        SharedPreferences ads = RuntimeEnvironment.getApplication().getSharedPreferences("Ads", 0);
        Robolectric.buildActivity(ActorsActivity.class).setup();
        assertEquals("yes", ads.getString("onetimeview", ""));
        assertFalse(ads.getString("playoff", "").isEmpty());
        ads.edit().putString("onetimeview", "no").putString("playoff", "123").commit();
        Robolectric.buildActivity(ActorsActivity.class).setup();
        assertEquals("yes", ads.getString("onetimeview", ""));
        assertEquals("123", ads.getString("playoff", ""));
    }

    @Test
    public void helpersGiveTheirResults() {
        ActorsActivity actors = Robolectric.buildActivity(ActorsActivity.class).setup().get();
        actors.showMessage("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        View second = actors.findViewById(R.id.linear3);
        // linear3 is expected right beside linear2 and 8 dp below linear1's top. getDip(8) is cast
        // to int because view positions are whole pixels.
        assertEquals(actors.getLocationX(actors.findViewById(R.id.linear2)) + actors.findViewById(R.id.linear2).getWidth(), actors.getLocationX(second));
        assertEquals(actors.getLocationY(actors.findViewById(R.id.linear1)) + (int) actors.getDip(8), actors.getLocationY(second));
        // Robolectric's default screen is 320 by 470 at density 1, so pixels equal dp here.
        assertEquals(320, actors.getDisplayWidthPixels());
        assertEquals(470, actors.getDisplayHeightPixels());
        // Fifty draws check that getRandom(1, 3) stays within both bounds, inclusive.
        for (int i = 0; i < 50; i++) {
            int random = actors.getRandom(1, 3);
            assertTrue(random >= 1 && random <= 3);
        }
        ListView list = new ListView(actors);
        list.setAdapter(new ArrayAdapter<>(actors, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setItemChecked(0, true);
        list.setItemChecked(2, true);
        // Checked positions come back as Doubles, in position order.
        assertEquals(List.of(0.0, 2.0), actors.getCheckedItemPositionsToArray(list));
    }
}

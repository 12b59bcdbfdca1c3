/*
 * Robolectric tests of the film list screen, reached from real ActorsActivity buttons. They serve
 * list files through LocalHosts and check the grid's contents and the intent a tap sends to
 * PlayerActivity. They also check that the cinema button gives the CinemasActivity subclass and
 * that both a failed request and a body that is not a list end in a toast.
 */
package com.solratec.protech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewmovieActivityTest {

    @Before
    public void serve() throws Exception {
        LocalHosts.start();
    }

    /** Taps a button of the actors screen and opens the screen that it starts. */
    @SuppressWarnings("unchecked")
    static NewmovieActivity fromActors(int button) throws Exception {
        ActorsActivity actors = Robolectric.buildActivity(ActorsActivity.class).setup().get();
        actors.findViewById(button).performClick();
        Intent list = shadowOf(actors).getNextStartedActivity();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(list.getComponent().getClassName());
        return (NewmovieActivity) Robolectric.buildActivity(screen, list).setup().get();
    }

    @Test
    public void theActorsFilmsLoadFromTheFileAndATapOpensThePlayer() throws Exception {
        LocalHosts.answer(ActorsActivityTest.FILES + "RK52798.txt", "[{\"set1\":\"http://media-host.example/a.png\",\"set2\":\"http://media-host.example/in/A.mp4\"},"
                + "{\"set1\":\"http://media-host.example/b.png\",\"set2\":\"http://media-host.example/in/B.mp4\"}]");
        NewmovieActivity films = fromActors(R.id.button1);
        GridView grid = films.findViewById(R.id.gridview1);
        // The adapter is set only after the answer has parsed, so its presence marks the end of
        // loading.
        LocalHosts.until(() -> grid.getAdapter() != null);
        assertEquals(View.GONE, films.findViewById(R.id.progressbar1).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        // With no view to recycle, getView inflates a new row for position 1.
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("http://media-host.example/in/B.mp4", ((TextView) row.findViewById(R.id.textview1)).getText().toString());
        row.findViewById(R.id.linear1).performClick();
        Intent play = shadowOf(films).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://media-host.example/in/B.mp4", play.getStringExtra("url"));
        assertEquals("http://media-host.example/b.png", play.getStringExtra("img"));
    }

    @Test
    public void aCinemaButtonOpensTheSameListScreen() throws Exception {
        LocalHosts.answer(ActorsActivityTest.FILES + "MC27375.txt", "[{\"set1\":\"http://media-host.example/c.png\",\"set2\":\"http://media-host.example/in/C.mp4\"}]");
        NewmovieActivity films = fromActors(R.id.button23);
        assertEquals(CinemasActivity.class, films.getClass());
        GridView grid = films.findViewById(R.id.gridview1);
        LocalHosts.until(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void aFailedRequestOrAPageThatIsNoListShowsItsMessage() throws Exception {
        // For a down host the proxy drops the connection after the request, so RequestNetwork
        // reports an error and the screen toasts its message.
        LocalHosts.down.add("media-host.example");
        fromActors(R.id.button1);
        LocalHosts.until(() -> ShadowToast.getLatestToast() != null);
        LocalHosts.down.clear();
        // Clearing the toasts means the second wait can only see the new one.
        ShadowToast.reset();
        // button3's file has no answer, so the 404 body "not found" reaches onResponse and fails
        // to parse as a list.
        fromActors(R.id.button3);
        LocalHosts.until(() -> ShadowToast.getLatestToast() != null);
    }
}

/*
 * Base class for the Robolectric tests. Before each test it clears the app's shared preferences,
 * starts a StubServer created with port 0, and points both endpoint properties at it; after each
 * test it drains the main looper and stops the server. Its helpers let subclasses run queued work,
 * poll for asynchronous results, and read RecyclerView rows and TextView text.
 */
package com.cylerix.jvocaflashcard;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cylerix.jporolibs.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class RoboTest {
    protected Application app;
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PrefUtil.Companion.getSharedPreferences(app).edit().clear().commit();
        server = new StubServer(0);
        // Both endpoints point at the same server by default; a test that needs one endpoint to
        // fail calls pointAt again before building its activity.
        pointAt(server.url(), server.url());
    }

    @After
    public void stopServer() {
        idle(); // runs what a last click posted, such as ButterKnife's re-enabling of clicks
        server.stop();
    }

    protected static void pointAt(String other, String vn) {
        System.setProperty("endpoint.other", other);
        System.setProperty("endpoint.vn", vn);
    }

    /** Runs the main looper until the condition holds (background work and network included). */
    protected static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds of idling plus a 50 ms sleep, about ten seconds in all, give background
        // threads time to post results; the final assert reports 'timed out' if the condition
        // still fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View row(RecyclerView rv, int position) {
        // Laying out in a fixed 1080 by 5000 box makes the RecyclerView bind its holders; a
        // position that is not laid out yields a null holder, so itemView throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

/*
 * Base class for tests that need the app talking to a local ComicServer. Before each test it
 * pauses frames, starts a new server on a free port, writes that server's url into the default
 * "server_url" preference and calls PrefUtils.applyNetworkSetting. After each test it stops the
 * server. idleUntil lets subclasses wait for asynchronous loads.
 */
package nightlock.peppercarrot;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;
import app.data.PrefUtils;
import comicserver.ComicServer;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;

/** Starts the comic server's stand-in and points the app at it, as MainActivity does at start. */
public abstract class ServerTest {
    protected ComicServer server;
    protected Context context;
    protected SharedPreferences preferences;

    @Before
    public void startServer() throws Exception {
        // Frames run only as the clock moves, so the pages' endless loading animation can't keep
        // the main looper busy for ever.
        ShadowChoreographer.setPaused(true);
        // A new server per test also gives an empty request list.
        server = new ComicServer();
        context = ApplicationProvider.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes at once, so the url is stored before applyNetworkSetting runs.
        preferences.edit().putString("server_url", server.url()).commit();
        PrefUtils.applyNetworkSetting(context);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until done, or 10 s have passed. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // On timeout it simply returns, leaving the caller's assertion to fail.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // idleFor moves the looper's clock and runs due tasks, and sleep gives background
            // threads real time to deliver results.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Runs anything posted by the final check.
        shadowOf(getMainLooper()).idle();
    }
}

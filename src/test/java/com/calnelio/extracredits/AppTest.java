/*
 * Shared setup and helpers for the screen tests: the banks API server is started once per run on
 * the port from the http.proxyPort property, each test makes background searches run on the
 * calling thread, and the helpers launch MainActivity, drain the main looper, follow started
 * intents into new screens and read rows and texts from lists.
 */
package com.calnelio.extracredits;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnelio.extracredits.services.MyApplication;
import com.calnelio.extracredits.services.Presentation.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.net.BindException;

import api.BanksApi;

/**
 * Base of the tests: the app runs under Robolectric and reaches the banks API stand-in through
 * http.proxyHost/http.proxyPort. Background work runs inline, its result on the next idle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startApi() throws Exception {
        try {
            BanksApi.start(Integer.getInteger("http.proxyPort"), new File("stubs/api/banks.xml"));
        } catch (BindException alreadyRunning) {
            // started by an earlier test class of this run
        }
    }

    @Before
    public void runTasksInline() {
        // Done before every test, so a search started by a click finishes on the test thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    protected static MyApplication application() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    protected static ActivityController<MainActivity> launch(String region) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (region != null)
            intent.putExtra("region", region);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    protected static void idle() {
        // Runs everything queued on the main looper, such as onPostExecute and runnables posted by
        // setProgressTracker.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Starts the screen that the activity asked for last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Takes the intent off the queue, so a second call moves on to the screen started after
        // it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        // The class comes from the intent, not from type, so passing Activity.class returns
        // whatever screen was started.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    protected static ListView list(Activity activity, int id) {
        ListView list = (ListView) activity.findViewById(id);
        // Advances the main looper clock by 100 ms, so delayed posts run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return list;
    }

    protected static View row(ListView list, int position) {
        // Builds a new row view each time, with no view to recycle.
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

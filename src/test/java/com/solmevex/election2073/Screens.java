package com.solmevex.election2073;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Test helpers: the replacement election server, screens started as the app starts them, taps and
 * the texts a screen shows.
 */
public final class Screens {

    /** The replacement server's port: -Delection.port=N on Maven's command line, 8073 by default. */
    public static final int PORT = Integer.getInteger("election.port", 8073);

    private Screens() {
    }

    /** Starts stubs/election_server.py on the given port unless something already answers there. */
    public static void server(int port, String... args) {
        if (answers(port)) {
            return;
        }
        try {
            String[] command = new String[4 + args.length];
            command[0] = "python3";
            command[1] = "stubs/election_server.py";
            command[2] = "--port";
            command[3] = String.valueOf(port);
            System.arraycopy(args, 0, command, 4, args.length);
            Process process = new ProcessBuilder(command).directory(new File(System.getProperty("user.dir")))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            for (int i = 0; i < 100 && !answers(port); i++) {
                Thread.sleep(100);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean answers(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Points the app at a path of the replacement server that answers every request with 404. */
    public static void notFound() {
        System.setProperty("election.server.url", "http://127.0.0.1:" + PORT + "/missing/");
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper for a second, for answers that change nothing a test can wait on. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The launcher screen, as the app starts. */
    public static Activity home() {
        server(PORT);
        System.setProperty("election.server.url", "http://127.0.0.1:" + PORT + "/");
        return Robolectric.buildActivity(com.solmevex.election2073.activity.MainActivity.class).setup().get();
    }

    /** Taps a row of a RecyclerView as a finger would. */
    public static void tap(RecyclerView list, int position) {
        await(() -> list.getChildCount() > position);
        // A second between taps, so that two taps on one screen are not a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a spinner's entry once its list holds it, then lets the answers that it asks for arrive. */
    public static void choose(Activity screen, int spinnerId, int position) {
        Spinner spinner = screen.findViewById(spinnerId);
        await(() -> spinner.getCount() > position);
        spinner.setSelection(position);
        settle();
    }

    /** The spinner's shown entry carries the error mark the app sets on a spinner left unchosen. */
    public static void assertMarked(Activity screen, int spinnerId) {
        assertNotNull(((TextView) ((Spinner) screen.findViewById(spinnerId)).getSelectedView()).getError());
    }

    /** Opens the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen behind the given row of a screen's list. */
    public static <T extends Activity> T open(Activity from, int listId, int position) {
        tap(from.findViewById(listId), position);
        return next(from);
    }

    /** Every shown text of a screen, one per line. */
    public static String texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

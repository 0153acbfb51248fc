/*
 * Helpers that let tests act through the app's screens under Robolectric. signIn fills in and
 * submits the sign-in form, then relies on waitFor to pump the main looper until the IM service
 * holds contacts. listOf reaches a screen's list view. waitFor is how every test waits for work
 * posted to the main looper or driven by server replies.
 */
package support;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.veldania.souyue.R;

import java.util.function.BooleanSupplier;

import login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a user would, for Launch and the tests. */
public final class AppDriver {
    /** Runs the main looper until the condition holds; false after 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        // Idles before each check, so a condition met after one pass returns at once; the 20 ms
        // sleep gives other threads, such as HTTP replies, time to post their results.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** The list that a screen shows as its whole content. */
    public static ListView listOf(Activity activity) {
        // Assumes the list is the first child of the content frame; any other layout throws
        // ClassCastException here.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Signs in through the sign-in stand-in and waits for its contact sync; true when contacts came. */
    public static boolean signIn(long id, String name) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.login_id)).setText(String.valueOf(id));
        ((EditText) login.get().findViewById(R.id.login_name)).setText(name);
        login.get().findViewById(R.id.login_button).performClick();
        // A non-empty contact list is taken as the sign that sign-in went through, and ten seconds
        // without contacts gives false.
        return waitFor(() -> !com.veldania.souyue.im.services.ImService.getInstance().getContacts().isEmpty());
    }
}

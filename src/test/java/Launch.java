/*
 * Opens one activity under Robolectric and prints what it shows. It starts the test server, signs
 * in if a user is given, and builds the intent from system properties. It then lets the main
 * looper run until the screen settles, and prints the title, the visible text, the latest toast
 * and any activity started. split and putExtra turn the extras string into typed extras, and
 * screen and walk flatten the view tree into lines.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import support.AppDriver;

/**
 * The start command: mvn -q -B test -Dtest=Launch -Dactivity=CLASS [-Duser=ID] [-Dextras=...]. Starts the
 * stand-in server, signs in when given a user, opens the activity with the extras and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        StubServer.start();
        // The user id doubles as the display name.
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) {
            AppDriver.signIn(Long.parseLong(user), user);
        }
        String name = System.getProperty("activity");
        // -Dactivity is required. A name starting with a dot is taken under com.veldania.souyue,
        // so ".activity.SRPActivity" loads com.veldania.souyue.activity.SRPActivity.
        Class<? extends Activity> type = Class.forName(name.startsWith(".") ? "com.veldania.souyue" + name : name)
                .asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (String extra : split(System.getProperty("extras", ""))) {
            putExtra(intent, extra);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        String screen = "";
        // Loading has ended once the screen stays the same for half a second.
        for (int same = 0; same < 25; same++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
            String now = screen(activity);
            if (!now.equals(screen)) {
                screen = now;
                same = 0;
            }
        }
        // "(finished)" shows when the activity called finish while starting or loading.
        System.out.println("== " + type.getSimpleName() + ": " + activity.getTitle() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.print(screen);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("started: " + next.getComponent().getClassName() + " " + next.getExtras());
        }
    }

    /** Splits at the commas that stand outside braces and brackets. */
    private static List<String> split(String extras) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int start = 0;
        // Running one past the end reads a virtual comma, so the last part is added with no
        // separate step. Empty parts, as from ",,", are skipped.
        for (int i = 0; i <= extras.length(); i++) {
            char c = i < extras.length() ? extras.charAt(i) : ',';
            // For example, "a=1,b:X={x:1,y:2},c:Y[]=[{},{}]" splits into three parts, because the
            // inner commas are seen at depth 1 or more.
            depth += c == '{' || c == '[' ? 1 : c == '}' || c == ']' ? -1 : 0;
            if (c == ',' && depth == 0) {
                if (i > start) {
                    parts.add(extras.substring(start, i).trim());
                }
                start = i + 1;
            }
        }
        return parts;
    }

    /** name=value, name:int=3, name:long=3, name:boolean=true, name:CLASS={json}, name:CLASS[]=[json,...]. */
    private static void putExtra(Intent intent, String extra) throws ClassNotFoundException {
        // The value starts after the first '=', so it may itself hold '='. An extra without '='
        // makes substring throw.
        int eq = extra.indexOf('=');
        String[] key = extra.substring(0, eq).split(":", 2);
        String value = extra.substring(eq + 1);
        // Only the first ':' splits the key, and no kind means String. "keyword=手机" puts a String
        // and "count:int=2" puts an int.
        String kind = key.length > 1 ? key[1] : "String";
        if (kind.equals("String")) {
            intent.putExtra(key[0], value);
        } else if (kind.equals("int")) {
            intent.putExtra(key[0], Integer.parseInt(value));
        } else if (kind.equals("long")) {
            intent.putExtra(key[0], Long.parseLong(value));
        } else if (kind.equals("boolean")) {
            intent.putExtra(key[0], Boolean.parseBoolean(value));
        } else if (kind.endsWith("[]")) {
            // CLASS must be a fully qualified name; "a:x.Y[]=[...]" is read by Gson into an
            // ArrayList of x.Y.
            Class<?> item = Class.forName(kind.substring(0, kind.length() - 2));
            intent.putExtra(key[0], (Serializable) new Gson().fromJson(value, TypeToken.getParameterized(ArrayList.class, item).getType()));
        } else {
            intent.putExtra(key[0], (Serializable) new Gson().fromJson(value, Class.forName(kind)));
        }
    }

    private static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        walk(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void walk(View view, StringBuilder out) {
        // GONE and INVISIBLE views hide their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before ViewGroup, since an AdapterView is one. Every adapter item is drawn
        // afresh with getView, not only the rows on screen, and each row prints as "row 2: A | B".
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                StringBuilder row = new StringBuilder();
                walk(list.getAdapter().getView(i, null, list), row);
                out.append("row ").append(i).append(": ").append(row.toString().trim().replace("\n", " | ")).append('\n');
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty text is skipped. An EditText is a TextView, so typed text is printed too.
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

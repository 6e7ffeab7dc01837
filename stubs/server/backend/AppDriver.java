// Part of the backend stand-in's start: drives the app under Robolectric the way Android and a
// user would: the backend on this machine, the launcher activity, taps, typing, the next screen.
package backend;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class AppDriver {

    private static Backend backend;

    /** The backend stand-in for this run, started once; the app's base URL setting points at it. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = new Backend().start(Integer.getInteger("backend.port", 0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("g3.base.url", backend.url());
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (network answers come back on it). */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /** Creates the activity as Android does and returns it once it is resumed. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Recreates the launched activity as a rotation does; the new instance. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> c : launched) {
            if (c.get() == activity) {
                return (T) c.recreate().get();
            }
        }
        throw new IllegalArgumentException("not launched: " + activity);
    }

    /** Closes the screens launched so far, as leaving the app would. */
    public static void closeAll() {
        for (ActivityController<?> c : launched) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the app itself
            }
        }
        launched.clear();
    }

    /** Waits for the activity to start another, then starts that one and returns it. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent[0].getComponent().getClassName());
            return launch(type, intent[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the positive button of the dialog on top. */
    public static void agree() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the screen shows, in view order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    public static String describe(Activity a) {
        return a.getClass().getSimpleName() + " " + texts(a.getWindow().getDecorView());
    }
}

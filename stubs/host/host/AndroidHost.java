// Stand-in for the Android system that hosts this app under Robolectric (the start command and the tests):
// it brings up each Activity and Service the app starts, closes the ones it finishes and reports the screen in front.
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class AndroidHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Service> services = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();
    private final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();
    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();
    private Activity lastFront;
    public boolean verbose;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity of the app as the launcher or a notification would. */
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent(app(), cls);
        }
        stopFront();
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        if (verbose) {
            System.out.println("screen: " + cls.getName());
        }
        lastFront = controller.get();
        settle();
        return controller.get();
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    /** Runs the main looper and the app's start requests until nothing more happens in this round. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            boolean changed = false;
            ShadowApplication shadowApp = shadowOf(app());
            Intent next;
            while ((next = shadowApp.getNextStartedActivity()) != null) {
                changed |= start(next);
            }
            Intent service;
            while ((service = shadowApp.getNextStartedService()) != null) {
                changed |= startService(service);
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing()) {
                    stack.remove(c);
                    deliverResult(c.get());
                    try {
                        if (stopped.remove(c.get())) {
                            c.destroy();
                        } else {
                            c.pause().stop().destroy();
                        }
                    } catch (RuntimeException e) {
                        // an activity that finished in onCreate is already past these states
                    }
                    changed = true;
                }
            }
            Activity front = front();
            if (front != null && stopped.remove(front)) {
                // back on screen: the screen underneath comes to the front again
                controllerOf(front).restart().resume();
                changed = true;
            }
            if (front != lastFront) {
                lastFront = front;
                if (verbose && front != null) {
                    System.out.println("screen: " + front.getClass().getName());
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Lets background work run: settles the main looper repeatedly until the condition holds or time runs out. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public <T extends Activity> T waitForScreen(Class<T> cls, long millis) {
        waitFor(() -> cls.isInstance(front()), millis);
        return cls.isInstance(front()) ? cls.cast(front()) : null;
    }

    @SuppressWarnings("unchecked")
    private boolean start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app().getPackageName()) && !isAppClass(component)) {
            outside.add(intent);
            if (verbose) {
                System.out.println("outside: " + intent);
            }
            return false;
        }
        try {
            Class<?> cls = Class.forName(component.getClassName());
            if (!Activity.class.isAssignableFrom(cls)) {
                return false;
            }
            Activity caller = front();
            stopFront();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
            stack.add(controller);
            callers.put(controller.get(), new Object[] {caller, intent});
            controller.setup();
            return true;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen in front goes to the background when another one starts over it. */
    private void stopFront() {
        Activity front = front();
        if (front != null && !stopped.contains(front)) {
            controllerOf(front).pause().stop();
            stopped.add(front);
        }
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new IllegalStateException("not on the stack: " + activity);
    }

    /** Hands a finished activity's result to the screen that started it, when it was started for a result. */
    private void deliverResult(Activity finished) {
        Object[] from = callers.remove(finished);
        if (from == null || from[0] == null || ((Activity) from[0]).isFinishing()) {
            return;
        }
        try {
            shadowOf((Activity) from[0]).receiveResult((Intent) from[1], shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException e) {
            // it was not started for a result
        }
    }

    private static boolean isAppClass(ComponentName component) {
        try {
            Class.forName(component.getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private boolean startService(Intent intent) {
        if (intent.getComponent() == null) {
            return false;
        }
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            for (Service s : services) {
                if (s.getClass() == cls) {
                    return false;
                }
            }
            services.add(Robolectric.buildService(cls, intent).create().startCommand(0, 1).get());
            return true;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity front() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) {
                return a;
            }
        }
        return null;
    }

    public List<Activity> open() {
        List<Activity> list = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if (!c.get().isFinishing()) {
                list.add(c.get());
            }
        }
        return list;
    }

    public List<Service> services() {
        return services;
    }

    /** Intents the app sent outside itself (browser, dialer, installer, ...). */
    public List<Intent> outside() {
        return outside;
    }

    /** Presses Back on the screen in front. */
    public void back() {
        front().onBackPressed();
        settle();
    }

    /** The texts of the shown TextViews of a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}

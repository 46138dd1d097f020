package appstart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Not a test: each app's start command (see README), compiled with its tests. It starts the app
 * as Android does, its Application from the manifest and then the launcher activity, and shows
 * what the screen holds: the texts and list rows on the console, a picture in target/.
 * -Dtaps="..." goes on from there: a view's id taps that view, id:n taps row n of that list or
 * grid, "swipe" drags the pager one page on, "back" goes back. What a tap opens outside the app
 * (the store) is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Activity> activities = new ArrayDeque<Activity>();
    private int screens;

    @Test
    public void start() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("start");
        for (String step : System.getProperty("taps", "").trim().split("\\s+")) {
            if (!step.isEmpty()) {
                perform(step);
                show(step);
            }
        }
    }

    /** Starts this activity and then those it starts, as Android would; prints where others go. */
    private void open(Intent intent) throws Exception {
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent() == null) {
                System.out.println("-> opens outside the app: " + intent.getData());
            } else {
                Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activities.push(Robolectric.buildActivity(activity, intent).setup().get());
                settle();
            }
        }
    }

    private void perform(String step) throws Exception {
        Activity top = activities.peek();
        View screen = top.getWindow().getDecorView();
        if (step.equals("back")) {
            top.onBackPressed();
            activities.pop();
        } else if (step.equals("swipe")) {
            ViewPager pager = (ViewPager) shown(screen, id("pager"));
            pager.beginFakeDrag();
            pager.fakeDragBy(-pager.getWidth() * 0.6f);
            show("swipe, under the finger");
            pager.endFakeDrag();
        } else {
            String[] name = step.split(":");
            View view = shown(screen, id(name[0]));
            if (view != null && name.length == 2) {
                AdapterView<?> list = (AdapterView<?>) view;
                view = list.getChildAt(Integer.parseInt(name[1]) - list.getFirstVisiblePosition());
            }
            if (view == null) {
                System.out.println("-> nothing to tap: no " + step + " on the screen");
            } else {
                tap(screen, view);
            }
        }
        settle();
        open(shadowOf(app).getNextStartedActivity());
    }

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    /** The view with this id that is on the screen (pagers keep pages beside it). */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger down and up at the middle of the view. */
    private static void tap(View screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Two seconds of frames, for what the app does in the background (server info, images) to show. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            draw();
        }
    }

    /** The screen as the display draws it. */
    private Bitmap draw() {
        View root = activities.peek().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        return picture;
    }

    private void show(String step) throws Exception {
        Activity top = activities.peek();
        StringBuilder screen = new StringBuilder();
        screen.append("== after ").append(step).append(": ").append(top.getClass().getSimpleName());
        screen.append(", title \"").append(top.getTitle()).append('"');
        screen.append(top.getActionBar() != null && !top.getActionBar().isShowing() ? " (bar hidden)\n" : "\n");
        describe(top.findViewById(android.R.id.content), "  ", screen);
        Bitmap picture = draw();
        String file = "target/screen-" + (screens++) + "-" + step.replaceAll("\\W+", "_") + ".png";
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.print(screen.append("  (picture: ").append(file).append(")\n"));
    }

    /** The texts, images and rows a person sees on the screen. */
    private static void describe(View view, String indent, StringBuilder screen) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view.getRotationY() != 0) {
            screen.append(indent).append("turned ").append(Math.round(view.getRotationY())).append(" degrees:\n");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(indent).append('"').append(((TextView) view).getText()).append("\"\n");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable image = ((ImageView) view).getDrawable();
            screen.append(indent).append(image instanceof GradientDrawable ? "placeholder\n" : "image\n");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (view instanceof AdapterView) {
                    screen.append(indent).append("row ").append(((AdapterView<?>) view).getFirstVisiblePosition() + i).append(":\n");
                }
                describe(group.getChildAt(i), indent + "  ", screen);
            }
        }
    }
}

/*
 * Sets up each Robolectric test of the app's screens and gives the tests helpers to drive them. A
 * static initializer records every static, non-final field of Const, HomeAcitivity and Echo, and
 * startState writes those values back before each test, turns ad fill off and grants the camera
 * and storage permissions. open and next build an activity and then idle the main looper. click
 * and clickItem press views, touch and touch2 send one- and two-finger events, and waitFor polls
 * until a condition holds. The bitmap helpers make a red and blue test photo, read what an
 * ImageView shows, decode a resource and compare pixels.
 */
package com.PeldaTro.Couple.Photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens as a user would, under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The screens share static state; each test starts from the state the app starts with. */
    private static final Map<Field, Object> START = new HashMap<>();

    static {
        // Only these three classes are recorded, so startState does not reset static fields
        // anywhere else.
        for (Class<?> type : new Class<?>[]{Const.class, HomeAcitivity.class, Echo.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Final statics can't be written back with Field.set, and instance fields have no
                // value without an object, so both are skipped.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    // Needed so that private statics can be read here and then written again in
                    // startState.
                    field.setAccessible(true);
                    try {
                        // Reading a static field starts the class's static initialization, so the
                        // recorded values are the ones set when the class starts. Objects such as
                        // bitmaps are recorded as references.
                        START.put(field, field.get(null));
                    } catch (IllegalAccessException e) {
                        // A failed read stops the test class from loading, so no test runs with
                        // only part of the start state recorded.
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    /**
     * Runs before every test, so no test depends on statics that an earlier test changed.
     */
    @Before
    public void startState() throws Exception {
        // Writes each recorded value back, including null for fields that started empty.
        for (Map.Entry<Field, Object> field : START.entrySet()) {
            field.getKey().set(null, field.getValue());
        }
        // Ads start with no fill. Tests that need an ad call setFill(true) after this method has
        // run.
        MobileAds.setFill(false);
        // Granted in advance so that screens open without asking for permission. A test that needs
        // a denial, such as the camera one in HomeAcitivityTest, denies it again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void idle() {
        // Moves the main looper's clock ahead by 50 ms and runs the work due in that time. Work
        // posted with a longer delay stays in the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main thread until the condition holds, as answers from the network arrive. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each moving the looper ahead 50 ms and sleeping 20 ms of real time.
        // That is at least 10 s of real waiting for background threads to post their results.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop so that a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test uses them.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that the app started last, checking that it is the expected one. */
    static <T extends Activity> T next(Class<T> type) {
        // A missing start leaves intent null, and the next line then fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the recorded intent, so the extras it was started with reach
        // onCreate.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        // performClick calls the listener at once; idle then runs the work that the listener
        // posted.
        activity.findViewById(id).performClick();
        idle();
    }

    static void clickItem(RecyclerView list, int position) {
        // Scrolling and idling first gets a holder laid out for the position. Without this,
        // findViewHolderForAdapterPosition can return null for items off screen.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        // The down time and the event time are the same instant, and the meta state is 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A two-finger event: the first finger at (x0, y0), the second at (x1, y1). */
    static void touch2(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer ids start at 0, so the second finger is given id 1 to keep the two apart.
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        long now = SystemClock.uptimeMillis();
        // Arguments after the coordinates: meta state 0, button state 0, x and y precision 1,
        // device 0, edge flags 0, source 0, flags 0. Callers put the pointer index into the action
        // themselves.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A photo whose left half is red and right half blue, so a mirror image is told apart. */
    static Bitmap halves(int width, int height) {
        // For a width of 40, columns 0 to 19 are red and 20 to 39 are blue. With an odd width the
        // middle column is blue; for width 5, columns 0 and 1 are red and 2 to 4 are blue.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                photo.setPixel(x, y, x < width / 2 ? Color.RED : Color.BLUE);
            }
        }
        return photo;
    }

    static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view holds some other kind of drawable, and
        // NullPointerException if it holds none.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Bitmap drawable(int resId) {
        // The resource is decoded again each time, so comparisons made with it go by pixels, not
        // by object identity.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId);
    }

    static void assertSamePixels(Bitmap expected, Bitmap actual) {
        // sameAs compares size, config and pixel data.
        assertTrue(expected.sameAs(actual));
    }
}

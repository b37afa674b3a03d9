/*
 * Walks the app's chain of launches one activity at a time: each activity is built and set up from
 * the intent the previous one started, the main looper is run so its posted work can fire, and the
 * texts it shows are printed. The loop ends at the first screen that starts nothing further.
 * activityClass turns an intent's component name into the class Robolectric builds, and print
 * reads the view tree through TestUtil.shownTexts.
 */
package com.obdelor.musicpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obdelor.musicpro.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine (./run.sh start), not a test: Robolectric creates the
 * AppController application, the launcher intent opens SplashActivity, and each screen it reaches
 * is printed with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, so its layout exists before
        // print reads it.
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        print(screen);
        // Advances the main looper's clock by two seconds, so anything SplashActivity posted with
        // a delay inside that span runs before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity hands back the earliest intent not yet taken, or null when there
        // is none, which stops the loop.
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            Class<? extends Activity> type = activityClass(next);
            screen = Robolectric.buildActivity(type, next).setup().get();
            // Later screens get three seconds of real time, idling the looper in 100 ms steps, so
            // replies finishing on other threads can reach the main looper before printing.
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            print(screen);
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name an explicit component; getComponent returns null for one that
            // does not.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapped unchecked so start() needs no throws clause and the run still fails.
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        for (String text : TestUtil.shownTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}

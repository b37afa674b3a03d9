/*
 * Checks SplashActivity's start: online, it shows a progress bar and after about two seconds
 * starts MainActivity and finishes. Offline, it shows a no-internet panel whose try-again button
 * does nothing until the network returns and whose my-music button opens MainActivity with an
 * extra.
 */
package com.obdelor.musicpro.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withNetworkOpensMainAfterTwoSeconds() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.linear_no_internet).getVisibility());

        // 1900 ms is not enough to move on; another 200 ms, 2100 ms in all, passes the two-second
        // mark and MainActivity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkOffersTryAgainAndMyMusic() {
        TestUtil.setOnline(false);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linear_no_internet).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());

        splash.findViewById(R.id.btn_try_again).performClick();
        // Offline, try again starts nothing, even after three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        TestUtil.setOnline(true);
        // Online, try again starts MainActivity at once, without waiting for the looper.
        splash.findViewById(R.id.btn_try_again).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        TestUtil.setOnline(false);
        // A new splash is built offline so the no-internet panel, with its my-music button, is
        // showing.
        SplashActivity second = Robolectric.setupActivity(SplashActivity.class);
        second.findViewById(R.id.btn_goto_my_music).performClick();
        Intent started = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The extra's key and value are the same string.
        assertEquals("go to my music", started.getStringExtra("go to my music"));
        assertTrue(second.isFinishing());
    }
}

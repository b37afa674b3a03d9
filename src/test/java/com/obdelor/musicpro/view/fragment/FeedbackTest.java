/*
 * Drives the feedback form from two entry points, the settings screen and the navigation drawer,
 * and checks that bad input or an offline device only shows a toast while a valid form reaches the
 * server. Before each test a listener on the shared request queue records the URL of each queued
 * request ending in "/feedback", so `sent` counts real send attempts. Both tests pass the form's
 * view to sendsOnlyGoodInput, which fills and submits it through send and then reads the stored
 * record back over HTTP in assertStored. The database is reset after each test.
 */
package com.obdelor.musicpro.view.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.TestUtil;
import com.obdelor.musicpro.network.RequestQueueHolder;
import com.obdelor.musicpro.view.activity.FeedBackActivity;
import com.obdelor.musicpro.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * URLs of queued feedback requests. JUnit creates a new test object for each test method, so
     * this list starts empty in every test.
     */
    private final List<String> sent = new ArrayList<>();

    @Before
    public void recordFeedbackRequests() {
        RequestQueueHolder.getQueue().addRequestEventListener((request, event) -> {
            // Only the queued event is counted, so each request is recorded once when it is added
            // and not again as it progresses; requests to other URLs are ignored.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("/feedback")) {
                sent.add(request.getUrl());
            }
        });
    }

    @After
    public void tearDown() {
        TestUtil.resetDatabase();
    }

    @Test
    public void sendsFromSettings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the feedback entry only records the intent for FeedBackActivity; the activity is
        // then built from that intent, because Robolectric does not launch started activities by
        // itself.
        SettingsFragmentTest.open(main).feedbackLayout.performClick();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        sendsOnlyGoodInput(activity.findViewById(R.id.content_main), "Ann", "ann@example.com");
    }

    @Test
    public void sendsFromTheDrawer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer position 7 opens the feedback screen. Idling the main looper lets the fragment
        // transaction commit before the fragment is looked up by its class-name tag.
        shadowOf((ListView) main.findViewById(R.id.lv_drawer)).performItemClick(7);
        shadowOf(Looper.getMainLooper()).idle();
        View form = main.getSupportFragmentManager().findFragmentByTag(FeedbackFragment.class.getName()).getView();

        sendsOnlyGoodInput(form, "Bob", "bob@example.org");
        // A successful send leaves the comment field empty; this is checked only on the drawer
        // path.
        assertEquals(0, ((EditText) form.findViewById(R.id.edt_commentfeedback)).length());
    }

    /**
     * Each bad field, and no network, shows its message and sends nothing; then a good form is
     * sent once and the server stores it.
     */
    private void sendsOnlyGoodInput(View form, String name, String email) throws Exception {
        // Each rejected case changes one field: an empty name, an email without a dot after the
        // "@", and a comment of one space, which the form treats as empty.
        send(form, "", "ann@example.com", "hi");
        assertEquals(string(R.string.msg_name_required), ShadowToast.getTextOfLatestToast());
        send(form, "Ann", "ann@example", "hi");
        assertEquals(string(R.string.msg_email_required), ShadowToast.getTextOfLatestToast());
        send(form, "Ann", "ann@example.com", " ");
        assertEquals(string(R.string.msg_content_required), ShadowToast.getTextOfLatestToast());
        // Offline, even a valid form sends nothing and shows the network error; the device is set
        // back online before the real send.
        TestUtil.setOnline(false);
        send(form, "Ann", "ann@example.com", "hi");
        assertEquals(string(R.string.msg_connection_network_error), ShadowToast.getTextOfLatestToast());
        TestUtil.setOnline(true);
        // None of the four rejected attempts may have queued a request.
        assertTrue(sent.isEmpty());

        // The nanosecond suffix makes the comment unique, so assertStored cannot match a record
        // left by an earlier test or run.
        String comment = "feedback " + System.nanoTime();
        send(form, name, email, comment);
        // The send completes asynchronously, so the test polls for the success toast instead of
        // asserting at once.
        TestUtil.waitFor(() -> string(R.string.msg_feedback_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, sent.size());
        assertStored(name, email, comment);
    }

    private static void send(View form, String name, String email, String comment) {
        ((EditText) form.findViewById(R.id.edt_namefeedback)).setText(name);
        ((EditText) form.findViewById(R.id.edt_emailfeedback)).setText(email);
        ((EditText) form.findViewById(R.id.edt_commentfeedback)).setText(comment);
        form.findViewById(R.id.btn_sendfeedback).performClick();
    }

    private static void assertStored(String name, String email, String comment) throws Exception {
        // Reads the whole response of link_domain + "stub/feedback" as UTF-8 text.
        String stored = new String(new URL(string(R.string.link_domain) + "stub/feedback").openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        // The stored text is the assertion message, so a failure shows what the server holds. The
        // match is literal, with name, email and comment adjacent and in that order, so values
        // containing characters that JSON would escape would not match.
        assertTrue(stored, stored.contains("\"name\":\"" + name + "\",\"email\":\"" + email
                + "\",\"comment\":\"" + comment + "\""));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}

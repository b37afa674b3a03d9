/*
 * Opens two drawer screens of MainActivity and checks their links. Position 6 shows images that
 * open social pages, and position 5 lists six apps, each with a name, description and icon, a demo
 * button that opens a store link and a row tap that opens a site link. assertOpened takes the next
 * started activity and checks that it is a VIEW intent for the expected link.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.TestUtil;
import com.obdelor.musicpro.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutAndMoreAppsTest {

    @After
    public void tearDown() {
        // Resets the database, as the other activity tests do, so nothing this test leaves behind
        // reaches the next one.
        TestUtil.resetDatabase();
    }

    @Test
    public void aboutImagesOpenTheirPages() {
        MainActivity main = openFromDrawer(6);
        main.findViewById(R.id.imgFace).performClick();
        assertOpened(main.getString(R.string.link_facebook));
        main.findViewById(R.id.imgGoogle).performClick();
        assertOpened(main.getString(R.string.link_google));
    }

    @Test
    public void moreAppsListsTheSixAppsWithTheirLinks() {
        MainActivity main = openFromDrawer(5);
        // Resource names are built from these keys with the prefixes app_name_, description_ and
        // link_store_.
        String[] apps = {"ebook_solution", "fastfood_solution", "restaurant_near", "news", "instant_helper",
                "english_listening_lession"};
        // Icons line up with apps by index; the ebook and fastfood icons each appear twice.
        int[] icons = {R.drawable.ic_ebook, R.drawable.ic_fastfood, R.drawable.ic_restaurant, R.drawable.ic_ebook,
                R.drawable.ic_instanthelper, R.drawable.ic_fastfood};
        RecyclerView list = main.findViewById(R.id.rcv_data);
        // Measuring and laying the list out at 480 by 2000 px makes room for all six rows as
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < apps.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(string("app_name_" + apps[i]), ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            assertEquals(string("description_" + apps[i]), ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
            ImageView icon = row.findViewById(R.id.img_product);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Each click starts one activity, and assertOpened takes them in order, so the store
            // link must be checked before the row tap.
            row.findViewById(R.id.btn_demo).performClick();
            assertOpened(string("link_store_" + apps[i]));
            row.performClick();
            assertOpened(main.getString(R.string.link_site));
        }
    }

    private static MainActivity openFromDrawer(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks the drawer item at that position and runs the posted work so the screen has
        // changed before it is returned.
        shadowOf((ListView) main.findViewById(R.id.lv_drawer)).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void assertOpened(String link) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    private static String string(String name) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // getIdentifier returns 0 for an unknown name, and getString then throws, so a misspelled
        // key fails the test.
        return resources.getString(resources.getIdentifier(name, "string", "com.obdelor.musicpro"));
    }
}

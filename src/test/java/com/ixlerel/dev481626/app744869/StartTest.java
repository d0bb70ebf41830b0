/*
 * Checks the launcher and Up navigation: the launcher lists seven entries, and tapping the last
 * one opens the contact screen with that title. Pressing Up on a website screen starts
 * MainActivity and finishes the screen.
 */
package com.ixlerel.dev481626.app744869;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherListsTheSevenScreensAndOpensTheTappedOne() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of the content root is the launcher's ListView.
        ListView list = (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Contact Us", list.getAdapter().getItem(6));

        // Position 6 is the last of the seven entries, "Contact Us".
        shadowOf(list).performItemClick(6);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Contact_1589737419_1b67a73a52.class.getName(), opened.getComponent().getClassName());
        Contact_1589737419_1b67a73a52 contact = Robolectric.buildActivity(Contact_1589737419_1b67a73a52.class, opened).setup().get();
        assertEquals("Contact Us", contact.getSupportActionBar().getTitle());
    }

    @Test
    public void upOnAScreenReturnsToTheLauncher() {
        Website_1589730274_1c969afff5 screen = Robolectric.buildActivity(Website_1589730274_1c969afff5.class).setup().get();
        ActionBar actionBar = screen.getSupportActionBar();
        // Up must be enabled in the action bar before the home item is clicked.
        assertNotEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        shadowOf(screen).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(screen).getNextStartedActivity();
        // Up starts the launcher and also finishes the screen it was pressed on.
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}

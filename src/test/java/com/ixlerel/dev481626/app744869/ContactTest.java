/*
 * Robolectric tests that start Contact_1589737419_1b67a73a52 fully set up and check its contact
 * screen against the sample details it shows. Each test gets a fresh activity from start. tap
 * clicks a view and returns the intent it launched, read from the application's shadow, so the
 * checks look at intents rather than at other apps. The tests cover which rows are visible, the
 * intents behind taps and the add-contact menu item, the toasts shown when no app resolves an
 * intent, and the tint applied to the icons.
 */
package com.ixlerel.dev481626.app744869;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Intents.Insert;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private Contact_1589737419_1b67a73a52 activity;
    private Application app;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Contact_1589737419_1b67a73a52.class).setup().get();
        app = RuntimeEnvironment.getApplication();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity consumes the recorded intent, so each tap must be read right
        // after its click; it returns null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsTheSampleRowsAndSeparators() {
        for (int id : new int[] {R.id.title, R.id.phone1Layout, R.id.phone2Layout, R.id.phoneSeparator,
                R.id.emailLayout, R.id.emailSeparator, R.id.websiteLayout, R.id.websiteSeparator,
                R.id.addressLayout, R.id.descriptionSeparator, R.id.description, R.id.phone1Icon}) {
            // The resource entry name is the failure message, so a failing check names the view
            // that is not visible.
            assertEquals(activity.getResources().getResourceEntryName(id), View.VISIBLE,
                    activity.findViewById(id).getVisibility());
        }
        // Only two phone numbers are set, so the third and fourth rows stay gone, and the second
        // row shows no icon of its own.
        assertEquals(View.GONE, activity.findViewById(R.id.phone3Layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.phone4Layout).getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.phone2Icon).getVisibility());
        assertEquals("+1 555 0199", text(R.id.phone2));
        assertEquals("Front desk", text(R.id.phone2Label));
        assertEquals("12 Main Street\nSpringfield", text(R.id.addressText));
    }

    @Test
    public void tapsStartTheirIntents() {
        Intent dial = tap(R.id.phone2Layout);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Spaces are removed before comparing, so the check holds whether or not the dial URI
        // keeps the displayed spacing of "+1 555 0199".
        assertEquals("+15550199", dial.getData().getSchemeSpecificPart().replace(" ", ""));
        Intent mail = tap(R.id.emailLayout);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("hello@example.com", mail.getData().getSchemeSpecificPart());
        // The subject extra must be present but empty, not missing.
        assertEquals("", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Intent web = tap(R.id.websiteLayout);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.example.com/", web.getDataString());
        Intent map = tap(R.id.addressLayout);
        assertEquals("geo", map.getData().getScheme());
        String place = map.getData().getSchemeSpecificPart();
        // Only the end is checked: the address, newline included, must follow "?q=" whatever
        // precedes it in the geo URI.
        assertTrue(place, place.endsWith("?q=12 Main Street\nSpringfield"));
    }

    @Test
    public void addToContactsCarriesTheDetails() {
        shadowOf(activity).clickMenuItem(R.id.add_contact);
        Intent insert = shadowOf(app).getNextStartedActivity();
        assertEquals(Insert.ACTION, insert.getAction());
        assertEquals(Contacts.CONTENT_URI, insert.getData());
        assertEquals("Contact Us", insert.getStringExtra(Insert.NAME));
        assertEquals("Contact Us", insert.getStringExtra(Insert.COMPANY));
        assertEquals("+1 555 0100", insert.getStringExtra(Insert.PHONE));
        // The primary phone is typed as work, while the second carries its label text as its type;
        // no tertiary phone extra exists since only two numbers are set.
        assertEquals(CommonDataKinds.Phone.TYPE_WORK, insert.getIntExtra(Insert.PHONE_TYPE, -1));
        assertEquals("+1 555 0199", insert.getStringExtra(Insert.SECONDARY_PHONE));
        assertEquals("Front desk", insert.getStringExtra(Insert.SECONDARY_PHONE_TYPE));
        assertFalse(insert.hasExtra(Insert.TERTIARY_PHONE));
        assertEquals("hello@example.com", insert.getStringExtra(Insert.EMAIL));
        assertEquals("12 Main Street\nSpringfield", insert.getStringExtra(Insert.POSTAL));
    }

    @Test
    public void withNoAppToTakeItTapsToast() {
        // With checkActivities(true), startActivity throws ActivityNotFoundException when no
        // activity resolves the intent, and the screen turns that into the toasts checked below.
        shadowOf(app).checkActivities(true);
        tap(R.id.websiteLayout);
        assertEquals(activity.getString(R.string.no_app_found_to_open_url), ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.add_contact);
        assertEquals(activity.getString(R.string.contacts_app_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iconsTakeTheToolbarSwatch() throws InterruptedException {
        int[] icons = {R.id.phone1Icon, R.id.phone2Icon, R.id.phone3Icon, R.id.phone4Icon,
                R.id.emailIcon, R.id.websiteIcon, R.id.addressIcon};
        ImageView last = (ImageView) activity.findViewById(R.id.addressIcon);
        // The tint arrives after setup, so the test idles the main looper and sleeps 10 ms per
        // round, for at most 500 rounds (about 5 s), until the last icon has a colour filter.
        for (int i = 0; i < 500 && last.getColorFilter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (int id : icons) {
            // Hidden phone icons must be tinted as well, not just the visible ones.
            assertNotNull(((ImageView) activity.findViewById(id)).getColorFilter());
        }
    }
}

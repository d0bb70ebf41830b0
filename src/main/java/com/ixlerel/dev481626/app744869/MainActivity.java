/*
 * Builds the start screen as a plain list from two parallel arrays. Each title is loaded from
 * TITLES and shown in an ArrayAdapter row. A tapped row's position is used directly as the index
 * into SCREENS. Order and length of the two arrays must match, or a tap opens the wrong screen or
 * indexes past SCREENS.
 */
package com.ixlerel.dev481626.app744869;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start and the parent of every screen: lists the screens and opens the one tapped.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Entry i opens when row i, showing TITLES[i], is tapped.
     */
    static final Class<?>[] SCREENS = {
            Rss_1589730274_b510030787.class,
            Rss_1589730274_f946591f61.class,
            Rss_1589730319_e6bde9e806.class,
            Website_1589730274_1c969afff5.class,
            Website_1589730274_c373fc7d88.class,
            Website_1589731796_2021e5ef96.class,
            Contact_1589737419_1b67a73a52.class};

    private static final int[] TITLES = {
            R.string.Rss_1589730274_b510030787_activity_title,
            R.string.Rss_1589730274_f946591f61_activity_title,
            R.string.Rss_1589730319_e6bde9e806_activity_title,
            R.string.Website_1589730274_1c969afff5_activity_title,
            R.string.Website_1589730274_c373fc7d88_activity_title,
            R.string.Website_1589731796_2021e5ef96_activity_title,
            R.string.Contact_1589737419_1b67a73a52_activity_title};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The titles are resolved in onCreate, since getString needs the running activity as its
        // Context.
        final String[] titles = new String[TITLES.length];
        for (int i = 0; i < TITLES.length; i++) {
            titles[i] = getString(TITLES[i]);
        }
        final ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, SCREENS[position]));
            }
        });
        // The ListView itself is the content view, so this screen uses no layout resource.
        setContentView(list);
    }
}

package com.ixlerel.dev481626.app744869;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.bumptech.glide.Glide;

/**
 * Base of every screen: applies the theme handed on by the caller, sets the screen's layout and
 * toolbar, and leads Up to the parent screen named by getParentClassNamesArray.
 */
public abstract class AndromoActivity extends AppCompatActivity implements PaletteListener {

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    /**
     * Whether the screen colours the window itself; no screen here does.
     */
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isParentReachable();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isToolbarEnabled();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final int themeResourceId = getIntent().getIntExtra("ThemeResourceId", 0);
        if (themeResourceId != 0) {
            setTheme(themeResourceId);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        if (isToolbarEnabled()) {
            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                final ActionBar actionBar = getSupportActionBar();
                if (actionBar != null && isParentReachable()) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
        }
        // The toolbar image's palette arrives in onPaletteReady.
        Glide.with(this).load(R.drawable.toolbar_image).asBitmap()
                .transcode(new PaletteTranscoder(), Palette.class).into(new PaletteTarget(this));
    }

    public void setToolbarTitle(int resId) {
        setToolbarTitle(getString(resId));
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Called when the ad network becomes ready after the screen asked for its ad.
     */
    public void onDelayedAdLoad() {
    }

    protected void onToolbarSwatchReady(int selectedColour, int idx) {
    }

    /**
     * Hands the colour of the first of PaletteTargets.FIRST..EIGHTH with a swatch, and its index,
     * to onToolbarSwatchReady; colour 0 and index -1 when none has one.
     */
    @Override
    public void onPaletteReady(Palette palette) {
        for (int i = 0; i < PaletteTargets.ALL.length; i++) {
            final Palette.Swatch swatch = palette.getSwatchForTarget(PaletteTargets.ALL[i]);
            if (swatch != null) {
                onToolbarSwatchReady(swatch.getRgb(), i);
                return;
            }
        }
        onToolbarSwatchReady(0, -1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            final Class<?> parent = ParentReachabilityChecker.findParent(this, getParentClassNamesArray());
            if (parent != null) {
                startActivity(ThemeResolver.createIntent(this, parent));
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells whether a screen's parent, the first class of getParentClassNamesArray that is a
     * declared activity of this app, can be reached.
     */
    public static class ParentReachabilityChecker {

        static Class<?> findParent(Activity activity, String[] classNames) {
            for (String className : classNames) {
                try {
                    final Class<?> parent = Class.forName(className);
                    activity.getPackageManager().getActivityInfo(
                            new ComponentName(activity, parent), 0);
                    return parent;
                } catch (ClassNotFoundException | PackageManager.NameNotFoundException ignored) {
                }
            }
            return null;
        }

        public boolean isReachable(AndromoActivity activity, String flavour) {
            return findParent(activity, activity.getParentClassNamesArray()) != null;
        }
    }
}

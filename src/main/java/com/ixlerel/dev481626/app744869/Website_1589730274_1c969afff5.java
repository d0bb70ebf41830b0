/*
 * Shows one web page in a WebView screen and sends links with special schemes (phone, SMS, mail,
 * map, store, video, app links) to other apps through intents. onCreate configures the view and
 * attaches ChromeViewClient for location prompts and storage quota and UrlViewClient for
 * navigation, loading state and errors. It then loads, in order of preference, a bundled asset
 * page named by the launching intent, a saved WebView state, or a URL string resource. The
 * clients, the menu and the lifecycle methods share currentUrl, pageLoading, refreshItem and
 * resumed. A location request parks its WebView callback in pendingGeoCallback and
 * pendingGeoOrigin until a dialog or onRequestPermissionsResult answers it.
 */
package com.ixlerel.dev481626.app744869;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

/**
 * Web page screen.
 */
public class Website_1589730274_1c969afff5 extends AndromoActivity {

    /**
     * Set in onCreate and set back to null by onRenderProcessGone, so every later use checks for
     * null first.
     */
    WebView webView;
    /**
     * URL of the last page whose load started, skipping about:blank. Refresh and retry reload it,
     * and showConnectionError uses it to tell a main-page failure apart. It is null until the
     * first page starts.
     */
    private String currentUrl;
    /**
     * Refresh menu entry. It stays null until onCreateOptionsMenu runs, which can be after a page
     * has already started loading, so the menu code replays the loading indicator when pageLoading
     * is set.
     */
    MenuItem refreshItem;
    /**
     * Static, so every instance of this screen shares one checker; isParentReachable passes it
     * this activity and a fixed key string.
     */
    private static AndromoActivity.ParentReachabilityChecker navHelper = new AndromoActivity.ParentReachabilityChecker();

    /**
     * @see com.ixlerel.dev481626.app744869.AndromoActivity#setContentView()
     */
    @Override
    protected void setContentView() {
        // The layout must provide the webView1 and contentAdLayout ids that onCreate and
        // onDelayedAdLoad look up.
        setContentView(R.layout.webview_main);
    }

    /**
     * @see com.ixlerel.dev481626.app744869.AndromoActivity#getActivityTitleForAnalytics()
     */
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1589730274_1c969afff5_activity_title);
    }

    /**
     * @see com.ixlerel.dev481626.app744869.AndromoActivity#getActivityTypeForAnalytics()
     */
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    /**
     * @see com.ixlerel.dev481626.app744869.AndromoActivity#getHandleCustomWindowColor()
     */
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * @see com.ixlerel.dev481626.app744869.AndromoActivity#getParentClassNamesArray()
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * @see com.ixlerel.dev481626.app744869.AndromoActivity#isParentReachable()
     */
    @Override
    protected boolean isParentReachable() {
        return navHelper.isReachable(this, "material");
    }

    /**
     * @see com.ixlerel.dev481626.app744869.AndromoActivity#isDetailActivity()
     */
    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * @see com.ixlerel.dev481626.app744869.AndromoActivity#isToolbarEnabled()
     */
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * -1 means not yet resolved; onCreate fills it once per instance.
     */
    int themeId = -1;

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is resolved only on the first pass, because nothing resets the field to -1.
        if (themeId == -1)
            themeId = ThemeResolver.resolveTheme(this);

        setToolbarTitle(R.string.Website_1589730274_1c969afff5_activity_title);

        // Creates the legacy cookie sync singleton before onResume, onPause and onPageFinished
        // reach it through getInstance.
        CookieSyncManager.createInstance(this);

        // setup the web view
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeViewClient());
        // Location support is switched on in the settings only when geolocationEnabled is set.
        // While the flag stays false, ChromeViewClient answers every location prompt with a
        // denial.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new UrlViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Built from the package name: for a package p the path is /data/data/p/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Only on Lollipop and later: compatibility mode lets a secure page load some insecure
        // resources, and third-party cookies are turned on for this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // The plugin setting is applied only above API level 7.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            //noinspection deprecation
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        //noinspection deprecation
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // On-screen zoom buttons stay hidden, so pinch zoom is the only way to zoom when
        // zoomEnabled is true.
        webView.getSettings().setDisplayZoomControls(false);
        //noinspection deprecation
        webView.getSettings().setSupportZoom(zoomEnabled);
        // Overview mode and wide viewport follow zoomEnabled, so with zoom off the page is laid
        // out at the view's own width rather than zoomed out.
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        //noinspection deprecation
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are never saved by the WebView. The URL and MIME type go to a viewing intent,
        // and if no app accepts it, the plain URL is opened through ExternalIntents.openUrl
        // instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    ExternalIntents.openUrl(webView.getContext(), url);
                }
            }
        });

        // loadLocalAssetPage returns null when the intent lacks the extra, and an empty string
        // when there is no intent. Both cases fall through to the saved-state or resource-URL
        // branches.
        final String loadPage = loadLocalAssetPage();
        if (loadPage != null && !loadPage.equals("")) {
            String url = "file:///android_asset/Website_1589730274_1c969afff5" + loadPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            //Restore the previous web view state
            webView.restoreState(savedInstanceState);
        } else {
            //Load url
            webView.loadUrl(getString(R.string.Website_1589730274_1c969afff5_webview_content));
        }

        // The content ad is requested only after the page load has been started; onDelayedAdLoad
        // repeats the same call.
        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.Placement.CONTENT, false);
    }

    /**
     * @see android.support.v4.app.FragmentActivity#onSaveInstanceState(android.os.Bundle)
     */
    public void onSaveInstanceState(Bundle outState) {
        // Writes into the same bundle that onCreate passes to restoreState. The null check covers
        // a view already released after a renderer crash.
        super.onSaveInstanceState(outState);
        //Save the state of the WebView
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /**
     * Answers WebView prompts for location access and database quota on behalf of the activity.
     */
    private class ChromeViewClient extends WebChromeClient {

        /**
         * @see android.webkit.WebChromeClient#onGeolocationPermissionsShowPrompt(java.lang.String, android.webkit.GeolocationPermissions.Callback)
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Three outcomes: grant at once when both location permissions are already held, ask
            // the user, or deny when the feature is off.
            if (geolocationEnabled) {
                if ( ContextCompat.checkSelfPermission(Website_1589730274_1c969afff5.this, Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED
                  && ContextCompat.checkSelfPermission(Website_1589730274_1c969afff5.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // The third argument is false, so the WebView does not remember the grant and
                    // asks again on the next prompt.
                    callback.invoke(origin, true, false);
                } else {
                    // Only one pending slot exists; a second prompt that arrives before an answer
                    // overwrites the first one's callback and origin.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // A rationale is shown if the system asks for one on either the fine or the
                    // coarse permission.
                    final boolean showPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(Website_1589730274_1c969afff5.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                                            || ActivityCompat.shouldShowRequestPermissionRationale(Website_1589730274_1c969afff5.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    // The result comes back through onRequestPermissionsResult under
                    // REQUEST_LOCATION, which answers the pending callback.
                    if (!showPermissionRationale)
                        ActivityCompat.requestPermissions(Website_1589730274_1c969afff5.this, locationPermissions, REQUEST_LOCATION);
                    else {
                        // the same listener serves both dialog buttons
                        DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int button) {
                                // Positive asks the system for the permissions; negative denies
                                // the page at once. Any other button value does nothing.
                                switch (button) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1589730274_1c969afff5.this, locationPermissions, REQUEST_LOCATION);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        new AlertDialog.Builder(Website_1589730274_1c969afff5.this)
                                .setMessage(getString(R.string.location_permission_request))
                                .setPositiveButton(android.R.string.ok, buttonListener)
                                .setNegativeButton(android.R.string.cancel, buttonListener)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    // Dismissing the dialog by back or outside tap also denies, so
                                    // the WebView callback always receives an answer.
                                    @Override public void onCancel(DialogInterface dialog) {
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    }
                                })
                                .create()
                                .show();
                    }
                }
            } else {
                // Location is off for this screen, so every origin is refused without asking.
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size: an estimate of 5 MB gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }

    /**
     * Both permissions are requested together, and onRequestPermissionsResult treats the request
     * as granted only if every result is granted.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Request code that onRequestPermissionsResult matches to route location results to the
     * pending WebView callback.
     */
    private final static int REQUEST_LOCATION = 1;
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /**
     * Decides for each navigation whether the WebView loads it or an outside app takes it, and
     * tracks loading state and connection errors.
     */
    final class UrlViewClient extends WebViewClient {
        /**
         * Last URL this client handled or handed off. It starts empty, and the about:blank branch
         * of handleUrl replays or reloads it.
         */
        String lastLoadedUrl = "";

        /**
         * Returns true when the URL is consumed and the WebView must not load it, and false to let
         * the WebView load it. Checks run in this order: app links, tel, sms/smsto, mailto, geo,
         * market, vnd.youtube, then the externalSchemesOnly catch-all, the webkit asset,
         * about:blank, and finally plain loading.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            final String scheme = uri.getScheme();
            final String uriString = uri.toString();
            // A failed app link still returns true, so the WebView never tries to load the scheme
            // itself; the user gets a toast instead.
            if (UriUtils.isAppLink(uri)) {
                if (!ExternalIntents.openAppLink(Website_1589730274_1c969afff5.this, uri)) {
                    String errMsg = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri));
                    Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            }
            else if ("tel".equals(scheme)) {
                // The number is normalized first, and ACTION_DIAL only opens the dialer with it
                // filled in; no call is placed.
                launchIntent(Intent.ACTION_DIAL, IntentBuilder.buildUri(UriUtils.normalizeTelUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if (!externalSchemesOnly && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchExternalUri(IntentBuilder.buildUri(uri, 5432), scheme);
                return true;
            }
            else if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentBuilder.buildUri(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentBuilder.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentBuilder.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, IntentBuilder.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            else if (externalSchemesOnly) {
                Uri reqUri = null;
                try {
                    // Returns before reqUri is set, so a web URL never reaches the converted-URI
                    // toast.
                    if (UriUtils.isWebUrl(uri)) {
                        lastLoadedUrl = uriString;
                        return false;
                    }
                    reqUri = IntentBuilder.toExternalUri(uri);
                    final String uriExternalString = reqUri.toString();
                    try {
                        ExternalIntents.openUrl(view.getContext(), uriExternalString);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = uriExternalString;
                    return true;
                } catch (Exception ignored) {
                }
                // Three messages: a formatted display URL for web links, the converted URI when
                // conversion worked, or the raw URI. The converted case shows its own toast and
                // returns early so it can record the converted string.
                final String toastMsg;
                if (UriUtils.isWebUrl(uri)) {
                    toastMsg = getString(R.string.failed_to_open_url, UriUtils.formatDisplayUrl(UriUtils.getDisplayUrl(uri)));
                } else if (reqUri != null) {
                    toastMsg = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(reqUri));
                    Toast.makeText(getApplicationContext(), toastMsg, Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = reqUri.toString();
                    return true;
                } else {
                    toastMsg = getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri));
                }
                Toast.makeText(getApplicationContext(), toastMsg, Toast.LENGTH_SHORT).show();
                lastLoadedUrl = uriString;
                return true;
            } else if ("file:///android_asset/webkit/".equals(uriString)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(uriString)) {
                Uri lastUri = Uri.parse(lastLoadedUrl);
                if (lastUri != null) {
                    final String lastScheme = lastUri.getScheme();
                    boolean handleLastUrl = "andromo".equals(lastScheme)
                            || "tel".equals(lastScheme)
                            || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme)
                            || "market".equals(lastScheme)
                            || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme)
                            || "smsto".equals(lastScheme);
                    // The recursion ends because lastUri carries one of the listed schemes, not
                    // about:blank. For example, a previous tel: link opens the dialer again.
                    if (handleLastUrl)
                        handleUrl(view, lastUri);
                    else
                        view.loadUrl(lastLoadedUrl);
                } else {
                    view.loadUrl(lastLoadedUrl);
                }
                return true;
            }
            // Default case: remember the URL and let the WebView load it normally.
            lastLoadedUrl = uriString;
            return false;
        }

        /**
         * Records the URI before trying, so the about:blank branch can replay it even if the
         * launch fails. Any exception becomes a toast, skipped when errorTextId is 0.
         */
        private boolean launchIntent(String action, Uri uri, int errorTextId) {
            lastLoadedUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorTextId != 0)
                    Toast.makeText(getApplicationContext(), errorTextId, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Same pattern as launchIntent but with an intent from ExternalIntents.buildIntent and a
         * fixed error message.
         */
        private boolean launchExternalUri(Uri uri, String scheme) {
            lastLoadedUrl = uri.toString();
            try {
                Intent intent = ExternalIntents.buildIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Newer WebViews call this variant with a request object; older ones call the String
         * overload below. Both end in handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed and recorded, so the WebView loads nothing.
            if (url != null && !url.equals("")) {
                return handleUrl(view, Uri.parse(url));
            }
            // empty URL
            lastLoadedUrl = url;
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so the blank page shown after an error does not replace the
            // URL that retry and refresh need.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            // Recorded so that onCreateOptionsMenu can restart the indicator if the menu is built
            // after loading began.
            pageLoading = true;
            startRefreshing();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            // Collapses the action view that startRefreshing expanded at page start.
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Pushes cookies to storage after each page finishes.
            CookieSyncManager.getInstance().sync();
            // Once the blank error page shows, back history is dropped, so the back key falls
            // through to the activity instead of stepping into it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older error callback, which receives only the failing URL string.
            showConnectionError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webResourceError) {
            // The newer callback fires for sub-resources too; showConnectionError ignores any URL
            // other than the main page.
            showConnectionError(view, request.getUrl().toString());
        }

        private void showConnectionError(final WebView view, final String url) {
            // Acts only when the failing URL is the page itself. A failed image at another URL
            // changes nothing.
            if (currentUrl != null && currentUrl.equals(url)) {
                // Replaces the WebView's built-in error page with a blank page.
                view.loadUrl("about:blank");
                // The dialog is shown only between onResume and onPause and while the activity is
                // not finishing, since it needs a live window.
                if (resumed && !isFinishing()) {
                    // show an error dialog to the user
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1589730274_1c969afff5.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // currentUrl still holds the failed URL because onPageStarted ignores
                            // about:blank, so retry reloads that page.
                            if (currentUrl != null)
                                view.loadUrl(currentUrl);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        /**
         * Called when the renderer process dies or is killed. Returning true keeps the app process
         * alive; afterward the screen has no web view until it is recreated, which is why later
         * code checks webView for null.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Release the web view whose renderer is gone
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true; // The app continues executing.
        }
    };

    /**
     * @see com.ixlerel.dev481626.app744869.AndromoActivity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // Captured here because startRefreshing and onPageFinished need it; if a page is already
        // loading, the indicator starts right away.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading)
            startRefreshing();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * @see com.ixlerel.dev481626.app744869.AndromoActivity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Refresh loads currentUrl rather than calling reload, so after an error it brings back
        // the failed page instead of the blank one; reload is used only before any page has
        // started.
        if (itemId == R.id.refresh) {
            if (webView != null) {
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, and only falls through to the activity when there
        // is nothing left to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @see android.support.v4.app.FragmentActivity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Expands the refresh item's action view to show loading. It does nothing until the menu
     * exists; onCreateOptionsMenu covers that gap.
     */
    protected final void startRefreshing() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    /**
     * @see android.app.Activity#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * @see android.app.Activity#onStop()
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * True between onResume and onPause; showConnectionError shows its dialog only while this is
     * true.
     */
    private boolean resumed;

    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        // The WebView method is looked up by name at runtime, so a WebView without it is skipped
        // without error.
        invokeWebViewMethod("onResume");
        // Cookie syncing runs only while the screen is in the foreground; onPause stops it.
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    /**
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
        // The check covers a view already destroyed and cleared by onRenderProcessGone.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Same ad request as in onCreate, repeated when the base class signals a delayed load.
        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdConfig.Placement.CONTENT, false);
    }

    /**
     * When set, links are opened outside the web view.
     */
    private boolean externalSchemesOnly = false;

    /**
     * True while a page is loading.
     */
    private boolean pageLoading = false;

    /**
     * @see android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, java.lang.String[], int[])
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQUEST_LOCATION is handled here; other codes go to the base class.
        switch (requestCode) {
            case REQUEST_LOCATION:
                // If request is cancelled, the result arrays are empty.
                if (pendingGeoCallback != null && pendingGeoOrigin != null) {
                    boolean geoSuccess = false;
                    // Empty results mean the request was cancelled and count as denied. Otherwise
                    // every entry must be granted: fine granted with coarse denied gives false.
                    if (grantResults.length > 0) {
                        geoSuccess = true;
                        for (int resultCode : grantResults) {
                            if (resultCode != PackageManager.PERMISSION_GRANTED) {
                                geoSuccess = false;
                                break;
                            }
                        }
                    }
                    // Answers without retaining, then clears the slot so a later result cannot
                    // reuse a stale callback.
                    pendingGeoCallback.invoke(pendingGeoOrigin, geoSuccess, false);
                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private int unusedIndex = -1;

    /**
     * Whether web pages may request the device location.
     */
    private boolean geolocationEnabled = false;

    /**
     * Whether zooming is enabled in the web view.
     */
    private boolean zoomEnabled = true;

    /**
     * Returns the navigation-page extra, which is null when the extra is absent, or an empty
     * string when there is no launching intent.
     */
    private String loadLocalAssetPage() {
        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.ixlerel.dev481626.app744869.NAVIGATION_PAGE");
        }
        return page;
    }

    /**
     * Calls a public no-argument WebView method by name. It does nothing when the view is null.
     */
    private void invokeWebViewMethod (String methodName)
    {
        if (webView != null)
        {
            // best effort: failures are ignored
            try
            {
                // A missing method, an access failure or an exception thrown inside the call is
                // dropped without effect.
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (final NoSuchMethodException nsme) {
            } catch (final IllegalAccessException iae) {
            } catch (final InvocationTargetException ite) {
            }
        }
    }

}

/*
 * Shows a web page in an activity's WebView. The start page comes from an intent extra, accepted
 * only when it resolves inside the bundled asset folder, or else from saved instance state or a
 * string resource. PageClient decides, per navigation, whether WebView loads a URL or hands it to
 * another app, tracks the current and last URL, and swaps failed loads for a blank page plus a
 * retry dialog. ChromeClient answers geolocation prompts by requesting runtime location
 * permission, whose answer reaches onRequestPermissionsResult through geoCallback and geoOrigin.
 * Lifecycle methods pause and resume the WebView and cookie syncing, and keep the resumed and
 * loading flags that gate the dialog and the refresh item's progress.
 */
package com.ixlerel.dev481626.app744869;

import android.Manifest;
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
import java.lang.reflect.Method;

public class Website_1589731796_2021e5ef96 extends AndromoActivity {

    /**
     * Both permissions are requested together with request code 1, the code
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    private static AndromoActivity.ParentReachabilityChecker reachabilityChecker = new AndromoActivity.ParentReachabilityChecker();
    /**
     * The page extra is appended with no separator, so it must start with "/": "/index.html"
     * passes resolveAssetPageUrl, while "index.html" fails its prefix check.
     */
    private static final String ASSET_BASE_URL = "file:///android_asset/Website_1589731796_2021e5ef96";
    /**
     * -1 means the theme has not been resolved yet.
     */
    int themeId = -1;
    WebView webView;
    MenuItem refreshItem;
    private int lastPosition = -1;
    /**
     * When true, handleUrl lets web URLs load and sends other schemes out through
     * IntentBuilder.toExternalUri; while false, sms and smsto go through openExternalUri instead.
     */
    private boolean useIntentFallback = false;
    /**
     * Last non-blank URL a page started loading; refresh and retry reload it, and
     * showNoConnectionDialog reacts only to failures of this URL.
     */
    private String currentUrl;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu created mid-load can show
     * progress at once.
     */
    private boolean loading = false;
    /**
     * While false, ChromeClient denies every geolocation prompt and onCreate leaves the WebView's
     * geolocation setting off.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings together.
     */
    private boolean zoomEnabled = true;
    /**
     * Pending geolocation prompt, held across the permission request and cleared once its result
     * is delivered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * True between onResume and onPause; the no-connection dialog is shown only while it is true.
     */
    private boolean resumed;
    /**
     * Returns the asset URL only if the raw string has no backslash and its path, after "." and
     * ".." segments are normalized away, lies strictly below the asset folder. "/../other.html"
     * normalizes to a path outside the folder and yields null, so onCreate falls back to the
     * default page. The unnormalized candidate is what gets returned.
     */
    private static String resolveAssetPageUrl(String page) {
        String candidate = ASSET_BASE_URL + page;
        if (candidate.indexOf('\\') >= 0) {
            return null;
        }
        String path = Uri.parse(candidate).getPath();
        String basePath = Uri.parse(ASSET_BASE_URL).getPath();
        if (path == null || basePath == null) {
            return null;
        }
        try {
            String normalized = new java.net.URI(null, null, path, null).normalize().getPath();
            if (normalized == null || !normalized.startsWith(basePath + "/")) {
                return null;
            }
        } catch (java.net.URISyntaxException e) {
            return null;
        }
        return candidate;
    }

    /**
     * Calls a public no-argument WebView method by name through reflection, ignoring lookup,
     * access and invocation failures; does nothing once webView is null.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e1) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
    
    /**
     * Routes each navigation: external schemes become intents, web URLs load in place, and load
     * errors lead to the retry dialog.
     */
    final class PageClient extends WebViewClient {
    
        /**
         * Last URL handled or allowed through; a navigation to about:blank re-dispatches it.
         * Starts empty.
         */
        String lastUrl = "";
        
        /**
         * Failures of any URL other than currentUrl, such as subresources, are ignored. Loading
         * about:blank leaves currentUrl untouched (onPageStarted skips blank pages), so Retry
         * reloads the failed page. The dialog is skipped while the activity is paused or
         * finishing.
         */
        private void showNoConnectionDialog(final WebView view, String url) {
        
            if (currentUrl != null && currentUrl.equals(url)) {
                // Replace the failed page with a blank one
                view.loadUrl("about:blank");
                
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1589731796_2021e5ef96.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Reads currentUrl at click time, not when the dialog was built.
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        /**
         * Returns true when the navigation is consumed (sent to another app, reported by a toast,
         * or re-dispatched) and false when WebView should load it. App links are checked first,
         * then the tel, sms, mailto, geo, market and vnd.youtube schemes, and only then the
         * fallback, blank-page and plain cases.
         */
        private boolean handleUrl(WebView view, Uri sourceUri) {
            final String scheme = sourceUri.getScheme();
            String uri = sourceUri.toString();

            // The link is consumed and recorded even when opening fails; the failure only shows a
            // toast.
            if (UriUtils.isAppLink(sourceUri)) {
                if (!ExternalIntents.openAppLink(Website_1589731796_2021e5ef96.this, sourceUri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(sourceUri)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = sourceUri.toString();
                return true;
            } else {
                if ("tel".equals(scheme)) {
                    // Each scheme's URI is rebuilt by IntentBuilder.buildUri before launch;
                    // launchIntent records it as lastUrl and reports a missing app with the given
                    // toast.
                    launchIntent(Intent.ACTION_DIAL,
                        IntentBuilder.buildUri(UriUtils.normalizeTelUri(sourceUri), 5432),
                        R.string.dialer_not_available);
                    return true;
                }

                // While the fallback is on, sms and smsto skip this branch and go through the
                // fallback conversion below.
                if (!useIntentFallback && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                    Uri smsUri = IntentBuilder.buildUri(sourceUri, 5432);
                    openExternalUri(smsUri, scheme);
                    return true;
                }

                if ("mailto".equals(scheme)) {
                    launchIntent(Intent.ACTION_VIEW,
                        IntentBuilder.buildUri(sourceUri, 5418),
                        R.string.no_email_clients_configured);
                    return true;
                }

                if ("geo".equals(scheme)) {
                    launchIntent(Intent.ACTION_VIEW,
                        IntentBuilder.buildUri(sourceUri, 5418),
                        R.string.no_app_found_to_open_map_location);
                    return true;
                }

                if ("market".equals(scheme)) {
                    launchIntent(Intent.ACTION_VIEW,
                        IntentBuilder.buildUri(sourceUri, 5432),
                        R.string.no_app_found_to_open_market_link);
                    return true;
                }

                if ("vnd.youtube".equals(scheme)) {
                    launchIntent(Intent.ACTION_VIEW,
                        IntentBuilder.buildUri(sourceUri, 5383),
                        R.string.no_app_found_to_open_url);
                    return true;
                }

                // Web URLs still load in WebView; anything else is converted with toExternalUri
                // and opened, and a missing app only shows a toast. Any other exception in the try
                // block falls through to the error toasts below.
                if (useIntentFallback) {
                    Uri intentUri = null;
                    try {
                        if (UriUtils.isWebUrl(sourceUri)) {
                            lastUrl = uri;
                            return false;
                        }
                        intentUri = IntentBuilder.toExternalUri(sourceUri);
                        uri = intentUri.toString();
                        try {
                            ExternalIntents.openUrl(view.getContext(), uri);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(getApplicationContext(),
                                R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = uri;
                        return true;
                    } catch (Exception ex) {}
                    if (UriUtils.isWebUrl(sourceUri)) {
                        Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UriUtils.formatDisplayUrl(UriUtils.getDisplayUrl(sourceUri))),
                            Toast.LENGTH_SHORT).show();
                    } else {
                        // intentUri is non-null here only when conversion succeeded but opening
                        // threw something other than ActivityNotFoundException.
                        if (intentUri != null) {
                            Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(intentUri)),
                                Toast.LENGTH_SHORT).show();
                            lastUrl = uri;
                            return true;
                        } else {
                            Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(sourceUri)),
                                Toast.LENGTH_SHORT).show();
                        }
                    }
                    lastUrl = uri;
                    return true;
                } else if ("file:///android_asset/webkit/".equals(uri)) {
                    return false;
                } else if ("about:blank".equalsIgnoreCase(uri)) {
                    boolean handleLastUrl = false;
                    sourceUri = Uri.parse(lastUrl);
                    if (sourceUri != null) {
                        String lastUrlScheme = sourceUri.getScheme();
                        if ("andromo".equals(lastUrlScheme)
                                || "tel".equals(lastUrlScheme)
                                || "mailto".equals(lastUrlScheme)
                                || "geo".equals(lastUrlScheme)
                                || "market".equals(lastUrlScheme)
                                || "vnd.youtube".equals(lastUrlScheme)
                                || "sms".equals(lastUrlScheme)
                                || "smsto".equals(lastUrlScheme)) {
                            handleLastUrl = true;
                        }
                    }
                    if (handleLastUrl) {
                        handleUrl(view, sourceUri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    return true;
                } else {
                    // Ordinary URLs are recorded and left for WebView to load.
                    lastUrl = uri;
                    return false;
                }
            }
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }
        
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showNoConnectionDialog(view, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            showRefreshProgress();
        }
        
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Drop the WebView whose renderer is gone; returning true keeps the app running.
            if (webView != null) {
                // With webView null afterwards, the null checks in invokeWebViewMethod, onKeyDown,
                // refresh, onSaveInstanceState and onDestroy skip the destroyed view.
                webView.destroy();
                webView = null;
            }

            return true;
        }
        
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            showNoConnectionDialog(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Records the URI as lastUrl before launching, so a later blank-page navigation can
         * relaunch it. Any exception becomes a toast unless the id is 0, and the return value
         * tells whether the activity started.
         */
        private boolean launchIntent(String action, Uri uri, int toastStringId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                if (toastStringId != 0) {
                    Toast.makeText(getApplicationContext(), toastStringId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Same pattern as launchIntent, but ExternalIntents.buildIntent builds the intent for the
         * scheme and the toast text is fixed.
         */
        private boolean openExternalUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            boolean result = true;
            try {
                Intent intent = ExternalIntents.buildIntent(uri, scheme);
                startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                result = false;
            }
            return result;
        }
    }
    
    /**
     * Grows web storage quotas and mediates geolocation prompts.
     */
    final class ChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota,
                WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimate: an estimatedSize of 1,000,000 bytes yields a quota of
            // 2,000,000.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            
            if (ContextCompat.checkSelfPermission(Website_1589731796_2021e5ef96.this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(Website_1589731796_2021e5ef96.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                geoCallback = callback;
                geoOrigin = origin;
                
                // No rationale is needed for either permission, so the system request goes out
                // directly.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1589731796_2021e5ef96.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat
                    .shouldShowRequestPermissionRationale(Website_1589731796_2021e5ef96.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(Website_1589731796_2021e5ef96.this, locationPermissions, 1);
                } else {
                    String msg = getString(R.string.location_permission_request);
                    
                    // OK starts the permission request; Cancel or dismissing the dialog denies the
                    // stored origin.
                    final DialogInterface.OnClickListener permissionCheckResponseListener = new DialogInterface.OnClickListener() {
                    
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Website_1589731796_2021e5ef96.this, locationPermissions, 1);
                                break;
                            
                            case DialogInterface.BUTTON_NEGATIVE:
                                geoCallback.invoke(geoOrigin, false, false);
                                break;
                            }
                        }
                    };
                    
                    DialogInterface.OnCancelListener permissionCheckCancelListener = new DialogInterface.OnCancelListener() {
                    
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    
                    new AlertDialog.Builder(Website_1589731796_2021e5ef96.this).setMessage(msg).setPositiveButton(android.R.string.ok, permissionCheckResponseListener)
                        .setNegativeButton(android.R.string.cancel, permissionCheckResponseListener).setOnCancelListener(permissionCheckCancelListener).create().show();
                }
            } else {
                callback.invoke(origin, true, false);
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1589731796_2021e5ef96_activity_title);
    }
    
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }
    
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
    
    @Override
    public String[] getParentClassNamesArray() {
        // Parent activity class names come from a string array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    protected boolean isDetailActivity() {
        return false;
    }
    
    @Override
    protected boolean isParentReachable() {
        return reachabilityChecker.isReachable(this, "material");
    }
    
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is resolved only once, on the first onCreate.
        if (themeId == -1) {
            themeId = ThemeResolver.resolveTheme(this);
        }
        setToolbarTitle(R.string.Website_1589731796_2021e5ef96_activity_title);
        
        // Creates the CookieSyncManager instance that onPageFinished, onResume and onPause later
        // fetch with getInstance.
        CookieSyncManager.createInstance(Website_1589731796_2021e5ef96.this);
        
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        // The WebView setting is turned on only when the flag is set; ChromeClient checks the same
        // flag.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
        // JavaScript, automatic window opening, DOM storage and the database under the app's
        // databases directory are all enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /*
             * Allow interaction of normal and secure content.
             */
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            /*
             * Must be handled only for LOLLIPOP and up devices.
             */
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            // Plugins are enabled on every version above ECLAIR_MR1.
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        /*
         * Enable Zooming by default
         */
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);

        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // Handle downloads
        webView.setDownloadListener(new DownloadListener() {
        
            // A download first goes to any app that views the URL with its MIME type; if none
            // exists, ExternalIntents.openUrl gets the URL.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    ExternalIntents.openUrl(webView.getContext(), url);
                }
            }
        });

        // A non-empty navigation extra wins and passes through resolveAssetPageUrl, falling back
        // to the default page when rejected. Without one, saved state is restored if present, else
        // the default page loads.
        String url = "";

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("com.ixlerel.dev481626.app744869.NAVIGATION_PAGE");
        }

        if (url == null || url.equals("")) {

            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                url = getString(R.string.Website_1589731796_2021e5ef96_webview_content);
                webView.loadUrl(url);
            }
        } else {
            String pageUrl = resolveAssetPageUrl(url);
            if (pageUrl != null) {
                url = pageUrl;
            } else {
                url = getString(R.string.Website_1589731796_2021e5ef96_webview_content);
            }
            webView.loadUrl(url);
        }

        // Loads an ad into the content layout; onDelayedAdLoad repeats this call.
        AdLoader.loadAd(Website_1589731796_2021e5ef96.this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT, false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Expands the refresh item's action view while a page loads, and onPageFinished collapses it;
     * before the menu exists refreshItem is null and nothing happens.
     */
    final protected void showRefreshProgress() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // If a page is already loading when the menu is built, progress shows at once.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showRefreshProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadAd(Website_1589731796_2021e5ef96.this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT, false);
    }

    @Override
    public void onDestroy() {
        // Skipped when the renderer-gone handler has already destroyed and cleared the view.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*
         * Go back in the WebView's browsing history before leaving the activity.
         */
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Reloads currentUrl rather than the WebView's own page, so after a failure replaced by
        // about:blank the failed page is tried again; reload() is used only before any page has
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
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView through reflection, stops cookie syncing and clears resumed so no
        // dialog opens while paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
        case 1: {
            if (geoCallback != null && geoOrigin != null) {
                boolean allPermissionsGranted = (grantResults.length > 0);
                if (allPermissionsGranted) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            allPermissionsGranted = false;
                            break;
                        }
                    }
                }
                geoCallback.invoke(geoOrigin, allPermissionsGranted, false);
                geoCallback = null;
                geoOrigin = null;
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            break;
        }
        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView through reflection, restarts cookie syncing and marks the activity
        // resumed.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // The saved WebView state is restored in onCreate only when no navigation extra is
            // given.
            webView.saveState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

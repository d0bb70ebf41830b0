/*
 * Shows one web page inside a WebView and routes its links, downloads, location prompts and load
 * errors. onCreate configures the view and picks the start page: a bundled asset named by an
 * intent extra, saved state, or a URL string resource. WebPageClient keeps every link with a
 * special scheme out of the WebView and opens it in another app instead. It also tracks the main
 * page URL for refresh and retry. WebChromeClientImpl answers geolocation prompts, parking the
 * callback in shared fields while runtime permissions are requested, and
 * onRequestPermissionsResult completes it. Lifecycle methods pause, resume, save and destroy the
 * WebView, and every later use checks for null because a render-process crash clears it.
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
import java.lang.reflect.Method;

public class Website_1589730274_c373fc7d88 extends AndromoActivity {
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	/**
	 * -1 means the theme is not resolved yet; onCreate resolves it only while it still holds this
	 * value.
	 */
	int themeId = -1;
	WebView webView;
	private int pendingIndex = -1;

	/**
	 * When true, handleUrl sends every link that is not a web URL to another app and skips the sms
	 * branch. As set here it is false.
	 */
	private boolean externalAppsOnly = false;
	/**
	 * True from onPageStarted until onPageFinished. onCreateOptionsMenu reads it, so a menu built
	 * during a load still shows the indicator.
	 */
	private boolean pageLoading = false;
	/**
	 * Gates both the WebView geolocation setting and the prompt handling; while false, every
	 * origin is denied.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives the built-in zoom, zoom support, overview mode and wide viewport settings in
	 * onCreate.
	 */
	private boolean zoomEnabled =  true;
	/**
	 * The last started URL other than about:blank. Refresh reloads it, and showRetryDialog uses it
	 * to tell main-page errors from other failures.
	 */
	private String currentUrl;

	/**
	 * Both permissions are requested together with request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] LOCATION_PERMISSIONS = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};
	/**
	 * True between onResume and onPause; the retry dialog is only built while it holds.
	 */
	private boolean resumed;

	/**
	 * The WebView's geolocation prompt, held while a runtime permission request is outstanding and
	 * cleared once answered.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;


	// Calls a WebView lifecycle method by reflection, ignoring it if unavailable
	private void callWebViewMethod(String methodName)
	{
	    if (webView != null) {
            try {
                // getMethod finds only a public method with no arguments. If it is absent, the
                // call is skipped silently, and an exception thrown inside it arrives wrapped in
                // InvocationTargetException and is ignored as well.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
        }
    }


	/**
	 * Set in onCreateOptionsMenu and null until the menu exists, so each use checks for null
	 * first.
	 */
	MenuItem refreshItem;


    /**
     * Expanding the refresh item's action view marks a load in progress, and onPageFinished
     * collapses it. Before the menu exists this does nothing, and onCreateOptionsMenu catches up
     * from pageLoading.
     */
    protected final void showLoadingIndicator() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	/**
	 * Static, so one checker is shared by all instances of this activity.
	 */
	private static AndromoActivity.ParentReachabilityChecker navigationHelper = new AndromoActivity.ParentReachabilityChecker();


	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1589730274_c373fc7d88_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isParentReachable() {
		return navigationHelper.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (themeId == -1)
			themeId = ThemeResolver.resolveTheme(this);
		setToolbarTitle(R.string.Website_1589730274_c373fc7d88_activity_title);
		// Creates the cookie sync singleton that onResume, onPause and onPageFinished later fetch
		// with getInstance.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebChromeClientImpl());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new WebPageClient());


		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Built from the package name; a package com.example gives
		// /data/data/com.example/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// The mixed-content and third-party cookie settings exist only from Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // On-screen zoom buttons are always hidden, so when zoomEnabled is true zooming happens by
        // gesture only.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is offered to any app that views its URL and MIME type. If none exists,
        // ExternalIntents.openUrl gets the URL instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ExternalIntents.openUrl(webView.getContext(), url);
                }
            }
        });
		String page = "";
		Intent intent = getIntent();
		if (intent != null) {
			page = intent.getStringExtra("com.ixlerel.dev481626.app744869.NAVIGATION_PAGE");
		}
		if (page != null && !page.equals("")) {
			page = "file:///android_asset/Website_1589730274_c373fc7d88" + page;
			webView.loadUrl(page);
		}
		else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			}
			else {
				webView.loadUrl(getString(R.string.Website_1589730274_c373fc7d88_webview_content));
			}
		}

		// onDelayedAdLoad repeats the same call into the same layout.
		AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT, false);
	}



    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// A load can start before the menu is built; this restores the indicator the earlier
		// showLoadingIndicator call could not show.
		if (pageLoading) {
			showLoadingIndicator();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		if (id == R.id.refresh) {
			// webView is null after onRenderProcessGone, and the item is then consumed with no
			// effect. Loading currentUrl rather than calling reload() matters after an error,
			// because the view then shows about:blank while currentUrl still names the failed
			// page.
			if (webView != null) {
				if (currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			}
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT, false);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the WebView and cookie syncing, and sets the flag that lets the retry dialog
		// appear; onPause reverses all three.
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			// The WebView is destroyed before the superclass finishes tearing down the activity.
			webView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		if (webView != null) {
			// Writes into the same bundle that onCreate passes to restoreState when no asset page
			// is requested.
			webView.saveState(savedInstanceState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only code 1 with a parked callback is handled here; any other result goes to the
		// superclass.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			// Ends true only if every entry is granted; the loop stops at the first denial. An
			// empty array, as when the request is interrupted, never enters the loop and leaves it
			// false. For example, {GRANTED, DENIED} gives false.
			boolean allGranted = false;
			for (int p : grantResults) {
				if (grantResults.length > 0 && p == PackageManager.PERMISSION_GRANTED) {
					allGranted = true;
				} else {
					allGranted = false;
					break;
				}
			}

			// retain is false, so the WebView does not remember the answer. The fields are cleared
			// so a later result cannot reuse this callback.
			pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; only with no history left does the activity handle
        // the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

		return super.onKeyDown(keyCode, event);
	}



	final class WebChromeClientImpl extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; an estimate of 5 MB gets a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// If either location permission is missing, the callback is parked and permission
				// is requested. With both granted, the origin is allowed at once.
				if (ContextCompat.checkSelfPermission(Website_1589730274_c373fc7d88.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(Website_1589730274_c373fc7d88.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					// When a rationale is due, a dialog comes first: OK requests the permissions,
					// while Cancel or dismissing it denies the origin through the parked callback.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1589730274_c373fc7d88.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Website_1589730274_c373fc7d88.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website_1589730274_c373fc7d88.this, LOCATION_PERMISSIONS, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						new AlertDialog.Builder(Website_1589730274_c373fc7d88.this).setMessage(message).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).setOnCancelListener(cancelListener).create().show();
					}
					else {
						// The answer arrives in onRequestPermissionsResult under request code 1.
						ActivityCompat.requestPermissions(Website_1589730274_c373fc7d88.this, LOCATION_PERMISSIONS, 1);
					}
				}
				else {
					callback.invoke(origin, true, false);
				}
			}
			else {
				callback.invoke(origin, false, false);
			}
		}
	}

	/**
	 * lastLoadedUrl holds the last link this client let load or sent to another app. A later
	 * navigation to about:blank uses it to return there.
	 */
	final class WebPageClient extends WebViewClient {
		String lastLoadedUrl = "";

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The blank page is not recorded, so refresh and Retry still target the real page.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			showLoadingIndicator();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
            CookieSyncManager.getInstance().sync();
			// Once the blank page has replaced a failed load, history is cleared, so canGoBack()
			// is false and the back key goes to the activity.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

        /**
         * Both overloads funnel into handleUrl; this one receives a parsed Uri.
         */
        @TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		    return handleUrl(view, request.getUrl());
		}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed and nothing loads.
            if (url != null && !url.equals("")) {
                return handleUrl(view, Uri.parse(url));
            }
            else {
                lastLoadedUrl = url;
                return true;
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true;
        }

		/**
		 * Returns true when this code dealt with the link and the WebView must not load it, and
		 * false to let the WebView load it. Checks run in order: app links, then fixed schemes,
		 * then externalAppsOnly, the webkit asset, about:blank, and finally plain loading.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UriUtils.isAppLink(uri)) {
				if (!ExternalIntents.openAppLink(Website_1589730274_c373fc7d88.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastLoadedUrl = uri.toString();
				return true;
			}
			else if ("tel".equals(scheme)) {
				// Telephone URIs are normalized before being handed to the dialer.
				launchActivityForAction(Intent.ACTION_DIAL, IntentBuilder.buildUri(UriUtils.normalizeTelUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!externalAppsOnly && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForUri(IntentBuilder.buildUri(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				launchActivityForAction(Intent.ACTION_VIEW, IntentBuilder.buildUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				launchActivityForAction(Intent.ACTION_VIEW, IntentBuilder.buildUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				launchActivityForAction(Intent.ACTION_VIEW, IntentBuilder.buildUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				launchActivityForAction(Intent.ACTION_VIEW, IntentBuilder.buildUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			} else if (externalAppsOnly) {
				String newUrl = null;
				Uri newUri = null;
				try {
					if (UriUtils.isWebUrl(uri)) {
						lastLoadedUrl = url;
						return false;
					}
					newUri = IntentBuilder.toExternalUri(uri);

					newUrl = newUri.toString();
					try {
						ExternalIntents.openUrl(view.getContext(), newUrl);
					}
					catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastLoadedUrl = newUrl;
					return true;
				} catch (Exception ignored) {

				}
				if (UriUtils.isWebUrl(uri))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatDisplayUrl(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
				else {
					if (newUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
						lastLoadedUrl = newUrl;
						return true;
					}
					else
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastLoadedUrl = url;
				return true;
			}
			else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url)) {
				Uri prevUri = Uri.parse(lastLoadedUrl);
				boolean prevUrlSpecial = false;

				if (prevUri != null) {
					String prevScheme = prevUri.getScheme();
					if ("andromo".equals(prevScheme) || "tel".equals(prevScheme) || "mailto".equals(prevScheme) || "geo".equals(prevScheme) || "market".equals(prevScheme) || "vnd.youtube".equals(prevScheme) || "sms".equals(prevScheme) || "smsto".equals(prevScheme))
						prevUrlSpecial = true;
				}

				if (prevUrlSpecial)
					handleUrl(view, prevUri);
				else
					view.loadUrl(lastLoadedUrl);
				return true;
			}
			else {
				// An ordinary link is recorded and loaded by the WebView itself.
				lastLoadedUrl = url;
				return false;
			}
		}

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Called for subresources as well. showRetryDialog ignores any URL other than
            // currentUrl, so a failed image leaves the page alone.
            showRetryDialog(view, request.getUrl().toString());
        }

        @Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
		    showRetryDialog(view, failingUrl);
		}

		private void showRetryDialog(final WebView view, String failedUrl) {
            // Only a failure of the main page counts. Loading about:blank replaces the error page,
            // and onPageStarted leaves currentUrl unchanged, so Retry reloads the failed page.
            if (currentUrl != null && currentUrl.equals(failedUrl)) {
                view.loadUrl("about:blank");
                // A paused or finishing activity gets the blank page but no dialog.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1589730274_c373fc7d88.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (currentUrl != null)
                                view.loadUrl(currentUrl);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

		/**
		 * Records the URI before launching. Any exception, including a failure to build the
		 * intent, shows a toast and returns false.
		 */
		private boolean launchIntentForUri(Uri uri, String scheme) {
			lastLoadedUrl = uri.toString();
			Intent intent;
			try {
				intent = ExternalIntents.buildIntent(uri, scheme);
				
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		/**
		 * Records the URI, then starts the action; if that fails, an errorMessageID of 0
		 * suppresses the toast.
		 */
		private boolean launchActivityForAction(String action, Uri uri, int errorMessageID) {
			lastLoadedUrl = uri.toString();
			Intent intent;
			try {
				intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorMessageID != 0)
					Toast.makeText(getApplicationContext(), errorMessageID, Toast.LENGTH_SHORT).show();
			}

			return false;
		}

	}

}

/*
 * Shows one feed entry in a WebView, set up entirely from the arguments bundle that newInstance
 * builds. The screen shows either the entry's stored HTML under its title and age, or the entry's
 * link loaded live with that header hidden. The openLinkInApp flag chosen at creation decides both
 * the branch taken in onCreateView and whether the fragment offers an options menu, whose refresh
 * item reloads the web view.
 */
package com.ixlerel.dev481626.app744869;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * One entry's page: its title, the time since it was published and its HTML text; or, when
 * opening links in the app, the linked page, which the refresh item reloads.
 */
public class RSSContentFragment extends Fragment {

    private WebView webView;

    public static RSSContentFragment newInstance(String title, String link, String text, String timeAgo, boolean openLinkInApp) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("text", text);
        args.putString("timeAgo", timeAgo);
        args.putBoolean("openLinkInApp", openLinkInApp);
        final RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only link mode gets a menu, and so the refresh item; stored HTML has nothing to fetch
        // again.
        setHasOptionsMenu(getArguments().getBoolean("openLinkInApp"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.rss_content_fragment, container, false);
        final TextView title = (TextView) view.findViewById(R.id.content_title);
        final TextView timeAgo = (TextView) view.findViewById(R.id.content_date);
        webView = (WebView) view.findViewById(R.id.content_web);
        if (args.getBoolean("openLinkInApp")) {
            title.setVisibility(View.GONE);
            timeAgo.setVisibility(View.GONE);
            // Without a WebViewClient, following a link would hand the URL to another app; this
            // keeps navigation inside the view.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(args.getString("link"));
        } else {
            // The title goes through Html.fromHtml so entities and tags in feed titles render
            // rather than show as markup.
            title.setText(Html.fromHtml(args.getString("title")));
            timeAgo.setText(args.getString("timeAgo"));
            // Using the entry link as the base URL lets relative image and link paths in the
            // stored HTML resolve against the entry's site.
            webView.loadDataWithBaseURL(args.getString("link"), args.getString("text"), "text/html", "utf-8", null);
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            webView.reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Ties a WebView's page loading to the BrowserActivity. The activity's progress bar is shown when
 * a page starts and hidden when it finishes or an error is reported, and each change asks the
 * activity to rebuild its options menu. Clicked links load in the same web view.
 */
package app.settings.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldedex.onepunchman.tracker.ui.settings.policy.BrowserActivity;

public class BrowserWebViewClient extends WebViewClient {

    public final BrowserActivity activity;

    // Handles when web page is finished loading
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        // invalidateOptionsMenu makes the activity recreate its menu, so the menu can reflect the
        // new loading state.
        activity.invalidateOptionsMenu();
    }

    // Handls when page is loading
    @Override
    public void onPageStarted(WebView view, String url, Bitmap facIcon) {
        super.onPageStarted(view, url, facIcon);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.invalidateOptionsMenu();
    }

    // Handles on receiving error
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This callback also reports failed subresources such as images, not only the main page.
        super.onReceivedError(view, request, error);
        activity.progressBar.setVisibility(View.GONE);
        activity.invalidateOptionsMenu();
    }

    // Calls when click on link in web view
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webView.loadUrl(url);

        // Returning true means the WebView does not load the URL itself; the loadUrl call above
        // has already started it.
        return true;
    }

    public BrowserWebViewClient(BrowserActivity activity) {
        this.activity = activity;
    }
}

/*
 * Shows a fixed privacy policy page in a WebView under a toolbar. Before loading, it attaches the
 * browser's client, a touch listener and a chrome client. It then clears the WebView cache and
 * history and turns JavaScript off.
 */
package com.seldedex.onepunchman.tracker.ui.settings.policy;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.settings.browser.BrowserTouchListener;
import app.settings.browser.BrowserWebViewClient;

import com.seldedex.onepunchman.tracker.R;

public class BrowserActivity extends AppCompatActivity {

  public String url;
  public WebView webView;
  public ProgressBar progressBar;
  public float progressValue;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_browser);

    url = "https://policy.example/privacy";

    if (TextUtils.isEmpty(url)) {
      finish();
    }

    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setTitleTextColor(Color.WHITE);

    webView = findViewById(R.id.webView);
    progressBar = findViewById(R.id.progressBar);

    webView.setWebChromeClient(new ChromeClient(this));
    webView.setWebViewClient(new BrowserWebViewClient(this));
    // Passing true also removes cached disk files, so each opening fetches the page anew.
    webView.clearCache(true);
    webView.clearHistory();

    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(false);

    webView.setHorizontalScrollBarEnabled(false);
    webView.setOnTouchListener(new BrowserTouchListener(this));

    webView.loadUrl(url);


  }


  /**
   * Adds nothing to WebChromeClient; the context argument is ignored, so the default chrome
   * behaviour applies.
   */
  public class ChromeClient extends WebChromeClient {

    public ChromeClient(Context context) {
    }

  }
}

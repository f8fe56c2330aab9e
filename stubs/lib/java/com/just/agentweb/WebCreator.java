// Stand-in for AgentWeb's WebCreator (com.just.agentweb), a replacement for the project's runs and tests.
package com.just.agentweb;

import android.webkit.WebView;

/** Gives access to the WebView that AgentWeb created. */
public interface WebCreator {
    WebView getWebView();
}

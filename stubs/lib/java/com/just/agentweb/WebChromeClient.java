// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), a replacement for the project's runs and tests.
package com.just.agentweb;

/** The chrome client AgentWeb takes; it adds nothing to the framework one. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}

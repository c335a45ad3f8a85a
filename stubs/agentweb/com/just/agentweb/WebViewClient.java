// Stand-in for AgentWeb (com.just.agentweb), written for this project from its callers.
package com.just.agentweb;

/** Decides which URLs the WebView loads itself; AgentWeb adds its error page around it. */
public class WebViewClient extends android.webkit.WebViewClient {
}

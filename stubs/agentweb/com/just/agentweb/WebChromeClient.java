// Stand-in for AgentWeb (com.just.agentweb), written for this project from its callers.
package com.just.agentweb;

/** The page's progress and title reach this; AgentWeb also drives its indicator from them. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}

/*
 * Replacement for com.just.agentweb.AgentWeb (a WebView wrapper library no package registry
 * serves). Written from its callers in this project: puts a WebView into the given parent with the
 * given layout parameters and loads the URL handed to go().
 */
package com.just.agentweb;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AgentWeb {

    private AgentWeb() {
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public static final class AgentBuilder {

        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder createAgentWeb() {
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        /**
         * Adds the WebView to the parent and loads url (nothing is loaded for a null url).
         */
        public AgentWeb go(String url) {
            WebView webView = new WebView(mActivity);
            webView.getSettings().setJavaScriptEnabled(true);
            // Links open inside this WebView rather than in a browser.
            webView.setWebViewClient(new WebViewClient());
            mParent.addView(webView, mLayoutParams);
            if (url != null) {
                webView.loadUrl(url);
            }
            return new AgentWeb();
        }
    }
}

package com;

/**
 * The detail page's name for an interstitial listener.
 */
public interface InterstitialAdListener extends AdListener {
}

/*
 * Stand-in for the Google Mobile Ads AdView, which is not served here: an empty view that the
 * layout inflates. It shows no ad and fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This extends plain View, unlike the Google AdView, which is a ViewGroup that holds the ad's
 * child views.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        // This reads no attributes, unlike the Google AdView, which takes its ad size and unit id
        // from the layout.
        super(context, attrs);
    }

    /** Requests no ad: there is no ad service behind this stand-in. */
    public void loadAd(AdRequest adRequest) {
    }
}

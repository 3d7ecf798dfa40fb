/*
 * Stand-in for the old AdMob banner, which no registry serves. It is a plain view that the layout
 * colours as a placeholder; requestFreshAd() reaches no ad service.
 */
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void requestFreshAd() {
	}
}

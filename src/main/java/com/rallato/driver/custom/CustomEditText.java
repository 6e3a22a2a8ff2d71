/*
 * Applies a font asset to the edit field according to its customTypeface attribute: 0 or unset
 * gives Regular, 1 gives Light and 2 gives Medium.
 */
package com.rallato.driver.custom;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import styleable.StyleableAttrs;

public class CustomEditText extends AppCompatEditText {
	public CustomEditText(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		TypedArray styled = context.obtainStyledAttributes(attributeSet, StyleableAttrs.customTypeface);
		int i = styled.getInt(0, 0);
		// The attribute array is released right after reading, since only this index is used.
		styled.recycle();
		AssetManager aSsets;
		String str;
		if (i == 0) {
			aSsets = context.getAssets();
			str = "fonts/SF-UI-Text-Regular_0.otf";
		} else if (i == 1) {
			aSsets = context.getAssets();
			str = "fonts/SF-UI-Text-Light_0.otf";
		} else if (i == 2) {
			aSsets = context.getAssets();
			str = "fonts/SF-UI-Text-Medium_0.otf";
		} else {
			// An unknown value throws while the layout is being inflated, so the whole screen
			// fails to load.
			throw new IllegalArgumentException("Unknown `typeface` attribute value " + i);
		}
		// A separate Typeface is loaded from assets for every field created, and a missing font
		// file fails here.
		setTypeface(Typeface.createFromAsset(aSsets, str));
	}
}

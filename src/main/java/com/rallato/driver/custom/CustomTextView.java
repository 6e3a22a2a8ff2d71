/*
 * Gives the text view a font loaded from assets according to its customTypeface attribute. 0 or an
 * absent value picks Regular, 1 picks Light and 2 picks Medium.
 */
package com.rallato.driver.custom;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import styleable.StyleableAttrs;

public class CustomTextView extends AppCompatTextView {
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray styled = context.obtainStyledAttributes(attrs, StyleableAttrs.customTypeface);
		// The default of 0 means a view without the attribute still gets the Regular face.
		int typeface = styled.getInt(0, 0);
		styled.recycle();
		AssetManager fontProvider;
		String path;
		switch (typeface) {
			case 0:
				fontProvider = context.getAssets();
				path = "fonts/SF-UI-Text-Regular_0.otf";
				break;
			case 1:
				fontProvider = context.getAssets();
				path = "fonts/SF-UI-Text-Light_0.otf";
				break;
			case 2:
				fontProvider = context.getAssets();
				path = "fonts/SF-UI-Text-Medium_0.otf";
				break;
			default:
				// Values outside 0 to 2 throw, so inflating a layout that uses them fails.
				throw new IllegalArgumentException("Unknown `typeface` attribute value " + typeface);
		}
		// The Typeface is created from the asset path on each construction, and the file must be
		// present for this to succeed.
		setTypeface(Typeface.createFromAsset(fontProvider, path));
	}
}

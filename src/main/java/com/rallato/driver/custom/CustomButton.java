/*
 * Sets the button's typeface from a font asset chosen by its customTypeface attribute. A value of
 * 0, or no value, loads Regular, 1 loads Light and 2 loads Medium.
 */
package com.rallato.driver.custom;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import styleable.StyleableAttrs;

public class CustomButton extends AppCompatButton {
	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray styled = context.obtainStyledAttributes(attrs, StyleableAttrs.customTypeface);
		int typeface = styled.getInt(0, 0);
		// The array is recycled as soon as the single index is read, since nothing else from it is
		// needed.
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
				// Any other value throws during inflation, so a layout that uses it fails to load.
				throw new IllegalArgumentException("Unknown `typeface` attribute value " + typeface);
		}
		// Each instance creates its own Typeface from assets, so the chosen file must exist in the
		// fonts asset folder or construction fails.
		setTypeface(Typeface.createFromAsset(fontProvider, path));
	}
}

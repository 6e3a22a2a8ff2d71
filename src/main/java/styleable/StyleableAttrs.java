/*
 * Exposes two generated attribute arrays from the app's R.styleable as static fields.
 */
package styleable;

public final class StyleableAttrs {
    public static final int[] customTypeface = com.rallato.driver.R.styleable.customTypeface,
            circleImageView = com.rallato.driver.R.styleable.CircleImageView;
}

package app.adapters;

import lanrotra.myphotophonedailer.R;

public final class Styleable {
    /**
     * Border width, border colour, border overlay, fill colour, in that order.
     */
    public static final int[] CircleImageView = R.styleable.CircleImageView;
}

package com.badlogic.gdx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view of the house ad layouts.
 */
public class MaskImageView extends ImageView {
    /**
     * Keep the two-argument constructor; layout inflation needs it to build the view from XML.
     */
    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

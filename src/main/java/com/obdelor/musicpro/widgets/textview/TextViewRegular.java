/*
 * Shows a TextView's text in FontManager's shared regular typeface, whichever constructor builds
 * it.
 */
package com.obdelor.musicpro.widgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRegular extends TextView
{
    public TextViewRegular(Context context) {
        super(context);
        // Set after super, so it replaces any typeface from XML attributes or style. The field is
        // null until loadFonts has run.
        setTypeface(FontManager.getInstance().regular);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getInstance().regular);
    }

    public TextViewRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(FontManager.getInstance().regular);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}

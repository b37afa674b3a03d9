/*
 * Shows a TextView's text in FontManager's shared italic typeface, whichever constructor builds
 * it.
 */
package com.obdelor.musicpro.widgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewItalic extends TextView
{
    public TextViewItalic(Context context) {
        super(context);
        // Applied after super, so it overrides any typeface from XML attributes or style. The
        // field is null if loadFonts has not run yet.
        setTypeface(FontManager.getInstance().italic);
    }

    public TextViewItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getInstance().italic);
    }

    public TextViewItalic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(FontManager.getInstance().italic);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}

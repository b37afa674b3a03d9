/*
 * Shows a TextView's text in FontManager's shared light typeface, whichever constructor builds it.
 */
package com.obdelor.musicpro.widgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewLight extends TextView
{
    public TextViewLight(Context context) {
        super(context);
        // Set after super, so it replaces any typeface from XML or style. The field is null until
        // loadFonts has run.
        setTypeface(FontManager.getInstance().light);
    }

    public TextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getInstance().light);
    }

    public TextViewLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(FontManager.getInstance().light);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}

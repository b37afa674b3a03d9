package com.obdelor.musicpro.widgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Each constructor sets FontManager's bold-italic typeface after super, replacing any typeface
 * from XML or style; loadFonts must have run first.
 */
public class TextViewBoldItalic extends TextView
{
    public TextViewBoldItalic(Context context) {
        super(context);
        setTypeface(FontManager.getInstance().boldItalic);
    }

    public TextViewBoldItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontManager.getInstance().boldItalic);
    }

    public TextViewBoldItalic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(FontManager.getInstance().boldItalic);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}

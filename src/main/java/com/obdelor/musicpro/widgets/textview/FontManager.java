/*
 * Holds one shared set of six typefaces loaded from app assets, which the TextView subclasses read
 * in their constructors.
 */
package com.obdelor.musicpro.widgets.textview;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager
{
    /**
     * Each stays null until loadFonts runs, so it must run before any of those views is built.
     */
    public Typeface bold,regular,italic,boldItalic,light,lightItalic;
    private static FontManager instance=null;
    public static FontManager getInstance(){
        if(instance==null){
            instance=new FontManager();
        }
        return instance;
    }

    /**
     * Writes into the static instance rather than this, so call it on getInstance().
     */
    public void loadFonts(Context context){
        instance.bold = Typeface.createFromAsset(context.getAssets(),"fonts/Font-Bold.ttf");
        instance.regular=Typeface.createFromAsset(context.getAssets(),"fonts/Font-Regular.ttf");
        instance.italic=Typeface.createFromAsset(context.getAssets(),"fonts/Font-Italic.ttf");
        instance.boldItalic=Typeface.createFromAsset(context.getAssets(),"fonts/Font-BoldItalic.ttf");
        instance.light=Typeface.createFromAsset(context.getAssets(),"fonts/Font-Light.ttf");
        instance.lightItalic=Typeface.createFromAsset(context.getAssets(),"fonts/Font-LightItalic.ttf");
    }
}

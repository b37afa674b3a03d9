/*
 * Loops a movie decoded from a raw resource inside a plain view. Each constructor and
 * setGIFResource call loadMovie, and onDraw picks the frame from elapsed uptime and then asks for
 * the next draw itself.
 */
package com.obdelor.musicpro.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.obdelor.musicpro.R;

public class GIFView extends View {
    private int gifResource;
    public Movie movie;
    /**
     * Zero means nothing has been drawn yet. onDraw stamps it on the first draw, so setting it
     * back to zero restarts the loop.
     */
    public long startTime;

    public GIFView(Context context) {
        super(context);
        loadMovie();
    }

    // Always decodes R.raw.music; the stored resource id is only reported back by getGIFResource()
    private void loadMovie(){
        movie=Movie.decodeStream(getContext().getResources().openRawResource(R.raw.music));
    }

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMovie();
    }

    public GIFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadMovie();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();

        if (startTime == 0) {
            startTime = now;
        }

        if (movie != null) {
            int duration = movie.duration();
            // A single-frame movie reports zero; a 3 s loop is used instead, as GifImageView does.
            if (duration == 0) {
                duration = 3 * 1000;
            }
            // Elapsed time wraps within one loop. For example, a 1000 ms movie 2500 ms after the
            // first draw shows its 500 ms frame.
            int relTime = (int)((now - startTime) % duration);
            movie.setTime(relTime);
            // Aligns the movie's bottom-right corner with the view's bottom-right corner.
            movie.draw(canvas, this.getWidth() - movie.width(), this.getHeight() - movie.height());
            // Asks for another draw at once, so frames keep advancing while the view is shown.
            this.invalidate();
        }
    }

    public void setGIFResource(int resId){
        this.gifResource=resId;
        loadMovie();
    }

    public int getGIFResource(){
        return this.gifResource;
    }

}

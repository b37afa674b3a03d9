/*
 * Plays a raw movie resource as a looping animation drawn over an ImageView's normal content. Only
 * the two-argument constructor, which layout inflation uses, loads the movie. It reads the
 * resource fully into memory through readBytes and decodes it from the byte array. The other
 * constructors leave the movie null, so onDraw then shows just the image.
 */
package com.obdelor.musicpro.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obdelor.musicpro.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class GifImageView extends ImageView {
    /**
     * Stays zero until the first onDraw, which stamps it as the start of the loop.
     */
    private long startTime;
    InputStream inputStream;
    Movie movie;

    public GifImageView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(true);
        inputStream=context.getResources().openRawResource(R.raw.music);
        byte[] array=readBytes(inputStream);
        movie=Movie.decodeByteArray(array,0,array.length);
    }

    /**
     * Reads the whole stream in 1 KB chunks and closes it; returns null if reading throws.
     */
    private byte[] readBytes(InputStream inputStream) {
        byte[] byteBuffer=null;
        ByteArrayOutputStream byteBufferStream = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];

        try {
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) >= 0) {
                byteBufferStream.write(buffer, 0, bytesRead);
            }
            byteBuffer = byteBufferStream.toByteArray();
            inputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return byteBuffer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ImageView content is drawn first, so the movie frame paints over it.
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        if(movie!=null) {
            int duration = movie.duration();
            if (duration == 0) {
                duration = 3 * 1000;
            }
            // The frame time wraps modulo the duration. For example, 3500 ms after the first draw
            // of a 3000 ms movie selects its 500 ms frame.
            int relTime = (int) ((now - startTime) % duration);
            movie.setTime(relTime);
            // Places the frame's top-left corner 200 px in from the right and bottom edges,
            // whatever the movie's own size.
            movie.draw(canvas, this.getWidth()-200, this.getHeight()-200);
            invalidate();
        }
    }
}

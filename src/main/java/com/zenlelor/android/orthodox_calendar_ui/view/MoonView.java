/*
 * Draws one of eight moon-phase frames cut from a single horizontal sprite sheet. The sheet and
 * the eight source rectangles are static: the first instance decodes them and every later instance
 * shares them. setValue chooses the frame, and onDraw scales it to the view's full bounds.
 * getFrame returns a standalone bitmap for one frame, decoding the sheet itself if no view has
 * loaded it yet.
 */
package com.zenlelor.android.orthodox_calendar_ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zenlelor.android.orthodox_calendar_ui.DrawableIds;

public class MoonView extends View {

	private static Bitmap spriteSheet;
	private static Boolean framesLoaded = false;
	private static Paint paint = new Paint();
	/**
	 * Starts on frame 3; -1 means draw nothing.
	 */
	private int frameIndex = 3;
	static {
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
	}
	
	static Rect[] frameRects = new Rect[8];
	
	public MoonView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MoonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadFrames();
	}

	public static Bitmap getFrame(Context context, int index) {
		Bitmap sprites = framesLoaded ? spriteSheet : BitmapFactory.decodeResource(context.getResources(), DrawableIds.moon_phases);
		// Each frame is one eighth of the sheet's width. For example, an 800 px wide sheet gives
		// 100 px frames, and index 2 starts at x = 200.
		final int width = sprites.getWidth() / 8;
		return Bitmap.createBitmap(sprites, index * width, 0, width, sprites.getHeight());
	}
	
	private void loadFrames() {
		synchronized (framesLoaded) {
			if (framesLoaded == false) {
			spriteSheet = BitmapFactory.decodeResource(getResources(), DrawableIds.moon_phases);
			final int width = spriteSheet.getWidth() / 8;
			for (int i = 0; i < 8; i++) {
				// Each rectangle is square (bottom equals the frame width), so onDraw reads only
				// the top part of the sheet. getFrame, by contrast, uses the full sheet height.
				frameRects[i] = new Rect(i * width, 0, (i + 1) * width, width);
			}
			framesLoaded = true;
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (frameIndex >= 0) {
			final Rect dest = new Rect(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(spriteSheet, frameRects[frameIndex], dest, paint);
		}
	}
	
	public void setValue(int val) {
		// Values outside 0..7 become -1, which makes onDraw skip drawing; invalidate schedules the
		// redraw.
		if (val < 0 || val > 7) val = -1;
		frameIndex = val;
		invalidate();
	}
}

package com.lorrolia.stickerturkbayragi;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a text colour from a ring of hues. The disc in the middle shows the initial colour; a tap on
 * the ring hands the colour under the finger to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	private final OnColorChangedListener listener;
	private final int initialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new HueRingView(getContext()));
	}

	private static int hueColor(float hue) {
		return Color.HSVToColor(new float[] { hue, 1f, 1f });
	}

	/** A ring whose hue follows the angle, clockwise from the right, as SweepGradient draws it. */
	private class HueRingView extends View {
		private final float size = 200 * getResources().getDisplayMetrics().density;
		private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		HueRingView(Context context) {
			super(context);
			// Seven stops from 0 to 360 degrees, so the sweep ends on red, the colour it starts
			// with, and the ring shows no seam.
			int[] hues = new int[7];
			for (int i = 0; i < hues.length; i++) {
				hues[i] = hueColor(i * 60);
			}
			// The centre is 0,0 because onDraw moves the canvas origin to the middle of the view.
			ringPaint.setShader(new SweepGradient(0, 0, hues, null));
			ringPaint.setStyle(Paint.Style.STROKE);
			// A stroke of size/5 centred on radius 0.4 size covers 0.3 to 0.5 size, the same band
			// onTouchEvent accepts.
			ringPaint.setStrokeWidth(size / 5);
			centerPaint.setColor(initialColor);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(resolveSize((int) size, widthMeasureSpec), resolveSize((int) size, heightMeasureSpec));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.translate(getWidth() / 2f, getHeight() / 2f);
			canvas.drawCircle(0, 0, size * 0.4f, ringPaint);
			canvas.drawCircle(0, 0, size * 0.2f, centerPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX() - getWidth() / 2f;
			float y = event.getY() - getHeight() / 2f;
			double radius = Math.hypot(x, y);
			// Touches off the ring return false, so they are not handled and no colour is picked.
			if(radius < size * 0.3f || radius > size * 0.5f) {
				return false;
			}
			// The colour is taken only on ACTION_UP; a DOWN inside the ring returns true so the UP
			// is delivered here.
			if(event.getAction() == MotionEvent.ACTION_UP) {
				// With y pointing down, atan2 gives the clockwise angle from the right, as the
				// gradient uses; its range -180..180 is shifted to 0..360, e.g. -90 becomes 270.
				float hue = (float) Math.toDegrees(Math.atan2(y, x));
				listener.colorChanged(hueColor(hue < 0 ? hue + 360 : hue));
				dismiss();
			}
			return true;
		}
	}
}

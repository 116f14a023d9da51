/*
 * Draws an analog clock face as a custom view: a dial, a flag that drops during the last five
 * minutes of each hour, and hour, minute and second hands, all centred on the view and rotated
 * about its centre. setTime stores the time and requests a redraw. onMeasure sizes the view to the
 * dial, shrinking it but never enlarging it. onDraw recomputes the drawables' bounds only after a
 * size or time change, which needsBounds records.
 */
package com.Quatero.ChessClock.Free;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

@RemoteViews.RemoteView
public class AnalogChessClock extends View {
	/**
	 * Set by onSizeChanged and setTime, and cleared at the start of onDraw, so the following draws
	 * reuse the bounds already computed.
	 */
	private boolean needsBounds;

	private int dialWidth;
	private int dialHeight;
	/**
	 * Includes the minute fraction, so the hour hand moves between hour marks.
	 */
	private float hours;
	private float minutes;

	private Drawable minuteHand;
	private Drawable hourHand;
	private Drawable secondHand;
	private Drawable dialDrawable;
	private Drawable[] flagDrawables;

	private float secondFraction;

	public AnalogChessClock(Context context) {
		this(context, null);
	}

	public AnalogChessClock(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AnalogChessClock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		Resources res = getResources();
		dialDrawable = res.getDrawable(R.drawable.clock_dial_0);
		hourHand = res.getDrawable(R.drawable.clock_hand_hour);
		minuteHand = res.getDrawable(R.drawable.clock_hand_minute);
		secondHand = res.getDrawable(R.drawable.clock_hand_second);
		flagDrawables = new Drawable[6];
		flagDrawables[0] = res.getDrawable(R.drawable.flag_0);
		flagDrawables[1] = res.getDrawable(R.drawable.flag_1);
		flagDrawables[2] = res.getDrawable(R.drawable.flag_2);
		flagDrawables[3] = res.getDrawable(R.drawable.flag_3);
		flagDrawables[4] = res.getDrawable(R.drawable.flag_4);
		flagDrawables[5] = res.getDrawable(R.drawable.flag_5);

		// These will be used if the widget isn't resized
		dialWidth = dialDrawable.getIntrinsicWidth();
		dialHeight = dialDrawable.getIntrinsicHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		float dialScale = 1.0f;

		// For example, with a 200x200 dial, width AT_MOST 150 and height EXACTLY 300, the width
		// scale is 0.75 and the height gives no smaller scale, so the request is 150x150.
		if ((widthMode != MeasureSpec.UNSPECIFIED) && (widthSize < dialWidth)) {
			dialScale = (float) widthSize / dialWidth;
		}

		if ((heightMode != MeasureSpec.UNSPECIFIED) && (heightSize < dialHeight)) {
			float heightScale = (float) heightSize / dialHeight;
			if (heightScale < dialScale) {
				dialScale = heightScale;
			}
		}

		int widthRequest = (int) (dialWidth * dialScale);
		int heightRequest = (int) (dialHeight * dialScale);
		// resolveSize lets an EXACTLY spec override the request; in that example the height still
		// resolves to 300.
		setMeasuredDimension(resolveSize(widthRequest, widthMeasureSpec),
				resolveSize(heightRequest, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		needsBounds = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		boolean changed = needsBounds;
		if (changed) {
			needsBounds = false;
		}

		int availableWidth = getRight() - getLeft();
		int availableHeight = getBottom() - getTop();

		int x = availableWidth / 2;
		int y = availableHeight / 2;

		final Drawable dial = dialDrawable;
		int w = dial.getIntrinsicWidth();
		int h = dial.getIntrinsicHeight();

		boolean scaled = false;

		// For example, a 100x150 view with a 200x200 dial scales by min(0.5, 0.75) = 0.5 about the
		// centre; this extra save is matched by the final restore only when scaled.
		if ((availableWidth < w) || (availableHeight < h)) {
			scaled = true;
			float scale = Math.min((float) availableWidth / (float) w,
					(float) availableHeight / (float) h);
			canvas.save();
			canvas.scale(scale, scale, x, y);
		}

		if (changed) {
			// Every drawable is centred on (x, y) at its intrinsic size, so each hand turns about
			// the centre of its own image.
			dial.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
		}
		dial.draw(canvas);

		canvas.save();
		// The flag drops step by step during the last minutes of the hour
		Drawable flagDrawable = null;
		// The cast truncates, so 55.9 minutes selects the flag for 55; minutes outside 55 to 59
		// keep flag 0.
		switch ((int) minutes) {
			case 55:
				flagDrawable = flagDrawables[1];
				break;
			case 56:
				flagDrawable = flagDrawables[2];
				break;
			case 57:
				flagDrawable = flagDrawables[3];
				break;
			case 58:
				flagDrawable = flagDrawables[4];
				break;
			case 59:
				flagDrawable = flagDrawables[5];
				break;
			default:
				flagDrawable = flagDrawables[0];
				break;
		}
		if (changed) {
			w = flagDrawable.getIntrinsicWidth();
			h = flagDrawable.getIntrinsicHeight();
			flagDrawable.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
		}
		flagDrawable.draw(canvas);
		canvas.restore();

		canvas.save();
		// For example, 2.5 hours gives 75 degrees.
		float hoursRotation = hours / 12.0f * 360.0f;
		canvas.rotate(hoursRotation, x, y);
		final Drawable hourHand = this.hourHand;
		if (changed) {
			w = hourHand.getIntrinsicWidth();
			h = hourHand.getIntrinsicHeight();
			hourHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
		}
		hourHand.draw(canvas);
		canvas.restore();

		canvas.save();
		// For example, 15 minutes gives 90 degrees.
		float minutesRotation = minutes / 60.0f * 360.0f;

		canvas.rotate(minutesRotation, x, y);
		final Drawable minuteHand = this.minuteHand;
		if (changed) {
			w = minuteHand.getIntrinsicWidth();
			h = minuteHand.getIntrinsicHeight();
			minuteHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
		}
		minuteHand.draw(canvas);
		canvas.restore();

		canvas.save();
		// For example, 30 seconds gives 180 degrees.
		float secondsRotation = secondFraction / 60.0f * 360.0f;

		canvas.rotate(secondsRotation, x, y);
		final Drawable secondHand = this.secondHand;
		if (changed) {
			w = this.secondHand.getIntrinsicWidth();
			h = this.secondHand.getIntrinsicHeight();
			secondHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
		}
		secondHand.draw(canvas);
		canvas.restore();

		if (scaled) {
			canvas.restore();
		}
	}

	/**
	 * For example, 1 hour and 30 minutes stores hours as 1.5. needsBounds forces the bounds to be
	 * recomputed so the newly chosen flag drawable gets bounds before it is drawn.
	 */
	public final void setTime(ClockTime _currentTime) {
		int hours = _currentTime.getHours();
		secondFraction = _currentTime.getSeconds();
		minutes = _currentTime.getMinutes();
		this.hours = hours + (minutes / 60.0f);
		needsBounds = true;
		invalidate();
	}
}

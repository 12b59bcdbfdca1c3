package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/**
 * Stand-in for SpinKit's Circle: a ring of twelve dots, fading from the leading one, that turns
 * while it animates.
 */
public class Circle extends Sprite {

	private static final int DOTS = 12;

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		float radius = Math.min(bounds.width(), bounds.height()) / 2f;
		float dot = radius / 6f;
		int alpha = paint.getAlpha();
		canvas.save();
		canvas.rotate(turn * 360f, bounds.exactCenterX(), bounds.exactCenterY());
		for (int i = 0; i < DOTS; i++) {
			double angle = 2 * Math.PI * i / DOTS;
			paint.setAlpha(alpha * (i + 1) / DOTS);
			canvas.drawCircle(bounds.exactCenterX() + (float) Math.cos(angle) * (radius - dot), bounds.exactCenterY() + (float) Math.sin(angle) * (radius - dot), dot, paint);
		}
		paint.setAlpha(alpha);
		canvas.restore();
	}
}

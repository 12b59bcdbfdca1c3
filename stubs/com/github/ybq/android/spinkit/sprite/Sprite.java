package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for SpinKit's Sprite, which is not served here: a Drawable that turns once a second
 * while the ProgressBar that holds it animates. Subclasses draw one frame at the given turn.
 */
public abstract class Sprite extends Drawable implements Animatable {

	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected float turn;
	private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

	public Sprite() {
		paint.setColor(0xFFFFFFFF);
		animator.setDuration(1000);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(animation -> {
			turn = (float) animation.getAnimatedValue();
			invalidateSelf();
		});
	}

	@Override
	public void start() {
		animator.start();
	}

	@Override
	public void stop() {
		animator.cancel();
	}

	@Override
	public boolean isRunning() {
		return animator.isRunning();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}

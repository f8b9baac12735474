/*
 * Kotlin one-argument function for ImageView callbacks that ignores the view and runs a stored
 * no-argument function. Variants 0 and 1 act the same, and the result is always Unit.
 */
package app.datepicker;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageClickHandler extends Lambda<Unit> implements Function1<ImageView, Unit> {
	public final int variant;
	/**
	 * Cast to Function0 only on invoke, so a wrong type fails at call time.
	 */
	public final Object action;

	public ImageClickHandler(int variant, Object action) {
		// The 1 given to Lambda is this function's arity.
		super(1);
		this.variant = variant;
		this.action = action;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Unit invoke(ImageView it) {
		if (this.variant != 0) {
			if (this.variant != 1) {
				throw null;
			}
			((Function0) this.action).invoke();
		} else {
			((Function0) this.action).invoke();
		}
		return Unit.INSTANCE;
	}
}

/*
 * Turns a reflected exception constructor into a function that builds a new throwable with the
 * given one as its cause. The variant picks the constructor's form: 0 takes (message, cause), 1
 * takes (cause), 2 takes (message), and 3 takes no arguments. For variants 2 and 3, the cause is
 * attached with initCause.
 */
package app.coroutines

import java.lang.reflect.Constructor

class ThrowableConstructorMapper(val variant:Int,val constructor: Any) : (Throwable) -> Throwable? {
	/**
	 * Creates a new throwable through [constructor] that carries the given one,
	 * or returns null when the construction fails.
	 */
	override fun invoke(exception: Throwable): Throwable? {
		val e = exception
		// Any variant outside 0–3 throws here instead of returning null.
		if (this.variant < 0 || this.variant > 3) {
			throw NullPointerException()
		}
		try {
			return when (this.variant) {
				0 -> {

					(this.constructor as Constructor<*>).newInstance(e.message,e) as Throwable
				}

				1 -> {

					(this.constructor as Constructor<*>).newInstance(e) as Throwable
				}

				2 -> {

					val t = (this.constructor as Constructor<*>).newInstance(e.message) as Throwable
					// initCause throws if the constructor already set a cause. That error is
					// caught below and yields null.
					t.initCause(e)
					t
				}

				else -> {

					val t = (this.constructor as Constructor<*>).newInstance() as Throwable
					t.initCause(e)
					t
				}
			}
		} catch (throwable: Throwable) {
			return null
		}

	}
}

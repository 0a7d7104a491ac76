/*
 * Runs the validator on each source value, cancelling the previous check when a newer value
 * arrives, and shares one resulting event stream among subscribers.
 */
package by.pelsarix.rxvalidation

import io.reactivex.Flowable

abstract class BaseValidation<T>(private val validator: (T) -> Flowable<ValidationResult>) : AbsValidation<T>() {
    final override val event: Flowable<ValidationEvent<T>> by lazy {
        value.switchMap { value ->
            validator(value)
                .onErrorReturn { ValidationResult.Invalid(it) }
                .map { ValidationEvent<T>(value, it) }
        }.share()
    }
}

/*
 * Exposes validation events as a Flowable and derives result and validity streams by mapping each
 * event.
 */
package by.pelsarix.rxvalidation

import io.reactivex.Flowable

abstract class AbsValidation<T> {
    abstract val event: Flowable<ValidationEvent<T>>
    abstract val value: Flowable<T>

    val result: Flowable<ValidationResult> get() = event.map { it.result }
    val isValid: Flowable<Boolean> get() = event.map { it.isValid }
}

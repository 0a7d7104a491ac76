/*
 * Adapts an Observable source into the Flowable-based validation pipeline, obtaining the source
 * lazily on first use.
 */
package by.pelsarix.rxvalidation

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

open class ObservableValidation<T>(
    validator: (T) -> Flowable<ValidationResult>,
    sourceProvider: () -> Observable<T>
) : BaseValidation<T>(validator) {
    /**
     * LATEST keeps only the newest unconsumed value under backpressure, so intermediate inputs may
     * be skipped rather than buffered.
     */
    override val value: Flowable<T> by lazy { sourceProvider().toFlowable(BackpressureStrategy.LATEST) }

    // an exception thrown by the validator is turned into an Invalid result downstream
    constructor(validator: Validator<T>, sourceProvider: () -> Observable<T>) : this(
        { value: T -> Flowable.fromCallable<ValidationResult> { validator.validate(value); ValidationResult.Valid } },
        sourceProvider
    )
}

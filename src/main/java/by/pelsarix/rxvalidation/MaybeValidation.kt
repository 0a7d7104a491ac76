package by.pelsarix.rxvalidation

import io.reactivex.Flowable
import io.reactivex.Maybe

open class MaybeValidation<T: Any>(
    validator: (T) -> Flowable<ValidationResult>,
    sourceProvider: () -> Maybe<T>
) : BaseValidation<T>(validator) {
    /**
     * A Maybe gives at most one value, so at most one event follows; an empty Maybe completes
     * without any event.
     */
    override val value: Flowable<T> by lazy { sourceProvider().toFlowable() }

    // an exception thrown by the validator is turned into an Invalid result downstream
    constructor(validator: Validator<T>, sourceProvider: () -> Maybe<T>) : this(
        { value: T -> Flowable.fromCallable<ValidationResult> { validator.validate(value); ValidationResult.Valid } },
        sourceProvider
    )
}

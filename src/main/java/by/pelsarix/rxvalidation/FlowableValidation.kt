package by.pelsarix.rxvalidation

import io.reactivex.Flowable

open class FlowableValidation<T>(
    validator: (T) -> Flowable<ValidationResult>,
    sourceProvider: () -> Flowable<T>
) : BaseValidation<T>(validator) {
    /**
     * The provider is called once, on first access, and its stream is reused afterwards.
     */
    override val value: Flowable<T> by lazy { sourceProvider() }

    // an exception thrown by the validator is turned into an Invalid result downstream
    constructor(validator: Validator<T>, sourceProvider: () -> Flowable<T>) : this(
        { value: T -> Flowable.fromCallable<ValidationResult> { validator.validate(value); ValidationResult.Valid } },
        sourceProvider
    )
}

package by.pelsarix.rxvalidation

abstract class Validator<T> {
    /**
     * Returns for a good value and throws for a bad one.
     */
    abstract fun validate(value: T)

    companion object {
        fun <T> of(vararg validators: Validator<in T>): Validator<T> = CompositeValidator(*validators)
        fun <T> of(validators: Iterable<Validator<in T>>): Validator<T> = IterableValidator(validators)
    }
}

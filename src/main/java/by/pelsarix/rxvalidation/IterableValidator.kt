/*
 * Same sequential check over an Iterable; the first exception skips later validators.
 */
package by.pelsarix.rxvalidation

internal class IterableValidator<T>(private val validators: Iterable<Validator<in T>>) : Validator<T>() {
    override fun validate(value: T) {
        for (validator in validators) validator.validate(value)
    }
}

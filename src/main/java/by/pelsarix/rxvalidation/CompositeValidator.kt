/*
 * Applies each validator in order; an exception from one stops the rest.
 */
package by.pelsarix.rxvalidation

internal class CompositeValidator<T>(private vararg val validators: Validator<in T>) : Validator<T>() {
    override fun validate(value: T) {
        for (validator in validators) validator.validate(value)
    }
}

/*
 * Outcome of a check: one shared Valid object, or Invalid holding the error.
 */
package by.pelsarix.rxvalidation

sealed class ValidationResult {
    object Valid : ValidationResult()
    class Invalid(val error: Throwable) : ValidationResult()
}

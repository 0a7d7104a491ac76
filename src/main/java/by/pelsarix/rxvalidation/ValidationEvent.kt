/*
 * Pairs a checked value with its result; valid means the Valid object.
 */
package by.pelsarix.rxvalidation

class ValidationEvent<T>(val value: T, val result: ValidationResult) {
    val isValid: Boolean get() = result == ValidationResult.Valid
}

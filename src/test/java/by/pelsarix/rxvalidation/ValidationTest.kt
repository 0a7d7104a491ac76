/*
 * Exercises the Flowable, Maybe and Observable validations with both a throwing Validator and a
 * function that returns a Flowable of results. Each case builds a validation from a
 * source-provider lambda and feeds it with fixed just/empty sources or with PublishProcessor
 * instances. Later tests cover dropping superseded results, shared subscription and composite
 * validators.
 */
package by.pelsarix.rxvalidation

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.processors.PublishProcessor
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame

class ValidationTest {
    /**
     * One shared exception instance, so check can compare errors by identity with assertSame.
     */
    private val bad = IllegalArgumentException("empty")
    private val notEmpty = object : Validator<String>() {
        override fun validate(value: String) = if (value.isEmpty()) throw bad else Unit
    }
    /**
     * Function form of notEmpty: emits Valid, or errors with bad instead of throwing.
     */
    private val notEmptyFunction = { value: String ->
        if (value.isEmpty()) Flowable.error(bad) else Flowable.just<ValidationResult>(ValidationResult.Valid)
    }

    /**
     * valid lists the expected flags in emission order; no flags means the stream must complete
     * with no events.
     */
    private fun check(validation: AbsValidation<String>, vararg valid: Boolean) {
        val results = validation.event.test().assertComplete().values()
        assertEquals(valid.toList(), results.map { it.isValid })
        // Every Invalid result must carry the very same bad instance, whichever validator form
        // produced it.
        results.map { it.result }.filterIsInstance<ValidationResult.Invalid>().forEach { assertSame(bad, it.error) }
    }

    @Test
    fun flowable() {
        check(FlowableValidation(notEmpty) { Flowable.just("a", "") }, true, false)
        check(FlowableValidation(notEmptyFunction) { Flowable.just("", "a") }, false, true)
    }

    @Test
    fun maybe() {
        check(MaybeValidation(notEmpty) { Maybe.just("") }, false)
        check(MaybeValidation(notEmptyFunction) { Maybe.just("a") }, true)
        // An empty Maybe yields no events, only completion.
        check(MaybeValidation(notEmpty) { Maybe.empty() })
    }

    @Test
    fun observable() {
        check(ObservableValidation(notEmpty) { Observable.just("", "a") }, false, true)
        check(ObservableValidation(notEmptyFunction) { Observable.just("a", "") }, true, false)
    }

    @Test
    fun newValueDropsPendingValidation() {
        val source = PublishProcessor.create<String>()
        val pending = PublishProcessor.create<ValidationResult>()
        // The result for "slow" waits on pending, which stays silent until "fast" has arrived.
        val validation = FlowableValidation({ value: String ->
            if (value == "slow") pending else Flowable.just(ValidationResult.Valid)
        }) { source }
        val events = validation.event.test()
        source.onNext("slow")
        source.onNext("fast")
        // A late result for the superseded value must add no event.
        pending.onNext(ValidationResult.Valid)
        assertEquals(listOf("fast"), events.values().map { it.value })
    }

    @Test
    fun subscribersShareOneSubscriptionAndProviderIsCalledOnce() {
        var provided = 0
        var subscribed = 0
        val source = PublishProcessor.create<String>()
        val validation = FlowableValidation(notEmpty) { provided++; source.doOnSubscribe { subscribed++ } }
        val event = validation.event.test()
        val result = validation.result.test()
        val isValid = validation.isValid.test()
        source.onNext("")
        // Three subscribers together still cause only one source subscription.
        assertEquals(1, subscribed)
        validation.value.test()
        assertEquals(1, provided)
        event.assertValueCount(1)
        result.assertValue { it is ValidationResult.Invalid }
        isValid.assertValue(false)
    }

    @Test
    fun compositeRunsInOrderAndStopsAtFirstFailure() {
        val calls = mutableListOf<String>()
        fun named(name: String, fails: Boolean) = object : Validator<Any>() {
            override fun validate(value: Any) { calls += name; if (fails) throw bad }
        }
        // b fails, so c must never run.
        check(FlowableValidation(Validator.of(named("a", false), named("b", true), named("c", true))) { Flowable.just("x") }, false)
        assertEquals(listOf("a", "b"), calls)
        // With no validators nothing throws, so even "" is valid.
        check(FlowableValidation(Validator.of<String>()) { Flowable.just("") }, true)
    }

    @Test
    fun iterableIsIteratedAgainOnEveryValue() {
        val validators = mutableListOf<Validator<in String>>()
        val source = PublishProcessor.create<String>()
        val isValid = FlowableValidation(Validator.of(validators)) { source }.isValid.test()
        source.onNext("")
        // The list is read again for each value, so this addition makes the second "" fail.
        validators += notEmpty
        source.onNext("")
        isValid.assertValues(true, false)
    }
}

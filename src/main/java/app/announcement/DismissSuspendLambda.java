/*
 * Coroutine body with no captured state: e creates a fresh instance through g and runs k with
 * Unit. k hands the resume value to A9.k_2.R1 and returns the result of I6.b_2.R0.
 */
package app.announcement;

import e4.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import Y3.SuspendLambda;

public final class DismissSuspendLambda extends SuspendLambda implements Function2 {

	public DismissSuspendLambda(int arity, kotlin.coroutines.Continuation eVar) {
		super(arity, eVar);
	}

	@Override
	public final Object e(Object obj, Object obj2) {
		return ((DismissSuspendLambda) g((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).k(Unit.INSTANCE);
	}

	@Override
	public final kotlin.coroutines.Continuation g(Object obj, kotlin.coroutines.Continuation eVar) {
		return new DismissSuspendLambda(2, eVar);
	}

	@Override
	public final Object k(Object obj) {
		A9.k_2.R1(obj);
		return I6.b_2.R0();
	}
}

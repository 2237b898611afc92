/*
 * Holds one lazily built shared value, created on first access and reused afterwards.
 */
package app.support;

public abstract class Defaults {
   public static final kotlin.Lazy defaultProvider = kotlin.LazyKt.lazy(new s5.p_2(6));
}

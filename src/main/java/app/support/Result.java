/*
 * Abstract base for result cases such as Loading and Success, each exposing its payload through
 * getData.
 */
package app.support;

public abstract class Result {
   public abstract Object getData();
}

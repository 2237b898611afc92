/*
 * Declares an abstract subtype of Base that adds no members.
 */
package app.support;

public abstract class BaseJob extends Base {
}

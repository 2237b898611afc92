/*
 * One-method interface, so implementations can be lambdas handed to whatever schedules the
 * removal.
 */
package M4;

/** Something removed once it has been quiet for a while (see app.support.DelayedRemoval). */
public interface A_2 {

    void remove();
}

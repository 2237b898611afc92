package suspend;

/** The continuation a suspending channel call resumes. */
public interface Resumable extends W3.e_2 {
}

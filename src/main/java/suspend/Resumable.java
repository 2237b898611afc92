package suspend;

/** The continuation a suspending channel call resumes. */
public interface Resumable extends kotlin.coroutines.Continuation<Object> {
}

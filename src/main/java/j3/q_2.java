package j3;

/** An option for opening a file. */
public interface q_2 {
}

package S3;

/** The Unit value that project lambdas return. */
public class k_2 {

    public static final k_2 a = new k_2();

    k_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}

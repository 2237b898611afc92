package u6;

/** A role of CompatCallbacks that declares no members of its own. */
public interface C_2 {
}

package app.insets.animation;

/** Builds window insets on API 29. */
public class InsetsBuilderApi29 extends InsetsBuilderBase {
}

package app.insets.animation;

/** Builds window insets on API 30 and later. */
public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}

package androidx.appcompat.widget;

/** Toolbar.OnMenuItemClickListener under the code's name. */
public interface N1_2 extends Toolbar.OnMenuItemClickListener {
}

/*
 * Immutable entry that pairs icon, title and summary resource ids with the action run on click;
 * equality and hashing use all four fields.
 */
package app.tools;

public final class ToolItem {
    public final int iconRes;
    public final e4.a_2 onClick;
    public final int summaryRes;
    public final int titleRes;

    public ToolItem(int iconRes, int titleRes, int summaryRes, ToolLaunchAction onClick) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
        this.onClick = onClick;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToolItem)) {
            return false;
        }
        ToolItem toolItem = (ToolItem) obj;
        if (this.iconRes != toolItem.iconRes) {
            return false;
        }
        if (this.titleRes != toolItem.titleRes) {
            return false;
        }
        if (this.summaryRes != toolItem.summaryRes) {
            return false;
        }
        return P1.a_2.c(this.onClick, toolItem.onClick);
    }

    @Override
    public final int hashCode() {
        // Ids 1, 2 and 3 give ((1*31+2)*31+3)*31 = 31806, and the action's hash is added to that;
        // a null onClick would make this throw a NullPointerException.
        return this.onClick.hashCode() + ((((((this.iconRes * 31) + this.titleRes) * 31) + this.summaryRes) * 31));
    }

    @Override
    public final String toString() {
        return "ToolItem(iconRes=" + this.iconRes + ", titleRes=" + this.titleRes + ", summaryRes=" + this.summaryRes + ", onClick=" + this.onClick + ")";
    }
}

/*
 * Value holder for an announcement list payload: a version number, an update time and the list of
 * items. Equality, hashing and text form cover all three fields, and the items list takes part
 * through its own equals, hashCode and toString.
 */
package app.announcement;

import P1.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表负载。
 */
public final class AnnouncementPayload {
    public final int version;
    public final String updatedAt;
    public final List items;

    /**
     * The parameter is an ArrayList, but the field is the raw List type, and the instance passed
     * in is kept as is.
     */
    public AnnouncementPayload(int version, String updatedAt, ArrayList items) {
        this.version = version;
        this.updatedAt = updatedAt;
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AnnouncementPayload) {
            AnnouncementPayload otherPayload = (AnnouncementPayload) other;
            if (this.version != otherPayload.version) {
                return false;
            }
            if (!Intrinsics.c(this.updatedAt, otherPayload.updatedAt)) {
                return false;
            }
            return Intrinsics.c(this.items, otherPayload.items);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds with version times 31, folds in updatedAt, then adds the list's hash; for version
        // 2 the seed is 62.
        return this.items.hashCode() + hashing.HashUtils.combineHash(this.updatedAt, this.version * 31, 31);
    }

    @Override
    public final String toString() {
        return "AnnouncementPayload(version=" + this.version + ", updatedAt=" + this.updatedAt + ", items=" + this.items + ")";
    }
}

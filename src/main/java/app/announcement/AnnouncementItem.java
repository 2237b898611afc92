/*
 * Immutable value holder for one announcement: an id, title, content, level, pinned flag and
 * creation time, all fixed at construction. equals, hashCode and toString each use all six fields,
 * so two items with the same field values compare equal and hash alike.
 */
package app.announcement;

import P1.Intrinsics;

import text.StringBuilderUtils;

/**
 * 单条公告
 */
public final class AnnouncementItem {
    public final String id;
    public final String title;
    public final String content;
    public final String level;
    public final boolean pinned;
    public final String createdAt;

    /**
     * Stores every argument as given, with no checks or conversion.
     */
    public AnnouncementItem(String id, String title, String content, String level, boolean pinned, String createdAt) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.level = level;
        this.pinned = pinned;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AnnouncementItem) {
            AnnouncementItem otherItem = (AnnouncementItem) other;
            if (!Intrinsics.c(this.id, otherItem.id)) {
                return false;
            }
            if (!Intrinsics.c(this.title, otherItem.title)) {
                return false;
            }
            if (!Intrinsics.c(this.content, otherItem.content)) {
                return false;
            }
            if (!Intrinsics.c(this.level, otherItem.level)) {
                return false;
            }
            if (this.pinned != otherItem.pinned) {
                return false;
            }
            return Intrinsics.c(this.createdAt, otherItem.createdAt);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from id's hash times 31, then folds in title, content and level in order through
        // combineHash with multiplier 31.
        int result = this.id.hashCode() * 31;
        result = hashing.HashUtils.combineHash(this.title, result, 31);
        result = hashing.HashUtils.combineHash(this.content, result, 31);
        // The boolean adds 1231 for true and 1237 for false, the same constants Boolean.hashCode
        // uses, before a last multiply by 31 and the addition of createdAt's hash.
        result = (hashing.HashUtils.combineHash(this.level, result, 31) + (this.pinned ? 1231 : 1237)) * 31;
        return this.createdAt.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Produces text such as AnnouncementItem(id=1, title=..., pinned=true, createdAt=...); the
        // helper appends createdAt together with the closing parenthesis.
        StringBuilder sb = new StringBuilder("AnnouncementItem(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", pinned=");
        sb.append(this.pinned);
        sb.append(", createdAt=");
        return StringBuilderUtils.appendWithSuffix(sb, this.createdAt, ')');
    }
}

/*
 * Immutable answer to one update check; every field is set once, in the constructor.
 */
package app.announcement;

/**
 * The backend's answer to an update check; releaseNotes is the latest version's changelog.
 */
public final class UpdateResult {
    public final boolean hasUpdate;
    public final boolean force;
    public final int versionCode;
    public final String versionName;
    public final String url;
    public final long size;
    public final String releaseNotes;

    /**
     * hasUpdate and force are both booleans and versionName, url and releaseNotes are all strings,
     * so passing them out of order still compiles; keep this parameter order.
     */
    public UpdateResult(boolean hasUpdate, boolean force, int versionCode, String versionName,
            String url, long size, String releaseNotes) {
        this.hasUpdate = hasUpdate;
        this.force = force;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.url = url;
        this.size = size;
        this.releaseNotes = releaseNotes;
    }
}

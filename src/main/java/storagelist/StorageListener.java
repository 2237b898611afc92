/*
 * Single-method callback that receives the clicked row's Storage.
 */
package storagelist;

import me.zhanghai.android.files.storage.Storage;

/** Told when a storage row is clicked. */
public interface StorageListener {

    void editStorage(Storage storage);
}

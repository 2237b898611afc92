package B3;

import jcifs.internal.smb2.RequestWithFileId;

/** jcifs-ng's RequestWithFileId under the code's name: y(fileId) = setFileId. */
public interface a_2 extends RequestWithFileId {

    void y(byte[] fileId);

    @Override
    default void setFileId(byte[] fileId) {
        y(fileId);
    }
}

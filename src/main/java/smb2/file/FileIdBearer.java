/*
 * Marker type that extends Decodable and adds no members.
 */
package smb2.file;

import jcifs.Decodable;

public interface FileIdBearer extends Decodable {
}

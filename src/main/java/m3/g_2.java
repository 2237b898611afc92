package m3;

import jcifs.Decodable;

/** jcifs-ng's Decodable under the code's name. */
public interface g_2 extends Decodable {
}

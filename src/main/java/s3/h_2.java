package s3;

/** The file facts an SMB2 reply carries: c() = last write time, e() = end of file (size). */
public interface h_2 {

    long c();

    long e();
}

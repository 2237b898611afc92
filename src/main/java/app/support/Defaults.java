package app.support;

public abstract class Defaults {
   public static final S3.h_2 defaultProvider = new S3.h_2(new s5.p_2(6));
}

package C9;

import org.slf4j.LoggerFactory;

/** slf4j's LoggerFactory under the code's name. */
public final class c_2 {

    private c_2() {
    }

    public static b_2 b(Class<?> type) {
        return new b_2(LoggerFactory.getLogger(type));
    }
}

package C9;

import org.slf4j.Logger;

/** An slf4j Logger under the code's name: h() = isDebugEnabled, m(msg) = debug. */
public final class b_2 {

    private final Logger logger;

    b_2(Logger logger) {
        this.logger = logger;
    }

    public boolean h() {
        return logger.isDebugEnabled();
    }

    public void m(String message) {
        logger.debug(message);
    }
}

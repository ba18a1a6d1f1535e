// Stand-in for Mojang's logging.
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogUtils {
    /**
     * Fixed name here; Mojang's names the logger after its caller.
     */
    public static Logger getLogger() { return LoggerFactory.getLogger("basicauth"); }
}

/*
 * Exposes one shared static Logger, obtained from Global when the class loads.
 */
package data.utility.logging;

import com.fs.starfarer.api.Global;

import org.apache.log4j.Logger;

public class logging {

    public static Logger log = Global.getLogger(logging.class);

    private class FakeLogger {
        /**
         * Accepts a message and discards it, since the body is empty.
         */
        public void log(String message) {}
    }
}

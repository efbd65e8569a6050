// Stand-in for the maker's analytics Tracker (lib.tools.app.analytics): no service behind it;
// every event goes to the log.
package lib.tools.app.analytics;

import android.os.Bundle;

import lib.tools.core.logging.Logger;

public class Tracker {
    private static final Tracker instance = new Tracker();
    private final Sink sink = new Sink();

    /**
     * Takes the events of every kind and logs them.
     */
    public static class Sink {

        public void logEvent(String name, Bundle params) {
            Logger.log("Tracker", name + " " + params);
        }

        public void log(String action, String label, String category) {
            Logger.log("Tracker", category + "/" + action + "/" + label);
        }

        public void send(String category, String action, String label) {
            log(action, label, category);
        }
    }

    public static Tracker getInstance() {
        return instance;
    }

    public Sink getLogger() {
        return sink;
    }

    public Sink getEvents() {
        return sink;
    }

    public Sink getReporter() {
        return sink;
    }
}

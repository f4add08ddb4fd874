// Stand-in host support (not part of any product): collects what came back from the game and prints it.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Output {
    private static final List<String> LINES = new ArrayList<>();
    private static boolean echo;

    private Output() {
    }

    public static synchronized void line(String text) {
        LINES.add(text);
        if (echo) {
            System.out.println(text);
        }
    }

    /** Forgets earlier lines; with echo, each new line is also printed. */
    public static synchronized void reset(boolean echoLines) {
        LINES.clear();
        echo = echoLines;
    }

    public static synchronized List<String> lines() {
        return List.copyOf(LINES);
    }
}

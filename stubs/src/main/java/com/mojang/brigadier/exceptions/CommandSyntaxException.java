// Stand-in for Brigadier (Mojang's command library), which no registry here serves.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message);
        this.input = input;
        this.cursor = cursor;
    }

    /** The message and, with input, up to ten characters before the cursor: "... at position 7: ff thr<--[HERE]". */
    @Override
    public String getMessage() {
        // Unlike Brigadier, a negative cursor is not checked here.
        if (input == null) {
            return super.getMessage();
        }
        int end = Math.min(input.length(), cursor);
        return super.getMessage() + " at position " + cursor + ": " + (end > 10 ? "..." : "")
                + input.substring(Math.max(0, end - 10), end) + "<--[HERE]";
    }

    public int getCursor() {
        return cursor;
    }
}

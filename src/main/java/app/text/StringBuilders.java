package app.text;

/** Starts a StringBuilder with two pieces, for the caller to append more. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}

/*
 * Fixed values for the field notes book: tag name, title, author, tooltip and page counts. Each
 * helper appends its number to a key prefix, so pageKey(2) gives
 * book.forgottenfrequency.field_notes.page_2.
 */
package galraria.forgottenfrequency.common.guide;

public final class FFGuideBookRules {
    public static final String RECEIVED_TAG = "ff_received_field_notes";
    public static final int TOOLTIP_LINES = 6;
    public static final int PAGE_COUNT = 6;
    public static final String BOOK_TITLE = "Field Notes";
    public static final String BOOK_AUTHOR = "Unknown";

    private FFGuideBookRules() {
    }

    public static String tooltipKey(int line) {
        return "item.forgottenfrequency.field_notes.tooltip." + line;
    }

    public static String pageKey(int page) {
        return "book.forgottenfrequency.field_notes.page_" + page;
    }
}

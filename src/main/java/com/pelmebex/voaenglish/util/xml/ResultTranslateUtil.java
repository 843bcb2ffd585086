package com.pelmebex.voaenglish.util.xml;

/**
 * The word shown for a result word's content. The evaluator's document lists only the words of the
 * text read, with no entries for silence or noise, so the content is shown as it is.
 */
public class ResultTranslateUtil {

    /**
     * Returns content unchanged, so a null content stays null.
     */
    public static String getContent(String content) {
        return content;
    }
}

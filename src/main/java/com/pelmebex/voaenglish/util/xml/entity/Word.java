package com.pelmebex.voaenglish.util.xml.entity;

/**
 * One evaluated word: its text and its score (0-5).
 */
public class Word {
    public String content;
    /**
     * Parsed from the word's attribute. content is null when its attribute is absent.
     */
    public float total_score;
}

package com.pelmebex.voaenglish.util.xml.entity;

import java.util.ArrayList;

/**
 * One evaluated sentence: its words in reading order.
 */
public class Sentence {
    /**
     * Taken from the attribute and not compared with words.size().
     */
    public int word_count;
    public ArrayList<Word> words = new ArrayList<>();
}

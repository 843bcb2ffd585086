package com.pelmebex.voaenglish.util.xml;

import com.pelmebex.voaenglish.util.xml.entity.Sentence;

import java.util.ArrayList;

/**
 * One evaluation: its category ("read_word" or "read_sentence"), its overall score (0-5) and its
 * sentences.
 */
public class Result {
    public String category;
    /**
     * Parsed as a float from the result element, then widened to double.
     */
    public double total_score;
    public ArrayList<Sentence> sentences = new ArrayList<>();
}

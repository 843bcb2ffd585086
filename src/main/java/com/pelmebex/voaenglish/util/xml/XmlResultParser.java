/*
 * Turns an evaluation result string into a Result tree in one pull-parser pass. Start tags are
 * handled in document order: result sets the category and overall score, each sentence starts a
 * new Sentence appended to the result, and each word joins the most recent sentence. Other tags
 * and text are skipped.
 */
package com.pelmebex.voaenglish.util.xml;

import android.util.Xml;

import com.pelmebex.voaenglish.util.xml.entity.Sentence;
import com.pelmebex.voaenglish.util.xml.entity.Word;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Reads the evaluator's result document: a {@code result} element (category, total_score) holding
 * {@code sentence} elements (word_count), each holding {@code word} elements (content,
 * total_score). Scores run from 0 to 5.
 */
public class XmlResultParser {

    public Result parse(String xml) {
        Result result = new Result();
        Sentence sentence = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // Only START_TAG events do anything; the loop ends at END_DOCUMENT.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "result":
                        result.category = parser.getAttributeValue(null, "category");
                        // The score is parsed as a float and widened to double, so "4.1" is stored
                        // as 4.099999904632568. A missing attribute makes parseFloat throw
                        // NullPointerException, which the catch below does not handle.
                        result.total_score = Float.parseFloat(parser.getAttributeValue(null, "total_score"));
                        break;
                    case "sentence":
                        sentence = new Sentence();
                        // word_count is kept as written and is not checked against the number of
                        // word elements.
                        sentence.word_count = Integer.parseInt(parser.getAttributeValue(null, "word_count"));
                        result.sentences.add(sentence);
                        break;
                    case "word":
                        Word word = new Word();
                        word.content = parser.getAttributeValue(null, "content");
                        word.total_score = Float.parseFloat(parser.getAttributeValue(null, "total_score"));
                        // A word before any sentence finds sentence still null and throws
                        // NullPointerException here.
                        sentence.words.add(word);
                        break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Malformed XML and read errors both become IllegalArgumentException, with the whole
            // input in the message.
            throw new IllegalArgumentException("Not an evaluation result: " + xml, e);
        }
        return result;
    }
}

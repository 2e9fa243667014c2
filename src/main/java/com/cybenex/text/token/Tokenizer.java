package com.cybenex.text.token;

import com.cybenex.text.TaggedText;

import java.util.List;

/**
 * An interface for splitting tagged text into a list of strings.
 */
public interface Tokenizer {

    /**
     * Takes tagged text as input and returns a list of splits.
     *
     * @param original The text to be parsed.
     * @return A list of splits.
     */
    List<String> tokenize(TaggedText original);

}

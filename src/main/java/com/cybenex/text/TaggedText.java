package com.cybenex.text;

import java.io.Serializable;

/**
 * A class representing a single string of text with an optional marker character.
 */
public class TaggedText implements Serializable {

    /**
     * Compared by equals and used by hashCode, so two instances with the same text are equal
     * whatever their markers are.
     */
    public String text;
    // Optional marker character, '\0' when none is given.
    public char marker = '\0';

    public TaggedText(String text) {
        this.text = text;
    }

    public TaggedText(String text, char marker){
        this(text);
        this.marker = marker;
    }

    /**
     * Equality depends only on text; the marker is ignored, which keeps it consistent with
     * hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        TaggedText other = (TaggedText) obj;

        return (text != null && other != null && text.equals(other.getText()));
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    public String getText() {
        return text;
    }

}

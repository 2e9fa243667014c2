/*
 * Immutable set of four hash tag colours, made by a Builder that starts from fixed defaults and
 * lets callers override text, background, link and pressed colours.
 */
package app.richtext.models;

import android.graphics.Color;

/**
 * A model class containing hash tag style attributes
 */
public class HashTagStyle {
  public final int textColor;
  public final int backgroundColor;
  public final int pressedColor;
  public final int linkColor;

  public HashTagStyle(int textColor, int backgroundColor,int pressedColor,int linkColor) {
    this.textColor = textColor;
    this.backgroundColor = backgroundColor;
    this.pressedColor = pressedColor;
    this.linkColor = linkColor;
  }



  public static class Builder {
    public int textColor = Color.parseColor("#00a0dc");
    /**
     * Zero is a fully transparent colour int, so the default background draws nothing.
     */
    public int backgroundColor = 0;
    /**
     * The default is white, the one value its setter ignores, so it stays white until a different
     * colour is passed.
     */
    public int pressedColor = Color.WHITE;
    public int linkColor = Color.parseColor("#0077b5");

    // Setters ignore -1 (Color.WHITE) and keep the current value

    public Builder setBackgroundColor(int backgroundColor) {
      // White cannot be set as a background here; passing it keeps whatever value the builder
      // already holds.
      if(backgroundColor != Color.WHITE) {
        this.backgroundColor = backgroundColor;
      }
      return this;
    }

    public Builder setTextColor(int textColor) {
      if(textColor != Color.WHITE) {
        this.textColor = textColor;
      }
      return this;
    }

    /**
     * Copies the builder's current values, so the builder can be changed and reused afterwards.
     */
    public HashTagStyle build() {
      return new HashTagStyle(textColor, backgroundColor,pressedColor,linkColor);
    }

    public Builder setLinkColor(int linkColor) {
      if(linkColor != Color.WHITE) {
        this.linkColor = linkColor;
      }
      return this;
    }

    public Builder setPressedColor(int pressedColor) {
      if(pressedColor != Color.WHITE) {
        this.pressedColor = pressedColor;
      }
      return this;
    }
  }
}

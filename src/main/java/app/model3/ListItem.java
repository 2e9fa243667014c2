/*
 * Enum of languages, each pairing a display name with a language code. toString shows the name,
 * and value returns the code.
 */
package app.model3;

public enum ListItem {
  English("English", "en"),
  French("Français", "fr"),
  Spanish("Español", "es"),
  German("Deutsche", "de"),
  Chinese_Simplified("简体中文", "zh-CN"),
  Chinese_Traditional("中國傳統的", "zh-TW"),
  Dutch("Nederlands", "nl"),
  Italian("italiano", "it"),
  Japanese("日本語", "ja"),
  Korean("한국어", "ko"),
  Portuguese("Português", "pt"),
  Russian("русский", "ru");

  public String language;
  public String code;

  ListItem(String language, String code) {
    this.language = language;
    this.code = code;
  }

  /**
   * Linear, case-sensitive search over the constants by code. fromCode("zh-CN") gives
   * Chinese_Simplified, while "zh-cn", an unknown code or null all give null.
   */
  public static ListItem fromCode(String code) {
    for (ListItem e : values()) {
      if (e.code.equals(code)) return e;
    }
    return null;
  }

  @Override public String toString() {
    return language;
  }

  public String value() {
    return code;
  }
}

/*
 * Enum of report target kinds, each holding a lowercase string value.
 */
package app.model3;

public enum ReportTarget {
  CONTENT("content"),
  SOCIALFEED("socialfeed"),
  USER("user"),
  COMMENT("comment");

  public String value;

  ReportTarget(String value) {
    this.value = value;
  }
}

/*
 * Declares a class with no fields or methods.
 */
package app.richtext.mapping;

public class MentionTypeSwitchMap {
}

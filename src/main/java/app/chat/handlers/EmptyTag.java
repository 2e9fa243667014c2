/*
 * Stateless class whose only member is an empty no-argument constructor.
 */
package app.chat.handlers;

public class EmptyTag {
    public EmptyTag() {
    }
}

/*
 * Marker interface that declares no methods; implementing it adds no behavior.
 */
package app.ui.content;

public interface ContentFilter {

}

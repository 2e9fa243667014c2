/*
 * Interface with no methods; implementing it imposes no behaviour.
 */
package app.content.list;

public interface LoadMoreListener {
}

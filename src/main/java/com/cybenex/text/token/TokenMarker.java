/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.cybenex.text.token;

public interface TokenMarker {
}

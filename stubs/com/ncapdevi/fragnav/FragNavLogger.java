// Stand-in for com.ncapdevi:frag-nav (FragNavLogger), which no registry serves here.
package com.ncapdevi.fragnav;

/**
 * Told of errors the controller catches while running transactions.
 */
public interface FragNavLogger {
    void onError(String message, Throwable throwable);
}

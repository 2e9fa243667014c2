// Stand-in for com.ncapdevi:frag-nav (NavigationStrategy), which no registry serves here.
package com.ncapdevi.fragnav.tabhistory;

/**
 * How popping past the root of a tab behaves.
 */
public interface NavigationStrategy {
}

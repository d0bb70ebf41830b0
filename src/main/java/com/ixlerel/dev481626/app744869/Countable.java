/*
 * Declares one method through which an implementer reports a count.
 */
package com.ixlerel.dev481626.app744869;

public interface Countable {
    
    int getCount();

}

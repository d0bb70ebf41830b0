/*
 * Stand-in for the feed-parsing library's ParserException (the library is served by no registry):
 * a small working replacement, raised by StreamParser when the XML cannot be read.
 */
package com.feedparser.core;

public class ParserException extends Exception {

    public ParserException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}

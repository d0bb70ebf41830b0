/*
 * Stand-in for the feed-parsing library's ElementHandler (the library is served by no registry):
 * a small working replacement. A handler reacts to one element, named by the path of local names
 * from the root ("rss/channel/item/title") and by its namespace URI ("" for none, null for any).
 */
package com.feedparser.core.element;

import java.util.Map;

public abstract class ElementHandler<T> {

    public final String namespace;
    public final String path;

    protected ElementHandler(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** The element opened; its attributes by local name. */
    public void start(T target, Map<String, String> attributes) {
    }

    /** The element closed; text is all the text inside it. */
    public void end(T target, String text) {
    }
}

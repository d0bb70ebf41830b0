/*
 * Stand-in for the feed-parsing library's StreamParser (the library is served by no registry):
 * a small working replacement. The platform's XmlPullParser reads the XML; each element whose
 * path and namespace match a handler is handed to it. Setting running to false stops the parse.
 */
package com.feedparser.core;

import android.util.Xml;

import com.feedparser.core.element.ElementHandler;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreamParser<T> {

    /** The feature a parser starts with: namespaces are processed. */
    public static final String DEFAULTS = XmlPullParser.FEATURE_PROCESS_NAMESPACES;

    public volatile boolean running = true;

    private final ElementHandler<T>[] handlers;

    public StreamParser(ElementHandler<T>[] handlers) {
        this.handlers = handlers;
    }

    public void parse(InputStream in, T target) throws ParserException {
        // Handlers of the open elements, with the element's depth and the text gathered inside it.
        List<ElementHandler<T>> open = new ArrayList<>();
        List<Integer> depths = new ArrayList<>();
        List<StringBuilder> texts = new ArrayList<>();
        StringBuilder path = new StringBuilder();
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setFeature(DEFAULTS, true);
            xml.setInput(in, null);
            for (int event = xml.getEventType(); running && event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if (path.length() > 0) {
                        path.append('/');
                    }
                    path.append(xml.getName());
                    Map<String, String> attributes = null;
                    for (ElementHandler<T> handler : handlers) {
                        if (handler.path.contentEquals(path)
                                && (handler.namespace == null || handler.namespace.equals(xml.getNamespace()))) {
                            if (attributes == null) {
                                attributes = new HashMap<>();
                                for (int i = 0; i < xml.getAttributeCount(); i++) {
                                    attributes.put(xml.getAttributeName(i), xml.getAttributeValue(i));
                                }
                            }
                            handler.start(target, attributes);
                            open.add(handler);
                            depths.add(xml.getDepth());
                            texts.add(new StringBuilder());
                        }
                    }
                } else if (event == XmlPullParser.TEXT) {
                    for (StringBuilder text : texts) {
                        text.append(xml.getText());
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    for (int i = open.size() - 1; i >= 0 && depths.get(i) == xml.getDepth(); i--) {
                        ElementHandler<T> handler = open.remove(i);
                        depths.remove(i);
                        handler.end(target, texts.remove(i).toString());
                    }
                    path.setLength(Math.max(path.lastIndexOf("/"), 0));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new ParserException(e);
        }
    }
}

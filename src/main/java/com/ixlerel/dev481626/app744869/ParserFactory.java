package com.ixlerel.dev481626.app744869;

import android.text.Html;

import com.feedparser.core.element.ElementHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the element handlers that read one feed format's items into an ItemSink. A parser names
 * where its items are and which of their elements fill which column; addParsers turns that into
 * handlers.
 */
public class ParserFactory {

    static final String ATOM = "http://www.w3.org/2005/Atom";
    static final String CONTENT = "http://purl.org/rss/1.0/modules/content/";
    static final String DC = "http://purl.org/dc/elements/1.1/";
    static final String MEDIA = "http://search.yahoo.com/mrss/";
    static final String RSS1 = "http://purl.org/rss/1.0/";

    /** One element of an item: its text, or one attribute of it, goes into a column. */
    static final class Field {
        final String namespace;
        final String name;
        final String attribute;
        final String column;
        /** Only fills the column when no other element of the item has. */
        final boolean fallback;

        Field(String namespace, String name, String attribute, String column, boolean fallback) {
            this.namespace = namespace;
            this.name = name;
            this.attribute = attribute;
            this.column = column;
            this.fallback = fallback;
        }
    }

    public static class FeedParser {
        final String itemPath;
        final List<Field> fields = new ArrayList<>();
        final List<ElementHandler> others = new ArrayList<>();

        FeedParser(String itemPath) {
            this.itemPath = itemPath;
        }

        final void text(String namespace, String name, String column) {
            fields.add(new Field(namespace, name, null, column, false));
        }
    }

    /** RSS 2.0; with enclosures, an enclosure's url is the item's media link. */
    public static class RssParser extends FeedParser {
        public RssParser(boolean enclosures) {
            super("rss/channel/item");
            text("", "title", "title");
            text("", "link", "link");
            text("", "description", "description");
            text(CONTENT, "encoded", "content");
            text("", "pubDate", "pubdate");
            text("", "guid", "guid");
            if (enclosures) {
                fields.add(new Field("", "enclosure", "url", "media_link", false));
            }
        }
    }

    /** Atom 1.0: the published date, or else the updated one; link rel="enclosure" is the media link. */
    public static class AtomParser extends FeedParser {
        public AtomParser() {
            super("feed/entry");
            text(ATOM, "title", "title");
            text(ATOM, "summary", "description");
            text(ATOM, "content", "content");
            text(ATOM, "published", "pubdate");
            fields.add(new Field(ATOM, "updated", null, "pubdate", true));
            text(ATOM, "id", "guid");
            others.add(new AtomLinkHandler(itemPath));
        }
    }

    /** RSS 1.0 (RDF). */
    public static class RdfParser extends FeedParser {
        public RdfParser() {
            super("RDF/item");
            text(RSS1, "title", "title");
            text(RSS1, "link", "link");
            text(RSS1, "description", "description");
            text(CONTENT, "encoded", "content");
        }
    }

    /** Dublin Core in RSS 1.0 items: dc:date. */
    public static class DublinCoreParser extends FeedParser {
        public DublinCoreParser() {
            super("RDF/item");
            text(DC, "date", "pubdate");
        }
    }

    static final class ItemHandler extends ElementHandler<ItemSink> {
        ItemHandler(String path) {
            super(null, path);
        }

        @Override
        public void start(ItemSink sink, Map<String, String> attributes) {
            sink.startItem();
        }

        @Override
        public void end(ItemSink sink, String text) {
            sink.endItem();
        }
    }

    static final class FieldHandler extends ElementHandler<ItemSink> {
        final Field field;
        final boolean summary;

        FieldHandler(String itemPath, Field field, boolean summary) {
            super(field.namespace, itemPath + "/" + field.name);
            this.field = field;
            this.summary = summary && field.column.equals("description");
        }

        @Override
        public void start(ItemSink sink, Map<String, String> attributes) {
            if (field.attribute != null && !(field.fallback && sink.has(field.column))) {
                sink.put(field.column, attributes.get(field.attribute));
            }
        }

        @Override
        public void end(ItemSink sink, String text) {
            if (field.attribute == null && !(field.fallback && sink.has(field.column))) {
                sink.put(field.column, text.trim());
                if (summary) {
                    // Plain text of the description: tags and images taken out.
                    sink.put("summary", Html.fromHtml(text).toString().replace("\uFFFC", "").replaceAll("\\s+", " ").trim());
                }
            }
        }
    }

    /** Atom's link: rel "alternate" (or none) is the item's link, rel "enclosure" its media link. */
    static final class AtomLinkHandler extends ElementHandler<ItemSink> {
        AtomLinkHandler(String itemPath) {
            super(ATOM, itemPath + "/link");
        }

        @Override
        public void start(ItemSink sink, Map<String, String> attributes) {
            String rel = attributes.get("rel");
            if (rel == null || rel.equals("alternate")) {
                sink.put("link", attributes.get("href"));
            } else if (rel.equals("enclosure")) {
                sink.put("media_link", attributes.get("href"));
            }
        }
    }

    /**
     * Adds the parser's handlers to the list. With media support, Media RSS content and thumbnail
     * urls fill media_link and thumb; with summaries, a description also gives a plain-text
     * summary. Parsers of the same items (RDF and Dublin Core) share one item handler.
     */
    public void addParsers(List<ElementHandler> handlers, FeedParser parser, boolean mediaSupport, boolean summaries) {
        boolean itemHandled = false;
        for (ElementHandler handler : handlers) {
            itemHandled |= handler instanceof ItemHandler && handler.path.equals(parser.itemPath);
        }
        if (!itemHandled) {
            handlers.add(new ItemHandler(parser.itemPath));
            if (mediaSupport) {
                handlers.add(new FieldHandler(parser.itemPath, new Field(MEDIA, "content", "url", "media_link", false), false));
                handlers.add(new FieldHandler(parser.itemPath, new Field(MEDIA, "thumbnail", "url", "thumb", false), false));
            }
        }
        for (Field field : parser.fields) {
            handlers.add(new FieldHandler(parser.itemPath, field, summaries));
        }
        handlers.addAll(parser.others);
    }
}

/*
 * Downloads a feed from the URL in each incoming intent and parses it into an item sink on the
 * service's worker thread. It broadcasts when a fetch starts and again when no fetches remain.
 * onHandleIntent records the channel's refresh time, fetches over HTTP (unwrapping gzip bodies),
 * peeks at the first kilobyte to choose RSS, Atom or RDF element handlers, and streams the body
 * into the sink. After the sink finishes, the channel's older entries are deleted, but only when
 * the intent asks for it and the whole feed was read. A static parser reference lets onDestroy
 * stop a running parse, and a static counter decides when the final broadcast goes out.
 */
package com.ixlerel.dev481626.app744869;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.feedparser.core.ParserException;
import com.feedparser.core.StreamParser;
import com.feedparser.core.element.ElementHandler;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class RssService extends IntentService {

	/**
	 * Carries a message to the handler created in onCreate, so the toast is shown on that
	 * handler's thread rather than on the worker thread that runs onHandleIntent.
	 */
	final class ToastRunnable implements Runnable {

        String message;

        public ToastRunnable(String text){
                message = text;
        }

        public final void run(){
                Toast.makeText(RssService.this, message, Toast.LENGTH_SHORT).show();
        }
	}

	/**
	 * Taken from the CHANNEL_ID extra, where a missing value reads as 0 from getLong. It is used
	 * both as the preference key and in the delete selection.
	 */
	private long channelId = -1;
	private String url = "";
	private WeakReference<Handler> handlerRef = null;
	// Holds the handler strongly: held only weakly it could be collected and its toasts lost.
	private Handler toastHandler = null;
	
	private ItemSink itemSink = null;
	private ParserFactory parserFactory = new ParserFactory();
	
	/**
	 * Static so that onDestroy can reach the parse that is running. onHandleIntent assigns it
	 * before parsing, and after parse returns it treats a null value as a stopped run.
	 */
	private static StreamParser<ItemSink> parser = null;
	/**
	 * Incremented before a fetch and decremented after the sink finishes. The processed broadcast
	 * is sent only when it is back at zero.
	 */
	private static int activeRequests = 0;

	//region Inner classes
	static final class SkippingInputStream
	extends FilterInputStream
	{
		public SkippingInputStream(InputStream in)
		{
			super(in);
		}
		
		/**
		 * Loops until the requested count is reached or the stream ends. When the inner skip
		 * returns 0, one byte is read to tell a stall from end of stream. For example, skip(10)
		 * where the inner stream skips 4 and then returns 0 while read yields a byte: total goes
		 * 4, then 5, and the loop asks for the remaining 5.
		 */
		@Override
		public final long skip(long bytes)
		throws IOException
		{
			long total = 0;
			long skipped = 0;
			
			while (total < bytes)
			{
				skipped = in.skip(bytes - total);
				if (skipped == 0)
				{
					// skip(long) return value 0 is ambiguous and needs additional
					// examination

					if (read() < 0)
					{
						// At end of stream the method returns the bytes actually skipped, which
						// can be fewer than requested.
						break;
					}
					else
					{
						skipped = 1;
					}
				}
				
				total += skipped;
				
			}
			
			return total;
		}
	}
	//endregion Inner classes
		
	public RssService()
	{
		// The name is given to the worker thread that IntentService runs onHandleIntent on.
		super("RssService");
	}

	private void showToast(String text)
	{
		// Toasts are dropped if onCreate has not run.
		if (handlerRef != null)
		{
			// The handler may also have been collected, in which case the message is silently
			// dropped.
			Handler handler = handlerRef.get();
			if (handler != null)
			{
				handler.post(new ToastRunnable(text));
			}
		}
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();

		// Created on the thread that runs onCreate, so toasts posted later from the worker thread
		// appear on that thread.
		handlerRef = new WeakReference<Handler>(toastHandler = new Handler());
	}

	@Override
	public void onDestroy()
	{
		if (parser != null)
		{
			// Flags the parse to stop and nulls the static reference. After parse returns,
			// onHandleIntent reads the null as an incomplete feed.
			parser.running = false;
			parser = null;
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onHandleIntent(Intent intent)
	{
		// An intent without extras does nothing: no broadcast, no counter change and no fetch.
		Bundle extras = intent.getExtras();
		
		// Reset so that a previous intent's URL is not reused; getString still yields null when
		// the URL extra is absent.
		url = "";
		
		if (extras != null)
		{
			// get params from intent
			channelId = extras.getLong("CHANNEL_ID");
			url = extras.getString("URL");
			boolean mediaSupportEnabled = extras.getBoolean("MEDIA_SUPPORT");
			// When the extra is absent it defaults to false, which selects the general feed branch
			// below.
			boolean flickrActivity = extras.getBoolean("FLICKR_ACTIVITY", false);
			
			// send info that feed is starting
			Intent intentStarting = new Intent();
			intentStarting.setAction("com.ixlerel.dev481626.app744869.intent.action.FEED_STARTING");
			intentStarting.addCategory(Intent.CATEGORY_DEFAULT);
			intentStarting.putExtra("URL", url);
			intentStarting.putExtra("STARTING", true);
			sendBroadcast(intentStarting);
			
			// increment active requests
			activeRequests++;
			
			// remember refresh date for this channel
			String currentDate = DateParser.now();
			// Set only when the whole feed was read, so a failed run removes nothing.
			boolean fetched = false;
			String key = String.valueOf(channelId);
			// The start time is stored before fetching, and the same currentDate string later
			// serves as the cutoff for deleting old entries.
			SharedPreferences refreshDatePrefs = getSharedPreferences("com.ixlerel.dev481626.app744869.RssRefreshDates", MODE_PRIVATE);
			if (refreshDatePrefs != null)
			{
				SharedPreferences.Editor editor = refreshDatePrefs.edit();
				if (editor != null)
				{
					editor.putString(key, currentDate);
					editor.commit();
				}
			}
			
			// The general branch sends a browser-like user agent, follows redirects, detects
			// Pinterest URLs and sniffs the feed type. The other branch forces media on, disables
			// redirects and installs only RSS handlers.
			if (flickrActivity == false) {
				
				// get content resolver
				ContentResolver resolver = getContentResolver();
				
				// check if url is related to pinterest
				boolean pinterestMode = false;
				
				if (url != null && (!url.equals("")) &&
					url.contains("www.pinterest.com")) {
					pinterestMode = true;
				}
				
				// create item sink
				itemSink = new ItemSink(resolver,
					    				channelId,
					    				mediaSupportEnabled,
					    				pinterestMode);
	
				// begin is called before parsing; finish is called after either branch, even when
				// the fetch failed.
				itemSink.begin();
		
				// get default http client
				System.setProperty("httpclient.useragent", "Mozilla/5.0 (com.ixlerel.dev481626.app744869)");
				HttpClient httpClient = new DefaultHttpClient();
	
				HttpParams httpParams = httpClient.getParams();
				
				try
				{
					// set parameters
					httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
					httpParams.setParameter(CoreProtocolPNames.USER_AGENT, "Mozilla/5.0 (com.ixlerel.dev481626.app744869)");
					HttpClientParams.setRedirecting(httpParams, true);
	
					// connect to url
					HttpGet request = new HttpGet(url);
					HttpResponse response = httpClient.execute(request);
		
					// get response input stream
					HttpEntity entity = response.getEntity();
					InputStream in = entity.getContent();
		
					// check if compressed
					Header contentEncoding = response.getFirstHeader("Content-Encoding");
					// Only a gzip Content-Encoding is unwrapped; any other encoding reaches the
					// parser as received.
					if (contentEncoding != null)
					{
						if (contentEncoding.getValue().equalsIgnoreCase("gzip"))
						{
							in = new GZIPInputStream(in);
						}
					}
					
					try
					{
						PushbackInputStream pbInStream = null;
						try
						{
							// create skipping stream
							InputStream
								inStream = new SkippingInputStream(in);
							
							// create custom pushback input stream
							pbInStream = new PushbackInputStream(inStream, 1024);
							
							// check feed type
							String feedStart = null;
							
								// The peek size matches the pushback capacity of 1024, so the
								// whole peek can be unread and the parser still starts at the
								// first byte.
								int bufferLen = 1024;
								byte[] buffer = new byte[bufferLen];
								
								// read may return fewer than 1024 bytes, or -1 on an empty body.
								int actualLen = pbInStream.read(buffer);
								feedStart = new String(buffer);
								
								// The markers are not exclusive. A body holding both "<rss" and a
								// tag beginning "<feed" sets both flags, and both handler sets are
								// added.
								boolean rdfFeed = feedStart.contains("<rdf:RDF");
								boolean atomFeed = feedStart.contains("<feed");
								boolean rssFeed = feedStart.contains("<rss");
								
								// On -1 (empty body) nothing is pushed back.
								if (actualLen > 0)
								{
									pbInStream.unread(buffer, 0, actualLen);
								}

								// With no marker in the peeked bytes, both RSS and Atom handlers
								// are installed so that either format can still match.
								if (! (rdfFeed || atomFeed || rssFeed) )
								{
									// try to parse rss and atom
									rssFeed = true;
									atomFeed = true;
								}
							
							// build parser
							ArrayList<ElementHandler> parsers = new ArrayList<>();

							if (rdfFeed)
							{
								// add RDF parsers
								parserFactory.addParsers(parsers, new ParserFactory.RdfParser(), mediaSupportEnabled, true);
								
								// add Dublin Core parser
								parserFactory.addParsers(parsers, new ParserFactory.DublinCoreParser(), mediaSupportEnabled, true);
							}

							if (rssFeed) {
								parserFactory.addParsers(parsers, new ParserFactory.RssParser(mediaSupportEnabled), mediaSupportEnabled, true);
							}

							if (atomFeed) {
								parserFactory.addParsers(parsers, new ParserFactory.AtomParser(), mediaSupportEnabled, true);
							}

							// Handlers are ordered RDF, Dublin Core, RSS, Atom, following the
							// order of the checks above.
							ElementHandler[] handlers = parsers.toArray(new ElementHandler[parsers.size()]);

							// run parser
							(parser = new StreamParser<ItemSink>(handlers)).parse(pbInStream, itemSink);
							// onDestroy clears parser when it stops the parse, so only a whole feed counts.
							fetched = parser != null;
						}
						catch (ParserException e)
						{
							showToast(getString(R.string.error_parsing_xml));
						}
						catch (Exception e)
						{
							// This also catches IOExceptions raised while peeking or parsing, so
							// those show the parse error rather than the raw message from the
							// outer handler.
							showToast(getString(R.string.error_parsing_xml));
						}
						finally
						{
							if (pbInStream != null)
							{
								pbInStream.close();
							}
						}
					}
					finally
					{
						// Closes the source stream as well, which covers the case where an
						// exception was thrown before pbInStream was created.
						in.close();
					}
				}
				catch (UnknownHostException e)
				{						
					// Must come before the IOException catch because UnknownHostException is a
					// subclass of it.
					showToast(getString(R.string.unable_to_resolve_host));
				}
				catch (IOException e)
				{
					showToast(e.getMessage());
				}
				catch (IllegalArgumentException e)
				{
					// Raised, for example, when HttpGet cannot turn the URL string into a URI.
					showToast(e.getMessage());
				}
				catch (IllegalStateException e)
				{
					showToast(getString(R.string.invalid_url_unable_to_process_data));
				}
			}
			else { //flickrActivity
				
				// get content resolver
				ContentResolver resolver = getContentResolver();
				
				// create item sink
				itemSink = new ItemSink(resolver,
										channelId,
										true,
										false);
	
				itemSink.begin();
		
				// get default http client
				System.setProperty("httpclient.useragent", "com.ixlerel.dev481626.app744869");
				HttpClient httpClient = new DefaultHttpClient();
	
				HttpParams httpParams = httpClient.getParams();
				
				try
				{
					// set parameters
					httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
					// Redirects are off here, and the user agent is set only through the system
					// property.
					HttpClientParams.setRedirecting(httpParams, false);
	
					// connect to url
					HttpGet request = new HttpGet(url);
					HttpResponse response = httpClient.execute(request);
		
					// get response input stream
					HttpEntity entity = response.getEntity();
					InputStream in = entity.getContent();
					
					// check if compressed
					Header contentEncoding = response.getFirstHeader("Content-Encoding");
					if (contentEncoding != null)
					{
						if (contentEncoding.getValue().equalsIgnoreCase("gzip"))
						{
							in = new GZIPInputStream(in);
						}
					}
					
					try
					{
						PushbackInputStream pbInStream = null;
						try
						{
							// create custom pushback input stream
							pbInStream = new PushbackInputStream(in, 1024);
							
							// build parser
							ArrayList<ElementHandler> parsers = new ArrayList<>();
							// Only the RSS handler is used, with media on and the last flag false,
							// unlike the general branch.
							parserFactory.addParsers(parsers, new ParserFactory.RssParser(true), true, false);
							ElementHandler[] handlers = parsers.toArray(new ElementHandler[parsers.size()]);

							// run parser
							(parser = new StreamParser<ItemSink>(handlers)).parse(pbInStream, itemSink);
							// onDestroy clears parser when it stops the parse, so only a whole feed counts.
							fetched = parser != null;
						}
						catch (ParserException e)
						{
							showToast(getString(R.string.error_parsing_xml));
						}
						catch (Exception e)
						{
							showToast(getString(R.string.error_parsing_xml));
						}
						finally
						{
							if (pbInStream != null)
							{
								pbInStream.close();
							}
						}
					}
					finally
					{
						in.close();
					}
				}
				catch (UnknownHostException e)
				{						
					showToast(getString(R.string.unable_to_resolve_host));
				}
				catch (IOException e)
				{
					showToast(e.getMessage());
				}
				catch (IllegalArgumentException e)
				{
					showToast(e.getMessage());
				}
				catch (IllegalStateException e)
				{
					showToast(getString(R.string.invalid_url_unable_to_process_data));
				}
			}
			
			// Runs on both success and failure so that the sink is always closed out.
			itemSink.finish();
			
			// decrement active requests
			activeRequests--;

			// delete items not in feed
			boolean removeItemsNotInFeed = extras.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false);
			// A timeout, an error or a stopped parse leaves fetched false, so old entries survive.
			// For example, with a refresh starting at time T, the channel's entries whose
			// last_update is before T are removed.
			if (removeItemsNotInFeed && fetched)
			{
				ContentResolver resolver = getContentResolver();
				
				String selection = "channel_id= ? AND last_update < ?";

				String[] selectionArgs = { String.valueOf(channelId),
											currentDate };		

				resolver.delete(FeedContract.Entries.CONTENT_URI, selection, selectionArgs);
			}
				
			// if all requests finished - send broadcast
			if (activeRequests == 0)
			{
				// Sent only when the counter is back at zero, and it carries this run's URL.
				Intent intentProcessed = new Intent();
				intentProcessed.setAction("com.ixlerel.dev481626.app744869.intent.action.FEED_PROCESSED");
				intentProcessed.addCategory(Intent.CATEGORY_DEFAULT);
				intentProcessed.putExtra("URL", url);
				intentProcessed.putExtra("STARTING", false);
				sendBroadcast(intentProcessed);
			}
			
			// clean
			if (parser != null)
			{
				// Cleared so that a later onDestroy finds no parse to stop.
				parser = null;
			}
		}
	}

}

package com.quadarix.mapssdk;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.quadarix.mapssdk.errors.MIError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Base class for all data loaders.
 * The DataLoader handles all data requests related to fetching data from remote, loading it from disk and caching.
 * The process is simplified and generalized below.
 * 
 * # Loading is started with "load(String url, OnMPDataReadyListener listener)"
 * 
 * 1: If a cache file exists, return the data from the memory cache or load it from disk.
 * 
 * 2: If no cache file exists and the device is online, load the data from remote.
 * 
 * 3: Otherwise, deliver an error.
 */
abstract class DataLoader<T>
{
	public static final String TAG = "m";

	// Default values.
	protected boolean languageScoped = true;
	/**
	 * Default codes that subclasses overwrite. errorCode is reported when neither a cache file nor
	 * a connection is available. httpErrorCode is reported when a request fails and nothing is in
	 * the memory cache.
	 */
	protected int errorCode = 11;
	protected int httpErrorCode = 10;

	protected OnMPDataReadyListener<T> listener;
	protected String resourceName;
	protected String url;
	private boolean cancelled = false;

	/**
	 * Data cache. The key is the current data key and the value is the corresponding GSON object.
	 */
	protected HashMap<String, T> cache;

	protected DataLoader()
	{
		super();
		cache = new HashMap<>(1);
	}// End of DataLoader().

	/**
	 * Wraps the result and deliver it to the listener
	 */
	protected final void deliver(T data, MIError error)
	{
		// After cancel(), nothing is delivered, even from requests already in flight. Only the
		// listener from the latest load() call is notified.
		if(!isCancelled() && listener != null)
		{
			listener.onMPDataReady(data, error);
		}// End of if.
	}// End of deliver().

	/**
	 * Tries to load the JSON result from a file.
	 * If loading was successful, the GSON object is returned.
	 * Return null if loading fails, invalid or corrupt data was requested, etc 
	 */
	protected final T loadFromDisk()
	{
		// Loops until it returns one of three results: the parsed data, null when no file exists,
		// or null after deleting a file that stopped growing but still fails to parse.
		while(true)
		{
			// Get path to json cache
			String fileLocation = resolveFilePath();

			// Read file
			InputStream is;
			// Every FileCache call in this class is preceded by prepare(). Keep that pairing when
			// adding calls.
			FileCache.prepare();
			if(FileCache.exists(fileLocation, null))
			{
				FileCache.prepare();
				try
				{
					is = FileCache.openStream(fileLocation, null);
				}// End of try.
				catch (IOException e)
				{
					// An unreadable file counts as no file.
					is = null;
				}// End of catch.
			}// End of if.
			else
			{
				is = null;
			}// End of else.

			if(is == null)
			{
				return(null);
			}// End of if.

			try
			{
				// Parse the file
				T result = parseStream(is);
				is.close();
				// Release manually.
				is.close();

				// A file that parses to null, such as an empty file or a JSON null, is deleted so
				// later loads do not reuse it. Null is still returned.
				if (result == null)
				{
					// Clear invalid cache
					FileCache.prepare();
					FileCache.remove(fileLocation, null);
				}// End of if.
				return(result);
			}// End of try.
			catch (IOException | JsonIOException | JsonSyntaxException e)
			{
				// The file may still be being written: wait and check whether it grows.
				FileCache.prepare();
				// A parse failure may mean the file is still being written. Its length is compared
				// before and after a 10 ms wait. For example, 4096 then 4096 bytes deletes it;
				// 4096 then 8192 bytes retries the parse.
				cachedLength = FileCache.getContent(fileLocation, null).length();

				try
				{
					Thread.sleep(10);
				}// End of try.
				catch (InterruptedException ie)
				{
					ie.printStackTrace();
					// An interrupt skips the length check and retries the parse at once.
					continue;
				}// End of catch.

				long previousLength = cachedLength;
				FileCache.prepare();
				if(previousLength >= FileCache.getContent(fileLocation, null).length())
				{
					// File failed creation. Remove.
					FileCache.prepare();
					FileCache.remove(fileLocation, null);
					return(null);
				}// End of if.
			}// End of catch.
		}// End of while.
	}// End of loadFromDisk().

	protected long cachedLength;

	/**
	 * Resolves the file path.
	 */
	protected String resolveFilePath()
	{
		// The file name comes from the URL. If its last "_"-separated part is an image extension
		// (compared case-insensitively), the file goes under the "images" subfolder; for example,
		// a key ending "_png" becomes <cache>/images/<key>.
		String fileLocation = CacheKeyBuilder.build(url);

		String[] arr = fileLocation.split("_");

		// Is cache to be an image file
		boolean isImage = false;

		if (arr.length > 0)
		{
			String ending = arr[arr.length - 1].toLowerCase();

			switch( ending )
			{
				case "tif":
				case "tiff":
				case "jpg":
				case "jpeg":
				case "gif":
				case "png":
				case "bmp":
					isImage = true;
			}// End of switch.
		}// End of if.

		if (isImage)
		{
			fileLocation = QuadaRix.getCacheFolderPath() + File.separator + "images" + File.separator + fileLocation;
		}// End of if.
		else
		{
			fileLocation = QuadaRix.getCacheFolderPath() + File.separator + fileLocation;
		}// End of else.
		return(fileLocation);
	}// End of resolveFilePath().

	/**
	 * Allows for the current load to be cancelled.
	 * If this load is cancelled, then the loader is "dead" and must be reset.
	 */
	protected final synchronized void cancel()
	{
		// Nothing resets the flag, so the loader stays inert after this: load() returns at once
		// and the cache map is gone.
		cancelled = true;
		cache = null;
	}// End of cancel().

	protected final synchronized boolean isCancelled()
	{
		return(cancelled);
	}// End of isCancelled().

	/**
	 * Is a cached version of the file available for use.
	 */
	protected boolean isCached()
	{
		// Check if the file exists
		String fileLocation = resolveFilePath();
		FileCache.prepare();
		return(FileCache.exists(fileLocation, null));
	}// End of isCached().

	/**
	 * Checks if the data for the current data key is available in the memory cache.
	 * Returns null if data is not available
	 */
	protected T getCachedData()
	{
		// cacheData() uses the same key choice, so reads and writes agree. Language-scoped loaders
		// use resolveCurrentDataKey(); the others use currentDataKey().
		String key = languageScoped ? QuadaRix.resolveCurrentDataKey() : QuadaRix.currentDataKey();
		T data = cache.get(key);
		return(data);
	}// End of getCachedData().

	/**
	 * Clears the cached data.
	 */
	protected void clearCache()
	{
		if (cache != null)
		{
			cache.clear();
		}// End of if.
	}// End of clearCache().

	/**
	 * Loads the data from the loader's own URL.
	 */
	final void load(OnMPDataReadyListener<T> listener)
	{
		requestData(listener);
	}// End of load().

	/**
	 * Brings a cancelled loader back to life with an empty memory cache.
	 */
	final synchronized void reset()
	{
		cancelled = false;
		cache = new HashMap<>(1);
	}// End of reset().

	/**
	 * This is the main method that starts the loading process, regardless of the
	 * source of the data.
	 * @param url the URL request
	 * @param listener the listener to get the result
	 */
	protected void load(String url, OnMPDataReadyListener<T> listener)
	{
		// A cache file on disk always takes precedence over the network. A remote fetch happens
		// only when no file exists and the device is online. Otherwise errorCode is delivered with
		// null data.
		if (isCancelled())
		{
			return;
		}// End of if.

		// Set the listener to listen for when the data is ready
		this.listener = listener;
		// Check if the data is cached
		final boolean isFileCached = isCached();
		T data = getCachedData();
		final boolean isCachedDataAvailable = data != null ? true : false;

		if ( isCached() )
		{
			// The data was found in file system, but may not be in cache, go load it.
			resolveData(url, isCachedDataAvailable, isFileCached);
		}// End of if.
		else if (!isCached() && MPConnectivityUtils.isOnline())
		{
			// There was no accessible file in the file system and there is connection.
			// Fetch the data from the server.
			fetchRemote(url, isCachedDataAvailable, isFileCached);
		}// End of else if.
		else
		{
			// This is the last resort. We did not have any data and we could not fetch it from the server,
			// because the user is offline.
			if(dbglog.isDeveloperMode())
				dbglog.LogI(TAG, "No offline data available and no connection");

			// The caller will have to mask the error with error handling.
			deliver(null, new MIError(errorCode));
		}// End of else.

	}// End of load().

	/**
	 * This is the method that handles the request, when the data is available
	 * on the local system
	 * @param url the URL
	 * @param isCachedDataAvailable is the data available in the memory cache
	 * @param isFileCached is a cached file available
	 */
	protected final void resolveData(final String url, boolean isCachedDataAvailable, boolean isFileCached)
	{
		if ((!isFileCached) && (!isCachedDataAvailable))
		{
			// The caller will have to mask the error.
			deliver(null, new MIError(errorCode));
		}// End of if.
		else
		{
			// The memory cache is checked before the disk. If the disk also yields null, a remote
			// fetch starts and the listener first receives null without an error here, then again
			// when the fetch completes.
			T data = getCachedData();
			if (data == null)
			{
				data = loadFromDisk();

				// If the URL changed while reading the disk, and the new URL carries
				// appUserRoleIds, the disk result is dropped and the new URL is fetched instead.
				if(!url.equals(this.url))
				{
					// Break from method and fetch remote, if url has been changed before return the data.
					if(this.url.contains("appUserRoleIds"))
					{
						fetchRemote(this.url, isCachedDataAvailable, isFileCached);
						return;
					}// End of if.
				}// End of if.

				if(data != null)
				{
					cacheData(data);
				}// End of if.
				else
				{
					// Fetch from remote
					fetchRemote(url, isCachedDataAvailable, isFileCached);
				}// End of else.
			}// End of if.
			deliver(data, null);
		}// End of else.
	}// End of resolveData().

	/**
	 * This is the method that handles the request, when the data must be fetched
	 * from a remote resource.
	 * @param url the url for the data request.
	 */
	protected void fetchRemote(final String url, final boolean isCachedDataAvailable, final boolean isFileCached)
	{
		// A request must be made to the server for the data, because it wasn't cached on the local system.
		HttpRequest request = new HttpRequest.Builder(url).build();

		// Runs when the HTTP request completes. A cancelled loader ignores the response entirely.
		UriLoaderListener loaderListener = (HttpRequest req, String data, int responseCode, String lastModified) ->
		{
			if (isCancelled())
			{
				return;
			}// End of if.

			T wrapper = null;

			MIError error = null;
			try
			{
				if (responseCode != 200)
				{
					// A 403 always reports MIError 100 with the response code and signals an API
					// key error, whatever is cached.
					if (responseCode == 403)
					{
						// No permissions to access the given resource or API or key invalid
						QuadaRix.onApiKeyInvalid();
						error = new MIError(100, responseCode);
					}// End of if.
					else if (!isCachedDataAvailable)
					{
						// Nothing has been cached, report the HTTP error.
						error = new MIError(httpErrorCode);
					}// End of else if.
					else if (!isCachedDataAvailable || isFileCached)
					{
						// A cached file exists; deliver without data and without error.
					}// End of else.
					else
					{
						// Failed obtaining the data. Cached data might exist on the file system.
						// Try to load it...
						T diskData = loadFromDisk();
						if (diskData != null)
						{
							cacheData(diskData);
							wrapper = getCachedData();
						}// End of if.
					}// End of else.
				}// End of if.
				else
				{
					// A successful response for a URL that is no longer current is dropped without
					// delivering anything, and the current URL is requested instead.
					if(!url.equals(this.url))
					{
						// Break from method and fetch remote, if url has been changed before return the data.
						fetchRemote(this.url, isCachedDataAvailable, isFileCached);
						return;
					}// End of if.

					// A null or empty body is not parsed. The listener then gets whatever the
					// memory cache holds for the current key, which may be null, with no error.
					T parsed = data != null && !JSONUtil.isEmpty(data) ? parseJson(data) : null;
					if (parsed != null)
					{
						// Cache the result
						cacheData(parsed);
					}// End of if.

					// Return the cached results.
					error = null;
					wrapper = getCachedData();
				}// End of else.

				deliver(wrapper, error);
			}// End of try.
			catch (IOException e)
			{
				// An IOException while parsing is only printed, and the listener is not called.
				e.printStackTrace();
			}// End of catch.
			catch (JsonIOException | JsonSyntaxException e)
			{
				// A malformed body is reported to the listener as a request error.
				e.printStackTrace();
				deliver(null, new MIError(httpErrorCode));
			}// End of catch.
		};// End of lambda field.

		UrlClient.loadUri(request, loaderListener);
	}// End of fetchRemote().

	/**
	 * Adds data to the cache.
	 */
	protected void cacheData(T data)
	{
		// The key choice must match getCachedData(), or cached data is stored under a key it is
		// never read from.
		String key = languageScoped ? QuadaRix.resolveCurrentDataKey() : QuadaRix.currentDataKey();
		cache.put(key, data);
	}// End of cacheData().

	/**
	 * Requests the data.
	 * @param listener the listener to listen for a result.
	 */
	protected abstract void requestData(OnMPDataReadyListener<T> listener);

	/**
	 * Parses the JSON from a string, based on the class implementing
	 * this method.
	 * @param json the JSON to be parsed
	 * @return the parsed data. Null if no data was provided
	 */
	protected abstract T parseJson(final String json) throws IOException, JsonIOException, JsonSyntaxException;
	/**
	 * Parses the JSON from a stream, based on the class implementing
	 * this method.
	 * @param is the stream with the JSON to be parsed
	 * @return the parsed data. Null if no data was provided
	 */
	protected abstract T parseStream(final InputStream is) throws IOException, JsonIOException, JsonSyntaxException;

}

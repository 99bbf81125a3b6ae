package com.uc.application.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.IoUtils;
import com.uc.base.util.text.StringUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLException;

/**
 * A file upload task that can be performed immediately.
 */
public final class FileUploadTask {
	/** Upload tasks's status */
	public UploadStatus status = UploadStatus.DEFAULT;
	
	/** Error code if fail */
	public int errorCode = 0;
	
	/** Start count */
	public int startCount;
	
	/** Retry request count */
	public int requestCount;
	
	/**  Connection times */
	public int connectAttempts;
	
	/** Total body size */
	public long totalBodySize;

	/** Upload time (in ms) */
	public long elapsedTime;
	
	/** Valid path count */
	public int validPathCount;
	
	/** Exist file count */
	public int existingFileCount;
	
	/** Current upload's bytes */
	public long uploadedBytes;

	/** Total upload bytes */
	public long sentBytes;

	/** Response time */
	public long responseTime;
	
	/** HTTP status code of response */
	public int responseCode;
	
	/** The response URL, or the redirect location */
	String redirectUrl;
	
	/** Listener */
	UploadListener listener;

	/** File paths or content URIs of the upload parts; empty entries use the matching body bytes */
	String[] filePaths;
	
	/** Upload web url */
	String uploadUrl;
	
	/** Refer url */
	String referUrl;
	
	/** Key and value pairs for headers */
	Map headers;
	
	/** Bytes array for upload body */
	byte[][] bodies;

	/** Connection timeout in milliseconds */
	private int connectTimeout = 10000;
	
	/** Default read timeout */
	private int readTimeout = 60000;

	/** Progress range, from 0 to 100 by default */
	int baseProgress;
	/**
	 * Shown progress is mapped into baseProgress..maxProgress. startTask sets 0..100; a retry
	 * raises baseProgress to the value already shown.
	 */
	int maxProgress;
	
	private Handler handler;
	private Context context;
	
	// Some cache strings
	private String cachedUrl;
	private String cachedRefer;
	private String cachedHeader;


	public FileUploadTask(Context context, UploadListener listener) {
		this.context = context;
		this.listener = listener;
		// Bound to the main looper, so status changes and listener calls happen on the main thread
		// while performUpload runs in the background.
		handler = new UploadTaskHandler(this, getClass().getName(), Looper.getMainLooper());
	}
	
	/**
	 * Is the upload task running.
	 */	
	public boolean isRunning() {
		// Status becomes START as soon as startTask accepts the task, before message 1 is handled.
		return status == UploadStatus.START || status == UploadStatus.UPLOADING;
	}

	/**
	 * Fraction of the current attempt, clamped to 0..1; it is 0 while either count is 0. Example:
	 * 3,000 of 12,000 bytes gives 0.25.
	 */
	public float getProgress() {
		float progress = 0.0f;
		
		if (totalBodySize != 0 && uploadedBytes != 0) {
			progress = (float) uploadedBytes / totalBodySize;
			progress = Math.max(0.0f, progress);
			progress = Math.min(1.0f, progress);
		}
		
		return progress;
	}
	
	/**
	 * Example: base 40, max 100, fraction 0.5 gives 40 + 60 * 0.5 = 70. The result is truncated,
	 * then clamped to the range.
	 */
	public int getDisplayProgress() {
		int range = Math.max(maxProgress - baseProgress, 0);
		float appendPercent = range * getProgress();
		float currentProgress = baseProgress + appendPercent;

		int  intProgress = (int) currentProgress;
		intProgress = Math.max(baseProgress, intProgress);
		intProgress = Math.min(maxProgress, intProgress);
		
		return intProgress;
	}

	/**
	 * Returns false if a task is running, or if the inputs are missing or mismatched; only the
	 * latter sets ERROR. filePaths[i] pairs with bodies[i].
	 */
	public boolean startTask() {
		UploadLog.initLog("FileUploadTask");
		
		if (isRunning()) {
			if (UploadLog.debugEnabled) {
				UploadLog.logLine("FileUploadTask", "startTask: there is a task running!!");
			}
			return false;
		}
		
		if (StringUtil.isEmpty(uploadUrl)
				|| headers == null
				|| bodies == null
				|| filePaths == null
				|| bodies.length != filePaths.length) {
			setStatus(UploadStatus.ERROR);
			return false;
		}
		
		setStatus(UploadStatus.START);
		// startWorker increments this before each request, so the first request is 0 and the
		// handler retries while it is below 3.
		requestCount = -1;
		validPathCount = 0;
		existingFileCount = 0;
		// Also counts validPathCount and existingFileCount, which is why they are reset just
		// above.
		long totalFileSize = computeTotalSize();

		long dataSize = 0;
		for (int i = 0, count = bodies.length; i < count; i++) {
			// Body bytes count only where the path is empty; a body paired with a non-empty path
			// is neither counted nor sent.
			if (StringUtil.isEmpty(filePaths[i]) && (bodies[i] != null)) {
				dataSize += bodies[i].length;
			}
		}
		
		// Files that don't exist add nothing, so the total covers only readable parts.
		totalBodySize = totalFileSize + dataSize;
		sentBytes = 0L;
		elapsedTime = 0L;
		
		baseProgress = 0;
		maxProgress = 100;	// Start and finished define the two end of progress range;
		startCount++;
		
		// Upload information
		if (UploadLog.debugEnabled) {
			UploadLog.logLine("FileUploadTask", "startTask ----------------");
			UploadLog.logLine("FileUploadTask", "upload url is " + uploadUrl + ", refer is " + referUrl);
			UploadLog.logLine("FileUploadTask", "====== headers is:");
			for (Object e : headers.entrySet()) {
				Map.Entry header = (Map.Entry) e;
				String key = (String) header.getKey();
				String value = (String) header.getValue();
				
				UploadLog.logLine("FileUploadTask", key + ": " + value);
			}
			UploadLog.logLine("FileUploadTask", "====== total upload body size is " + totalBodySize + " bytes");
		}

		sendMessage(1, 0, 0);
		startWorker();
		return true;
	}
	
	/**
	 * Send a message to handler
	 * @param type		Message type
	 * @param progress	Message arg1
	 * @param delay 	Delay in millis
	 */
	final void sendMessage(int type, int progress, long delay) {
		// Drops any pending message of the same type, so only the newest progress, and only one
		// pending retry, is delivered.
		handler.removeMessages(type);
		Message message = Message.obtain(handler, type, progress, 0, null);
		handler.sendMessageDelayed(message, delay);
	}

	final void setStatus(UploadStatus s) {
		if (status == s) return;
		
		if (UploadLog.debugEnabled) {
			UploadLog.logLine("FileUploadTask", "change status: from " + status + " to " + s);
		}
		
		status = s;
	}

	/**
	 * Starting a uploading.
	 */
	final void startWorker() {
		// Resets the per-attempt state for both the first start and each retry. uploadedBytes goes
		// back to 0 because the whole body is sent again.
		errorCode = 0;	// Reset error code for current begin
		
		uploadedBytes = 0L;
		connectAttempts = 0;
		responseTime = -1L;
		responseCode = 0;
		redirectUrl = null;

		cachedUrl = null;
		cachedRefer = null;
		cachedHeader = null;

		requestCount++;
		BackgroundTaskExecutor.execute(1, new UploadRunnable(this));
	}
	
	final boolean performUpload() {
		boolean uploadSuccess = false;

		HttpURLConnection connection = null;
		try {
			// connectAttempts starts at 0, so up to four opens are tried. Each failure overwrites
			// errorCode, and the last one is kept.
			while ((connection == null) && (connectAttempts <= 3)) {
				connection = openConnection();
				
				connectAttempts++;
				if (UploadLog.debugEnabled && connection == null) {
					UploadLog.logLine("FileUploadTask", "open connection fail! this is the " + connectAttempts + " times to connect.");
				}
			}
			
			// If no connection opened, sendRequestBody returns false and leaves errorCode from
			// openConnection. The response is read only after the body was fully sent.
			if (sendRequestBody(connection) && handleResponse(connection)) {
				uploadSuccess = true;
			}

			return uploadSuccess;
		} catch (Throwable throwable) {
			ErrorReporter.report();
			// Any unexpected throwable, such as a non-String header entry, ends the attempt with
			// code 9.
			errorCode = 9;	// Error code definition: unknown error.
		} finally {
			try {	// Close connection stream even if some error occurred.
				if (connection != null) {
					connection.disconnect();
				}
			} catch (Throwable throwable) {
				ErrorReporter.report();
			}
		}
		return uploadSuccess;
	}

	private HttpURLConnection openConnection() {
		URL url = null;
		try {
			url = new URL(uploadUrl);
		} catch (MalformedURLException e) {
			ErrorReporter.report();
			errorCode = 10;	// Error code definition: invalid url;
			return null;
		}

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			ErrorReporter.report();
			errorCode = 2;	// Error code definition: protocol error.
			return null;
		}
		
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setConnectTimeout(connectTimeout);
		connection.setReadTimeout(readTimeout);
		connection.setUseCaches(false);
		// Chunk length 0 picks the default size; the body streams without a Content-Length header.
		connection.setChunkedStreamingMode(0);
		// Redirects are not followed; handleResponse records the Location of a 3xx reply instead.
		connection.setInstanceFollowRedirects(false);
		
		try {
			connection.setRequestMethod("POST");
		} catch (ProtocolException e) {
			ErrorReporter.report();
			errorCode = 10;	// Error code definition: invalid url;
			return null;
		}

		for (Object entry : headers.entrySet()) {
			Map.Entry headerSet = (Map.Entry) entry;
			String key = (String) headerSet.getKey();
			String value = (String) headerSet.getValue();
			connection.setRequestProperty(key, value);
		}
		
		// Set after the custom headers, so it replaces any Connection value from headers.
		connection.setRequestProperty("Connection", "close");

		try {
			connection.connect();
		} catch (UnknownHostException e) {
			ErrorReporter.report();
			errorCode = 1;	// Error code definition: unknown host;
			return null;
		} catch (SSLException e) {
			ErrorReporter.report();
			errorCode = 4;	// Error code definition: SSL error;
			return null;
		} catch (SocketTimeoutException e) {
			ErrorReporter.report();
			errorCode = 3;	// Error code definition: time out;
			connection = null;
			// Applies to every later connection of this task, including retries, and is not
			// lowered again.
			connectTimeout = 20000;	// Extend connect timeout while start another reconnecting
			return null;
		} catch (IllegalArgumentException e) {
			ErrorReporter.report();
			errorCode = 2;  // Set to HTTP_ERROR
			return null;
		} catch (IOException e) {
			ErrorReporter.report();
			errorCode = 2;	// Error code definition: http protocol error;
			return null;
		}
		
		return connection;
	}

	private boolean sendRequestBody(HttpURLConnection connection) {
		boolean sentSuccess = false;
		
		if (connection == null) return sentSuccess;
		
		// Get a stream for write
		OutputStream outputStream = null;
		try {
			outputStream = connection.getOutputStream();
		} catch (IOException e) {
			ErrorReporter.report();
			errorCode = 5;	// Error code definition: connection error;
			return sentSuccess;
		}
		
		if (outputStream == null) return sentSuccess;
		
		if (UploadLog.debugEnabled) {
			UploadLog.logLine("FileUploadTask", "sendRequest: start writing to socket!");
		}

		try {
			for (int i = 0, count = bodies.length; i < count; i++) {
				String filePath = filePaths[i];
				
				// An empty path means the matching bytes are sent instead; a null or empty body
				// sends nothing.
				if (StringUtil.isEmpty(filePath)) {
					byte[] data = bodies[i];
					if (data != null && data.length > 0) {
						writeChunk(outputStream, data, data.length);
					}
					continue;
				}
				
				if (StringUtil.isEmpty(filePath) || (outputStream == null)) {
					continue;
				}

				InputStream inputStream = null;
				try {
					if (filePath.toLowerCase().startsWith("content://")) {
						Uri uri = Uri.parse(filePath);
						inputStream = this.context.getContentResolver().openInputStream(uri);
					} else {
						if (filePath.startsWith("file://")) {
							filePath = FileUtil.toLocalPath(filePath);
						}
						inputStream = new FileInputStream(filePath);
					}
				} catch (FileNotFoundException e) {
					ErrorReporter.report();
					continue;
				}
				
				try {
					final int BLOCK_SIZE = 4096;
					byte[] data = new byte[BLOCK_SIZE];
					
					int length = 0;
					while ((length = inputStream.read(data)) > 0) {
						writeChunk(outputStream, data, length);
					}
				} finally {
					IoUtils.closeQuietly((Closeable) inputStream);
				}
			}

			if (UploadLog.debugEnabled) {
				UploadLog.logLine("FileUploadTask", "sendRequest: all datas have been written to socket!");
			}

			outputStream.flush();
			if (UploadLog.debugEnabled) {
				UploadLog.logLine("FileUploadTask", "sendRequest: flush success!");
			}
			
			sentSuccess = true;
		} catch (SocketTimeoutException e) {
			ErrorReporter.report();
			errorCode = 3;	// Error code definition: time out
		} catch (SSLException e) {
			ErrorReporter.report();
			errorCode = 4;	// Error code definition: SSL error;
		} catch (IOException e) {
			ErrorReporter.report();
			errorCode = 5;	// Error code definition: connection error;
		} finally {
			IoUtils.closeQuietly(outputStream);
		}
		
		return sentSuccess;
	}

	private boolean handleResponse(HttpURLConnection connection) {
		if (connection == null) return false;
		
		long startTimeMillis = System.currentTimeMillis();
		try {
			// Blocks until the status line arrives; the finally block records that wait even when
			// it fails.
			this.responseCode = connection.getResponseCode();
		} catch (SocketTimeoutException e) {
			ErrorReporter.report();
			errorCode = 3;	// Error code definition: time out
			// Applies to every later connection of this task, including retries.
			this.readTimeout = 120000;	// Extend read timeOut while start another reconnecting
			return false;
		} catch (SSLException e) {
			ErrorReporter.report();
			errorCode = 4;	// Error code definition: SSL error;
			return false;
		} catch (IOException e) {
			ErrorReporter.report();
			errorCode = 6;	// Error code definition: HTTP status code error;
			return false;
		} finally {
			responseTime = System.currentTimeMillis() - startTimeMillis;
		}
		
		int statusCode = this.responseCode;
		if (UploadLog.debugEnabled) {
			UploadLog.logLine("FileUploadTask", "handleResponse: status code is " + statusCode);
			
			Map<String, List<String>>  headerMap = connection.getHeaderFields();
			if (headerMap != null) {
				for (Object object : headerMap.entrySet()) {
					Map.Entry entry = (Map.Entry) object;
					String key = (String) entry.getKey();
					Object value = entry.getValue();
					UploadLog.logLine("FileUploadTask", key + ": " + value);
				}
			}
		}

		switch (statusCode) {
			// Redirects are not followed, so this is the connection's own URL, kept only if valid.
			case 200: {
				try {
					URL curUrl = connection.getURL();
					if (curUrl != null) {
						String urlString = curUrl.toString();
						if (!StringUtil.isEmpty(urlString) && URLUtil.isValidUrl(urlString)) {
							this.redirectUrl = urlString;
						}
					}
				} catch (Exception e) {
					ErrorReporter.report();
				}
				return true;
			}
			case 300: 
			case 301: 
			case 302: 
			case 303: 
			// Counts as success only with a valid Location. Otherwise the method returns false
			// with errorCode still 0 from startWorker.
			case 307: {
				String location = connection.getHeaderField("Location");
				if (!StringUtil.isEmpty(location) && URLUtil.isValidUrl(location)) {
					this.redirectUrl = location;
					return true;
				}

			} break;
			case 408: {
				// Error code definition: Request timeout.
				errorCode = 8;
			} break;
			default: {
				// Error code definition: Http response status error.
				errorCode = 10;
			}
		}
		return false;
	}
	
	/**
	 * For content URIs, available() counts only bytes readable without blocking, so the size can
	 * be below the full content.
	 */
	private long computeTotalSize() {
		long totalSize = 0L;
		for (int i = 0, size = filePaths.length; i < size; i++) {
			String filePath = filePaths[i];
			if (!StringUtil.isEmpty(filePath)) {
				++validPathCount;
				if (filePath.toLowerCase().startsWith("content://")) {
					Uri uri = Uri.parse(filePath);
					InputStream inputStream = null;
					try {
						inputStream = context.getContentResolver().openInputStream(uri);
						totalSize += (long) inputStream.available();
						++this.existingFileCount;
					} catch (Throwable e) {
						ErrorReporter.report();
					} finally {
						IoUtils.closeQuietly((Closeable) inputStream);
					}
				} else {
					if (filePath.startsWith("file://")) {
						filePath = FileUtil.toLocalPath(filePath);
					}
					File singleFile = new File(filePath);
					if (singleFile.exists()) {
						totalSize += singleFile.length();
						++this.existingFileCount;
					}
				}
			}
		}
		return totalSize;
	}
	
	/**
	 * Progress counts only after write returns. A message is sent only when the shown integer
	 * rises; example: total 10,000 bytes and range 0..100, a 4,096-byte chunk moves it from 0 to
	 * 40.
	 */
	private void writeChunk(OutputStream targetStream, byte[] chunk, int chunkLength) throws IOException {
		if (targetStream == null) return;
		
		if (chunk == null) return;

		if (chunkLength > 0) {
			targetStream.write(chunk, 0, chunkLength);

			int beforeProgress = getDisplayProgress();
			this.uploadedBytes += (long) chunkLength;
			// uploadedBytes restarts on each attempt, while sentBytes keeps growing across
			// retries.
			this.sentBytes += (long) chunkLength;
			int afterProgress = getDisplayProgress();
			if (afterProgress > beforeProgress) {
				sendMessage(2, afterProgress, 0L);
			}
		}
	}
}

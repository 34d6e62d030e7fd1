/*
 * Holds a request's url, data and version, plus a cache key set separately. It is built either
 * from values or by parsing text made of key=value lines. The parser trims each value and ignores
 * unknown lines. A missing key stays null, and a repeated key keeps its last value.
 */
package com.appsflyer.cache;

import java.util.Scanner;

public class RequestConfig {
	private String url;
	private String data;
	private String version;
	private String cacheKey;
	
	public RequestConfig(String url, String data, String version) {
		super();
		this.url = url;
		this.data = data;
		this.version = version;
	}
	
	/**
	 * For example, the line "version= 2 " sets version to "2".
	 */
	public RequestConfig(char [] str) {
		final Scanner scanner = new Scanner(new String(str));
		try {
			// now read the data line by line...
			while (scanner.hasNextLine()) {
				String line = scanner.nextLine();
				if (line.startsWith("url=")) {
					url = line.substring("url=".length()).trim();
				}else if (line.startsWith("version=")) {
					version = line.substring("version=".length()).trim();
				}else if (line.startsWith("data=")) {
					data = line.substring("data=".length()).trim();
				}
			}
		}
		finally {
			scanner.close();
		}
	}

	public String getVersion() {
		return version;
	}
	
	public String getData() {
		return data;
	}

	public String getUrl() {
		return url;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public String getCacheKey() {
		return cacheKey;
	}
		
	
}

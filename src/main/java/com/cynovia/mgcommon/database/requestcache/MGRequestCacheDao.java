/*
 * Caches web-service responses in a database table, keyed by the combination of url, params,
 * headers and body, with each row carrying a date and a lifetime in seconds. Null params, headers
 * and body are stored and queried as empty strings through getQueryObject, so a request written
 * with nulls is found again by a lookup with nulls. create looks up an existing row for the same
 * key and reuses its id, so createOrUpdate overwrites that row instead of adding a second one.
 * selectByRequest returns a row only while it is within its secs, and rows can also be purged by
 * service class name or by age.
 */
package com.cynovia.mgcommon.database.requestcache;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.cynovia.mgcommon.database.MGBaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.log.TimeUtil;

public class MGRequestCacheDao extends MGBaseDao<MGRequestCache, Integer> {

	private List<MGRequestCache> getCacheList(String url, String params,
			String headers, String body) throws SQLException {
		return dao.queryBuilder().where().eq("url", url).and().eq("params", params).and().eq("headers", headers).and().eq("body", body).query();
	}
	
	/**
	 * Matches all four columns exactly, so callers pass params, headers and body through
	 * getQueryObject first to line up with how rows are stored.
	 */
	private MGRequestCache getFirst(String url, String params,
			String headers, String body) throws SQLException {
		return dao.queryBuilder().where().eq("url", url).and().eq("params", params).and().eq("headers", headers).and().eq("body", body).queryForFirst();
	}
	
	/**
	 * Builds a separate copy with null params, headers and body replaced by empty strings, leaving
	 * the caller's object unchanged; the other fields are copied as they are.
	 */
	private MGRequestCache getRequestToInsert(MGRequestCache requestCacheToInsert) {
		MGRequestCache requestCache = new MGRequestCache();
		
		requestCache.setBody(getQueryObject(requestCacheToInsert.getBody()));
		requestCache.setDate(requestCacheToInsert.getDate());
		requestCache.setHeaders(getQueryObject(requestCacheToInsert.getHeaders()));
		requestCache.setId(requestCacheToInsert.getId());
		requestCache.setParams(getQueryObject(requestCacheToInsert.getParams()));
		requestCache.setResponse(requestCacheToInsert.getResponse());
		requestCache.setSecs(requestCacheToInsert.getSecs());
		requestCache.setUrl(requestCacheToInsert.getUrl());
		requestCache.setServiceName(requestCacheToInsert.getServiceName());
		
		return requestCache;
	}
	
	/**
	 * Deletes every row whose serviceName equals the Class.getName value of any of the given
	 * classes.
	 */
	public void deleteByWebService(Class<?>... classes) throws SQLException{
		List<String> classNames = new ArrayList<String>();
		
		for (Class<?> aClass : classes)
			classNames.add(aClass.getName());
		
		DeleteBuilder<MGRequestCache, Integer> deleteBuilder = dao.deleteBuilder();
		deleteBuilder.where().in("serviceName", classNames);

		deleteBuilder.delete();
	}
	
	/**
	 * Returns rows whose date, compared as epoch milliseconds, is strictly earlier than the given
	 * cutoff.
	 */
	public List<MGRequestCache> selectBefore(Date halfHour) throws SQLException {
        if(halfHour == null)
            throw new NullPointerException("date = null");

        if( dao == null)
            throw new NullPointerException("dao = null");

        Long time = halfHour.getTime();
        return dao.queryBuilder().where().lt("date", time).query();
    }
	
	public MGRequestCache selectByRequest(String url, String params,
			String headers, String body) throws SQLException {
		// A null url returns null without querying.
		if (url == null)
			return null;
		MGRequestCache result = getFirst(url, getQueryObject(params),
				getQueryObject(headers), getQueryObject(body));

		if (result != null) {
			Long currentTime = TimeUtil.currentTime();
			Long timestamp = result.getDate();
			// secs is turned into milliseconds, so with date 1,000,000, secs 60 and current time
			// 1,050,000 the age is 50,000 and the row is returned, but at 1,070,000 it counts as a
			// miss and stays in the table.
			Long aging = result.getSecs() * 1000L;

			if (currentTime - timestamp <= aging) {
				return result;
			} 
			else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	@Override
	public void create(MGRequestCache requestCache) throws SQLException {
		MGRequestCache requestCacheToInsert = getRequestToInsert(requestCache);
		// The lookup uses the same normalized values that the copy stores, so a repeat insert
		// finds the earlier row.
		MGRequestCache existingCacheMetadata = getFirst(requestCache.getUrl(),getQueryObject(requestCache.getParams()),getQueryObject(requestCache.getHeaders()),getQueryObject(requestCache.getBody()));
		
		// Taking the existing id makes createOrUpdate update that row in place.
		if (existingCacheMetadata != null)
			requestCacheToInsert.setId(existingCacheMetadata.getId());

		dao.createOrUpdate(requestCacheToInsert);
	}
	
    private String getQueryObject(String param) {
	    return param != null? param : "";
    }
}

package com.telnono.motoristphoenix.model.auth;

import android.net.Uri;

/**
 * The authentication configuration
 */
public class AuthConfiguration
{

	/**
	 * The SSo registration endpoint
	 */
	private Uri registrationEndpointUri;

	/**
	 * The SSO authorization endpoint
	 */
	private Uri authorizationEndpointUri;

	/**
	 * The token endpoint
	 */
	private Uri tokenEndpointUri;

	/**
	 * The client identifier
	 */
	private String clientId;

	/**
	 * The authorization scope
	 */
	private String authorizationScope;

	/**
	 * Discovery uri
	 */
	private Uri discoveryUri;

	/**
	 * The redirect uri
	 */
	private Uri redirectUri;

	/**
	 * The configuration hash
	 */
	private String configurationHash;

	/**
	 * If the request was successful
	 */
	private boolean success;

	/**
	 * Authorization endpoint
	 */
	public Uri getAuthorizationEndpointUri()
	{
		// This is a plain holder, and none of its fields is checked or given a default. Every Uri
		// and String getter returns null until its setter has been called.
		return authorizationEndpointUri;
	}

	/**
	 * Authorization scope
	 *
	 * @return The scope
	 */
	public String getAuthorizationScope()
	{
		return authorizationScope;
	}

	/**
	 * Client id
	 *
	 * @return The client
	 */
	public String getClientId()
	{
		return clientId;
	}

	/**
	 * Configuration hash
	 *
	 * @return The hash
	 */
	public String getConfigurationHash()
	{
		// The hash is returned exactly as set, and nothing in this class computes it or compares
		// it.
		return configurationHash;
	}

	/**
	 * Discover uri
	 *
	 * @return The uri
	 */
	public Uri getDiscoveryUri()
	{
		return discoveryUri;
	}

	/**
	 * Redirect uri
	 *
	 * @return The uri
	 */
	public Uri getRedirectUri()
	{
		return redirectUri;
	}

	/**
	 * Registration endpoint
	 *
	 * @return The uri
	 */
	public Uri getRegistrationEndpointUri()
	{
		return registrationEndpointUri;
	}


	/**
	 * The token endpoint
	 *
	 * @return The uri
	 */
	public Uri getTokenEndpointUri()
	{
		return tokenEndpointUri;
	}

	/**
	 * If the authorization was successful
	 *
	 * @return The state
	 */
	public boolean isSuccess()
	{
		// A new instance starts with the boolean default, so this stays false until
		// setSuccess(true) is called.
		return success;
	}

	/**
	 * The authorization endpoint
	 *
	 * @param authorizationEndpointUri The authorization uri
	 */
	public void setAuthorizationEndpointUri(Uri authorizationEndpointUri)
	{
		// The setters store the given reference without validating it, so null and malformed
		// values are accepted.
		this.authorizationEndpointUri = authorizationEndpointUri;
	}

	/**
	 * Authorization scope
	 *
	 * @param authorizationScope The scope
	 */
	public void setAuthorizationScope(String authorizationScope)
	{
		this.authorizationScope = authorizationScope;
	}

	/**
	 * Client id
	 *
	 * @param clientId The client
	 */
	public void setClientId(String clientId)
	{
		this.clientId = clientId;
	}

	/**
	 * Configuration hash
	 *
	 * @param configurationHash The hash
	 */
	public void setConfigurationHash(String configurationHash)
	{
		this.configurationHash = configurationHash;
	}

	/**
	 * Discover uri
	 *
	 * @param discoveryUri The uri
	 */
	public void setDiscoveryUri(Uri discoveryUri)
	{
		this.discoveryUri = discoveryUri;
	}

	/**
	 * Redirect uri
	 *
	 * @param redirectUri The uri
	 */
	public void setRedirectUri(Uri redirectUri)
	{
		this.redirectUri = redirectUri;
	}

	/**
	 * Registration endpoint
	 *
	 * @param registrationEndpointUri The registration uri
	 */
	public void setRegistrationEndpointUri(Uri registrationEndpointUri)
	{
		this.registrationEndpointUri = registrationEndpointUri;
	}

	/**
	 * If the authorization was successful
	 *
	 * @param success The state
	 */
	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	/**
	 * The token endpoint
	 *
	 * @param tokenEndpointUri The uri
	 */
	public void setTokenEndpointUri(Uri tokenEndpointUri)
	{
		this.tokenEndpointUri = tokenEndpointUri;
	}
}

package com.dramebex.wallet.service.spservice.type;

/**
 * A service of the user's profile, as synced with the wallet server.
 */
public class SpMyService {
}

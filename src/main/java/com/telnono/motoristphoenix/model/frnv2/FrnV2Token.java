package com.telnono.motoristphoenix.model.frnv2;

/**
 * The FRN v2 access token that arrives under "access_token" (FrnV2TokenFrnWrapper); nothing reads its fields.
 */
public class FrnV2Token {
}

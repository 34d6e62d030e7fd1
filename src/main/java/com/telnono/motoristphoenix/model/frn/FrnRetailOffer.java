package com.telnono.motoristphoenix.model.frn;

/**
 * A retailer card of the FRN retail answer ("retailercards").
 */
public class FrnRetailOffer {
}

package com.newland.mtypex.nseries;

/** Stands in for the Newland N-series connection parameters. */
public class NSConnV100ConnParams {
}

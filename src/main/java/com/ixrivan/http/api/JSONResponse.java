package com.ixrivan.http.api;

/**
 * The JSON answer of an AsyncAPI call; its fields are whatever the answer holds.
 */
public class JSONResponse {
}

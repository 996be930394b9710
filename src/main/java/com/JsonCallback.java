package com;

import org.json.JSONObject;

/**
 * Receives a JSON response, or the message of a failed request.
 */
public interface JsonCallback {
    void onJsonSuccess(JSONObject json);
    void onJsonFailure(String errorMessage);
}

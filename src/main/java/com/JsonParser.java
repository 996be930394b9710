package com;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parser that turns a JSON response into its result.
 */
public class JsonParser {
    public final ResponseParser responseParser;

    public JsonParser(ResponseParser responseParser) {
        this.responseParser = responseParser;
    }

    public interface ResponseParser {
        Object parseJson(JSONObject json) throws JSONException;
    }
}

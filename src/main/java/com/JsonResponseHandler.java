/*
 * Bridges raw JSON callbacks to typed result callbacks. A JSON object is parsed by the parser's
 * responseParser and delivered to onSuccess; parse errors and failure messages go to onFailure.
 * Both paths end with loadingCallbacks.onFinished in a finally block, so that call runs even when
 * parsing or delivery throws.
 */
package com;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseHandler implements JsonCallback {

    public final JsonParser parser;
    public final LoadingCallbacks loadingCallbacks;
    public final ResultCallback resultCallback;

    public JsonResponseHandler(JsonParser parser, LoadingCallbacks loadingCallbacks, ResultCallback resultCallback) {
        this.parser = parser;
        this.loadingCallbacks = loadingCallbacks;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onJsonSuccess(JSONObject json) {
        try {
            // An IllegalStateException from parsing or from onSuccess is caught without reporting,
            // yet onFinished still runs.
            this.resultCallback.onSuccess(this.parser.responseParser.parseJson(json));
        }
        catch(IllegalStateException ignored) {
        }
        catch(JSONException exception) {
            this.resultCallback.onFailure(exception);
        }
        finally {
            this.loadingCallbacks.onFinished();
        }
    }

    @Override
    public final void onJsonFailure(String errorMessage) {
        try {
            // A null message yields a JsonException built without a message, instead of one built
            // with null.
            if(errorMessage == null) {
                this.resultCallback.onFailure(new JsonException());
            }
            else {
                this.resultCallback.onFailure(new JsonException(errorMessage));
            }
        }
        catch(IllegalStateException ignored) {
        }
        finally {
            this.loadingCallbacks.onFinished();
        }
    }
}

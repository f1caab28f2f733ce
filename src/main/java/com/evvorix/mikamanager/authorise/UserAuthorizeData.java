package com.evvorix.mikamanager.authorise;

import com.evvorix.mikamanager.request.Result;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Answer of sign-in, registration and SMS-code calls: the token beside "code", and "data".
 * Registration answers the generated password in "data"; an object there, as the SMS-code call
 * answers, is kept here as its JSON text.
 */
public class UserAuthorizeData extends Result {

    private String accessToken;
    private String tokenType;
    private String userId;
    private int isFillInfo;

    @JsonAdapter(AnyAsText.class)
    public String data;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getUserId() {
        return userId;
    }

    public int getIsFillInfo() {
        return isFillInfo;
    }

    /** Reads a JSON string as it is and any other value as its JSON text. */
    static class AnyAsText extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (in.peek() == JsonToken.STRING) {
                return in.nextString();
            }
            JsonElement element = new JsonParser().parse(in);
            return element.toString();
        }
    }
}

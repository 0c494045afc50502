package http;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in name for what the crash Retrofit is built with besides its client: the Gson converter
 * factory (retrofit2.converter.gson).
 */
public final class HttpClientBuilder {
    public Converter.Factory converterFactory() {
        return GsonConverterFactory.create();
    }
}

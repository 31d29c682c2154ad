package app.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import converter.Json;
import converter.Xml;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

// Picks the Gson or Simple XML converter by the marker annotation on the call.
public final class DelegatingConverterFactory extends Converter.Factory {
    private final retrofit2.converter.gson.GsonConverterFactory gsonFactory;
    private final SimpleXmlConverterFactory xmlFactory;

    public DelegatingConverterFactory(final retrofit2.converter.gson.GsonConverterFactory factory, final SimpleXmlConverterFactory factory2) {
        gsonFactory = factory;
        xmlFactory = factory2;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(final Type type, final Annotation[] array, final Annotation[] array2, final Retrofit retrofit) {
        // Only the method annotations in array2 are scanned; the parameter annotations in array
        // are just passed on. The first Json or Xml marker wins.
        for (final Annotation annotation : array2) {
            // The upload-service and repository-service markers stand for Json and Xml.
            if (annotation instanceof Json || annotation instanceof ko.ClientSyncService) {
                return gsonFactory.requestBodyConverter(type, array, array2, retrofit);
            }
            if (annotation instanceof Xml || annotation instanceof ko.EnhancedSearchRepositoryFactory) {
                return xmlFactory.requestBodyConverter(type, array, array2, retrofit);
            }
        }
        // Returning null lets Retrofit try the next registered factory, so calls with neither
        // marker fall through.
        return null;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(final Type type, final Annotation[] array, final Retrofit retrofit) {
        // Same rule for responses: the first Json or Xml marker picks the converter, and if
        // neither is present the result is null. A body parsed straight into a model class (an
        // error or a job body) has the model's XML marker.
        for (final Annotation annotation : array) {
            if (annotation instanceof Json || annotation instanceof ko.ClientSyncService) {
                return gsonFactory.responseBodyConverter(type, array, retrofit);
            }
            if (annotation instanceof Xml || annotation instanceof ko.EnhancedSearchRepositoryFactory
                    || annotation instanceof annotations.EnhancedSearchRepositoryFactory) {
                return xmlFactory.responseBodyConverter(type, array, retrofit);
            }
        }
        return null;
    }
}

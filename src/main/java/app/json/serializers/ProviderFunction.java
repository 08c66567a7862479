/*
 * A Function0 used as a deferred factory, where the index given at construction picks one fixed
 * result each time invoke runs. Indexes 0 to 4 give the matching element descriptor of the
 * JsonElement serializer, and 5 gives the JsonNull serializer. Several indexes build
 * AdvStatisticHelper or FeaturedJsonUtils, or return Unit or TRUE. Indexes 19 to 22 return base
 * URLs, 23 returns a normalized path list, 24 and 26 deal with the device's android_id, and 25
 * assembles an OkHttpClient. Any index outside 0 to 28 falls to the default branch.
 */
package app.json.serializers;

import android.content.Context;
import android.provider.Settings;

import com.tm.rentedex.ad.AdvStatisticHelper;
import com.tm.rentedex.dashboard.featuredProduct.FeaturedJsonUtils;
import com.tm.rentedex.network.ApiEndpoints;
import com.tm.rentedex.network.ApiServiceProvider;
import com.tm.rentedex.network.CacheControlInterceptor;
import com.tm.rentedex.network.DefaultProxySelector;
import com.tm.rentedex.network.QueryParamInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Function0 whose result is selected by the index given to the constructor
 */
public final class ProviderFunction implements Function0 {
    public final int index;

    public ProviderFunction(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The index given to getElementDescriptor equals the case number, for cases 0
                // through 4.
                return kotlinx.serialization.json.JsonElement.Companion.serializer().getDescriptor().getElementDescriptor(0);
            case 1:
                return kotlinx.serialization.json.JsonElement.Companion.serializer().getDescriptor().getElementDescriptor(1);
            case 2:
                return kotlinx.serialization.json.JsonElement.Companion.serializer().getDescriptor().getElementDescriptor(2);
            case 3:
                return kotlinx.serialization.json.JsonElement.Companion.serializer().getDescriptor().getElementDescriptor(3);
            case 4:
                return kotlinx.serialization.json.JsonElement.Companion.serializer().getDescriptor().getElementDescriptor(4);
            case 5:
                return kotlinx.serialization.json.JsonNull.INSTANCE.serializer();
            case 6:
                return new AdvStatisticHelper();
            case 7:
                return new AdvStatisticHelper();
            case 8:
                return new AdvStatisticHelper();
            case 9:
                return new AdvStatisticHelper();
            case 10:
                return new AdvStatisticHelper();
            case 11:
                return new AdvStatisticHelper();
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Boolean.TRUE;
            case 14:
                return new AdvStatisticHelper();
            case 15:
                return new FeaturedJsonUtils();
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return ApiEndpoints.INSTANCE.getInfoBaseUrl();
            case 20:
                return ApiEndpoints.INSTANCE.getPrimaryBaseUrl();
            case 21:
                return ApiEndpoints.INSTANCE.getProductionBaseUrl();
            case 22:
                return ApiEndpoints.INSTANCE.getAlternateBaseUrl();
            case 23:
                // Each prefix is passed through ApiEndpoints.path, stripped of all leading slashes
                // and given exactly one back. If path returned "//v1/items", the entry would be
                // "/v1/items". When the source is not a Collection, the list starts with a
                // capacity of 10.
                Iterable<String> list = (Iterable<String>) CacheControlInterceptor.cachePathPrefixes;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator<String> it = list.iterator();
                while (it.hasNext()) {
                    String trimmed = StringsKt.trimStart(ApiEndpoints.INSTANCE.path(it.next()), '/');
                    arrayList.add("/" + trimmed);
                }
                return arrayList;
            case 24:
                // Null is returned when no app context has been set, or when android_id is missing
                // or blank.
                Context context = ApiServiceProvider.appContext;
                if (context != null) {
                    String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    if (androidId != null && !StringsKt.isBlank(androidId)) {
                        return androidId;
                    }
                }
                return null;
            case 25:
                // Connect, read and write timeouts are all 30 seconds. The disk cache is 10 * 1024
                // * 1024 = 10,485,760 bytes in an "http" folder under the cache dir, and there is
                // no cache when no app context is set.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.proxySelector(DefaultProxySelector.instance);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout(30L, timeUnit);
                builder.readTimeout(30L, timeUnit);
                builder.writeTimeout(30L, timeUnit);
                Context context2 = ApiServiceProvider.appContext;
                Cache cache = context2 != null ? new Cache(new File(context2.getCacheDir(), "http"), 10L * 1024 * 1024) : null;
                builder.cache(cache);
                // The query interceptor gets a ProviderFunction(26) rather than a value, so the
                // android id is read only when the interceptor invokes it. As an application
                // interceptor it runs once per call, while the network interceptor below runs only
                // for requests that reach the network, not for cache hits.
                builder.interceptors().add(new QueryParamInterceptor(new ProviderFunction(26)));
                builder.networkInterceptors().add(CacheControlInterceptor.INSTANCE);
                return new OkHttpClient(builder);
            case 26:
                // Reads the shared lazy android id in ApiServiceProvider instead of querying
                // Settings again.
                return ApiServiceProvider.androidIdLazy.getValue();
            case 27:
                return new AdvStatisticHelper();
            case 28:
                return new AdvStatisticHelper();
            default:
                return new AdvStatisticHelper();
        }
    }
}

package com.tm.rentedex.utils;

import com.bumptech.glide.request.RequestOptions;

/** The request options type of the app's Glide API ({@link GlideRequests} keeps its defaults in it). */
public final class GlideOptions extends RequestOptions implements Cloneable {
}

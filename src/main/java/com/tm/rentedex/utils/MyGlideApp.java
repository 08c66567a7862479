/*
 * Empty AppGlideModule; its annotation lets Glide's processor generate the app's Glide API.
 */
package com.tm.rentedex.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideApp extends AppGlideModule {}

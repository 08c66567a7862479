/*
 * Single-method callback that hands a CarImage to the implementer to update.
 */
package com.tm.rentedex.common;

import com.tm.rentedex.carProduct.CarImage;

public interface MediaUploadProgressListener {
  void updateItem(CarImage carImage);
}

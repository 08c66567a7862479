/*
 * Binder interface type that adds no methods to IInterface.
 */
package ipc.service;

import android.os.IInterface;

import annotations.Annotation;

@Annotation
public interface ServiceCallback extends IInterface {
}

/*
 * A Descriptor whose serial name, element count, element names, element descriptors and kind come
 * from a descriptor made by the given Function0. That descriptor is created through LazyValue on
 * the first call that needs it and is reused afterwards. Annotations and nullability are fixed
 * here and never read from the underlying descriptor.
 */
package app.json.serializers;

import lazy.LazyValue;

import com.google.android.gms.internal.mlkit_code_scanner.DescriptorKind;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import serial.descriptors.Descriptor;

/**
 * Descriptor that forwards to a descriptor created on first use
 */
public final class LazyDescriptor implements Descriptor {
    /**
     * Holds the factory; the first getValue runs it and later calls return the same result, which
     * must be a Descriptor for the casts below.
     */
    public final LazyValue delegate;

    public LazyDescriptor(Function0 function0) {
        this.delegate = new LazyValue(function0);
    }

    @Override // serial.descriptors.Descriptor
    public final String getSerialName() {
        return ((Descriptor) this.delegate.getValue()).getSerialName();
    }

    @Override // serial.descriptors.Descriptor
    public final int getElementsCount() {
        return ((Descriptor) this.delegate.getValue()).getElementsCount();
    }

    @Override // serial.descriptors.Descriptor
    public final String getElementName(int i) {
        return ((Descriptor) this.delegate.getValue()).getElementName(i);
    }

    @Override // serial.descriptors.Descriptor
    public final Descriptor getElementDescriptor(int i) {
        return ((Descriptor) this.delegate.getValue()).getElementDescriptor(i);
    }

    @Override // serial.descriptors.Descriptor
    public final List getAnnotations() {
        // The delegate is not consulted here or in isNullable, so these two calls never trigger
        // creation of the descriptor.
        return EmptyList.INSTANCE;
    }

    @Override // serial.descriptors.Descriptor
    public final DescriptorKind getKind() {
        return ((Descriptor) this.delegate.getValue()).getKind();
    }

    @Override // serial.descriptors.Descriptor
    public final boolean isNullable() {
        return false;
    }
}

/*
 * Describes a map-kind structure with a fixed serial name and two elements, each named by its
 * index. The element descriptors come from a delegate built once in the constructor, from a key
 * descriptor and the JsonElementSerializer descriptor. It has no annotations and is never
 * nullable.
 */
package app.json.serializers;

import internal.BrandNetworkContinuation;
import internal.NotificationHelper;

import serial.descriptors.Descriptor;
import serial.descriptors.StructureKinds;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Descriptor named "kotlinx.serialization.json.JsonObject" with two elements.
 */
public final class JsonObjectDescriptor implements Descriptor {
    public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();

    public static final String SERIAL_NAME = "kotlinx.serialization.json.JsonObject";

    public final BrandNetworkContinuation delegate;

    /**
     * The delegate is built when the singleton is created, so the key descriptor and the
     * JsonElementSerializer descriptor are both read at that point.
     */
    public JsonObjectDescriptor() {
        Descriptor keyDescriptor = NotificationHelper.instance.getDescriptor();
        JsonElementSerializer jsonElementSerializer = JsonElementSerializer.INSTANCE;
        this.delegate = new BrandNetworkContinuation(keyDescriptor, jsonElementSerializer.getDescriptor());
    }

    @Override // serial.descriptors.Descriptor
    public final String getSerialName() {
        return SERIAL_NAME;
    }

    @Override // serial.descriptors.Descriptor
    public final int getElementsCount() {
        // There are always two elements, matching the key and value descriptors handed to the
        // delegate.
        return 2;
    }

    @Override // serial.descriptors.Descriptor
    public final String getElementName(int index) {
        // Names are simply the index as text, for example index 1 gives "1", and no range check is
        // made here.
        return String.valueOf(index);
    }

    @Override // serial.descriptors.Descriptor
    public final Descriptor getElementDescriptor(int index) {
        // Bounds checking for the index is left to the delegate.
        return this.delegate.getElementDescriptor(index);
    }

    @Override // serial.descriptors.Descriptor
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override // serial.descriptors.Descriptor
    public final com.google.android.gms.internal.mlkit_code_scanner.DescriptorKind getKind() {
        return StructureKinds.MAP;
    }

    @Override // serial.descriptors.Descriptor
    public final boolean isNullable() {
        return false;
    }
}

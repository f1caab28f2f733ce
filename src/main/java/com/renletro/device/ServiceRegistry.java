/*
 * Maps each public device interface to its implementing class and builds implementations on
 * demand, caching one object per requested interface. DeviceManager.getService is the entry point.
 * Scanner and ScannerDevice map to different classes, so each gets its own cached object.
 */
package com.renletro.device;

import com.renletro.api.Accessory;
import com.renletro.api.Attachment;
import com.renletro.api.BizDevice;
import com.renletro.api.Capability;
import com.renletro.api.Component;
import com.renletro.api.Extension;
import com.renletro.api.Facility;
import com.renletro.api.Feature;
import com.renletro.api.Peripheral;
import com.renletro.api.Printer;
import com.renletro.api.PsamDevice;
import com.renletro.api.Scanner;
import com.renletro.api.ScannerDevice;
import com.renletro.api.SonarDevice;

import java.util.HashMap;

final class ServiceRegistry {
    private static ServiceRegistry instance = null;
    /**
     * Maps each requested interface to its built object; an entry is added only after construction
     * succeeds.
     */
    private final HashMap instances;
    /**
     * Maps each interface to its implementation class. Each class needs a no-argument constructor,
     * because create uses newInstance.
     */
    private final HashMap implementations;

    private ServiceRegistry() {
        this.instances = new HashMap();
        this.implementations = new HashMap();
        this.implementations.put(Peripheral.class, PeripheralImpl.class);
        this.implementations.put(Accessory.class, AccessoryImpl.class);
        this.implementations.put(Attachment.class, AttachmentImpl.class);
        this.implementations.put(Component.class, ComponentImpl.class);
        this.implementations.put(SonarDevice.class, SonarManager.class);
        this.implementations.put(Extension.class, ExtensionImpl.class);
        this.implementations.put(BizDevice.class, BizManager.class);
        this.implementations.put(PsamDevice.class, PsamManager.class);
        this.implementations.put(Scanner.class, ScannerImpl.class);
        this.implementations.put(Printer.class, PrinterImpl.class);
        this.implementations.put(Feature.class, FeatureImpl.class);
        this.implementations.put(Capability.class, CapabilityImpl.class);
        this.implementations.put(ScannerDevice.class, ScannerManager.class);
        this.implementations.put(Facility.class, FacilityImpl.class);
    }

    static final ServiceRegistry getInstance() {
        if(instance == null) {
            instance = new ServiceRegistry();
        }

        return instance;
    }

    /**
     * Returns the cached object if there is one, otherwise builds one. Any failure, including an
     * interface with no mapping (type is then null), is printed and null is returned without
     * caching, so the next call tries again.
     */
    final Object create(Class className) {
        Object instance = this.instances.get(className);
        if(instance == null) {
            Class type = (Class) this.implementations.get(className);

            try {
                instance = type.newInstance();
                this.instances.put(className, instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return instance;
    }
}

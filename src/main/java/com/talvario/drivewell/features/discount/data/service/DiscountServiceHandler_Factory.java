/*
 * Supplies DiscountServiceHandler objects through ComponentProvider: get and newInstance each
 * build a new handler, while create returns one shared factory.
 */
package com.talvario.drivewell.features.discount.data.service;

import inject.ComponentProvider;

public final class DiscountServiceHandler_Factory implements ComponentProvider {
    @Override
    public DiscountServiceHandler get() {
        return newInstance();
    }

    public static DiscountServiceHandler_Factory create() {
        return InstanceHolder.instance();
    }

    public static DiscountServiceHandler newInstance() {
        return new DiscountServiceHandler();
    }

    /**
     * Holder class whose static field is created when instance() first runs, so every create()
     * call yields that same factory.
     */
    public static final class InstanceHolder {
        private static final DiscountServiceHandler_Factory INSTANCE = new DiscountServiceHandler_Factory();

        private InstanceHolder() {
        }

        public static DiscountServiceHandler_Factory instance() {
            return INSTANCE;
        }
    }
}

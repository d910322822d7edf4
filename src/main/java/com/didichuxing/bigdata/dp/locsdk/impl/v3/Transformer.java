package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/**
 * Transforms a value into another value of the same type.
 */
interface Transformer<T> {
    /**
     * Nothing here requires the result to be a different object from source.
     */
    T apply(T source);
}

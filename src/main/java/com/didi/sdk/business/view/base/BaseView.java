package com.didi.sdk.business.view.base;

/**
 * The mark of a business view that a page drives.
 */
public interface BaseView {
}
